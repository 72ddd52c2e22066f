package com.calnetor.iia.search.v2.common.beans

/**
 * The search page's home contents (mobile/whitelist/homepage/contents): the hot search words.
 */
data class HotSearchBean(
    val hotSearch: List<String?>? = null
)
