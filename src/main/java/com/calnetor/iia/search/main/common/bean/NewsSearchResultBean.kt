package com.calnetor.iia.search.main.common.bean

/**
 * The news search of the v2 search (mobile/whitelist/v2/search with type NEWS): the news found
 * and the id of the search. Titles and bodies carry the matched words in em tags.
 */
data class NewsSearchResultBean(
    var code: Int? = null,
    var message: String? = null,
    var searchResultDetail: SearchResultDetail? = null
) {
    data class SearchResultDetail(
        var infoNewsSearchResult: List<InfoNewsSearchResult?>? = null,
        var nNewsSearchCount: Int? = null,
        var requestId: String? = null
    ) {
        data class InfoNewsSearchResult(
            var nId: Long? = null,
            var title: String? = null,
            var highlightTitle: String? = null,
            var highlightBody: List<String>? = null,
            var url: String? = null,
            var source: String? = null,
            var publishtime: Long? = null,
            var copyrightLock: Boolean? = null
        )
    }
}
