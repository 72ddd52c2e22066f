package com.calnetor.iia.stockmarket.marketv3.stock.funds.cards

/**
 * What the block trade card shows of the latest block trade (values as text, or as (text, colour)).
 */
data class BlockTradeInfo(
    val briefInfo: String?,
    val updateDate: String?,
    val chgPct: Pair<String, Int>,
    val buyDept: String?,
    val sellDept: String?,
    val turnover: Pair<String, Int>,
    val price: String,
    val overflowRate: Pair<String, Int>
)
