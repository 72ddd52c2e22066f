/*
 * Runs a stock search screen whose rows open a stock risk page. Typed queries and tapped history
 * keywords both go through the search bar listener into the view model's doSearch. Results come
 * back through the view model's stockListResource, and setData uses them to switch between the
 * history container, the result list and the no-data status view. The history fragment is found by
 * route and calls back onKeyWordClicked. The add icon on a row asks the view model to add that
 * stock to the self list, then redraws the row.
 */
package com.calnetor.irr.balance.prewarning.page.search

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calnetor.iia.module_common.base.BaseActivity
import com.calnetor.iia.module_common.view.DYSearchBar
import com.calnetor.irr.balance.R
import com.calnetor.irr.balance.databinding.ActivityStockRiskSearchBinding
import com.calnetor.irr.rrp_api.search.ISearchHistoryParentPage
import com.calnetor.irr.rrp_api.selfstock.ISelfStockService
import com.calnetor.irr.rrp_api.servicestock.bean.StockBean

class StockRiskSearchActivity : BaseActivity(), ISearchHistoryParentPage {

    private lateinit var binding: ActivityStockRiskSearchBinding

    private val viewModel: StockRiskSearchViewModel by viewModels()

    /**
     * Kept as a field so onKeyWordClicked can reuse the same onSearch path; it stays null until
     * init runs, and the safe call then skips the search.
     */
    private var searchBarListener: DYSearchBar.ISearchBarListener? = null

    /**
     * Built lazily on first access in init, so the listeners below can capture the activity and
     * the view model.
     */
    private val rvAdapter by lazy {
        StockRiskRvAdapter().apply {
            setOnItemClickListener { baseQuickAdapter, view, position ->
                val item = getItem(position)
                // getItem gives null for a position outside the list, and such a tap does nothing.
                if (item != null) {
                    ARouter.getInstance().build("/balance/prewarning/stock")
                        .withString("ticker", item.code)
                        .withString("stockName", item.name)
                        .navigation()
                }
            }
            setOnItemChildClickListener { baseQuickAdapter, view, position ->
                val item = getItem(position)
                if (item != null) {
                    if (view.id == R.id.iv_add) {
                        //添加自选
                        viewModel.addSelfStock(this@StockRiskSearchActivity, item).observe(this@StockRiskSearchActivity) {
                            notifyItemChanged(position)
                        }
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityStockRiskSearchBinding.inflate(layoutInflater)
        setContentView(binding.root)
        init()
    }

    private fun init() {
        // If the route yields no fragment, the cast gives null and no history is shown;
        // commitAllowingStateLoss lets the replace go through even after state was saved.
        val searchHistoryPage = ARouter.getInstance().build("/searchv2/common/history/fragment").navigation() as Fragment?
        searchHistoryPage?.run {
            supportFragmentManager.beginTransaction().replace(R.id.fl_container, this).commitAllowingStateLoss()
        }

        searchBarListener = object : DYSearchBar.ISearchBarListener {

            override fun onSearch(input: CharSequence?) {
                // Results mode is set before searching; the next edit resets the bar to normal
                // mode.
                binding.searchBar.setSearchBarStatus(DYSearchBar.ESearchStatus.ON_RESULT)
                viewModel.doSearch(input)
            }

            override fun onFocus() {}

            override fun onInputChanged(input: CharSequence?) {
                binding.searchBar.setSearchBarStatus(DYSearchBar.ESearchStatus.ON_NORMAL)
                // A blank query brings back the search history container and hides both results
                // and status, rather than searching; doSearch drops the answer of a search still
                // in flight. Null input falls to the else branch and is still passed to doSearch.
                if (input?.isBlank() == true) {
                    binding.flContainer.visibility = View.VISIBLE
                    binding.rvContent.visibility = View.GONE
                    binding.statusView.visibility = View.GONE
                    viewModel.doSearch(input)
                } else {
                    viewModel.doSearch(input)
                }
            }

            override fun onSearchStatusChanged(status: DYSearchBar.ESearchStatus) {}
        }

        binding.searchBar.apply {
            setHintText("输入股票可查询个股风险强度")
            setBarModel(DYSearchBar.EBarModel.SINGLE_SEARCH_BAR)
            setISearchBarListener(searchBarListener)
        }

        binding.rvContent.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = rvAdapter
        }

        // Observed with the activity as lifecycle owner, so updates stop once it is destroyed.
        viewModel.stockListResource.observe(this) {
            setData(it)
        }
    }

    private fun setData(stockList: List<StockBean>?) {
        // Null and empty results are treated alike: history and list are hidden and the no-data
        // status is shown.
        if (stockList.isNullOrEmpty()) {
            binding.flContainer.visibility = View.GONE
            binding.rvContent.visibility = View.GONE
            binding.statusView.onNoDataFail()
        } else {
            binding.flContainer.visibility = View.GONE
            binding.rvContent.visibility = View.VISIBLE
            binding.statusView.visibility = View.GONE
            // setNewData replaces the whole list instead of appending to it.
            rvAdapter.setNewData(stockList)
        }
    }

    override fun onKeyWordClicked(keyWord: String) {
        // An empty keyword is ignored; for "600000" the bar shows the text, enters results mode,
        // drops focus and searches.
        if (!TextUtils.isEmpty(keyWord)) {
            binding.searchBar.apply {
                setSearchKeywords(keyWord)
                setSearchBarStatus(DYSearchBar.ESearchStatus.ON_RESULT)
                editText.clearFocus()
            }
            searchBarListener?.onSearch(keyWord)
        }
    }

    private class StockRiskRvAdapter(layoutResId: Int = R.layout.balance_item_stock_risk_layout) :
        BaseQuickAdapter<StockBean, BaseViewHolder>(layoutResId) {

        /**
         * Looked up once, on first bind; if the service is null, every row shows the unselected
         * add icon.
         */
        private val selfStockService by lazy {
            ARouter.getInstance().navigation(ISelfStockService::class.java)
        }

        override fun convert(helper: BaseViewHolder, item: StockBean) {
            helper.setText(R.id.tv_stock_name, item.name)
                    .setText(R.id.tv_ticker, item.code)
                    .addOnClickListener(R.id.iv_add)
                    .setImageResource(R.id.iv_add, if (selfStockService?.isContainsSelfStock(item.secid) == true) R.drawable.common_ic_add_selected else R.drawable.common_ic_add_unselected_2)
        }
    }
}
