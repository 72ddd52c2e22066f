/*
 * Holds one stock row with default values; only chgPctStr is var, so it can be set after
 * construction.
 */
package com.calnetor.irr.home.common.bean

data class FeedHotStockBean(
    val ticker: String? = "",
    val secShortName: String? = "",
    val feedCount: Int = 0,
    val price: Double = 0.0,
    val chgPct: Double = 0.0,
    var chgPctStr: String = ""
)
