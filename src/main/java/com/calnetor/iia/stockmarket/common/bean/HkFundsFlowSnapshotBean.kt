package com.calnetor.iia.stockmarket.common.bean

/**
 * A market of mobile/whitelist/index/hkMoneyFlowSnapshot (Shanghai or Shenzhen connect, one
 * direction): its remaining quota, its net or used amount and the time of the figures (tradeTime).
 * balance, flowStr and color are filled for display by the caller.
 */
class HkFundsFlowSnapshotBean {
    var market: String = ""
    var quotaBalance: Double? = null
    var netTurnover: Double? = null
    var usedAmt: Double? = null
    var tradeTime: String? = null

    var balance: String? = null
    var flowStr: String? = null
    var color: Int = 0
}
