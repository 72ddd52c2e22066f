package com.calnetor.irr.balance.common.beans

/**
 * The hottest stock of the period with its scores, its industry, the top-10 risers and its feeds.
 * The *Str fields and the best* fields are filled by the view model for display.
 */
data class BlindBoxBestStockBean(
    val dataUpdateTime: Long,
    val hottestStockIncreaseInfo: HottestStockIncreaseInfo?,
    val forecastRise: Double,
    val score: Double,
    val income: Double,
    val industrySymbol: String?,
    val industryName: String?,
    val industryTotalIncrease: Double,
    val riseRank: Int,
    val scoreRank: Int,
    val sentiment: Int,
    val similarKline10DayForecast: Int,
    val top10IncreaseList: MutableList<Top10Increase>?,
    val stockFeeds: List<StockFeed>?
) {
    var dataUpdateTimeStr: String? = null
    var forecastRiseStr: String? = null
    var scoreStr: String? = null
    var incomeStr: String? = null
    var industryTotalIncreaseStr: String? = null
    var bestStockName: String = ""
    var bestStockTicker: String = ""
    var bestTotalIncrease: Double = 0.0
    var bestTotalIncreaseStr: String? = null

    data class HottestStockIncreaseInfo(val stockName: String?, val stockTicker: String?, val totalIncrease: Double) {
        var totalIncreaseStr: String? = null
    }
}
