/*
 * Holds the best-industries reply: up to the top four rising industries, each with its leading
 * stocks, plus the related feeds. The var fields are not constructor parameters, so they start
 * empty (barRatio at 0.0) and are set after the object is built.
 */
package com.calnetor.irr.balance.common.beans

/**
 * The industries that rose most in the period and the feeds about them.
 */
data class BestIndustryBean(
    val top4IncreaseIndustry: List<Top4IncreaseIndustry>?,
    val relatedIndustryFeed: List<FeedItemBean>?
) {
    data class Top4IncreaseIndustry(
        val industrySymbol: String?,
        val industryName: String?,
        val industryIncrease: Double,
        val leadingStocks: List<LeadingStock>
    ) {
        var chgPctStr: String? = null
        var isPositive: Boolean? = null
        var barRatio: Double = 0.0
        var leadingStockStr: String? = null
        var leadingStockChgPctStr: String? = null
    }

    data class LeadingStock(val stockTicker: String?, val stockName: String?, val totalIncrease: Double) {
        var totalIncreaseStr: String? = null
    }

    data class FeedItemBean(val id: Long, val title: String?)
}
