package com.calnetor.iia.stockmarket.common.bean

/**
 * Reply of mobile/whitelist/industry/stock: one page of a level-3 industry's stocks (collection)
 * and how many it has (size).
 */
class Level3PlateStocksBean {
    var size: Int = 0
    var collection: List<StocksCollection>? = null
}

/** A stock of an industry: name, ticker, change (a fraction) and the server's formatted price and change. */
class StocksCollection {
    var secShortName: String? = null
    var ticker: String? = null
    var chgPct: Double = 0.0
    var lastPriceStr: String? = null
    var chgPctStr: String? = null
}
