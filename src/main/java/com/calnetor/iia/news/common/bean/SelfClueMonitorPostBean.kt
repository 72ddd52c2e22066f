package com.calnetor.iia.news.common.bean

/**
 * The body of the self-clue list and count requests: the stocks already shown (left out of the
 * next page), the group's stocks, and for the list the sentiment asked for and the page size.
 */
class SelfClueMonitorPostBean(
    val excludeTickers: List<String>,
    val tickers: List<String>,
    val sentiment: Int? = null,
    val pageSize: Int? = null
)
