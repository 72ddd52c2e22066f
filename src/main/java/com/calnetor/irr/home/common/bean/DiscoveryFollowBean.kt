/*
 * Holds the followed tags and columns returned by fetchDiscoveryFollowList; either list may be
 * null.
 */
package com.calnetor.irr.home.common.bean

import com.calnetor.irr.rrp_api.feed.bean.FeedColumnBean
import com.calnetor.irr.rrp_api.feed.bean.FeedTagBean

data class DiscoveryFollowBean (
        val tags:List<FeedTagBean>?,
        val columns:List<FeedColumnBean>?
)
