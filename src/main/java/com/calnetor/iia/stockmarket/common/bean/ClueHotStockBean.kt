package com.calnetor.iia.stockmarket.common.bean

/**
 * A stock of whitelist/feed/hotStock (the clue feed's hot stocks, as the diagnose entrance lists
 * them): the stock's name and ticker, its diagnose score, its change text, and the clue it comes
 * from (id, title, publish time in ms, tags).
 */
class ClueHotStockBean {
    var secShortName: String = ""
    var tickerSymbol: String? = null
    var ticker: String = ""
    var score: Double? = null
    val pct: String? = null
    var publishTime: Long? = null
    var title: String = ""
    var id: Long = 0
    var tags: List<String>? = null
}
