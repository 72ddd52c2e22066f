package com.calnetor.iia.report.common.bean

/**
 * The intelligent-report feed (`whitelist/feed/intelligent/report`): its reports, as in the search
 * reply.
 */
data class DehydrationReportFeedBean(val list: List<ReportListBean.ReportBean>? = null)
