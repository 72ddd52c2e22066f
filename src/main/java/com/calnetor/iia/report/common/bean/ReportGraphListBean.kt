package com.calnetor.iia.report.common.bean

import java.io.Serializable

/**
 * The charts of a report (`mobile/whitelist/externalReport/images/{reportId}`): each with its id,
 * title and picture address.
 */
data class ReportGraphListBean(val imageList: List<GraphItemBean> = emptyList()) {
    data class GraphItemBean(val id: Long = 0L, val title: String? = null, val imgUrl: String? = null) : Serializable
}
