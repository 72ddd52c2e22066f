/*
 * Holds one income row: recentChgPct is the displayed text, while chgPct is the number that picks
 * its color.
 */
package com.calnetor.iia.paper.evening.main.zonghe.fundsreview

data class FundsIncomeInfo(
    val stockName: String,
    val ticker: String,
    val recentChgPct: String,
    val chgPct: Double,
    val flowPct: String)
