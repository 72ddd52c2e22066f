package com.calnetor.irr.balance.common.beans

/**
 * A feed (clue) about a stock.
 */
data class StockFeed(val id: Long, val title: String?)
