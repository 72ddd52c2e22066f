package com.calnetor.iia_indic.common.beans

import com.google.gson.annotations.SerializedName

data class MacroNewsBean(
    @SerializedName("newsId") val newsId: Long,
    @SerializedName("summary") val summary: String,
    @SerializedName("newsSource") val newsSource: String?,
    @SerializedName("newsUrl") var newsUrl: String?,
    @SerializedName("copyrightLock") var copyrightLock: Boolean?,
)
