/*
 * Gson model of one price bar: optional time and date strings, open and close prices, traded
 * amount and volume.
 */
package com.calnetor.irr.rrp_api.servicestock.bean

import com.google.gson.annotations.SerializedName

/**
 * The numeric fields are primitive doubles, so Gson leaves a missing value as 0.0 rather than
 * null.
 */
data class Point(
    /**
     * 交易日分钟时间
     */
    @SerializedName("barTime")
    val barTime: String?,
    /**
     * 收盘价
     */
    @SerializedName("closePrice")
    val closePrice: Double,
    /**
     * 数据时间,格式为yyyyMMdd
     */
    @SerializedName("dataDate")
    val dataDate: String?,
    /**
     * 开盘价
     */
    @SerializedName("openPrice")
    val openPrice: Double,
    /**
     * 金额
     */
    @SerializedName("totalValue")
    val totalValue: Double,
    /**
     * 成交量
     */
    @SerializedName("totalVolume")
    val totalVolume: Double
)
