package com.calnetor.iia.stockmarket.industry.common.bean

/**
 * One day of industryRotation/record/ret: the cumulative return (a ratio, 0.05 = 5%) of all
 * industries weighted equally and of the five industries picked, at tradeDate (milliseconds).
 */
data class HistoryRetNetBean(
    val tradeDate: Long? = null,
    val equalWeightRet: Double? = null,
    val top5AvgRet: Double? = null
)
