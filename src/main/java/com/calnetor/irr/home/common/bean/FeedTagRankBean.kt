package com.calnetor.irr.home.common.bean

import com.calnetor.irr.rrp_api.feed.bean.FeedTagBean

//资讯tag排行
data class FeedTagRankBean(
    val favorite: List<FeedTagBean>?,
    val follow: List<FeedTagBean>?
)
