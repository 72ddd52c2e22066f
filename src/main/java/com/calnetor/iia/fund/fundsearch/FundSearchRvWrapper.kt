/*
 * Drives the fund search result list and the empty-state container that holds the search-history
 * fragment. The activity's observer calls onNormal or onNoDataFail, and these hide or show the
 * fragment in fl_no_data_container, which is found by the activity's tag. Each row shows a fund's
 * name and code and opens the fund detail page on click. A row can also add the fund to or remove
 * it from the user's self-selected funds through the activity-scoped FundSearchViewModel.
 * isSearchHistoryClickFlag is a one-shot switch that suppresses the next showing of the history.
 */
package com.calnetor.iia.fund.fundsearch

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.common_cloud.user.User
import com.calnetor.common_utils.sys.ScreenUtils
import com.calnetor.common_view.holder.BaseHolder
import com.calnetor.iia.fund.R
import com.calnetor.iia.module_common.base.wrapper.BaseRecyclerWrapper
import com.calnetor.iia.module_common.view.EThemeColor
import com.calnetor.iia.module_common.view.divider.HorizontalDividerItemDecoration
import com.calnetor.irr.rrp_api.fund.bean.FundBean
import com.calnetor.irr.rrp_api.search.ISearchHistoryPage

class FundSearchRvWrapper(context: Context, private val rootView: View, private val supportFragmentManager: FragmentManager)
    : BaseRecyclerWrapper<FundBean>(context, rootView, EThemeColor.LIGHT) {

    private var viewModel: FundSearchViewModel? = null
    /**
     * Set by FundSearchActivity.onKeyWordClicked. Every doShowSearchHistory and
     * doHideSearchHistory call clears it, so it affects only the next empty result.
     */
    var isSearchHistoryClickFlag = false

    override fun createItemView(context: Context, parent: ViewGroup, viewType: Int): View? {
        return LayoutInflater.from(context).inflate(R.layout.dy_fund_search_list_item, parent, false)
    }

    override fun createItemHolder(context: Context, itemView: View?, viewType: Int, parent: RecyclerView.ViewHolder?): BaseHolder<FundBean> {
        return Holder(context, itemView)
    }

    override fun onNoDataFail() {
        super.onNoDataFail()
        doShowSearchHistory()
    }

    override fun onNormal() {
        super.onNormal()
        doHideSearchHistory()
    }

    private fun doShowSearchHistory() {
        // While the flag is set, an empty result hides the history instead. For example, a clicked
        // keyword with no matches leaves the container gone rather than reopening the history.
        if (!isSearchHistoryClickFlag) {
            try {
                // Reuses a fragment already registered under the tag. A new one is built from the
                // ARouter route only when none exists, so repeated empty results do not create
                // copies.
                var searchHistoryFragment = supportFragmentManager.findFragmentByTag(FundSearchActivity.FUNDS_SEARCH_HISTORY_FRAGMENT_TAG)
                if (searchHistoryFragment == null) {
                    searchHistoryFragment = ARouter.getInstance()
                            .build("/searchv2/common/history/fragment")
                            .navigation() as Fragment
                }
                val fragmentTransaction = supportFragmentManager.beginTransaction()
                // A new fragment is added into the container under the tag. One that
                // doHideSearchHistory hid earlier only needs show.
                if (!searchHistoryFragment.isAdded) {
                    fragmentTransaction.add(R.id.fl_no_data_container, searchHistoryFragment, FundSearchActivity.FUNDS_SEARCH_HISTORY_FRAGMENT_TAG)
                } else {
                    fragmentTransaction.show(searchHistoryFragment)
                }
                // Any exception thrown here, including a failed cast of the routed object, is only
                // printed.
                fragmentTransaction.commitAllowingStateLoss()
                rootView.findViewById<View>(R.id.fl_no_data_container)?.visibility = View.VISIBLE
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            doHideSearchHistory()
        }
        isSearchHistoryClickFlag = false
    }

    private fun doHideSearchHistory() {
        try {
            isSearchHistoryClickFlag = false
            val searchHistoryFragment = supportFragmentManager.findFragmentByTag(FundSearchActivity.FUNDS_SEARCH_HISTORY_FRAGMENT_TAG)
            if (searchHistoryFragment != null) {
                val fragmentTransaction = supportFragmentManager.beginTransaction()
                // When no history fragment was ever added, nothing is hidden and the container
                // keeps its visibility.
                if (searchHistoryFragment.isAdded) {
                    fragmentTransaction.hide(searchHistoryFragment)
                    fragmentTransaction.commitAllowingStateLoss()
                    rootView.findViewById<View>(R.id.fl_no_data_container)?.visibility = View.GONE
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    inner class Holder(context: Context?, itemView: View?) : BaseHolder<FundBean>(context, itemView) {
        init {
            itemView?.setOnClickListener {
                // Opens the detail page by fundCode, then passes the fund name to the history
                // page's doSearch if that fragment implements ISearchHistoryPage.
                if (bean != null) {
                    ARouter.getInstance().build("/fund/info").withString("fundCode", bean.fundCode).navigation()
                    val fragment = supportFragmentManager.findFragmentByTag(FundSearchActivity.FUNDS_SEARCH_HISTORY_FRAGMENT_TAG)
                    if (fragment is ISearchHistoryPage) {
                        fragment.doSearch(bean.fundName)
                    }
                }
            }
            itemView?.findViewById<View>(R.id.iv_add_fund)?.setOnClickListener {
                // Logged-out users are routed to /dycloud/mobile/input. For logged-in users the
                // code first asks whether the fund is already self-selected, and that callback
                // decides between add and remove.
                if (User.INSTANCE.isLogin()) {
                    viewModel?.let {
                        if (bean != null) {
                            it.isSelfFund(bean.fundCode) { isSelf -> doAddRemoveHandle(isSelf) }
                        }
                    }
                } else {
                    ARouter.getInstance().build("/dycloud/mobile/input").navigation()
                }
            }
        }

        /**
         * A self-selected fund is removed and any other fund is added. After either callback, a
         * toast reports the boolean result and setContent reruns to refresh the icon.
         */
        private fun doAddRemoveHandle(isSelfStock: Boolean) {
            if (isSelfStock) {
                viewModel?.let {
                    it.removeSelfFund(bean.fundCode) { aBoolean ->
                        Toast.makeText(context, if (aBoolean) "删除成功" else "删除失败", Toast.LENGTH_SHORT).show()
                        setContent(context, bean)
                    }
                }
            } else {
                viewModel?.let {
                    it.addSelfFund(bean.fundCode) { aBoolean ->
                        Toast.makeText(context, if (aBoolean) "添加成功" else "添加失败", Toast.LENGTH_SHORT).show()
                        setContent(context, bean)
                    }
                }
            }
        }

        override fun setContent(context: Context?, bean: FundBean) {
            layoutView?.findViewById<TextView>(R.id.tv_fund_name)?.text = bean.fundName
            layoutView?.findViewById<TextView>(R.id.tv_fund_code)?.text = bean.fundCode
            // The icon is set inside the isSelfFund callback, so the selected or unselected
            // drawable appears once the ViewModel answers.
            layoutView?.findViewById<ImageView>(R.id.iv_add_fund)?.let {ivAdd ->
                viewModel?.let {
                    it.isSelfFund(bean.fundCode) { isSelfStock -> ivAdd.setImageResource(if (isSelfStock) R.drawable.common_ic_add_selected else R.drawable.common_ic_add_unselected_2) }
                }
            }
        }
    }

    init {
        // The context must be a ViewModelStoreOwner so that this is the activity's
        // FundSearchViewModel. Kotlin runs this init block after the null initializer declared
        // above it.
        viewModel = ViewModelProvider(context as ViewModelStoreOwner).get(FundSearchViewModel::class.java)
        // Rows are separated by 0.5dp dividers in color_H2.
        recyclerView?.addItemDecoration(HorizontalDividerItemDecoration.Builder(context)
                .color(ContextCompat.getColor(context, R.color.color_H2))
                .size(ScreenUtils.dp2px(0.5f))
                .build())
    }
}
