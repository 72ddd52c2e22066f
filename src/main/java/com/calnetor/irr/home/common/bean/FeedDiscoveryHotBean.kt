/*
 * Holds the hot-recommendation result from getDiscoveryRecommend; every list defaults to null, and
 * only the tag lists can be reassigned.
 */
package com.calnetor.irr.home.common.bean

import com.calnetor.irr.rrp_api.feed.bean.FeedTagBean

class FeedDiscoveryHotBean(val hotstocks: List<FeedHotStockBean>? = null,
                           var popularTags: List<FeedTagBean>? = null, var latestTags: List<FeedTagBean>? = null)
