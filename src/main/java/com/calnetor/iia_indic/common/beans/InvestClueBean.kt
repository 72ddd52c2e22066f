package com.calnetor.iia_indic.common.beans

import com.google.gson.annotations.SerializedName

/** An investment clue of the macro page. */
data class InvestClueBean(
    @SerializedName("title") val title: String?,
    @SerializedName("publishTime") val publishTime: Long,
)
