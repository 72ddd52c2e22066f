/*
 * Describes one stock cell in a funds grid; type also serves as the adapter's item view type, and
 * defaults to 0.
 */
package com.calnetor.irr.selfstock.monitor.main.card.marketfunds

import com.chad.library.adapter.base.entity.MultiItemEntity

data class MarketFundsItemInfo(val stockName: String, val ticker: String, val lastValue: String, val curValue: String, val percent: Double, val type: Int = 0): MultiItemEntity {
    override fun getItemType(): Int = type
}
