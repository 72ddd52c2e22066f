package com.calnetor.iia.stockmarket.marketv2.hk.funds

/**
 * Direction of the Stock Connect funds: direction is the requests' "direction" value ("NB" as the
 * HS chart asks for northbound), intro the funds series' label, compareIntro the index series'.
 */
enum class HkFundsFlowEnum(val direction: String, val intro: String, val compareIntro: String) {
    NORTH("NB", "北向资金", "沪深300"),
    SOUTH("SB", "南向资金", "恒生指数")
}
