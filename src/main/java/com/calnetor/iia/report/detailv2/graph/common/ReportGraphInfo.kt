package com.calnetor.iia.report.detailv2.graph.common

import com.calnetor.iia.report.common.bean.ReportGraphListBean
import java.io.Serializable

/**
 * What the graph preview shows (extra "graphInfo"): the report's charts, the report's id and the
 * address of its PDF (for "read the original").
 */
data class ReportGraphInfo(
    val reportId: Long? = null,
    val pdfUrl: String? = null,
    val graphList: List<ReportGraphListBean.GraphItemBean>? = null
) : Serializable
