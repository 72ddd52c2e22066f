package com.calnetor.iia.report.common.bean

/**
 * The charts and tables cut from a report (`mobile/whitelist/externalReport/images/{reportId}`).
 */
data class ReportGraphListBean(val imageList: List<GraphItemBean> = emptyList()) {
    data class GraphItemBean(val id: Long = 0L, val title: String? = null, val url: String? = null)
}
