/*
 * Runs the industry button of report search. The constructor seeds the kept selections from the
 * view model and paints the button, and onApply is the only place those selections change. An
 * applied choice goes to selections, the view model list and FilterCacheHelper; then the button is
 * repainted and a change notification is posted. A cancel only repaints from what was already
 * kept.
 */
package com.calnetor.iia.report.search.filter.industry

import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import com.calnetor.iia.module_common.view.checkfilter.CheckBoxBean
import com.calnetor.iia.report.R
import com.calnetor.iia.report.search.ReportSearchMainViewModel
import com.calnetor.iia.report.search.filter.FilterCacheHelper
import com.calnetor.iia.report.search.filter.FilterCacheType
import com.calnetor.iia.report.search.filter.base.BaseFilterFragmentWrapper
import com.calnetor.iia.report.search.filter.generateFilterText

/**
 * The industry button of the report search: opens the industry sheet (IndustryFilterFragment)
 * with the current choice; the industries applied are kept and the search asked again.
 */
class ReportIndustryFilterWrapper(
    fragmentManager: FragmentManager?,
    private val filterView: TextView?,
    private val viewModel: ReportSearchMainViewModel
) : BaseFilterFragmentWrapper<IndustryFilterFragment>(fragmentManager, filterView) {

    init {
        // toList makes a new list, so selections does not share an object with the view model list
        // that onApply clears and refills.
        selections = viewModel.mIndustryFilterList.toList()
        refreshText()
    }

    override fun createFragment(): IndustryFilterFragment = IndustryFilterFragment.newInstance()

    override fun getDefaultText(): String = "行业"

    override fun onApply(selection: List<CheckBoxBean?>) {
        // Null beans, null titles and empty titles are dropped; for example, beans titled 银行, a
        // null bean, and 券商 give [银行, 券商].
        val names = selection.mapNotNull { it?.title }.filter { it.isNotEmpty() }
        selections = names
        (viewModel.mIndustryFilterList as? MutableList<String>)?.apply {
            clear()
            addAll(names)
        }
        FilterCacheHelper.restoreFilterCondition(FilterCacheType.INDUSTRY_CACHE, names)
        refreshText()
        viewModel.mFilterChangeNotify.postValue(null)
    }

    override fun onCancel() {
        refreshText()
    }

    private fun refreshText() {
        filterView?.apply {
            // The text colour is set to color_H8 whether or not anything is selected.
            text = generateFilterText(selections, getDefaultText())
            setTextColor(ContextCompat.getColor(context, R.color.color_H8))
        }
    }
}
