/*
 * Holds one dated funds-flow point that Gson fills from JSON keys.
 */
package com.calnetor.iia.stockmarket.common.bean.response

import com.google.gson.annotations.SerializedName

/**
 * 主力净流入数据
 */
data class FundsFlowKLineBean(
        @SerializedName("tradeDate")
        var tradeDate: String?,
        @SerializedName("indexPrice")
        var indexPrice: Double?,
        @SerializedName("netValue")
        var netValue: Long?
) {
    /**
     * Body property, so data-class equals, hashCode and copy ignore it.
     */
    var formatDate: String? = ""
}
