/*
 * Gson model for custom news tabs: a nullable list of columns, each read by its SerializedName
 * keys.
 */
package com.calnetor.irr.rrp_api.news.bean

import com.google.gson.annotations.SerializedName

data class CustomNewsTabBean(
    @SerializedName("columnList")
    val columnList: List<ColumnBean>?
) {
    /**
     * Gson sets fields by reflection, so a missing key can still leave non-null properties null.
     */
    data class ColumnBean(
        @SerializedName("columnId")
        val columnId: Long,

        @SerializedName("columnName")
        val columnName: String,

        @SerializedName("showStyle")
        val showStyle: Int,

        @SerializedName("toolSymbol")
        val toolSymbol: String?
    )
}
