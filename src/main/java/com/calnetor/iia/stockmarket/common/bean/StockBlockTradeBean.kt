package com.calnetor.iia.stockmarket.common.bean

/**
 * Reply of mobile/whitelist/stock/moneyflow/bigDeal/summary: a summary and the latest block trade
 * (buyer and seller branches, amount in ten thousands, price, premium rate).
 */
class StockBlockTradeBean {
    var summary: String? = null
    var latestItem: LatestItem = LatestItem()

    class LatestItem {
        var tradeDate: String? = null
        var changePct: Double = 0.0
        var buyerBD: String? = null
        var sellerBD: String? = null
        var tradeVal: Double = 0.0
        var tradePrice: Double = 0.0
        var overFlowRate: Double = 0.0
    }
}
