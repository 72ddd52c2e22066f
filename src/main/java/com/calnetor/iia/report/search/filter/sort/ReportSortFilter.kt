package com.calnetor.iia.report.search.filter.sort

/**
 * The orders of the report search (its sortField parameter): the server's default (quality
 * score; with a keyword an empty sortField, the relevance) and the newest first.
 */
enum class ReportSortFilter(val title: String, val sortField: String) {
    DEFAULT("综合排序", "qualityScore"),
    PUBLISH_TIME("最新发布", "publishTime")
}
