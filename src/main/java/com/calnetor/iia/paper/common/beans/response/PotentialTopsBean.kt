/*
 * Holds three top entries that Gson reads from the diagnosisTop, industryTop and potentialTop
 * keys; each is null when its key is absent. All three share one shape, so a single nested type
 * serves them.
 */
package com.calnetor.iia.paper.common.beans.response

import com.calnetor.iia.module_common.base.bean.CommonTagsMessageBean
import com.google.gson.annotations.SerializedName

data class PotentialTopsBean(
        @SerializedName("diagnosisTop")
        var diagnosisTop: ItemTopBean?,
        @SerializedName("industryTop")
        var industryTop: ItemTopBean?,
        @SerializedName("potentialTop")
        var potentialTop: ItemTopBean?
) {
        /**
         * One ranked stock with an integer rank and score, its name and ticker, and a
         * CommonTagsMessageBean in tagMessage.
         */
        data class ItemTopBean(
                @SerializedName("rank")
                var rank: Int?,
                @SerializedName("score")
                var score: Int?,
                @SerializedName("stockName")
                var stockName: String?,
                @SerializedName("tagMessage")
                var tagMessage: CommonTagsMessageBean?,
                @SerializedName("ticker")
                var ticker: String?
        )
}
