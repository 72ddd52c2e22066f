/*
 * Gson reads a forecast reply into these classes: a publish time and a possibly null list of the
 * indicators, by id and title, forecast for it.
 */
package com.calnetor.iia_indic.common.beans

import com.google.gson.annotations.SerializedName

/** Indicators forecast for one release time. */
data class PredictionDataBean(
    @SerializedName("publishTime") val publishTime: Long,
    @SerializedName("foreList") val foreList: List<ForeBean>?,
) {
    data class ForeBean(
        @SerializedName("indicId") val indicId: String?,
        @SerializedName("title") val title: String?,
    )
}
