/*
 * Gson model listing one index's precision for each dimension, identified by secId and indexName.
 */
package com.calnetor.iia.stockmarket.foresight.common.bean

import com.google.gson.annotations.SerializedName

data class ForesightPredictBean(
        @SerializedName("secId") var secId: String?,
        @SerializedName("indexName") var indexName: String?,
        @SerializedName("precisionList") var precisionList: List<Precision>?
) {
    /**
     * SerializedName pins the JSON keys, so renaming these properties keeps parsing intact.
     */
    data class Precision(
            @SerializedName("dimension") var dimension: String?,
            @SerializedName("precision") var precision: String?
    )
}
