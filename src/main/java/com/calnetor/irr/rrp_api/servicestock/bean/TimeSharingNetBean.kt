/*
 * Gson model of the intraday time-sharing response: a status, an optional point list and an
 * optional price.
 */
package com.calnetor.irr.rrp_api.servicestock.bean

import com.google.gson.annotations.SerializedName

data class TimeSharingNetBean(
    /**
     * 正常：NORMAL，无数据：NO_DATA，停牌：SUSPENSION
     */
    @SerializedName("status")
    val status: String,

    @SerializedName("points")
    val points: List<Point>?,

    @SerializedName("price")
    val price: Price?
)
