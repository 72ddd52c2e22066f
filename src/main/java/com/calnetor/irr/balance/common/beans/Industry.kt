package com.calnetor.irr.balance.common.beans

/**
 * An industry with its change over the week.
 */
data class Industry(
    val industryCode: String?,
    val industryName: String?,
    val industryWeeklyChgPct: Double,
    val industryWeeklyChgPctStr: String?
)
