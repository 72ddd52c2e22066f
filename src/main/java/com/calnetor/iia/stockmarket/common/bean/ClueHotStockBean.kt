package com.calnetor.iia.stockmarket.common.bean

/**
 * A stock of whitelist/feed/hotStock (the clue feed's hot stocks). No screen reads it yet: it
 * carries the stock's name and ticker.
 */
class ClueHotStockBean {
    var secShortName: String? = null
    var tickerSymbol: String? = null
}
