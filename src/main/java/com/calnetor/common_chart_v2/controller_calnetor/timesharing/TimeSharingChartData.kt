/*
 * Holds one time-sharing response: the price block, the line data, the volume data and the auction
 * and status fields. The chart controller has fields with the same names for price, auction and
 * status.
 */
package com.calnetor.common_chart_v2.controller_calnetor.timesharing

import com.calnetor.common_chart_v2.controller_calnetor.trading.TradingData
import com.google.gson.annotations.SerializedName

class TimeSharingChartData {
    /**
     * 昨收等数据
     */
    var price: Price? = null
    /**
     * 分时数据
     */
    var timeSharingData: TimeSharingData? = null

    /**
     * 成交量数据
     */
    var tradingData: TradingData? = null

    /**
     * 是否有集合竞价
     */
    var hasAuction: Boolean = false

    /**
     * 状态
     */
    var status = ""

    /**
     * Gson maps each field from its SerializedName key. A zero maxPercent makes the controller
     * scale from the data range instead of a fixed band.
     */
    data class Price(
        @SerializedName("dataDate")
        val dataDate: String,
        @SerializedName("highPrice")
        val highPrice: Double,
        @SerializedName("lowPrice")
        val lowPrice: Double,
        @SerializedName("prevClosePrice")
        val prevClosePrice: Double,
        @SerializedName("maxPercent")
        var maxPercent: Double = 0.0,
        /**
         * 对比线的昨收
         */
        @SerializedName("comparingPrevClosePrice")
        var comparingPrevClosePrice: Double = 0.0
    )
}
