/*
 * Holds one stock row: name, ticker, change text, its colour, signal pairs.
 */
package com.calnetor.iia.paper.evening.main.zonghe.stockchange

import kotlin.Pair

class StockChangeItemInfo(
    val name: String,
    val ticker: String,
    val chgPct: String,
    val chgColor: Int,
    val signalList: List<Pair<String, Int>>
)
