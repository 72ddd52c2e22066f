package com.calnetor.iia.search.v2.common.beans

import com.calnetor.irr.rrp_api.feed.bean.LecturerBean

/**
 * A column hit of the feed column search; name and summary carry the matched words in em tags.
 */
data class ColumnItemBean(
    val columnId: Long = 0L,
    val columnLogo: String = "",
    val columnName: String = "",
    val columnSummary: String = "",
    val lecturer: LecturerBean? = null
)
