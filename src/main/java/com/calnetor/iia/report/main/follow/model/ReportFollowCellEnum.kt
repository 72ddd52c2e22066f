package com.calnetor.iia.report.main.follow.model

import com.calnetor.iia.report.R

/**
 * The cells of the follow page; a cell's view type is its ordinal. A report row (a
 * ReportListBean.ReportBean.DataBean) has view type 0.
 */
enum class ReportFollowCellEnum(val itemLayoutRes: Int) {
    REPORT_CELL(R.layout.report_item_report_cell_layout),
    EMPTY_FOLLOW(R.layout.report_item_empty_follow_layout),
    ANALYST_FOLLOW(R.layout.report_item_analyst_follow_layout)
}
