package com.calnetor.iia.stockmarket.common.bean

/**
 * Reply of mobile/whitelist/stock/moneyflow/HK/history: the Stock Connect net inflow over the last
 * 3, 5, 20 and 60 days. The ...Str members are filled for display by the caller.
 */
class FundsHkHistoryBean {
    var netInflow3D: Double = 0.0
    var netInflow5D: Double = 0.0
    var netInflow20D: Double = 0.0
    var netInflow60D: Double = 0.0

    var netInflow3DStr: String? = null
    var netInflow5DStr: String? = null
    var netInflow20DStr: String? = null
    var netInflow60DStr: String? = null
}
