/*
 * Holds one time-sharing price point: time and date strings, prices, totals, average and previous
 * close, defaulting to empty or zero.
 */
package com.calnetor.common_chart_v2.controller_calnetor.timesharing

data class TimeSharingBean(
        var time: String = "",
        var date: String = "",
        var closePrice: Double = 0.0,
        var openPrice: Double = 0.0,
        var highPrice: Double = 0.0,
        var lowPrice: Double = 0.0,
        var totalVolume: Double = 0.0,
        var totalValue: Double = 0.0,
        var average: Double = 0.0,
        var preClose: Double = 0.0,
        var comparingValue: Double? = null
)
