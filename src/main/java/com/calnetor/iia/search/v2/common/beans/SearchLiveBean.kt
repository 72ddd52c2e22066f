/*
 * Holds the answer of the live-show search as a nullable list of nullable shows, so readers must
 * skip null entries.
 */
package com.calnetor.iia.search.v2.common.beans

/**
 * Live shows found for a keyword (whitelist/liveshows/search/list).
 */
data class SearchLiveBean(
    val list: List<LiveBean?>? = null
) {
    /**
     * Every field is nullable with a null default, so a show lacking any field still builds.
     */
    data class LiveBean(
        val id: Long? = null,
        val name: String? = null,
        val url: String? = null,
        val coverUrl: String? = null,
        val startTime: Long? = null,
        val liveNow: Boolean? = null,
        val hasTrailer: Boolean? = null,
        val booked: Boolean? = null
    )
}
