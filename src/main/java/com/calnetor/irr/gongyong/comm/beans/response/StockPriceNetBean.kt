/*
 * Gson maps a stock price-trend response onto these nested classes: a code and a message, plus a
 * kLineList that wraps the kline array. Every property is nullable, so a JSON key that is absent
 * leaves null instead of failing the parse. Callers must null-check at each level.
 */
package com.calnetor.irr.gongyong.comm.beans.response

import com.google.gson.annotations.SerializedName

/**
 * 股票价格走势
 */
data class StockPriceNetBean(@SerializedName("code")
                             var code: Int?,
                             @SerializedName("message")
                             var message: String?,
                             @SerializedName("kLineList")
                             var kLineList: KLineList?) {
    /**
     * Matches the JSON object under kLineList. Both the list and each of its elements may be null.
     */
    data class KLineList(@SerializedName("kline")
                         var kline: List<Kline?>?) {
        /**
         * One K-line entry. Prices and volumes are Doubles, and tradeDate stays a raw String with
         * no date parsing here.
         */
        data class Kline(@SerializedName("tradeDate")
                         var tradeDate: String?,
                         @SerializedName("prevClosePrice")
                         var prevClosePrice: Double?,
                         @SerializedName("openPrice")
                         var openPrice: Double?,
                         @SerializedName("closePrice")
                         var closePrice: Double?,
                         @SerializedName("highestPrice")
                         var highestPrice: Double?,
                         @SerializedName("lowestPrice")
                         var lowestPrice: Double?,
                         @SerializedName("turnoverVol")
                         var turnoverVol: Double?,
                         @SerializedName("turnoverRate")
                         var turnoverRate: Double?)
    }
}
