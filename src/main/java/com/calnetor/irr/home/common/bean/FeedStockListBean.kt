/*
 * Holds stock fields plus a nullable list of FeedListBean items; only list and chgPctStr are var,
 * so they can be replaced after construction.
 */
package com.calnetor.irr.home.common.bean

import com.calnetor.iia.news.common.bean.FeedListBean

data class FeedStockListBean(
    val ticker: String? = "",
    val secShortName: String? = "",
    val total: Int = 0,
    val price: Double = 0.0,
    val chgPct: Double = 0.0,
    var list: List<FeedListBean.DataBean.ListBean>? = null,
    var chgPctStr: String = ""
)
