package com.calnetor.iia.stockmarket.common.bean.response

/**
 * A stock of whitelist/feed/stock (the stocks of a clue): price, change, month change, industry
 * and the factors the clue picked it by (the first one is shown as the dynamic column).
 */
class StockInfoNetBean {
    var secShortName: String? = null
    var tickerSymbol: String? = null
    var lastPrice: Double? = null
    var changePct: Double? = null
    var monthChangePct: Double? = null
    var industry: String? = null
    var factorList: List<Factor> = emptyList()

    class Factor {
        var factorName: String = ""
        var factorValue: Double? = null
    }
}
