/*
 * Mutable record of one price entry for a goods item, with every field nullable.
 */
package com.calnetor.iia.news.common.bean

data class MinGoodsPrice(
    var goodsId: Int?,
    var id: Int?,
    var num: Int?,
    var orderLimit: Any?,
    var orderedTimes: Any?,
    var price: Int?,
    var priceStr: String?,
    var referPrice: Any?,
    var status: Boolean?,
    var timeUnit: String?,
    var type: String?
)
