/*
 * Holds a stock's name and ticker, both nullable and bound to JSON keys by SerializedName.
 */
package com.calnetor.iia.paper.common.beans.response

import com.google.gson.annotations.SerializedName

data class StockInfoBean(

    @SerializedName("stockName")
    var stockName: String?,

    @SerializedName("ticker")
    var ticker: String?
)
