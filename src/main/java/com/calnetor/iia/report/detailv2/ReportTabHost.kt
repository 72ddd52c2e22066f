package com.calnetor.iia.report.detailv2

/** The report detail screen as its tab pages see it: switch to a tab (ReportTabEnum order). */
interface ReportTabHost {
    fun switchTab(tab: Int)
}
