/*
 * Holds one record deserialized by Gson; the JSON keys value1 and value2 land in barValue and
 * lineValue.
 */
package com.calnetor.common_chart_v2.controller_calnetor.f10

import com.google.gson.annotations.SerializedName

data class Point(
    @SerializedName("typeDesc")
    val typeDesc: String?,
    @SerializedName("value1")
    val barValue: Double?,
    @SerializedName("value2")
    val lineValue: Double?,
    @SerializedName("isHollow")
    val isHollow: Boolean
)
