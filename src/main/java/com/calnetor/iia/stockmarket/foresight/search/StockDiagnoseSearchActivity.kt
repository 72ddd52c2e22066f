/*
 * Search screen for stocks. The search bar listener passes keywords to the view model, and its
 * stockListResource LiveData drives setData, which switches between the history fragment
 * container, the result list and the status view. A history fragment fetched through ARouter fills
 * fl_container. Keywords clicked in it come back through onKeyWordClicked and follow the same
 * onSearch path. Tapping a row opens the diagnose route with the stock's code. Tapping its add
 * icon asks the view model to add the stock and redraws that row when the result arrives.
 */
package com.calnetor.iia.stockmarket.foresight.search

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.activity.viewModels
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.iia.module_common.base.BaseActivity
import com.calnetor.iia.module_common.view.DYSearchBar
import com.calnetor.iia.stockmarket.R
import com.calnetor.iia.stockmarket.databinding.StockmarketActivityStockDiagnoseSearchBinding
import com.calnetor.irr.rrp_api.search.ISearchHistoryParentPage
import com.calnetor.irr.rrp_api.servicestock.bean.StockBean

class StockDiagnoseSearchActivity : BaseActivity(), ISearchHistoryParentPage {

    /**
     * Stays null if ll_container is not found. Every later access is null-safe, so the view work
     * is skipped instead of crashing.
     */
    private var binding: StockmarketActivityStockDiagnoseSearchBinding? = null

    private val viewModel: StockDiagnoseSearchViewModel by viewModels()
    private var searchBarListener: DYSearchBar.ISearchBarListener? = null

    private val rvAdapter: StockDiagnoseRvAdapter by lazy {
        StockDiagnoseRvAdapter().apply {
            // The getItem null check skips positions that have no data item behind them.
            setOnItemClickListener { adapter, view, position ->
                getItem(position)?.let {
                    ARouter.getInstance().build("/rrpforesigth/diagnose").withString("ticker", it.code)
                        .navigation()
                }
            }
            setOnItemChildClickListener { adapter, view, position ->
                getItem(position)?.let {
                    if (view.id == R.id.iv_add) {
                        // The returned LiveData is observed with the activity as owner. Each
                        // emission rebinds only this row, so convert checks membership again and
                        // swaps the add icon.
                        viewModel.addSelfStock(this@StockDiagnoseSearchActivity, it).observe(
                            this@StockDiagnoseSearchActivity
                        ) {
                            notifyItemChanged(position)
                        }
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Binds to the existing ll_container view found after super.onCreate instead of inflating
        // a second layout.
        findViewById<View>(R.id.ll_container)?.let {
            binding = StockmarketActivityStockDiagnoseSearchBinding.bind(it)
        }
        init()
    }

    override fun getContentLayoutRes(): Int {
        return R.layout.stockmarket_activity_stock_diagnose_search
    }

    private fun init() {
        (ARouter.getInstance().build("/searchv2/common/history/fragment").navigation() as Fragment?)?.let {
            binding?.run {
                llContainer
            }
            // commitAllowingStateLoss lets the replacement go through even if the activity state
            // has already been saved.
            supportFragmentManager.beginTransaction().replace(R.id.fl_container, it).commitAllowingStateLoss()
        }

        searchBarListener = object : DYSearchBar.ISearchBarListener {
            override fun onSearch(key: CharSequence?) {
                // The bar is set to the result state before the search starts, so a search from
                // the history path shows the same state.
                binding?.searchBar?.setSearchBarStatus(DYSearchBar.ESearchStatus.ON_RESULT)
                viewModel.doSearch(key)
            }

            // Typing resets the bar to its normal state; blank input returns to the history view
            // instead of searching, and the view model drops the answer of a search still in
            // flight.
            override fun onInputChanged(key: CharSequence?) {
                binding?.searchBar?.setSearchBarStatus(DYSearchBar.ESearchStatus.ON_NORMAL)
                // A null key is not blank here, because null == true is false, so it takes the
                // else branch. Both branches still pass the key to doSearch.
                if (key?.isBlank() == true) {
                    binding?.flContainer?.isVisible = true
                    binding?.rvContent?.isGone = true
                    binding?.statusView?.isGone = true
                    viewModel.doSearch(key)
                } else {
                    viewModel.doSearch(key)
                }
            }

            override fun onFocus() {
            }

            override fun onSearchStatusChanged(status: DYSearchBar.ESearchStatus) = Unit
        }
        binding?.searchBar?.run {
            setHintText("输入股票可查询个股与指数的相关系数强度")
            setBarModel(DYSearchBar.EBarModel.SINGLE_SEARCH_BAR)
            setISearchBarListener(searchBarListener)
        }

        binding?.rvContent?.run {
            layoutManager = LinearLayoutManager(context)
            adapter = rvAdapter
        }
        // Every emission, including null, goes through setData.
        viewModel.stockListResource.observe(this, ::setData)
    }

    private fun setData(stockList: List<StockBean>?) {
        // A null or empty list hides both the history and the list, and the status view shows its
        // no-data state. For example, a search with 3 matches shows the list and replaces the
        // previous rows with those 3.
        if (stockList.isNullOrEmpty()) {
            binding?.flContainer?.isGone = true
            binding?.rvContent?.isGone = true
            binding?.statusView?.onNoDataFail()
        } else {
            binding?.flContainer?.isGone = true
            binding?.rvContent?.isVisible = true
            binding?.statusView?.isGone = true
            rvAdapter.setNewData(stockList)
        }
    }

    override fun onKeyWordClicked(keyWord: String) {
        // An empty keyword is ignored. Otherwise the bar is filled, focus is cleared, and onSearch
        // is called directly, which runs the same code as a typed search.
        if (!TextUtils.isEmpty(keyWord)) {
            binding?.searchBar?.run {
                setSearchKeywords(keyWord)
                setSearchBarStatus(DYSearchBar.ESearchStatus.ON_RESULT)
                editText.clearFocus()
                searchBarListener?.onSearch(keyWord)
            }
        }
    }
}
