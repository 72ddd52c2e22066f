package com.calnetor.iia.stockmarket.marketv3.stock.funds.cards

import com.calnetor.iia.stockmarket.marketv3.common.view.SimplePieChartView

/**
 * What the real-time funds card shows: each net flow as (text, colour), each pie slice as
 * (amount text, percent text) or null when the reply had neither, and the pie's slices.
 */
data class RealTimeFundsBean(
    val mainNetFlow: Pair<String, Int>,
    val retailNetFlow: Pair<String, Int>,
    val superOrder: Pair<String, Int>,
    val bigOrder: Pair<String, Int>,
    val middleOrder: Pair<String, Int>,
    val smallOrder: Pair<String, Int>,
    val mainIn: Pair<String, String>?,
    val retailIn: Pair<String, String>?,
    val retailOut: Pair<String, String>?,
    val mainOut: Pair<String, String>?,
    val pieData: List<SimplePieChartView.PieChartModel>?
)
