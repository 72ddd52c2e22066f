/*
 * Models the industry analysis reply as nested data classes. The single Aspect carries nullable
 * text and list members, while its nested row classes give every field a default, so a row that
 * lacks a value reads as zero or an empty string rather than null.
 */
package com.calnetor.iia.stockmarket.industry.common.bean

/**
 * Reply of industryRotation/detail/analyse: one aspect (technique, fundamental or funds) of an
 * industry; each aspect fills only its own fields.
 */
data class IndustryAnalyseBean(
    val aspect: Aspect? = null
) {
    /**
     * Every member defaults to null, so a member the reply leaves out stays null and must be
     * checked before use.
     */
    data class Aspect(
        val techLongSignalPatter: List<String>? = null,
        val techShortSignalPatter: List<String>? = null,
        val techAnalysePatter: String? = null,
        val momentumPatter: String? = null,
        val netProfitPatter: String? = null,
        val roePatter: String? = null,
        val derivativePatter: String? = null,
        val netMoneyInflowPatter: String? = null,
        val netMoneyInflowBoPatter: String? = null,
        val industryPerf: IndustryPerf? = null,
        val relIdx: RelIdx? = null,
        val extReportStatList: List<ExtReportStat>? = null,
        val announcementCountMap: AnnouncementCountMap? = null,
        val flowList: List<Flow>? = null
    ) {
        /**
         * The suffixes pair each change with its rank: chgPct with rank, chgPct5D with rank5D,
         * chgPct1M with rank1M, and chgPctFY with rankFY.
         */
        data class IndustryPerf(
            val chgPct: Double = 0.0,
            val chgPct5D: Double = 0.0,
            val chgPct1M: Double = 0.0,
            val chgPctFY: Double = 0.0,
            val rank: Int = 0,
            val rank5D: Int = 0,
            val rank1M: Int = 0,
            val rankFY: Int = 0,
            val upCount: Int = 0,
            val downCount: Int = 0,
            val equalCount: Int = 0,
            val upLimitCount: Int = 0,
            val downLimitCount: Int = 0
        )

        /**
         * Each Data row puts the industry's change beside hs300ChgPct for the same date.
         */
        data class RelIdx(
            val secShortName: String? = null,
            val data: List<Data>? = null
        ) {
            /** date is yyyy-MM-dd. */
            data class Data(
                val date: String = "",
                val industryChgPct: Double = 0.0,
                val hs300ChgPct: Double = 0.0
            )
        }

        data class ExtReportStat(
            val pubDate: String = "",
            val reportSum: Float = 0f,
            val orgSum: Float = 0f
        )

        data class AnnouncementCountMap(
            val holderShareChgAdd: Int = 0,
            val equDiv: Int = 0,
            val performanceGood: Int = 0
        )

        data class Flow(
            val date: String = "",
            val netMoneyInflow: Double = 0.0,
            val closeIndex: Double = 0.0
        )
    }
}
