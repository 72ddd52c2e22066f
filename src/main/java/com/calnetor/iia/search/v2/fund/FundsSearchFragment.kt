/*
 * Shows fund search results in a list, with a status view for the loading and empty states.
 * onViewCreated wires the list to a single adapter and a view model that outlive the fragment's
 * view, then observes the result list. doSearch shows loading and asks the view model to search;
 * the observer later swaps the status for either the list or a no-data state. Tapping a fund row
 * opens its info page by URL.
 */
package com.calnetor.iia.search.v2.fund

import android.net.Uri
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.calnetor.iia.module_common.CommonConfig
import com.calnetor.iia.module_common.view.statusview.StatusView
import com.calnetor.iia.search.R
import com.calnetor.iia.search.v2.common.SearchItemEnum
import com.calnetor.iia.search.v2.common.info.funds.FundsItemInfo
import com.calnetor.iia.search.v2.common.info.funds.FundsSimpleInfo
import com.calnetor.iia.search.v2.main.BaseSearchFragment

class FundsSearchFragment : BaseSearchFragment() {
    private var statusView: StatusView? = null
    private var rvResult : RecyclerView? = null
    private var rvAdapter : FundsSearchRvAdapter? = null
    private var fundsViewModel : FundsSearchViewModel? = null

    override fun getContentLayoutRes() = R.layout.search_fund_fragment

    override fun onViewCreated(rootView: View) {
        super.onViewCreated(rootView)
        statusView = rootView.findViewById(R.id.status_view)
        rvResult = rootView.findViewById<RecyclerView?>(R.id.rv_result)?.apply {
            // Caps idle holders per view type: up to twenty simple fund rows can be pooled, but
            // only one full fund card and two section headers.
            recycledViewPool.setMaxRecycledViews(SearchItemEnum.SEARCH_SECTION.ordinal, 2)
            recycledViewPool.setMaxRecycledViews(SearchItemEnum.FUNDS_ITEM.ordinal, 1)
            recycledViewPool.setMaxRecycledViews(SearchItemEnum.FUNDS_SIMPLE_ITEM.ordinal, 20)

            // The adapter is kept in a field and created only once, so a recreated view reattaches
            // the same adapter and its data.
            if (rvAdapter == null) {
                rvAdapter = FundsSearchRvAdapter().also {
                    it.setOnItemClickListener { _, _, position ->
                        val itemData: MultiItemEntity? = (rvAdapter as FundsSearchRvAdapter).getItem(position)
                        // Only the two fund item types carry a ticker; any other item yields null
                        // and the tap is ignored.
                        val ticker: String? = if (itemData is FundsItemInfo) {
                            itemData.ticker
                        } else if (itemData is FundsSimpleInfo) {
                            itemData.ticker
                        } else {
                            null
                        }
                        if (!TextUtils.isEmpty(ticker)) {
                            // The fund code goes into the query of a web page URL built on the
                            // configured base URL, and the page is opened by routing that URI.
                            val uri = Uri.parse("${CommonConfig.INSTANCE.mRobotWebBaseUrl}/fund/info?fundCode=$ticker")
                            ARouter.getInstance().build(uri).navigation()
                        }
                    }
                }
            }
            adapter = rvAdapter
        }
        // The view model is created once; the observer goes with each view's lifecycle, so every
        // new view registers its own.
        if (fundsViewModel == null) {
            fundsViewModel = ViewModelProvider(this).get(FundsSearchViewModel::class.java)
        }
        fundsViewModel?.resultListResource?.observe(viewLifecycleOwner) {
            // A null or empty list hides the results and shows the no-data state; otherwise the
            // list replaces all adapter data.
            if (it.isNullOrEmpty()) {
                rvResult?.visibility = View.GONE
                statusView?.onNoDataFail()
            } else {
                rvResult?.visibility = View.VISIBLE
                statusView?.onNormal()
                rvAdapter?.setNewData(it)
            }
        }
    }

    override fun doSearch(input: String) {
        // If this is called before onViewCreated, both fields are null and nothing happens.
        statusView?.showLoading()
        fundsViewModel?.doSearch(input)
    }

    companion object {
        fun newInstance() : FundsSearchFragment {
            return FundsSearchFragment()
        }
    }
}
