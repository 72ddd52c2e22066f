package com.calnetor.irr.balance.common.beans

/**
 * The index that rose most in the period.
 */
data class BlindBoxBestIndexBean(val stockName: String?, val stockTicker: String?, val totalIncrease: Double) {
    var totalIncreaseStr: String? = null
}
