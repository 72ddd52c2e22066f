/*
 * Builds the sort choices from ReportSortFilter and applies one. The list checks whichever order
 * FilterCacheHelper.readSortType returns. The listener set in init stores the picked order in the
 * view model, passes it to FilterCacheHelper, rewrites the button text and posts a change.
 */
package com.calnetor.iia.report.search.filter.sort

import android.widget.TextView
import com.calnetor.iia.module_common.view.checkfilter.CheckBoxBean
import com.calnetor.iia.module_common.view.checkfilter.CheckBoxPopupWindow
import com.calnetor.iia.report.search.ReportSearchMainViewModel
import com.calnetor.iia.report.search.filter.FilterCacheHelper
import com.calnetor.iia.report.search.filter.base.BaseFilterWithCheckBoxWrapper
import com.calnetor.iia.report.search.filter.base.OnFilterListener

/**
 * The sort button of the report search: a list of the orders (ReportSortFilter); a choice is kept
 * and the search asked again.
 */
class ReportSortFilterWrapper(filterView: TextView?, private val viewModel: ReportSearchMainViewModel) :
    BaseFilterWithCheckBoxWrapper(filterView) {

    init {
        filterView?.text = getFilterText()
        filterListener = object : OnFilterListener {
            override fun onApply(selection: List<CheckBoxBean?>) {
                // Only the first selected bean counts. An empty selection, or a tag that is not a
                // ReportSortFilter, returns with nothing changed.
                val sort = selection.firstOrNull()?.tag as? ReportSortFilter ?: return
                viewModel.mSortFilterData = sort
                FilterCacheHelper.restoreSortType(sort)
                filterView?.text = getFilterText()
                viewModel.mFilterChangeNotify.postValue(null)
            }
        }
    }

    override fun createPopupWindow(): CheckBoxPopupWindow = CheckBoxPopupWindow(context)

    override fun getFilterList(): List<CheckBoxBean> {
        val current = FilterCacheHelper.readSortType()
        // There is one row per enum constant, in declaration order; if the cached order matches
        // none of them, no row is checked.
        return ReportSortFilter.values().map { sort ->
            CheckBoxBean().apply {
                title = sort.title
                tag = sort
                isChecked = sort == current
            }
        }
    }

    override fun getDefaultText(): String = ReportSortFilter.DEFAULT.title
}
