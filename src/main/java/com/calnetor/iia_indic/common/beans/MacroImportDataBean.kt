/*
 * Gson reads a reply of important macro data releases into these classes; each CollectionBean
 * holds one indicator's actual, previous and last-year values.
 */
package com.calnetor.iia_indic.common.beans

import com.google.gson.annotations.SerializedName

/** The latest releases of important macro data. */
data class MacroImportDataBean(
    @SerializedName("size") val size: Int,
    @SerializedName("collection") val collection: List<CollectionBean>,
) {
    data class CollectionBean(
        @SerializedName("indicId") val indicId: String?,
        @SerializedName("title") val title: String?,
        @SerializedName("unit") val unit: String?,
        @SerializedName("actValue") val actValue: Double,
        @SerializedName("preValue") val preValue: Double,
        @SerializedName("valueLy") val valueLy: Double?,
    ) {
        /**
         * Declared in the body, so these display strings stay out of equals, hashCode and copy,
         * and start as null.
         */
        var actValueStr: String? = null
        var preValueStr: String? = null
        var valueLyStr: String? = null
    }
}
