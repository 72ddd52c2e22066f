package com.calnetor.iia.stockmarket.common.bean

/**
 * A stock of mobile/whitelist/index/hkTdRanking: the most traded stocks through the Hong Kong
 * connect on a trade date, with the day's buy, sell, total and net amounts (yuan).
 */
class HkActiveBean {
    var secShortName: String? = null
    var tickerSymbol: String? = null
    var buyValue: Double = 0.0
    var sellValue: Double = 0.0
    var totalValue: Double = 0.0
    var netValue: Double = 0.0
}
