/*
 * Describes one AI paper's title, image, publish time and related stocks, and serves as a report
 * cell.
 */
package com.calnetor.iia.stockmarket.common.bean.response

import com.calnetor.iia.stockmarket.marketv3.stock.report.CellBean
import com.google.gson.annotations.SerializedName

/**
 * Every parameter defaults to null, so Kotlin also generates a no-argument constructor.
 */
data class StockAiPaperBean(
        @SerializedName("publishTime")
        var publishTime: Long? = null,
        @SerializedName("id")
        var id: Long? = null,
        @SerializedName("title")
        var title: String? = null,
        @SerializedName("imgUrl")
        var imgUrl: String? = null,
        @SerializedName("targets")
        var targets: List<Target>? = null
) : CellBean(-1L) {
    /**
     * Nested, not inner, so a Target holds no reference to its paper.
     */
    data class Target(
            @SerializedName("ticker")
            var ticker: String?,
            @SerializedName("stockName")
            var stockName: String?,
            @SerializedName("highestChgPct")
            var highestChgPct: Double?
    )
}
