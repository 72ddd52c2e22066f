package com.calnetor.iia.stockmarket.common.bean

/**
 * Reply of mobile/whitelist/stock/moneyflow/HK/snapshot: the market value held through Stock
 * Connect, its ratio (in percent) and the day's net inflow. The ...Str members are filled for
 * display by the caller.
 */
class FundsHkSnapshotBean {
    var marketValue: Double = 0.0
    var ratio: Double = 0.0
    var netInflow: Double = 0.0

    var marketValueStr: String? = null
    var ratioStr: String? = null
    var netInflowStr: String? = null
}
