package com.calnetor.iia.stockmarket.marketv3.stock.funds.flow.history

/**
 * The periods of the funds history chart: the label shown and the day count requested.
 */
enum class FundsHistoryPeriodEnum(val intro: String, val days: Int) {
    DAYS_5("近5日", 5),
    DAYS_10("近10日", 10),
    DAYS_20("近20日", 20),
    DAYS_60("近60日", 60)
}
