package com.calnetor.iia_indic.common.beans

import com.google.gson.annotations.SerializedName

/** An industry with potential: its score and the indicators that moved. */
data class IndustryChanceBean(
    @SerializedName("industryName") val industryName: String?,
    @SerializedName("ticker") val ticker: String?,
    @SerializedName("score") val score: Double,
    @SerializedName("relatedData") val relatedData: List<RelatedData?>?,
)

/** One indicator behind an industry chance and how it changed. */
data class RelatedData(
    @SerializedName("indicId") val indicId: String?,
    @SerializedName("indicName") val indicName: String?,
    @SerializedName("chgType") val chgType: String?,
    @SerializedName("chgValue") val chgValue: Double,
    @SerializedName("unit") val unit: String?,
) {
    var chgValueStr: String? = null
}
