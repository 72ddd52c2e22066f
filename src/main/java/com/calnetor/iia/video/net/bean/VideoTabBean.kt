package com.calnetor.iia.video.net.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 视频模块 Tab 以及名称
 */
data class VideoTabBean(

    @SerializedName("id")
    val id: Int?,

    @SerializedName("name")
    val name: String?,

    val tagList: MutableList<TagBean>? = null
) : Serializable
