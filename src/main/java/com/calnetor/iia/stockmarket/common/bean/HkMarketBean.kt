package com.calnetor.iia.stockmarket.common.bean

/**
 * An index of mobile/whitelist/index/hkMarket: the Hang Seng index or CES100 (ticker "CES100") with
 * its price, change and the connect's net and used amounts.
 */
class HkMarketBean {
    var ticker: String? = null
    var indexName: String? = null
    var lastPrice: Double = 0.0
    var change: Double = 0.0
    var chgPct: Double = 0.0
    var netTurnover: Long = 0L
    var usedAmt: Long = 0L
}
