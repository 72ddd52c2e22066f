/*
 * Gson maps a search-heat reply onto these classes: a status code and message around one keyword
 * with its series of dated numeric values, every field nullable.
 */
package com.calnetor.iia.search.common.beans

import com.google.gson.annotations.SerializedName

/**
 * 艺人搜索的热度指数
 */
data class MediaBaiduIndexNetBean(
    @SerializedName("code")
    var code: Int?,
    @SerializedName("message")
    var message: String?,
    @SerializedName("kMapBaiduIndexInfo")
    var kMapBaiduIndexInfo: KMapBaiduIndexInfo?
) {
    data class KMapBaiduIndexInfo(
        @SerializedName("keyword")
        var keyword: String?,
        @SerializedName("values")
        var values: List<Value>?
    ) {
        /**
         * One point of the series; value and currDate may each be null when the key is missing.
         */
        data class Value(
            @SerializedName("value")
            var value: Double?,
            @SerializedName("currDate")
            var currDate: Long?
        )
    }
}
