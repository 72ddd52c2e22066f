package com.calnetor.irr.balance.qa

import com.calnetor.common_view.widget.DYSearchBar

/**
 * Searches the stock picker's list as the user types or searches; an emptied search box shows the
 * search history again.
 */
class SearchBarListener(
    private val searchBar: DYSearchBar,
    private val activity: SelectRefStocksActivity
) : DYSearchBar.ISearchBarListener {

    override fun onSearchStatusChanged(searchStatus: DYSearchBar.ESearchStatus) {
        if (searchStatus == DYSearchBar.ESearchStatus.ON_NORMAL) {
            activity.mPresenter?.doSearch(null)
        }
    }

    override fun onSearch(searchWords: CharSequence) {
        activity.mPresenter?.doSearch(searchWords)
    }

    override fun onInputChanged(input: CharSequence) {
        activity.mPresenter?.doSearch(input)
    }
}
