/*
 * Holds one video's display data, keeping its star state and count mutable.
 */
package com.calnetor.iia.video.fullscreen.info

import com.calnetor.irr.rrp_api.feed.bean.FeedListBean

data class VideoItemInfo(
    val title: String,
    val author: String,
    var isStar: Boolean,
    val videoUrl: String,
    val feedId: String,
    val updateTime: String,
    var starCount: String,
    val coverUrl: String,
    var hasHorizontal: Boolean = false
) {

    /**
     * Declared in the class body, not the constructor, so equals, hashCode and copy ignore it and
     * isJumpFeed.
     */
    var feedBean: FeedListBean.DataBean.ListBean? = null

    var isJumpFeed = false
}
