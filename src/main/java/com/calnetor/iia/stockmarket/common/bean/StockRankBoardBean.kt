package com.calnetor.iia.stockmarket.common.bean

/**
 * Reply of mobile/whitelist/stock/moneyflow/dragonTiger/summary: how often the stock was on the
 * ranking board this month, a summary and its latest listing.
 */
class StockRankBoardBean {
    var countInMonth: Int = 0
    var summary: String? = null
    var latestItem: LatestItem? = null

    class LatestItem {
        var tradeDate: String? = null
        var changePct: Double = 0.0
        var firstReason: String? = null
        var total: Double? = null
        var totalBuy: Double? = null
        var totalSell: Double? = null
    }
}
