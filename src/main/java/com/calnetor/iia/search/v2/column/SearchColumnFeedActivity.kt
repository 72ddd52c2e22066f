/*
 * Runs a search screen limited to one column, with the column id and flag injected by ARouter from
 * the route extras. onCreate must inject before copying those values into ClueSearchViewModel;
 * otherwise the defaults are passed on. The search bar feeds typed and submitted text to
 * SearchMainViewModel. The bar's status decides what is shown: the history container while idle or
 * typing, the list container once a result status is reached. Each emission of searchActionData
 * writes the keyword back into the bar and moves the bar into the result state.
 */
package com.calnetor.iia.search.v2.column

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.common_view.widget.DYSearchBar
import com.calnetor.common_view.widget.DYSearchBar.ESearchStatus
import com.calnetor.common_view.widget.DYSearchBar.ESearchStatus.ON_INPUT
import com.calnetor.common_view.widget.DYSearchBar.ESearchStatus.ON_NORMAL
import com.calnetor.common_view.widget.DYSearchBar.ESearchStatus.ON_RESULT
import com.calnetor.iia.module_common.base.BaseActivity
import com.calnetor.iia.search.R
import com.calnetor.iia.search.v2.clue.ClueSearchViewModel
import com.calnetor.iia.search.v2.main.SearchMainViewModel

class SearchColumnFeedActivity : BaseActivity() {

    @Autowired(name = "columnId")
    @JvmField
    var columnId = -1L

    /**
     * Stays false unless the route supplies "isTrump".
     */
    @Autowired(name = "isTrump")
    @JvmField
    var isTrump = false

    /**
     * Each view is looked up lazily on first use, so nothing is resolved before onCreate touches
     * it.
     */
    private val searchBar: DYSearchBar by lazy { findViewById(R.id.search_bar) }
    private val historyContainer: FrameLayout by lazy { findViewById(R.id.fl_history) }
    private val columnFeedContainer: FrameLayout by lazy { findViewById(R.id.fl_list) }
    /**
     * Both view models use this activity as owner, so every call returns the same instance for the
     * activity's lifetime, including across configuration changes.
     */
    private val viewModel by lazy { ViewModelProvider(this).get(SearchMainViewModel::class.java) }
    private val clueViewModel by lazy { ViewModelProvider(this).get(ClueSearchViewModel::class.java) }
    override fun getContentLayoutRes() = R.layout.search_column_feed_activity

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before the filters are copied further down, or columnId and isTrump would still
        // hold -1 and false.
        ARouter.getInstance().inject(this)
        searchBar.barModel = DYSearchBar.EBarModel.SINGLE_SEARCH_BAR
        searchBar.hintText = "请输入线索关键字"

        // Pressing the clear button resets the key stored in the view model.
        searchBar.editText.setClearClick {
            viewModel.searchKey = ""
        }

        searchBar.setISearchBarListener(object : DYSearchBar.ISearchBarListener {
            override fun onSearch(input: CharSequence?) {
                // isEmpty is true for null or zero length, so a blank submit starts no search;
                // whitespace-only text still passes.
                if (!TextUtils.isEmpty(input)) {
                    viewModel.search(input.toString())
                }
            }

            override fun onInputChanged(input: CharSequence?) {
                // postValue may be called from any thread and delivers only the latest value to
                // observers on the main thread.
                viewModel.searchInput.postValue(input)
            }

            override fun onSearchStatusChanged(status: ESearchStatus?) {
                // A null status falls to the else branch and leaves both containers unchanged.
                when (status) {
                    ON_NORMAL, ON_INPUT -> {
                        historyContainer.visibility = View.VISIBLE
                        columnFeedContainer.visibility = View.GONE
                    }
                    ON_RESULT -> {
                        historyContainer.visibility = View.GONE
                        columnFeedContainer.visibility = View.VISIBLE
                    }
                    else -> {}
                }
            }

        })
        // These filters are kept on the clue view model, separate from the main search model.
        clueViewModel.searchColumnId = columnId
        clueViewModel.searchWangPai = isTrump
        viewModel.relationMapEnable = false
        viewModel.autoAddHistory = true

        // The observer is bound to this activity's lifecycle; clearFocus takes the caret out of
        // the edit field after a result arrives.
        viewModel.searchActionData.observe(this) {
            searchBar.setSearchKeywords(it)
            searchBar.titleBarTitle = it
            searchBar.setSearchBarStatus(ON_RESULT)
            searchBar.editText.clearFocus()
        }
    }
}
