package com.calnetor.iia.stockmarket.common.bean

/**
 * One holder of FundsHkHoldShareBean: its name, held volume, change of the volume and market value.
 * The ...Str members are filled for display by the caller.
 */
class FundsHkHoldShareListBean {
    var shcName: String? = null
    var holdVol: Double = 0.0
    var increaseVol: Double = 0.0
    var marketValue: Double = 0.0

    var holdVolStr: String? = null
    var increaseVolStr: String? = null
    var marketValueStr: String? = null
}
