/*
 * Holds score-card display data: per-stock rows where a null goodEvent or techType hides that
 * line, and upflag picks rising or falling wording.
 */
package com.calnetor.irr.selfstock.monitor.main.card.score

data class StockScoreCardInfo(val itemList: List<StockScoreItemInfo>) {

    var title: String? = null
    var timeStr: String? = null

    data class StockScoreItemInfo(
        val stockName: String?,
        val ticker: String?,
        val scoreInfo: String,
        val goodEvent: String?,
        val techType: String?,
        var upflag: Boolean = false
    )
}
