package com.calnetor.iia.report.common.bean

/**
 * The reply to `mobile/whitelist/externalReport/{reportId}`: code 1 and the report's data.
 */
data class ReportInfoNetBean(val code: Int = 0, val message: String? = null, val data: ReportInfoBean? = null)
