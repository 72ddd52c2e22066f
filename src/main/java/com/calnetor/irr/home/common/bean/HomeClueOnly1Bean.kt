/*
 * Holds a top feed entry and hot feed entries; the unannotated topFeeds maps by its own name and
 * stays mutable.
 */
package com.calnetor.irr.home.common.bean

import com.calnetor.iia.news.common.bean.FeedListBean
import com.google.gson.annotations.SerializedName

data class HomeClueOnly1Bean(
    @SerializedName("topFeed") val topFeed: FeedListBean.DataBean.ListBean?,
    @SerializedName("hotFeeds") val hotFeeds: List<FeedListBean.DataBean.ListBean>?,
    var topFeeds: List<FeedListBean.DataBean.ListBean>?
)
