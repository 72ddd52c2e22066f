package com.calnetor.iia.search.v2.common.beans

/**
 * The user's search history kept by the server (mobile/personal/searchHistory), newest first.
 */
data class SearchHistoryNetBean(
    val code: Int = 0,
    val message: String? = null,
    val data: List<HistoryBean?>? = null
) {
    data class HistoryBean(
        val query: String? = null
    )
}
