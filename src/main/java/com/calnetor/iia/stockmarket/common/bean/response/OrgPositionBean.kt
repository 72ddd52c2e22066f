/*
 * Describes one period's average org position against an index price, with body fields for chart
 * labels and string forms.
 */
package com.calnetor.iia.stockmarket.common.bean.response

import com.google.gson.annotations.SerializedName

/**
 * Body fields start null and are left out of equals, hashCode and copy.
 */
data class OrgPositionBean(
        @SerializedName("year")
        var year: Int?,
        @SerializedName("period")
        var period: String?,
        @SerializedName("indexPrice")
        var indexPrice: Double?,
        @SerializedName("avgPosition")
        var avgPosition: Double?
) {
    /**
     * 关键点
     */
    var decentPoint: Double? = null
    /**
     * X轴坐标
     */
    var axisLabel: String? = null
    /**
     * 仓位(Str)
     */
    var avgPositionStr: String? = null
    /**
     * 指数价格(Str)
     */
    var indexPriceStr: String? = null
}
