/*
 * Holds one page of LiveBean items with paging counters and first-page and last-page flags, all
 * nullable and null by default.
 */
package com.calnetor.iia.video.net.bean

import com.calnetor.irr.rrp_api.video.bean.LiveBean

data class LiveResponse(
    val title: String? = null,
    val list: List<LiveBean>? = null,
    val pageNow: Int? = null,
    val pageCount: Int? = null,
    val pageSize: Int? = null,
    val total: Int? = null,
    val isFirstPage: Boolean? = null,
    val isLastPage: Boolean? = null,
    val actualTotal: Int? = null
)
