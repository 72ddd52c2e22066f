package com.calnetor.iia.stockmarket.marketv3.common.network.bean

/**
 * The bubble reminder of a stock's detail page: a feed, news or column item (type FEED, NEWS,
 * COLUMN) with its id; url is filled in by the page from the type and id.
 */
class StockFeedRemindBean(
    val id: Long? = null,
    val type: String? = null,
    val title: String? = null,
    val infoUrl: String? = null,
    val copyrightLock: Boolean? = null,
    var url: String? = null
)
