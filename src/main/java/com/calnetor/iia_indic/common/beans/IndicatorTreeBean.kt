package com.calnetor.iia_indic.common.beans

import com.google.gson.annotations.SerializedName

/**
 * One node of the indicator category tree: a level-1 or level-2 category (name, childrenList) or,
 * at the leaves, an indicator (name, indicId).
 */
data class IndicatorTreeBean(
    @SerializedName("name") val name: String = "",
    @SerializedName("indicId") val indicId: String? = null,
    @SerializedName("childrenList") val childrenList: List<IndicatorTreeBean> = listOf(),
)
