package com.calnetor.iia.report.main.recommend.model

import com.calnetor.iia.report.R

/**
 * The cells of the recommend page; a cell's view type is its ordinal. A report row (a
 * ReportListBean.ReportBean.DataBean) has view type 0.
 */
enum class ReportRecommendCellEnum(val itemLayoutRes: Int) {
    REPORT_CELL(R.layout.report_item_report_cell_layout),
    HOT_STOCK(R.layout.report_item_hot_stock_layout)
}
