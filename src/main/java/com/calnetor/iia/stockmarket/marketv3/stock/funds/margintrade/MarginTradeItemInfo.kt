package com.calnetor.iia.stockmarket.marketv3.stock.funds.margintrade

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * A data row (item type 1) of the margin trading table: the day (MM/dd) and its values as text.
 */
data class MarginTradeItemInfo(
    val date: String,
    val tradeVal: String,
    val tradeValPct: String,
    val finVal: String,
    val secVol: String,
    val tradeDiff: String
) : MultiItemEntity {
    override fun getItemType(): Int = 1
}
