/*
 * Gson-mapped payload wrapping a list of remind entries, each with an integer type and a begin and
 * end time.
 */
package com.calnetor.irr.rrp_api.forecast.bean

import com.google.gson.annotations.SerializedName

data class LimitUpRemindBean(
    @SerializedName("dataList")
    val dataList: List<RemindBean>
) {
    data class RemindBean(
        @SerializedName("type")
        val type: Int,
        @SerializedName("beginTime")
        val beginTime: Long,
        @SerializedName("endTime")
        val endTime: Long
    )
}
