/*
 * Holds one page of a feed list, with paging counters and first and last page flags beside the
 * items.
 */
package com.calnetor.iia.video.net.bean

import com.calnetor.irr.rrp_api.feed.bean.FeedListBean

/**
 * Items use FeedListBean's ListBean type, not VideoBean, and every field may be null.
 */
data class VideoResponse(
        val title: String? = null,
        val list: MutableList<FeedListBean.DataBean.ListBean>? = null,
        val pageNow: Int? = null,
        val pageCount: Int? = null,
        val pageSize: Int? = null,
        val total: Int? = null,
        val isFirstPage: Boolean? = null,
        val isLastPage: Boolean? = null,
        val actualTotal: Int? = null
)
