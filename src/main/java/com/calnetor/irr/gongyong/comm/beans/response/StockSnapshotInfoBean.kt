/*
 * Maps a JSON response of quote snapshots onto nested types that Gson fills using each
 * SerializedName key. Data nests in one path: the outer bean holds a code, a message and a
 * wrapper, the wrapper holds the snapshot list, and each snapshot holds four price-and-volume book
 * lists. Every property is a nullable var, so a key missing from the JSON stays null and callers
 * must check each level before reading deeper.
 */
package com.calnetor.irr.gongyong.comm.beans.response

import com.google.gson.annotations.SerializedName

/**
 * As a data class, equality and hashing compare all three properties, including the nested
 * snapshot lists element by element.
 */
data class StockSnapshotInfoBean(
        @SerializedName("code")
        var code: Int?,
        @SerializedName("message")
        var message: String?,
        @SerializedName("tickRTSnapshotList")
        var tickRTSnapshotList: TickRTSnapshotList?
) {
    /**
     * Adds one more JSON object level around the snapshots; an empty JSON array yields an empty
     * list, while a missing key yields null.
     */
    data class TickRTSnapshotList(
            @SerializedName("tickRTSnapshot")
            var tickRTSnapshot: List<TickRTSnapshot>?
    ) {
        /**
         * Numbers are nullable boxed types, so an absent field reads as null rather than zero;
         * volume, tradeDate and dataTime are Long, so values above Int range still parse.
         */
        data class TickRTSnapshot(
                @SerializedName("ticker")
                var ticker: String?,
                @SerializedName("shortNM")
                var shortNM: String?,
                @SerializedName("change")
                var change: Double?,
                @SerializedName("changePct")
                var changePct: Double?,
                @SerializedName("openPrice")
                var openPrice: Double?,
                @SerializedName("prevClosePrice")
                var prevClosePrice: Double?,
                @SerializedName("lastPrice")
                var lastPrice: Double?,
                @SerializedName("highPrice")
                var highPrice: Double?,
                @SerializedName("lowPrice")
                var lowPrice: Double?,
                @SerializedName("volume")
                var volume: Long?,
                @SerializedName("marketVal")
                var marketVal: Double?,
                @SerializedName("pe")
                var pe: Double?,
                @SerializedName("turnoverRate")
                var turnoverRate: Double?,
                @SerializedName("suspension")
                var suspension: Int?,
                @SerializedName("tradeDate")
                var tradeDate: Long?,
                @SerializedName("closePrice")
                var closePrice: Double?,
                @SerializedName("orderValue")
                var orderValue: Double?,
                @SerializedName("negMarketValue")
                var negMarketValue: Double?,
                @SerializedName("negCapital")
                var negCapital: Double?,
                @SerializedName("bidBook")
                var bidBook: List<BidBook>?,
                @SerializedName("askBook")
                var askBook: List<AskBook>?,
                @SerializedName("isTradeTime")
                var isTradeTime: Boolean?,
                @SerializedName("dataTime")
                var dataTime: Long?,
                @SerializedName("bidBookL2")
                var bidBookL2: List<BidBookL2>?,
                @SerializedName("askBookL2")
                var askBookL2: List<AskBookL2>?
        ) {
            // The four book classes share the same price and volume shape but are separate types,
            // so one kind of entry cannot be passed where another is expected.
            data class BidBook(
                    @SerializedName("price")
                    var price: Double?,
                    @SerializedName("volume")
                    var volume: Long?
            )

            data class AskBook(
                    @SerializedName("price")
                    var price: Double?,
                    @SerializedName("volume")
                    var volume: Long?
            )

            data class BidBookL2(
                    @SerializedName("price")
                    var price: Double?,
                    @SerializedName("volume")
                    var volume: Long?
            )

            // Entries in askBookL2 keep the order of the JSON array, as for every book list.
            data class AskBookL2(
                    @SerializedName("price")
                    var price: Double?,
                    @SerializedName("volume")
                    var volume: Long?
            )
        }
    }
}
