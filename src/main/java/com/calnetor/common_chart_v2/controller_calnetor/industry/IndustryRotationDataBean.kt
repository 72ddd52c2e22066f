package com.calnetor.common_chart_v2.controller_calnetor.industry

import com.google.gson.annotations.SerializedName

/**
 * 行业轮动字段，服务于数据转化
 */
data class IndustryRotationDataBean(
    @SerializedName("points")
    val points: List<Point>?)
