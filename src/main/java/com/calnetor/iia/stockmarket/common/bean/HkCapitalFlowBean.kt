package com.calnetor.iia.stockmarket.common.bean

/**
 * A point of mobile/whitelist/index/hkCapitalFlow: the connect's net or used amount at barTime
 * (HH:mm for a day, yyyy-MM-dd for longer periods) and the index close then.
 */
class HkCapitalFlowBean {
    var barTime: String? = null
    var netValue: Double? = null
    var closePrice: Double = 0.0
}
