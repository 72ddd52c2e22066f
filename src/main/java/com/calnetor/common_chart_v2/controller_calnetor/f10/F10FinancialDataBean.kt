/*
 * Gson maps the "points" JSON array onto this nullable list of Point.
 */
package com.calnetor.common_chart_v2.controller_calnetor.f10

import com.google.gson.annotations.SerializedName

data class F10FinancialDataBean(

        @field:SerializedName("points")
        val points: MutableList<Point>?
)
