package com.calnetor.iia.stockmarket.marketv3.stock.funds.flow.mainflow

/**
 * What the five-day main funds card shows: the total net flow as (text, colour) and one bar per
 * day (date, value text, bar width 0..1 against the largest day, inflow or outflow).
 */
data class MainFundsFlowInfo(
    val netFlow: Pair<String, Int>,
    val itemList: MutableList<ItemFlowInfo>
) {
    data class ItemFlowInfo(
        val date: String,
        val value: String,
        val percent: Double,
        val isPositive: Boolean
    )
}
