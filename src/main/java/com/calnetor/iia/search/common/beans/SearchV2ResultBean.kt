/*
 * Defines the Gson-mapped shape of a search response. Each @SerializedName string is the exact,
 * case-sensitive JSON key for its property, so renaming a Kotlin property is safe but editing the
 * annotation string changes which key is read. Data flows one way: the top-level bean holds a
 * status code and message plus an optional detail object. The detail object holds four result
 * lists, each typed by its own nested bean, alongside their counts and query metadata. Every
 * property is a nullable var, so a key that is absent or null in the JSON leaves the property
 * null, and callers must check before use.
 */
package com.calnetor.iia.search.common.beans

import com.google.gson.annotations.SerializedName

/**
 * Top-level envelope; searchResultDetail can be null independently of code and message, so reading
 * results must not assume it exists even when code looks successful. As data classes with var
 * properties, equals and hashCode read current values, so mutating an instance already stored in a
 * hash-based collection makes it unfindable there.
 */
data class SearchV2ResultBean(
        @SerializedName("code")
        var code: Int?,
        @SerializedName("message")
        var message: String?,
        @SerializedName("searchResultDetail")
        var searchResultDetail: SearchResultDetail?
) {
    /**
     * Groups four result lists with four separate count fields; nothing here derives a count from
     * a list size, so a count and its list can disagree, and code that pages or labels by count
     * should not index into the list with it. The count keys must be kept exactly as written:
     * "AnnouncementSearchCount" starts with an uppercase letter, and "nNewsSearchCount" does not
     * share its list's key prefix, yet the Kotlin names differ from these, so only the annotations
     * decide the match.
     */
    data class SearchResultDetail(

            @SerializedName("stockSearchResult")
            var stockSearchResult: List<StockSearchResultBean>?,

            @SerializedName("dataSearchResult")
            var dataSearchResult: List<DataSearchResultBean>?,

            @SerializedName("infoNewsSearchResult")
            var infoNewsSearchResult: List<NewsSearchResultBean>?,

            @SerializedName("announcementSearchResult")
            var announcementSearchResult: List<AnnounceSearchResultBean>?,

            @SerializedName("stockSearchCount")
            var stockSearchCount: Int?,

            @SerializedName("dataSearchCount")
            var dataSearchCount: Int?,

            @SerializedName("nNewsSearchCount")
            var nNewsSearchCount: Int?,

            @SerializedName("AnnouncementSearchCount")
            var announcementSearchCount: Int?,

            @SerializedName("strongMatch")
            var strongMatch: Boolean?,

            @SerializedName("type")
            var type: String?,

            @SerializedName("query")
            var query: String?,

            @SerializedName("requestId")
            var requestId: String?,

            @SerializedName("algorithmId")
            var algorithmId: String?

    ) {

        /**
         * One stock hit, split into static listing data and live quote data; either half may be
         * null on its own. tickerSymbol and stockName occur in both halves and are deserialized
         * independently, so nothing here ensures the two copies agree.
         */
        data class StockSearchResultBean(

                @SerializedName("stock")
                var stock: Stock?,

                @SerializedName("stockRealTimeData")
                var stockRealTimeData: StockRealTimeData?

        ) {
            /**
             * Static listing fields for a stock. partyID is a Long, so a JSON value beyond Int
             * range still fits; listDate stays a raw String with no date parsing here.
             */
            data class Stock(
                    @SerializedName("tickerSymbol")
                    var tickerSymbol: String?,

                    @SerializedName("stockName")
                    var stockName: String?,

                    @SerializedName("listDate")
                    var listDate: String?,

                    @SerializedName("listStatus")
                    var listStatus: String?,

                    @SerializedName("exchangeCD")
                    var exchangeCD: String?,

                    @SerializedName("secID")
                    var secID: String?,

                    @SerializedName("partyID")
                    var partyID: Long?,

                    @SerializedName("secType")
                    var secType: String?

            )

            /**
             * Quote fields for the same stock, all nullable numbers. Any arithmetic, such as
             * comparing lastPrice with preClosePrice, needs null checks for each operand first.
             * marketValue is a Long while the prices are Doubles, and suspension is an Int rather
             * than a Boolean, so a JSON true or false there would not parse as this type.
             */
            data class StockRealTimeData(
                    @SerializedName("tickerSymbol")
                    var tickerSymbol: String?,

                    @SerializedName("stockName")
                    var stockName: String?,

                    @SerializedName("lastPrice")
                    var lastPrice: Double?,

                    @SerializedName("priceDelta")
                    var priceDelta: Double?,

                    @SerializedName("valueDelta")
                    var valueDelta: Double?,

                    @SerializedName("addedToPool")
                    var addedToPool: Boolean?,

                    @SerializedName("reportNum")
                    var reportNum: Int?,

                    @SerializedName("announcementCommentNum")
                    var announcementCommentNum: Int?,

                    @SerializedName("preClosePrice")
                    var preClosePrice: Double?,

                    @SerializedName("openPrice")
                    var openPrice: Double?,

                    @SerializedName("highestPrice")
                    var highestPrice: Double?,

                    @SerializedName("lowestPrice")
                    var lowestPrice: Double?,

                    @SerializedName("marketValue")
                    var marketValue: Long?,

                    @SerializedName("pe")
                    var pe: Double?,

                    @SerializedName("suspension")
                    var suspension: Int?
            )
        }

        /**
         * One indicator hit. dataValue is kept as a String rather than a number, so numeric use
         * needs parsing and must allow failure. timestamp is a Long and periodDate a String; the
         * two are separate fields with no conversion between them.
         */
        data class DataSearchResultBean(

                @SerializedName("indicID")
                var indicID: String?,

                @SerializedName("timestamp")
                var timestamp: Long?,

                @SerializedName("titleWithHighlightTag")
                var titleWithHighlightTag: String?,

                @SerializedName("frequency")
                var frequency: String?,

                @SerializedName("periodDate")
                var periodDate: String?,

                @SerializedName("name")
                var name: String?,

                @SerializedName("infoSource")
                var infoSource: String?,

                @SerializedName("dataValue")
                var dataValue: String?,

                @SerializedName("hasPrivilege")
                var hasPrivilege: Boolean?,

                @SerializedName("unit")
                var unit: String?

        )

        /**
         * One news hit. highlightBody is a list of strings and may be null or empty, both of which
         * callers must handle. nId and clusterId are Longs, which avoids Int overflow for large
         * identifiers.
         */
        data class NewsSearchResultBean(
                @SerializedName("nId")
                var nId: Long?,

                @SerializedName("title")
                var title: String?,

                @SerializedName("url")
                var url: String?,

                @SerializedName("source")
                var source: String?,

                @SerializedName("publishtime")
                var publishtime: Long?,

                @SerializedName("shareCount")
                var shareCount: Int?,

                @SerializedName("commentCount")
                var commentCount: Int?,

                @SerializedName("isShared")
                var isShared: Boolean?,

                @SerializedName("isFavorite")
                var isFavorite: Boolean?,

                @SerializedName("highlightTitle")
                var highlightTitle: String?,

                @SerializedName("infoType")
                var infoType: Int?,

                @SerializedName("highlightBody")
                var highlightBody: List<String>?,

                @SerializedName("clusterId")
                var clusterId: Long?,

                @SerializedName("copyrightLock")
                var copyrightLock: Boolean?
        )

        /**
         * One announcement hit. Its time is carried three ways, publishDateTimeStm and
         * publishTimeStm as Longs and publishTime as a String, each filled separately with no
         * cross-check. isImportant is an Int rather than a Boolean, and relScore is a Double while
         * score is an Int, so the two scores are not interchangeable in comparisons.
         */
        data class AnnounceSearchResultBean(
                @SerializedName("aid")
                var aid: Long?,

                @SerializedName("title")
                var title: String?,

                @SerializedName("downloadUrl")
                var downloadUrl: String?,

                @SerializedName("stockid")
                var stockid: String?,

                @SerializedName("stockName")
                var stockName: String?,

                @SerializedName("isFavorite")
                var isFavorite: Boolean?,

                @SerializedName("isShared")
                var isShared: Boolean?,

                @SerializedName("isImportant")
                var isImportant: Int?,

                @SerializedName("sourceType")
                var sourceType: Int?,

                @SerializedName("relScore")
                var relScore: Double?,

                @SerializedName("highlightTitle")
                var highlightTitle: String?,

                @SerializedName("partyID")
                var partyID: Long?,

                @SerializedName("publishDateTimeStm")
                var publishDateTimeStm: Long?,

                @SerializedName("publishTime")
                var publishTime: String?,

                @SerializedName("publishTimeStm")
                var publishTimeStm: Long?,

                @SerializedName("score")
                var score: Int?,

                @SerializedName("windAutoCategory")
                var windAutoCategory: String?,

                @SerializedName("zsAutoCategory")
                var zsAutoCategory: String?,

                @SerializedName("autoCategory")
                var autoCategory: String?,

                @SerializedName("contentId")
                var contentId: Long?

        )
    }
}
