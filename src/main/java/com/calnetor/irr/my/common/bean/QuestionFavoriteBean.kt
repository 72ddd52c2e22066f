/*
 * Holds one collected question read from JSON by Gson, with each key mapped through SerializedName
 * to a nullable property, so any field may be null and readers must check it.
 */
package com.calnetor.irr.my.common.bean

import com.google.gson.annotations.SerializedName

data class QuestionFavoriteBean(
    @SerializedName("id")
    var id: Long?,
    @SerializedName("content")
    var content: String?,
    @SerializedName("author")
    var author: String?,
    @SerializedName("authorNickname")
    var authorNickname: String?,
    @SerializedName("authorAvatar")
    var authorAvatar: String?,
    @SerializedName("publishTime")
    var publishTime: String?
)
