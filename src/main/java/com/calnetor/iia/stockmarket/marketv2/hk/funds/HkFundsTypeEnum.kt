package com.calnetor.iia.stockmarket.marketv2.hk.funds

/**
 * Which figure the funds flow shows; the name is the requests' "type" value. Declaration order is
 * the order of HkFundsTypeSwitchWrapper's popup list.
 */
enum class HkFundsTypeEnum(val intro: String, val desc: String) {
    USED_AMT("资金净流入", "资金净流入：当日额度使用，即买入成交额减去卖出成交额再加上未成交的买单。"),
    NET_TURNOVER("成交净买额", "成交净买额：当日买入成交额减去卖出成交额。")
}
