/*
 * Gson-mapped record for one watched stock: its name, ticker, change percent, a message count and
 * a list of nested MessageBean entries.
 */
package com.calnetor.iia.paper.evening.common.bean

import com.google.gson.annotations.SerializedName

data class StockWatchMsgBean(
    @SerializedName("chgPct")
    var chgPct: Double,

    @SerializedName("messageCount")
    var messageCount: Int,

    @SerializedName("messages")
    var messages: List<MessageBean>,

    @SerializedName("stockName")
    var stockName: String,

    @SerializedName("ticker")
    var ticker: String
) {
    /**
     * One message entry with a type, a name and an integer flag, each read from the JSON key of
     * the same name.
     */
    data class MessageBean(
        @SerializedName("type")
        var type: String,

        @SerializedName("name")
        var name: String,

        @SerializedName("flag")
        var flag: Int
    )
}
