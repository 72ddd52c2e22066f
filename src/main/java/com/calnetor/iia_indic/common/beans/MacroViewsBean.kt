/*
 * Gson reads a viewpoint reply into these classes: the latest time and the viewpoints, each with
 * title, organisation, analysts and publish time.
 */
package com.calnetor.iia_indic.common.beans

import com.google.gson.annotations.SerializedName

/** Investment viewpoints (macro or industry) with the time of the latest one. */
data class MacroViewsBean(
    @SerializedName("date") val date: Long,
    @SerializedName("dataList") var dataList: List<ViewpointBean>,
) {
    var dateStr: String? = null

    data class ViewpointBean(
        @SerializedName("id") val id: Long?,
        @SerializedName("title") val title: String?,
        @SerializedName("orgName") var orgName: String?,
        @SerializedName("analysts") val analysts: List<String>,
        @SerializedName("publishTime") val publishTime: Long,
    ) {
        /**
         * ViewpointCardAdapter shows authNames as it is set here; it starts null and equals
         * ignores it.
         */
        var authNames: String? = null
    }
}
