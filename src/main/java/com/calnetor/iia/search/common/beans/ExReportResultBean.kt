/*
 * Maps a search response JSON through Gson into nested data classes: an envelope holds one detail
 * object, which holds a list of report entries, each with a list of authors. Every property is a
 * nullable var, so a key absent from the JSON is left null and callers must check before use.
 * SerializedName fixes each wire key, so renaming a Kotlin property does not change which JSON key
 * fills it.
 */
package com.calnetor.iia.search.common.beans

import com.google.gson.annotations.SerializedName

data class ExReportResultBean(
        @SerializedName("code")
        var code: Int?,
        @SerializedName("message")
        var message: String?,
        @SerializedName("searchResultDetail")
        var searchResultDetail: SearchResultDetail?
) {
    /**
     * externalReportSearchCount is its own field, and nothing here derives it from the size of
     * externalReportSearchResult.
     */
    data class SearchResultDetail(
            @SerializedName("strongMatch")
            var strongMatch: Boolean?,
            @SerializedName("type")
            var type: String?,
            @SerializedName("query")
            var query: String?,
            @SerializedName("externalReportSearchResult")
            var externalReportSearchResult: List<ExternalReportSearchResultBean>?, // 外部报告搜索结果
            @SerializedName("externalReportSearchCount")
            var externalReportSearchCount: Int?,
            @SerializedName("requestId")
            var requestId: String?
    ) {
        /**
         * One report entry: highlightTitle and highlightAbstract sit beside title and
         * abstractText, and the abstract highlight is a list rather than a single string.
         */
        data class ExternalReportSearchResultBean(
                @SerializedName("pageCount")
                var pageCount: Int?,
                @SerializedName("reportType")
                var reportType: String?,
                @SerializedName("orgName")
                var orgName: String?,
                @SerializedName("author")
                var author: String?,
                @SerializedName("abstractText")
                var abstractText: String?,
                @SerializedName("highlightAbstract")
                var highlightAbstract: List<String>?,
                @SerializedName("partyID")
                var partyID: Long?,
                @SerializedName("erId")
                var erId: Long?,
                @SerializedName("publishTimeStm")
                var publishTimeStm: Long?,
                @SerializedName("title")
                var title: String?,
                @SerializedName("highlightTitle")
                var highlightTitle: String?,
                @SerializedName("imgUrl")
                var imgUrl: String?,
                @SerializedName("authorList")
                var authorList: List<AuthorBean>?,
                @SerializedName("vip")
                var vip: Boolean?,
                @SerializedName("industryName")
                var industryName: String?,
                @SerializedName("ratingContent")
                var ratingContent: String?
        ) {

            /**
             * One element of authorList, filled from the JSON as received, with no defaults.
             */
            data class AuthorBean(
                    @SerializedName("aid")
                    var aid: Long?,
                    @SerializedName("authorName")
                    var authorName: String?,
                    @SerializedName("isNewFortune")
                    var isNewFortune: Boolean?

            )
        }
    }
}
