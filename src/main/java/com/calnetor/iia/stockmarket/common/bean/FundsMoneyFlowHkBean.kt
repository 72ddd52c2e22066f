package com.calnetor.iia.stockmarket.common.bean

/**
 * Reply of mobile/whitelist/stock/moneyflow/HK: the stock's quote (name, last price, change) and
 * whether it has Stock Connect money flow data (suspension 1 = suspended). The ...Str members are
 * filled for display by the caller.
 */
class FundsMoneyFlowHkBean {
    var ticker: String? = null
    var secShortName: String? = null
    var lastPrice: Double? = null
    var chgPct: Double = 0.0
    var hasHKMoneyFlow: Boolean = false
    var suspension: Int = 0
    var summary: String? = null

    var lastPriceStr: String? = null
    var chgPctStr: String? = null
}
