/*
 * Maps a named group to its list of strings through Gson field names.
 */
package com.calnetor.iia.paper.evening.common.bean

import com.google.gson.annotations.SerializedName

data class SignalStockBean(
    @SerializedName("name")
    var name: String,

    @SerializedName("list")
    var list: List<String>
)
