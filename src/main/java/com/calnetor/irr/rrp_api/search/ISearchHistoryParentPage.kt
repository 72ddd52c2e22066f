package com.calnetor.irr.rrp_api.search

/**
 * The host of a search-history page: told when a history keyword is clicked.
 */
interface ISearchHistoryParentPage {

    fun onKeyWordClicked(keyWord: String)
}
