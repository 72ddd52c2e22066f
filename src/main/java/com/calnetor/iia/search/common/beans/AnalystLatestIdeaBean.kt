/*
 * Holds a Gson-mapped response: a status code and message plus a nested wrapper whose list holds
 * the latest idea items, each carrying article details and statements. Every field is a nullable
 * var, so absent keys leave null and values can be changed after parsing.
 */
package com.calnetor.iia.search.common.beans

import com.google.gson.annotations.SerializedName

/**
 * 响应
 */
data class AnalystLatestIdeaBean(
        @SerializedName("code")
        var code: Int?,
        @SerializedName("message")
        var message: String?,
        @SerializedName("kMapExternalReportLatestIdeaInfo")
        var kMapExternalReportLatestIdeaInfo: KMapExternalReportLatestIdeaInfo?
) {
    /**
     * Wraps the item list, so callers null-check both the wrapper and the list before iterating.
     */
    data class KMapExternalReportLatestIdeaInfo(
            @SerializedName("latestIdeaItems")
            var latestIdeaItems: List<LatestIdeaItem>?
    ) {
        /**
         * pageNum and rating have no SerializedName, so Gson maps them by their own field names.
         */
        data class LatestIdeaItem(
                @SerializedName("articleId")
                var articleId: Long?,
                @SerializedName("articleType")
                var articleType: String?,
                @SerializedName("articleTitle")
                var articleTitle: String?,
                @SerializedName("articleSource")
                var articleSource: String?,
                @SerializedName("statementList")
                var statementList: List<Statement>?,
                @SerializedName("publishTime")
                var publishTime: String?,
                @SerializedName("url")
                var url: String?,
                @SerializedName("infoType")
                var infoType: Int?,
                @SerializedName("isStatement")
                var isStatement: Boolean?,
                var pageNum :Int?,
                var rating: String?

        ) {
            /**
             * statementType is a bare Int whose values are not defined here.
             */
            data class Statement(
                    @SerializedName("statement")
                    var statement: String?,
                    @SerializedName("statementType")
                    var statementType: Int?
            )
        }
    }
}
