package com.calnetor.common_chart_v2.controller_calnetor.kline

import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Number texts of the K-line and time-sharing charts.
 */
object KlineUtils {

    /** A price with two decimals, rounded half up ("12.35"); "--" without a value. */
    @JvmStatic
    fun formatPrice(value: Float?): String {
        if (value == null || value.isNaN() || value.isInfinite()) {
            return "--"
        }
        return BigDecimal(value.toString()).setScale(2, RoundingMode.HALF_UP).toPlainString()
    }
}
