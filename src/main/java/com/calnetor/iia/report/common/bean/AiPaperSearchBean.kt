/*
 * Gson model of one paper search result. formatDate is kept out of the constructor, so it is
 * excluded from equals and copy and is filled in after parsing.
 */
package com.calnetor.iia.report.common.bean

import com.google.gson.annotations.SerializedName

data class AiPaperSearchBean(
    @SerializedName("id")
    var id: Long?,
    @SerializedName("imgUrl")
    var imgUrl: String?,
    @SerializedName("publishTime")
    var publishTime: Long?,
    @SerializedName("targets")
    var targets: Any?,
    @SerializedName("title")
    var title: String?,
) {
    var formatDate: String? = null
}
