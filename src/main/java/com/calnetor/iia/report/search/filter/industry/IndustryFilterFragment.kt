package com.calnetor.iia.report.search.filter.industry

import android.view.View
import com.calnetor.iia.report.R

class IndustryFilterFragment : BaseFilterFragment() {

    override fun getLayout(): Int {
        return R.layout.rrp_report_fragment_industry_filter
    }

    override fun createGroups(view: View) {
        // Views are removed from the menu, but mViewList is only appended to. If the data is
        // emitted again, the list keeps the old group views alongside the new ones.
        filterMenu.removeAllViews()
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
