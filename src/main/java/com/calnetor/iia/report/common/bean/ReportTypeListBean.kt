package com.calnetor.iia.report.common.bean

/**
 * The report categories of the search filter (`whitelist/externalReport/reportTypes`).
 */
data class ReportTypeListBean(val reportTypeList: List<ReportTypeBean>? = null) {
    data class ReportTypeBean(val reportType: String?, val reportTypeAlias: String?)
}
