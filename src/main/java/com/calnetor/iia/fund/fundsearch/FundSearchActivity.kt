/*
 * Hosts the fund search screen. Typing or submitting in the search bar runs
 * FundSearchViewModel.doSearch, and the activity observes searchListData to either fill the
 * FundSearchRvWrapper list or fall back to the search-history fragment. The wrapper works with the
 * same ViewModel instance, because both ask ViewModelProvider with this activity as the owner. A
 * history keyword click arrives through onKeyWordClicked, which reuses the listener's onSearch
 * path.
 */
package com.calnetor.iia.fund.fundsearch

import android.os.Bundle
import android.text.TextUtils
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.calnetor.iia.fund.DyFund
import com.calnetor.iia.fund.R
import com.calnetor.iia.module_common.base.BaseActivity
import com.calnetor.iia.module_common.view.DYSearchBar
import com.calnetor.irr.rrp_api.search.ISearchHistoryParentPage

class FundSearchActivity : BaseActivity(), ISearchHistoryParentPage {

    private var searchBar: DYSearchBar? = null

    private var viewModel: FundSearchViewModel? = null

    /**
     * Assigned in init and shared by the search bar and onKeyWordClicked, so both routes set the
     * bar status and run doSearch the same way.
     */
    private val searchBarListener: DYSearchBar.ISearchBarListener

    private var rvWrapper: FundSearchRvWrapper? = null

    init {
        this.searchBarListener = object : DYSearchBar.ISearchBarListener {
            // Each text change searches live and puts the bar back to ON_NORMAL. onSearch runs the
            // same search but marks the bar ON_RESULT.
            override fun onInputChanged(editable: CharSequence) {
                searchBar?.let {
                    it.setSearchBarStatus(DYSearchBar.ESearchStatus.ON_NORMAL)
                }
                viewModel?.doSearch(editable)
            }

            override fun onSearchStatusChanged(status: DYSearchBar.ESearchStatus) {}
            override fun onFocus() {}
            override fun onSearch(input: CharSequence) {
                searchBar?.let {
                    it.setSearchBarStatus(DYSearchBar.ESearchStatus.ON_RESULT)
                }
                viewModel?.doSearch(input)
            }
        }
    }

    override fun getContentLayoutRes(): Int {
        return R.layout.dy_fund_search_list_activity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this).get(FundSearchViewModel::class.java)
        rvWrapper = FundSearchRvWrapper(this, this.rootView, supportFragmentManager)
        searchBar = findViewById<DYSearchBar>(R.id.search_bar)
        if (DyFund.INSTANCE.isRobotFund) {
            searchBar?.textRight?.setTextColor(DyFund.INSTANCE.getFundBaseColor())
        }
        searchBarListener.let {
            searchBar?.let {search ->
                search.setHintText("输入基金代码、基金产品简称")
                search.setBarModel(DYSearchBar.EBarModel.SINGLE_SEARCH_BAR)
                search.setISearchBarListener(searchBarListener)
            }
        }
        // A null or empty result shows the history fragment through onNoDataFail. Any rows hide it
        // and replace the list.
        viewModel?.searchListData?.observe(this, Observer {
            if (it == null || it.isEmpty()) {
                rvWrapper?.onNoDataFail()
            } else {
                rvWrapper?.onNormal()
                rvWrapper?.setList(it)
            }
        })
        // The empty state is shown before any result arrives, so the history page is visible as
        // soon as the screen opens.
        rvWrapper?.onNoDataFail()
    }

    override fun onKeyWordClicked(keyWord: String) {
        if (!TextUtils.isEmpty(keyWord)) {
            // Keep the search history hidden while the clicked keyword is being searched
            rvWrapper?.isSearchHistoryClickFlag = true
            searchBar?.let {
                it.setSearchKeywords(keyWord)
                it.setSearchBarStatus(DYSearchBar.ESearchStatus.ON_RESULT)
                it.editText.clearFocus()
                // If this search comes back empty, the flag set above makes the wrapper hide the
                // history once instead of showing it.
                searchBarListener?.onSearch(keyWord)
            }
        }
    }

    companion object {
        /**
         * The wrapper uses this tag to find, show and hide a single history fragment.
         */
        const val FUNDS_SEARCH_HISTORY_FRAGMENT_TAG = "FUNDS_SEARCH_HISTORY_FRAGMENT_TAG"
    }
}
