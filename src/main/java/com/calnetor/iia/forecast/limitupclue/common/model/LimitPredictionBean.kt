package com.calnetor.iia.forecast.limitupclue.common.model

/**
 * The top-10 limit-up predictions for the next trade date (up/limit/prediction).
 */
data class LimitPredictionBean(
    val nextTradeDate: Long,
    val dataList: List<InnerPredictionBean>?
) {
    /**
     * One predicted stock: its change, its chance of a limit-up next day (a fraction), the bid
     * and seal figures of its board and the overnight news sentiment (above 0 good, below 0 bad).
     */
    data class InnerPredictionBean(
        val stockId: String?,
        val stockName: String?,
        val chgPct: Double,
        val nextLimitUpProbability: Double,
        val bidVolume: Double,
        val bidValue: Double,
        val sealRatio: Double,
        val openLimitTimes: Int,
        val firstLimitUp: String?,
        val lastLimitUp: String?,
        val limitNum: Int,
        val negMarketValue: Double,
        val sentiment: Int
    )
}
