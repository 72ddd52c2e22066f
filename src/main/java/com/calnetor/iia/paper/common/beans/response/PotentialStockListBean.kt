/*
 * Wraps the JSON array potentialStockList as a nullable, mutable list of StockInfoBean.
 */
package com.calnetor.iia.paper.common.beans.response

import com.google.gson.annotations.SerializedName

data class PotentialStockListBean(
        @SerializedName("potentialStockList")
        var potentialStockList: MutableList<StockInfoBean>?
)
