package com.calnetor.iia.stockmarket.common.bean

/**
 * Reply of mobile/whitelist/stock/moneyflow/rt/snapshot: a stock's real-time net flows by order
 * size (main = extra large + large, small = middle + small) and the in/out amounts with their
 * ratios for the pie.
 */
class RealTimeFundsFlowBean {
    var mainNetFlow: Double? = null
    var smallNetFlow: Double? = null
    var mainNetFlowXL: Double? = null
    var mainNetFlowL: Double? = null
    var smallNetFlowM: Double? = null
    var smallNetFlowS: Double? = null
    var mainInFlow: Double? = null
    var mainInFlowRatio: Double? = null
    var smallInFlow: Double? = null
    var smallInFlowRatio: Double? = null
    var smallOutFlow: Double? = null
    var smallOutFlowRatio: Double? = null
    var mainOutFlow: Double? = null
    var mainOutFlowRatio: Double? = null
}
