package com.calnetor.iia.report.detailv2

/**
 * The tabs of the report detail screen, in pager order: summary, charts, original document.
 */
enum class ReportTabEnum(val intro: String) {
    SUMMARY("摘要"),
    GRAPH("图表"),
    ORIGINAL("原文")
}
