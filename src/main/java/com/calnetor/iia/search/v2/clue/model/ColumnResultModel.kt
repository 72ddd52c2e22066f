package com.calnetor.iia.search.v2.clue.model

import com.calnetor.irr.rrp_api.feed.bean.LecturerBean

/**
 * A column found by the clue search, at position in its list; name and summary are highlighted.
 */
data class ColumnResultModel(
    val columnId: Long,
    val columnLogo: String,
    val columnName: CharSequence,
    val columnSummary: CharSequence,
    var isFollow: Boolean,
    val position: Int
) {
    var lecturer: LecturerBean? = null
}
