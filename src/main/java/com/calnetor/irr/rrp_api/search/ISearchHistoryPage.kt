package com.calnetor.irr.rrp_api.search

/**
 * A search-history page (fragment) that its host asks to search a keyword.
 */
interface ISearchHistoryPage {

    fun doSearch(keyWord: String)
}
