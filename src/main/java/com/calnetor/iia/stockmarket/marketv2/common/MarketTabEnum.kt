package com.calnetor.iia.stockmarket.marketv2.common

/**
 * The market tab's pages. Declaration order is the tab order of MarketMainV3Fragment (0 HS, 1 KC,
 * 2 HK); the ranking screen takes one as its "type" extra.
 */
enum class MarketTabEnum(val title: String) {
    HS("沪深"),
    KC("科创板"),
    HK("港股")
}
