package com.calnetor.iia.stockmarket.signal.model

/**
 * One row of a clue focus tab: the message time, the stock, the clue text, the value shown on the
 * right (a change percent for call-auction clues) and the number whose sign colours it. id is the
 * message id that the next page continues after; pushed messages have none.
 */
data class ClueFocusItemBean(
    val timeStr: String?,
    val tickerName: String?,
    val ticker: String,
    val desc: String?,
    val changeRatio: String?,
    val signalType: Double,
    val id: Long?
)
