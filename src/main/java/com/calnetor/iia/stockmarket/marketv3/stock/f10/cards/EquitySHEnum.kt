package com.calnetor.iia.stockmarket.marketv3.stock.f10.cards

/**
 * The equity shareholders card's segments, in tab order: 0 institutional holdings, 1 holder counts.
 */
enum class EquitySHEnum(val intro: String) {
    ORG_SH("机构持股"),
    SH_NUM("股东户数")
}
