package com.calnetor.iia.stockmarket.marketv2.hk.funds.chart

/**
 * The data an entry of a funds chart carries for its marker: the series' label and the point it
 * was made from (x label to value).
 */
data class FundsMarkerInfo(val chartLabel: String, val originalData: Pair<String, Float>)
