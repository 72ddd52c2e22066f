/*
 * Holds one tag record parsed from JSON, where each @SerializedName gives the key that fills the
 * property beside it.
 */
package com.calnetor.iia.video.net.bean

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Every property is nullable with a null default, so an absent key leaves null; Serializable
 * allows Java serialization of instances.
 */
data class TagBean(
    @SerializedName("id")
    val id: Int? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("parentId")
    val parentId: Int? = null,
    @SerializedName("type")
    val type: Int? = null,
    @SerializedName("relateType")
    val relateType: Int? = null,
    @SerializedName("relateId")
    val relateId: String? = null,
    @SerializedName("relateName")
    val relateName: String? = null,
    @SerializedName("summary")
    val summary: String? = null,
    @SerializedName("details")
    val details: String? = null,
    @SerializedName("updateTime")
    val updateTime: String? = null
) : Serializable
