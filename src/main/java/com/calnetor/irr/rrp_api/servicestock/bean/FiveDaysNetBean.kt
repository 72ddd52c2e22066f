/*
 * Gson model of the five-day chart response.
 */
package com.calnetor.irr.rrp_api.servicestock.bean

import com.google.gson.annotations.SerializedName

/**
 * Only status is non-null; history (a list of point lists), price and today may be absent.
 */
data class FiveDaysNetBean(
    /**
     * 正常：NORMAL，无数据：NO_DATA，停牌：SUSPENSION
     */
    @SerializedName("status")
    val status: String,

    @SerializedName("history")
    val history: List<List<Point>>?,

    @SerializedName("price")
    val price: Price?,

    @SerializedName("today")
    val today: List<Point>?
)
