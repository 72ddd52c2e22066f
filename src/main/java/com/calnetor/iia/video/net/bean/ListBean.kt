/*
 * Holds one list entry with optional lives and a video item.
 */
package com.calnetor.iia.video.net.bean

import com.calnetor.irr.rrp_api.feed.bean.FeedListBean
import com.calnetor.irr.rrp_api.video.bean.LiveBean

data class ListBean(
    val type: Int = -1,
    var position: Int = -1,
    val lives: List<LiveBean>? = null,
    val video: FeedListBean.DataBean.ListBean? = null
)
