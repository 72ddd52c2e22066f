package com.calnetor.iia_indic.common.beans

import com.google.gson.annotations.SerializedName

/** A category of macro indicators (a tab of the macro economy page) and its indicators. */
data class MacroIndicatorBean(
    @SerializedName("name") val name: String,
    @SerializedName("childrenList") val childrenList: List<Children>?,
)

data class Children(
    @SerializedName("name") val name: String?,
    @SerializedName("indicId") val indicId: String,
)
