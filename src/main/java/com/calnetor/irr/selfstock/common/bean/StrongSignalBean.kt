/*
 * Strong-signal payload that Gson maps from JSON by the SerializedName keys: a top-level record
 * with timestamp, title and type, and one nested SignalBean per signal category.
 */
package com.calnetor.irr.selfstock.common.bean

import com.calnetor.irr.selfstock.monitor.main.MonitorBean
import com.google.gson.annotations.SerializedName

/**
 * Each category field is nullable, so Gson leaves it null when its key is missing from the JSON.
 */
data class StrongSignalBean(
    @SerializedName("existData")
    val existData: Boolean,
    @SerializedName("priceChange")
    val priceChange: SignalBean?,
    @SerializedName("finSec")
    val finSec: SignalBean?,
    @SerializedName("smallAForecast")
    val smallAForecast: SignalBean?,
    @SerializedName("watchMessage")
    val watchMessage: SignalBean?,
    @SerializedName("forecastProfit")
    val forecastProfit: SignalBean?,
    @SerializedName("industryEvening")
    val industryEvening: SignalBean?,
    @SerializedName("timestamp")
    val timestamp: Long,
    @SerializedName("title")
    val title: String,
    @SerializedName("type")
    val type: String
) {
    /**
     * One signal entry; only flag is non-nullable, and tagMessage uses MonitorBean's TagText type.
     */
    data class SignalBean(
        @SerializedName("content")
        val content: String?,
        @SerializedName("flag")
        val flag: Int,
        @SerializedName("stockName")
        val stockName: String?,
        @SerializedName("ticker")
        val ticker: String?,
        @SerializedName("tagMessage")
        val tagMessage: MonitorBean.TagText?
    )
}
