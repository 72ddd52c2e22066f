package com.calnetor.iia.stockmarket.common.bean

/**
 * Reply of mobile/whitelist/industry/stock: one page of a level-3 industry's stocks (collection)
 * and how many it has (size).
 */
class Level3PlateStocksBean {
    var size: Int = 0
    var collection: List<StocksCollection>? = null
}

/** A stock of an industry: name, ticker, price, change (a fraction), and the price and change as the list shows them. */
class StocksCollection {
    var secShortName: String? = null
    var ticker: String? = null
    var lastPrice: Double = 0.0
    var chgPct: Double = 0.0
    var lastPriceStr: String? = null
    var chgPctStr: String? = null
}
