package com.calnetor.iia.stockmarket.common.bean

/**
 * A banner of the stock detail page (banner/stock): its id, title, summary, type, the link it
 * opens and the domain the link belongs to.
 */
class StockBannerBean(
    var id: Long? = null,
    var title: String? = null,
    var summary: String? = null,
    var type: String? = null,
    var link: String? = null,
    var domain: String? = null
)
