package com.calnetor.irr.balance.common.beans

/**
 * One of the ten stocks that rose most in the period.
 */
data class Top10Increase(val stockName: String, val stockTicker: String, val totalIncrease: Double) {
    var totalIncreaseStr: String? = null
}
