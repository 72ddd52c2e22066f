package com.calnetor.iia.stockmarket.common.bean

/**
 * One trade day of mobile/whitelist/stock/moneyflow/finSec/history (tradeDate yyyy-MM-dd): the
 * financing buy amount and its share, financing and securities balances, their difference and the
 * close price.
 */
class FundsMarginTradeBean {
    var tradeDate: String? = null
    var closePrice: Double? = null
    var tradeVal: Double = 0.0
    var tradeValPct: Double? = null
    var finVal: Double = 0.0
    var secVal: Double = 0.0
    var tradeDiff: Double = 0.0
}
