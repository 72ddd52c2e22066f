package com.calnetor.iia.stockmarket.marketv2.hk.rank

/**
 * Holding periods of the HK hold ranks; day is the request's "day" value. Declaration order is the
 * order of HkRankPeriodSwitchWrapper's popup list.
 */
enum class HkRankPeriodEnum(val title: String, val intro: String, val day: Int) {
    DAY_1("1日", "1日", 1),
    DAY_5("5日", "5日", 5),
    DAY_20("20日", "20日", 20)
}
