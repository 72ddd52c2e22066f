package com.calnetor.iia.report.search.filter.industry

import android.view.View
import com.calnetor.iia.report.R

class IndustryFilterFragment : BaseFilterFragment() {

    override fun getLayout(): Int {
        return R.layout.rrp_report_fragment_industry_filter
    }

    override fun createGroups(view: View) {
        // Views are removed from the menu and mViewList is cleared, so re-emitted data
        // replaces the old group views.
        filterMenu.removeAllViews()
        mViewList.clear()
        viewModel?.industryCategory?.value?.forEach {
            mViewList.add(GroupOptionsView(filterMenu.context).also { groupOptionsView ->
                groupOptionsView.bindData(it)
                filterMenu.addView(groupOptionsView)
            })
        }
    }

    companion object {
        fun newInstance(): IndustryFilterFragment {
            return IndustryFilterFragment()
        }
    }
}
