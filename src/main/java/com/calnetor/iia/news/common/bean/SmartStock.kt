/*
 * Mutable record of a stock and its industry, with every field nullable.
 */
package com.calnetor.iia.news.common.bean

data class SmartStock(
    var goodsId: Any?,
    var industryId: String?,
    var industryName: String?,
    var name: Any?,
    var selected: Boolean?,
    var shortName: String?,
    var symbol: Any?,
    var ticker: String?
)
