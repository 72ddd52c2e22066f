/*
 * Gson-mapped record of one chart point: optional description, line value, bar value and
 * timestamp, all nullable.
 */
package com.calnetor.common_chart_v2.controller_calnetor.industry

import com.google.gson.annotations.SerializedName

data class Point(
    @SerializedName("desc")
    var desc: String?,
    @SerializedName("lineValue")
    val lineValue: Double?,
    @SerializedName("barValue")
    val barValue: Double?,
    @SerializedName("timestamp")
    val timestamp: Long?
)
