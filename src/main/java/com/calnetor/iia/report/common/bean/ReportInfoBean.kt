package com.calnetor.iia.report.common.bean

/**
 * A report's header data: title, stock, category and issuing organisation.
 */
data class ReportInfoBean(
    val id: Long = 0L,
    val articleTitle: String? = null,
    val stockName: String? = null,
    val reportType: String? = null,
    val articleSource: String? = null
)
