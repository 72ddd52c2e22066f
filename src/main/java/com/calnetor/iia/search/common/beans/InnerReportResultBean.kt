/*
 * Describes the JSON shape of a report search response for Gson. An outer status code and message
 * wrap one SearchResultDetail, which holds the query context and a list of ReportSearchResult
 * items, and each item may list SecBean entries. Gson fills the nested classes by following the
 * property types, so the nesting of the Kotlin classes mirrors the nesting of the JSON objects.
 * Every property is a nullable var, so a key missing from the JSON, or an explicit JSON null,
 * leaves that property null. Callers must therefore null-check each level before reading deeper.
 */
package com.calnetor.iia.search.common.beans

import com.google.gson.annotations.SerializedName

data class InnerReportResultBean(
        @SerializedName("code")
        var code: Int?,
        @SerializedName("message")
        var message: String?,
        @SerializedName("searchResultDetail")
        var searchResultDetail: SearchResultDetail?
) {
        /**
         * A nested class, not an inner one, so it is created without an outer instance and
         * referred to as InnerReportResultBean.SearchResultDetail. reportSearchResult may be null,
         * empty or any length, and nothing here ties its size to reportSearchCount.
         */
        data class SearchResultDetail(
                @SerializedName("strongMatch")
                var strongMatch: Boolean?,
                @SerializedName("type")
                var type: String?,
                @SerializedName("query")
                var query: String?,
                @SerializedName("reportSearchResult")
                var reportSearchResult: List<ReportSearchResult>?,
                @SerializedName("reportSearchCount")
                var reportSearchCount: Int?,
                @SerializedName("requestId")
                var requestId: String?
        ) {
                /**
                 * One hit in the result list. Dates and times arrive as plain strings and are not
                 * parsed here. score and relScore are Doubles, so a JSON integer is read as a
                 * whole-number double, for example 3 becomes 3.0.
                 */
                data class ReportSearchResult(
                        @SerializedName("reportId")
                        var reportId: Long?,
                        @SerializedName("priority")
                        var priority: Int?,
                        @SerializedName("isPublish")
                        var isPublish: Boolean?,
                        @SerializedName("publishDate")
                        var publishDate: String?,
                        @SerializedName("realname")
                        var realname: String?,
                        @SerializedName("isDraft")
                        var isDraft: Boolean?,
                        @SerializedName("commentCount")
                        var commentCount: Int?,
                        @SerializedName("domain")
                        var domain: String?,
                        @SerializedName("updateTime")
                        var updateTime: String?,
                        @SerializedName("isMine")
                        var isMine: Boolean?,
                        @SerializedName("isFavorite")
                        var isFavorite: Boolean?,
                        @SerializedName("highlightAnalysis")
                        var highlightAnalysis: List<String>?,
                        @SerializedName("isFastReport")
                        var isFastReport: Boolean?,
                        @SerializedName("principalName")
                        var principalName: String?,
                        @SerializedName("rid")
                        var rid: Long?,
                        @SerializedName("title")
                        var title: String?,
                        @SerializedName("highlightTitle")
                        var highlightTitle: String?,
                        @SerializedName("score")
                        var score: Double?,
                        @SerializedName("relScore")
                        var relScore: Double?,
                        @SerializedName("insertTime")
                        var insertTime: String?,
                        @SerializedName("avator")
                        var avator: String?,
                        @SerializedName("secList")
                        var secList: List<SecBean?>?,
                        @SerializedName("tickerSymbol")
                        var tickerSymbol: String?,
                        @SerializedName("stockName")
                        var stockName: String?,
                        @SerializedName("conclusion")
                        var conclusion: String?
                ) {
                        // secList is declared as List<SecBean?>?, so the list itself may be null,
                        // and a JSON null inside the array also yields a null element that callers
                        // must skip.
                        data class SecBean(
                                @SerializedName("secCode")
                                var secCode: String?,
                                @SerializedName("secShort")
                                var secShort: String?,
                                @SerializedName("secID")
                                var secID: String?,
                                @SerializedName("secType")
                                var secType: String?,
                                @SerializedName("partyID")
                                var partyID: Long?,
                                @SerializedName("hasMarketData")
                                var hasMarketData: Boolean?,
                                @SerializedName("marketValue")
                                var marketValue: Double?,
                                @SerializedName("negMarketValue")
                                var negMarketValue: Double?,
                                @SerializedName("negEquity")
                                var negEquity: Double?,
                                @SerializedName("pe")
                                var pe: Double?
                        )
                }
        }
}
