/*
 * Shows report search results with the shared report row layout and holder. The paging base class
 * gets its data through the search view model passed in.
 */
package com.calnetor.iia.report.search

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.calnetor.common_view.holder.BaseHolder
import com.calnetor.iia.module_common.base.wrapper.BaseMoreRecyclerWrapper
import com.calnetor.iia.module_common.view.EThemeColor
import com.calnetor.iia.report.R
import com.calnetor.iia.report.common.bean.ReportListBean
import com.calnetor.iia.report.common.holders.ReportCellHolder

/**
 * The results of the report search: report rows (ReportCellHolder, with the free-read mark), paged
 * by the search view model.
 */
class ReportSearchRvWrapper(context: Context, rootView: View?, viewModel: ReportSearchMainViewModel) :
    BaseMoreRecyclerWrapper<ReportListBean.ReportBean.DataBean>(context, rootView, EThemeColor.LIGHT, viewModel) {

    /**
     * Every view type gets the same row layout, so all results look alike.
     */
    override fun createItemView(context: Context, parent: ViewGroup, viewType: Int): View {
        return LayoutInflater.from(context).inflate(R.layout.report_item_report_cell_layout, parent, false)
    }

    override fun createItemHolder(
        context: Context,
        view: View,
        viewType: Int,
        viewHolder: RecyclerView.ViewHolder
    ): BaseHolder<ReportListBean.ReportBean.DataBean> {
        // viewType is ignored; each row gets a new ReportCellHolder with true as its third
        // argument.
        return ReportCellHolder(context, view, true)
    }
}
