/*
 * Holds a nullable kline and techForm list. forecastStr and performance are body vars, so copy and
 * equals ignore them.
 */
package com.calnetor.iia.stockmarket.stockdiagnose.model

data class ShortTermTrendBean(
    val kline: KlineBean?,
    val techForm: List<String>?
) {
    data class KlineBean(
            val ticker: String?,
            val shortName: String?,
            val forecast: Double?
    ) {
        var forecastStr: CharSequence? = null

        var performance: String? = null
    }
}
