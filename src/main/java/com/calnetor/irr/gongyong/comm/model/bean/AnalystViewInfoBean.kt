/*
 * Describes the JSON of one page of analyst view articles for Gson to fill in: the outer bean
 * carries the paging counters and the item list, and each item nests its authors and statements.
 * Every field is nullable, so a key missing from the JSON stays null and readers must check before
 * use. Title is typed Any?, so its runtime type depends on what Gson finds under that key.
 */
package com.calnetor.irr.gongyong.comm.model.bean

import com.google.gson.annotations.SerializedName

/**
 * des   :用于接收观点信息的实体类
 */
data class AnalystViewInfoBean(
        @SerializedName("title")
        var title: Any?,
        @SerializedName("list")
        var list: List<ItemInfoBean>?,
        @SerializedName("pageNow")
        var pageNow: Int?,
        @SerializedName("pageCount")
        var pageCount: Int?,
        @SerializedName("pageSize")
        var pageSize: Int?,
        @SerializedName("total")
        var total: Int?,
        @SerializedName("isFirstPage")
        var isFirstPage: Boolean?,
        @SerializedName("isLastPage")
        var isLastPage: Boolean?,
        @SerializedName("actualTotal")
        var actualTotal: Int?
) {
    /**
     * One article in the page; authorList and statementList can each be null or empty on their
     * own.
     */
    data class ItemInfoBean(
            @SerializedName("articleId")
            var articleId: Long?,
            @SerializedName("articleType")
            var articleType: String?,
            @SerializedName("articleTitle")
            var articleTitle: String?,
            @SerializedName("articleSource")
            var articleSource: String?,
            @SerializedName("url")
            var url: String?,
            @SerializedName("sourceClassification")
            var sourceClassification: Int?,
            @SerializedName("authorList")
            var authorList: List<Author>?,
            @SerializedName("statementList")
            var statementList: List<Statement>?,
            @SerializedName("publishTime")
            var publishTime: Long?,
            @SerializedName("copyrightLock")
            var copyrightLock: Boolean?
    ) {
        /**
         * An author credited on an article; celebrity stays null when the key is absent.
         */
        data class Author(
                @SerializedName("id")
                var id: Int?,
                @SerializedName("authorName")
                var authorName: String?,
                @SerializedName("celebrity")
                var celebrity: Boolean?
        )

        /**
         * Pairs a statement text with its numeric statementType, which nothing here interprets.
         */
        data class Statement(
                @SerializedName("statementType")
                var statementType: Int?,
                @SerializedName("statement")
                var statement: String?
        )
    }
}
