package com.calnetor.iia.news.clue.follow

import com.calnetor.irr.rrp_api.feed.bean.FeedColumnBean

/**
 * A row of the followed-columns list: type 0 a column (bean), 1 and 2 a section title (desc),
 * 3 the empty row of the user's own follows.
 */
class CellBean(val type: Int, val desc: String? = null, feedColumnBean: FeedColumnBean? = null) {
    val bean: FeedColumnBean? = feedColumnBean
}
