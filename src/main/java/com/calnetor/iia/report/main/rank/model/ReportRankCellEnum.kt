package com.calnetor.iia.report.main.rank.model

import com.calnetor.iia.report.R

/** The cells of the rank page; a cell's view type is its ordinal. */
enum class ReportRankCellEnum(val itemResLayout: Int) {
    TITLE_CELL(R.layout.report_item_rank_title_layout),
    ANALYST_CELL(R.layout.report_item_rank_analyst_layout),
    DIVIDER_CELL(R.layout.report_item_rank_divider_layout)
}
