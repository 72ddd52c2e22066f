package com.calnetor.iia.stockmarket.marketv2.kc.common

/**
 * Sort keys of the stock ranking request (whitelist/stock/ranking). Declaration order is the tab
 * order of MarketSortHeaderView ("涨速榜", "涨幅榜", "跌幅榜", "换手率榜", "成交额榜"): tab positions
 * map onto values() by ordinal. sortKey and sortType are the request's query values ("D" high to
 * low, "U" low to high).
 */
enum class StockSortEnum(val sortKey: String, val sortType: String) {
    CHANGE_SPEED("CHANGE_SPEED", "D"),
    CHANGE_PCT_RISE("CHANGE_PCT_RISE", "D"),
    CHANGE_PCT_FALL("CHANGE_PCT_RISE", "U"),
    TURNOVER_RATE("TURNOVER_RATE", "D"),
    VALUE("VALUE", "D")
}
