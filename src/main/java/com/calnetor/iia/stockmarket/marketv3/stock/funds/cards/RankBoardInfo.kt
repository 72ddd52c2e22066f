package com.calnetor.iia.stockmarket.marketv3.stock.funds.cards

/**
 * What the ranking board card shows: whether the stock was listed this month and, when there is
 * one, its latest listing (values as text, or as (text, colour)).
 */
data class RankBoardInfo(
    val hasBoard: Boolean,
    val innerInfo: InnerInfo?
) {
    data class InnerInfo(
        val briefInfo: String?,
        val updateDate: String?,
        val chgPct: Pair<String, Int>,
        val reason: String?,
        val netBuy: Pair<String, Int>,
        val totalBuy: String,
        val totalSell: String
    )
}
