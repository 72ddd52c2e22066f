package com.calnetor.irr.balance.common.beans

/**
 * State of today's mystery box: whether today trades and the draw is done, how many boxes are
 * left, the cash pool (in cents) and the rise a stock must beat (accChgPct, 0.05 = 5%).
 */
data class BlindBoxInfoBean(
    val tradeDay: Boolean,
    val lottery: Boolean,
    val surplus: Int,
    val cash: Long,
    val accChgPct: Double
) {
    var chgPctStr: String? = null
}
