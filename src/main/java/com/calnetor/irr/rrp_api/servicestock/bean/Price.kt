/*
 * Gson model of a day's high, low and previous close, dated by a yyyyMMdd string.
 */
package com.calnetor.irr.rrp_api.servicestock.bean

import com.google.gson.annotations.SerializedName

/**
 * Only dataDate is nullable; a missing price becomes 0.0.
 */
data class Price(
    /**
     * 数据时间,格式为yyyyMMdd
     */
    @SerializedName("dataDate")
    val dataDate: String?,
    /**
     * 最高价
     */
    @SerializedName("highPrice")
    val highPrice: Double,
    /**
     * 最低价
     */
    @SerializedName("lowPrice")
    val lowPrice: Double,
    /**
     * 昨收盘
     */
    @SerializedName("prevClosePrice")
    val prevClosePrice: Double,
)
