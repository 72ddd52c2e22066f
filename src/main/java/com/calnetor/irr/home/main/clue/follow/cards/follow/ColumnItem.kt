/*
 * One followed column's display data and the feed bean it came from.
 */
package com.calnetor.irr.home.main.clue.follow.cards.follow

import com.calnetor.irr.rrp_api.feed.bean.FeedColumnBean
import com.calnetor.irr.rrp_api.feed.bean.LecturerBean

data class ColumnItem(
        val columnId: Long,
        val name: String,
        val icon: String,
        val dotVisibility: Boolean,
        val originalBean: FeedColumnBean
) {
        /**
         * Declared outside the constructor, so equals, hashCode, copy and toString ignore it.
         */
        var lecturer: LecturerBean? = null
}
