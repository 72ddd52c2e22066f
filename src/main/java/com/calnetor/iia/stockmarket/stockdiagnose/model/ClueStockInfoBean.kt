/*
 * Immutable holder for one stock clue entry; tags may be null, so readers must check.
 */
package com.calnetor.iia.stockmarket.stockdiagnose.model

/**
 * As a data class, equals and copy cover all nine fields, including clueId.
 */
data class ClueStockInfoBean(
    val stockName: String,
    val ticker: String,
    val pct: String,//涨跌幅
    val chgColor: Int,
    val score: CharSequence,
    val info: String,
    val clueId: Long,
    val timeStr: String,
    val tags: List<String>?
)
