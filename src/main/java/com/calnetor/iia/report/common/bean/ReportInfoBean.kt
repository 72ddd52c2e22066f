package com.calnetor.iia.report.common.bean

/**
 * A report's header data (`mobile/whitelist/externalReport/{reportId}`): title, stock, category,
 * issuing organisation, publish time and the address of its PDF; articleId is the id the local
 * PDF store keeps it under.
 */
data class ReportInfoBean(
    val id: Long = 0L,
    val articleId: Int = 0,
    val articleTitle: String = "",
    val stockName: String? = null,
    val reportType: String? = null,
    val articleSource: String = "",
    val publishTime: String = "",
    val downloadUrl: String = ""
)
