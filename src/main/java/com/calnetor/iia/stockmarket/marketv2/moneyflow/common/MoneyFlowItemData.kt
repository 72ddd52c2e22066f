package com.calnetor.iia.stockmarket.marketv2.moneyflow.common

/**
 * The rows of a money-flow list card: the largest net inflows and the largest net outflows.
 */
data class MoneyFlowItemData(
    val inList: List<Item>?,
    val outList: List<Item>?
) {
    /** A plate or stock: its name, net flow (yuan) and code (plate id or stock ticker). */
    data class Item(
        val name: String,
        val value: Double,
        val code: String
    )
}
