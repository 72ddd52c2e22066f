/*
 * Holds a ranking payload that Gson fills by the JSON key named in each @SerializedName. Each list
 * entry is a nested RankBean. Both lists and the outer serialDays are nullable, so a missing key
 * leaves them null.
 */
package com.calnetor.iia.paper.evening.common.bean

import com.google.gson.annotations.SerializedName

data class FundsStockRankBean (
    @SerializedName("count")
    var count: Int,
    @SerializedName("rankList")
    var rankList: List<RankBean>?,
    @SerializedName("serialDays")
    var serialDays: Int?,
    @SerializedName("serialRankList")
    var serialRankList: List<RankBean>?,
    @SerializedName("total")
    var total: Int
) {
    /**
     * One entry of rankList or serialRankList; unlike the outer class, every property here is
     * non-nullable.
     */
    data class RankBean (
        @SerializedName("netBuyMoney")
        var netBuyMoney: Double,
        @SerializedName("secShortName")
        var secShortName: String,
        @SerializedName("serial")
        var serial: Boolean,
        @SerializedName("serialDays")
        var serialDays: Int,
        @SerializedName("sideB")
        var sideB: Int,
        @SerializedName("sideS")
        var sideS: Int,
        @SerializedName("ticker")
        var ticker: String
    )
}
