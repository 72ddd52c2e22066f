package com.calnetor.iia.stockmarket.common.bean

/**
 * One day of mobile/whitelist/stock/moneyflow/HK/history/kLine and HK/floatRatio/kLine (date in
 * milliseconds): close price, the day's and the accumulated Stock Connect net inflow, and the held
 * share of the float (in percent). The ...Str members are filled for display by the caller.
 */
class FundsHkHistoryKlineBean {
    var date: Long? = null
    var closePrice: Double = 0.0
    var netInflow: Double = 0.0
    var accNetInflow: Double = 0.0
    var floatRatio: Double = 0.0

    var dateStr: String? = null
    var closePriceStr: String? = null
    var netInflowStr: String? = null
    var accNetInflowStr: String? = null
    var floatRatioStr: String? = null
}
