package com.calnetor.iia.stockmarket.common.bean

/**
 * One minute of mobile/whitelist/stock/moneyflow/rt/timeSharing: the price and the main funds'
 * net, in and out flows at barTime.
 */
class FundsTimeSharingBean {
    var barTime: String? = null
    var lastPrice: Double = 0.0
    var mainNetFlow: Double = 0.0
    var mainInFlow: Double = 0.0
    var mainOutFlow: Double = 0.0
}
