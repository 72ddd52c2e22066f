package com.calnetor.iia.stockmarket.common.bean

/**
 * A stock of mobile/whitelist/stock/moneyflow/HK/hold/ranking: its connect net flow, its holding
 * and the holding's increase (ratios in percent) and the held market value.
 */
class HkHoldRankBean {
    var stockName: String? = null
    var ticker: String? = null
    var changePct: Double? = null
    var netFlow: Double? = null
    var incHoldRatio: Double? = null
    var holdRatio: Double? = null
    var holdMarketValue: Double? = null
}
