/*
 * Holds a Gson-mapped sentiment-change payload: three stock lists and two top-three lists, all
 * nullable and mutable so absent JSON keys become null.
 */
package com.calnetor.iia.paper.common.beans.response

import com.google.gson.annotations.SerializedName

data class AffectionChangeBean(
        @SerializedName("conNegStockList")
        var conNegStockList: MutableList<StockInfoBean>?,
        @SerializedName("conPosStockList")
        var conPosStockList: MutableList<StockInfoBean>?,
        @SerializedName("negStockList")
        var negStockList: MutableList<StockInfoBean>?,
        @SerializedName("negStockTop3")
        var negStockTop3: MutableList<StockTop3Bean>?,
        @SerializedName("posStockTop3")
        var posStockTop3: MutableList<StockTop3Bean>?
) {
    /**
     * One entry of a top-three list, carrying heat growth, sentiment and an industry ranking; each
     * value stays null when the JSON omits it.
     */
    data class StockTop3Bean(
            @SerializedName("hotGrowth")
            var hotGrowth: Double?,
            @SerializedName("industryRank")
            var industryRank: IndustryRank?,
            @SerializedName("sentiment")
            var sentiment: Double?,
            @SerializedName("stockName")
            var stockName: String?,
            @SerializedName("ticker")
            var ticker: String?
    ) {
        /**
         * Position within a total, e.g. rank 2 of total 30; nothing checks that rank stays within
         * total.
         */
        data class IndustryRank(
                @SerializedName("rank")
                var rank: Int?,
                @SerializedName("total")
                var total: Int?
        )
    }
}
