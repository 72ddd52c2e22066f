/*
 * Holds one stock diagnosis read from JSON: the security, a comparison index with its coefficient,
 * and per-dimension prediction entries.
 */
package com.calnetor.iia.stockmarket.foresight.common.bean

import com.google.gson.annotations.SerializedName

/**
 * SerializedName pins each JSON key, so properties can be renamed without breaking parsing.
 */
data class StockDiagnoseBean(
        @SerializedName("ticker") var ticker: String?,
        @SerializedName("secShortName") var secShortName: String?,
        @SerializedName("indexSecId") var indexSecId: String?,
        @SerializedName("indexName") var indexName: String?,
        @SerializedName("coefficient") var coefficient: Double?,
        @SerializedName("predictionList") var predictionList: List<PredictionBean>?) {
    /**
     * Without annotations, Gson's default naming reads JSON keys matching these property names, so
     * renames change parsing.
     */
    data class PredictionBean(
            var changeType: Int?,
            var conclusion: String?,
            var dimension: String?,
            var riskDescribe: String?,
            var secId: String?,
            var beginDate: String?,
            var endDate: String?)
}
