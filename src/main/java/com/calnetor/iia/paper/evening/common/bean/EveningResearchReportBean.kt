package com.calnetor.iia.paper.evening.common.bean

/**
 * 研报列表外层
 */
data class EveningResearchReportBean(
        val reportList: List<Report>?,
        val stockCount: Int
)
