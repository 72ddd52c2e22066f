package com.calnetor.irr.balance.blindbox.main.discover.examine.stocktable

/**
 * One row of a stock table card: the stock, its week change and its industry's; the first row of a
 * list also carries the stock's other figures (otherList, one three-column row each).
 */
class StockTableInfo(
    val stockName: String,
    val ticker: String?,
    val chgPctWeek: Double?,
    val chgPctWeekStr: String?,
    val industry: String,
    val industryId: String?,
    val industryWeekChg: Double?,
    val industryChgPctWeek: String?
) {
    /** The change column of the four-column rows. */
    var chgPctStr: String? = null

    val otherList: MutableList<OtherInfo> = mutableListOf()

    /** A three-column row: name, value and its level text; level 1 is bullish, -1 bearish. */
    data class OtherInfo(val text1: String?, val text2: String?, val text3: String?, val level: Int?)
}
