package com.calnetor.iia.search.v2.common.beans

/**
 * The answer to deleting the whole search history (mobile/personal/searchHistory/all): code 1 is
 * success.
 */
data class DeleteHistoryBean(
    val code: Int = 0,
    val message: String? = null
)
