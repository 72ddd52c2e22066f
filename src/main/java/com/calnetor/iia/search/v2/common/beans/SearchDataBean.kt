package com.calnetor.iia.search.v2.common.beans

/**
 * One page of a feed search (search/feed, search/feed/column, search/feed/underColumn): the hits
 * of the page and the id of the search that produced them, which the result cells report when
 * tracked.
 */
data class SearchDataBean<T>(
    val hits: List<T> = emptyList(),
    val total: Int = 0,
    val requestId: String? = null
)
