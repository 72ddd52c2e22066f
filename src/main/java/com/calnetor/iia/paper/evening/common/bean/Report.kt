/*
 * Holds one research report's analyst, ratings, rating organization, title, stock identifiers and
 * URL; only resReportId is non-nullable.
 */
package com.calnetor.iia.paper.evening.common.bean

data class Report(
    val analystName: String?,
    val currentRating: String?,
    val exchangeCD: String?,
    val lastRating: Any?,
    val ratingOrgName: String?,
    val reportS3Url: String?,
    val reportTitle: String?,
    val resReportId: Long,
    val secShortName: String?,
    val ticker: String?
)
