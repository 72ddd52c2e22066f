/*
 * Holds one response object that Gson fills from JSON by the @SerializedName keys, with counters,
 * flags and a nested list of InfoBean records.
 */
package com.calnetor.irr.gongyong.modules.vsaid

import com.google.gson.annotations.SerializedName

/**
 * title is Any?, so Gson stores whatever JSON type arrives there, such as a String, a Double or a
 * map. total is a non-null Int, and Gson does not run Kotlin's null checks when it fills it.
 */
data class BigVSaidBean (
    @SerializedName("title")
    var title: Any?,
    @SerializedName("list")
    var list: List<InfoBean>?,
    @SerializedName("pageNow")
    var pageNow: Int?,
    @SerializedName("pageCount")
    var pageCount: Int?,
    @SerializedName("pageSize")
    var pageSize: Int?,
    @SerializedName("total")
    var total: Int,
    @SerializedName("isFirstPage")
    var isFirstPage: Boolean?,
    @SerializedName("isLastPage")
    var isLastPage: Boolean?,
    @SerializedName("actualTotal")
    var actualTotal: Int?
) {

    /**
     * All fields are nullable, so any key missing from an element stays null.
     */
    data class InfoBean(
        @SerializedName("newsId")
        var newsId: Long?,
        @SerializedName("author")
        var author: String?,
        @SerializedName("title")
        var title: String?,
        @SerializedName("siteName")
        var siteName: String?,
        @SerializedName("sourceName")
        var sourceName: String?,
        @SerializedName("infoUrl")
        var infoUrl: String?,
        @SerializedName("copyrightLock")
        var copyrightLock: Boolean?,
        @SerializedName("imageUrl")
        var imageUrl: String?,
        @SerializedName("publishTime")
        var publishTime: Long?
    )
}
