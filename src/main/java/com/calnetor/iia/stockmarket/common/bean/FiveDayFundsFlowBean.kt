package com.calnetor.iia.stockmarket.common.bean

/**
 * One day of mobile/whitelist/stock/moneyflow/rt/fiveDay (tradeDate yyyy-MM-dd): the main funds'
 * net flow of the day.
 */
class FiveDayFundsFlowBean {
    var tradeDate: String? = null
    var mainNetFlow: Double = 0.0
}
