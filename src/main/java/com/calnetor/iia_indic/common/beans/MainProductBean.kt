/*
 * Gson reads a main product into these classes: the product, its indicator's change type, value
 * and unit, and the stocks that make it, each an ItemBean with exchange code, ticker and the
 * userStock flag.
 */
package com.calnetor.iia_indic.common.beans

import com.google.gson.annotations.SerializedName

/** A main product whose indicator changed most, with the stocks that make it. */
data class MainProductBean(
    @SerializedName("productName") val productName: String?,
    @SerializedName("indicId") val indicId: String?,
    @SerializedName("chgType") val chgType: String?,
    @SerializedName("chgValue") val chgValue: Double,
    @SerializedName("unit") val unit: String?,
    @SerializedName("stockList") var stockList: List<ItemBean>,
) {
    /**
     * Display state kept outside the constructor, so equals, hashCode and copy ignore it; chgStr
     * starts null and chgColor 0 until set.
     */
    var chgStr: String? = null
    var chgColor: Int = 0

    data class ItemBean(
        @SerializedName("secId") val secId: String?,
        @SerializedName("exchangeCd") val exchangeCd: String?,
        @SerializedName("secShortName") val secShortName: String,
        @SerializedName("typeName") val typeName: String?,
        @SerializedName("ticker") val ticker: String,
        @SerializedName("userStock") val userStock: Boolean,
    )
}
