package com.calnetor.iia.stockmarket.common.bean

/**
 * One day of mobile/whitelist/stock/moneyflow/rt/history: the main funds' net flow, the close
 * price and the net flow of the stock's industry.
 */
class FundsFlowHistoryBean {
    var tradeDate: String? = null
    var mainNetFlow: Double = 0.0
    var closePrice: Double = 0.0
    var industryMoneyFlow: Double = 0.0
}
