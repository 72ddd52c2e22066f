package com.calnetor.irr.balance.common.beans

/**
 * The week's top stock (first*) with its statistics and the other stocks of the list (records).
 */
data class MagicStockTopBean(
    val name: String?,
    val firstTickerSymbol: String?,
    val weeklyChgPct: Double?,
    val industry: Industry?,
    val firstStockStatistic: FirstStockStatistic?,
    val records: List<Record?>?
) {
    data class FirstStockStatistic(
        val turnOverRate: ItemValueBean?,
        val amplitude: ItemValueBean?,
        val averageAmplitude: ItemValueBean?,
        val absoluteReturns: ItemValueBean?,
        val currencyValue: ItemValueBean?,
        val limitUpNum: ItemValueBean?
    ) {
        /** A value and how it ranks (1 high, 0 usual, -1 low). */
        data class ItemValueBean(val value: Double?, var performance: Int?)
    }

    data class Record(
        val name: String?,
        val ticker: String?,
        val weeklyChgPct: Double?,
        val amplitude: Double?,
        val industry: String?,
        val industryCode: String?
    )
}
