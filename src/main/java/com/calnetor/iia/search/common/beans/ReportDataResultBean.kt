/*
 * Holds the parsed form of a report search response, mapped from JSON by Gson through the
 * SerializedName key on each property. The outer bean wraps a code and message around one
 * SearchResultDetail, which nests a list of IndicFromReportSearchResult entries, each with its own
 * list of Author entries. Every property is a nullable var, so a key missing from the JSON leaves
 * its field null and callers must check before use.
 */
package com.calnetor.iia.search.common.beans

import com.google.gson.annotations.SerializedName

/**
 * Each SerializedName string must match its JSON key exactly, so a Kotlin property can be renamed
 * freely but changing an annotation value stops that field from being filled.
 */
data class ReportDataResultBean(
    @SerializedName("code") var code: Int?,
    @SerializedName("message") var message: String?,
    @SerializedName("searchResultDetail") var searchResultDetail: SearchResultDetail?
) {
    /**
     * indicFromReportSearchCount is read as its own field rather than taken from the list's size,
     * so nothing here keeps the two equal.
     */
    data class SearchResultDetail(
        @SerializedName("strongMatch") var strongMatch: Boolean?,
        @SerializedName("type") var type: String?,
        @SerializedName("query") var query: String?,
        @SerializedName("indicFromReportSearchResult") var indicFromReportSearchResult: List<IndicFromReportSearchResult>?,
        @SerializedName("indicFromReportSearchCount") var indicFromReportSearchCount: Int?,
        @SerializedName("requestId") var requestId: String?
    ){
        /**
         * Data class equality compares all nineteen properties, so two entries with the same rrID
         * but a different score are not equal.
         */
        data class IndicFromReportSearchResult(
            @SerializedName("rrID") var rrID: Long?,
            @SerializedName("pageNum") var pageNum: Int?,
            @SerializedName("rrTitle") var rrTitle: String?,
            @SerializedName("rrOrgName") var rrOrgName: String?,
            @SerializedName("titleSource") var titleSource: String?,
            @SerializedName("titleSourceList") var titleSourceList: List<String>?,
            @SerializedName("ticker") var ticker: String?,
            @SerializedName("rrType") var rrType: String?,
            @SerializedName("rrIndustryName") var rrIndustryName: String?,
            @SerializedName("imgUrl") var imgUrl: String?,
            @SerializedName("publishTimeStm") var publishTimeStm: Long?,
            @SerializedName("title") var title: String?,
            @SerializedName("highlightTitle") var highlightTitle: String?,
            @SerializedName("score") var score: Int?,
            @SerializedName("relScore") var relScore: Double?,
            @SerializedName("authorList") var authorList: List<Author>?,
            @SerializedName("format") var format: String?,
            @SerializedName("downloadUrl") var downloadUrl: String?,
            @SerializedName("tableID") var tableID: Long?
        ){
            data class Author(
                @SerializedName("aid") var aid: Long?,
                @SerializedName("authorName") var authorName: String?,
                @SerializedName("isNewFortune") var isNewFortune: Boolean?
            )
        }
    }
}
