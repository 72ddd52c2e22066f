/*
 * Parses the reply for an industry's stock lists, with each list member holding rows of one
 * ranking. The row classes default names and tickers to empty strings and numbers to zero, except
 * the sentiment and announcement values, which stay nullable. announcementEvent defaults to an
 * empty AnnouncementEvent instead of null.
 */
package com.calnetor.iia.stockmarket.industry.common.bean

/**
 * Reply of industryRotation/detail/preference: the stock lists shown on an industry's stocks page.
 */
data class StockPreferenceBean(
    val consMarketValueList: MutableList<ConsMarketValue>? = null,
    val consChgPerf5DList: MutableList<StockChangeBean>? = null,
    val consChgPerf1MList: MutableList<StockChangeBean>? = null,
    val consChgPerfFYList: MutableList<StockChangeBean>? = null,
    val revenueAnnualList: MutableList<RevenueBean>? = null,
    val revenueLatestList: MutableList<RevenueBean>? = null,
    val derivativeList: MutableList<Derivative>? = null,
    val stockDiagList: MutableList<StockDiag>? = null,
    val sentimentRankList: List<NewsSentimentBean>? = null,
    val announcementEvent: AnnouncementEvent = AnnouncementEvent(),
    val resRecommendStockList: List<ResRecommendStock>? = null
) {
    data class ConsMarketValue(
        val secShortName: String = "",
        val ticker: String = "",
        val marketValue: Double = 0.0,
        val negMarketValue: Double = 0.0
    )

    /**
     * One class serves all three change lists, consChgPerf5DList, consChgPerf1MList and
     * consChgPerfFYList, so the period behind chgPctPeriod depends on which list holds the row.
     */
    data class StockChangeBean(
        val secShortName: String = "",
        val ticker: String = "",
        val chgPctPeriod: Double = 0.0,
        val chgPct: Double = 0.0
    )

    /**
     * RevenueBean likewise serves both revenueAnnualList and revenueLatestList.
     */
    data class RevenueBean(
        val secShortName: String = "",
        val ticker: String = "",
        val trevenue: Double = 0.0,
        val trevenueYOY: Double = 0.0
    )

    data class Derivative(
        val secShortName: String = "",
        val ticker: String = "",
        val conProfitYoyRoll: Double = 0.0
    )

    data class StockDiag(
        val secShortName: String = "",
        val ticker: String = "",
        val score: Double = 0.0,
        val rank: Int = 0
    )

    data class NewsSentimentBean(
        val secShortName: String = "",
        val ticker: String = "",
        val newsSentiment: Double? = null,
        val rank: Int = 0
    )

    /**
     * Announcement rows name their stock by tickerSymbol instead of ticker, so code that reads
     * tickers must use the right field for each class.
     */
    data class AnnouncementEvent(
        val holderShareChgList: List<HolderShareChg>? = null,
        val equDivList: List<EquDiv>? = null,
        val performanceNoticeList: List<PerformanceNotice>? = null
    ) {
        data class HolderShareChg(
            val secShortName: String = "",
            val tickerSymbol: String = "",
            val propChanges: Double? = null
        )

        data class EquDiv(
            val secShortName: String = "",
            val tickerSymbol: String = "",
            val cashDiv: Double? = null,
            val divRatio: Double? = null,
            val transRatio: Double? = null
        )

        data class PerformanceNotice(
            val secShortName: String = "",
            val tickerSymbol: String = "",
            val forecastType: String = ""
        )
    }

    data class ResRecommendStock(
        val secShortName: String = "",
        val ticker: String = "",
        val orgName: String = ""
    )
}
