/*
 * Models one stock's sentiment data as parsed by Gson, with each constructor field bound to a JSON
 * key by SerializedName. Nested types hold the weekly hot-index series and the positive and
 * negative counts. Every field is nullable.
 */
package com.calnetor.iia.paper.common.beans.response

import com.calnetor.iia.module_common.base.bean.CommonTagsMessageBean
import com.google.gson.annotations.SerializedName

data class SentimentImportStockBean(

    @SerializedName("chgPctUntilAdd")
    var chgPctUntilAdd: Double?,

    @SerializedName("tagMessage")
    var tagMessage: CommonTagsMessageBean?,

    @SerializedName("weeklyChgPct")
    var weeklyChgPct: Double?,

    @SerializedName("weeklyHotGrowthList")
    var weeklyHotGrowthList: List<WeeklyHotGrowth>?,

    @SerializedName("weeklySentiment")
    var weeklySentiment: WeeklySentiment?
) {

    /**
     * These four properties sit outside the primary constructor, so the data class's equals,
     * hashCode, copy and toString ignore them.
     */
    var stockName: String? = ""

    var ticker: String? = ""

    var chgPctWeeklyStr: String? = ""

    var chgPctFromAddStr: String? = ""

    data class WeeklyHotGrowth(
        @SerializedName("date")
        var date: String?,

        @SerializedName("hotIndex")
        var hotIndex: Float?,

        @SerializedName("rankRatio")
        var rankRatio: Float?
    )

    data class WeeklySentiment(
        @SerializedName("negCount")
        var negCount: Int?,

        @SerializedName("posCount")
        var posCount: Int?
    )
}
