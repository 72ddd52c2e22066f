/*
 * Shows the search history page: a banner carousel, keyword history, hot searches and hot stocks,
 * and stock suggestions while the user types. State comes from two activity-scoped view models.
 * The history view model serves history, hot and suggestion lists, and the shared search view
 * model serves the typed input, search actions and banners. Observers registered in
 * onActivityCreated feed those lists into a single adapter, and that adapter is rebuilt whenever
 * history data arrives. onVisible triggers the first data loads and refreshes the banner each time
 * the page becomes visible.
 */
package com.calnetor.iia.search.v2.history

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.common.tracking.Tracking
import com.calnetor.common.tracking.bean.ClickTrackInfo
import com.calnetor.common_cloud.user.User
import com.calnetor.common_utils.Utils
import com.calnetor.common_utils.sys.ScreenUtils
import com.calnetor.iia.module_common.CommonConfig
import com.calnetor.iia.module_common.base.BaseFragment
import com.calnetor.iia.module_common.view.ultraviewpager.impl.SimpleBannerView
import com.calnetor.iia.search.R
import com.calnetor.iia.search.v2.history.common.SearchHistoryManager
import com.calnetor.iia.search.v2.history.model.KeywordModel
import com.calnetor.iia.search.v2.history.model.RelativeOrgModel
import com.calnetor.iia.search.v2.history.model.RelativeStockModel
import com.calnetor.iia.search.v2.main.SearchMainViewModel
import com.calnetor.iia.search.v2.utils.SearchTrackUtils
import com.calnetor.irr.rrp_api.search.ISearchHistoryPage
import com.calnetor.irr.rrp_api.search.ISearchHistoryParentPage
import com.google.android.flexbox.FlexboxLayoutManager

class SearchHistoryFragment : BaseFragment(), ISearchHistoryPage {

    /**
     * Scoped to the host activity, so sibling screens in that activity get the same instance and
     * its data.
     */
    private val viewModel: SearchHistoryViewModel by lazy {
        ViewModelProvider(activity!!).get(SearchHistoryViewModel::class.java)
    }

    /**
     * Set only when the host context implements the parent-page interface, and cleared on detach.
     * Every use is null-safe, so a host without the interface just gets no keyword callbacks.
     */
    private var historyParent: ISearchHistoryParentPage? = null
    private var searchMainViewModel: SearchMainViewModel? = null

    /**
     * Defaults to true and can be overridden by the same-named argument. When true, tapping a
     * hot-search keyword opens the global search route instead of searching in place.
     */
    var isHotJumpGlobal: Boolean = true
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is ISearchHistoryParentPage) {
            historyParent = context
        }
    }

    override fun onDetach() {
        historyParent = null
        super.onDetach()
    }

    override fun getContentLayoutRes(): Int {
        return R.layout.search_history_fragment
    }

    /**
     * Left empty; the banner setup is done in the two-argument overload below.
     */
    override fun onViewCreated(rootView: View) {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The argument is read only when its key is present, so a bundle without it keeps the
        // default of true.
        arguments?.let { bundle ->
            if (bundle.containsKey("isHotJumpGlobal")) {
                isHotJumpGlobal = bundle.getBoolean("isHotJumpGlobal")
            }
        }
        val bannerView = view?.findViewById<SimpleBannerView>(R.id.banner_view)
        if (bannerView != null) {
            val selectColor = ContextCompat.getColor(Utils.getContext(), R.color.color_B13)
            val unSelectColor = ContextCompat.getColor(Utils.getContext(), R.color.color_60W1)
            bannerView.indicatorApply(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, selectColor, unSelectColor, ScreenUtils.dp2px(12F), ScreenUtils.dp2px(8F), ScreenUtils.dp2px(3F))

            val onPageChangeListener = object : ViewPager.OnPageChangeListener {
                override fun onPageScrollStateChanged(state: Int) {

                }

                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

                }

                override fun onPageSelected(position: Int) {
                    val datas = bannerView.list
                    if (datas.isNullOrEmpty()) {
                        return
                    }
                    // The pager position can run past the list size, so the modulo wraps it. With
                    // 3 banners, position 7 gives index 1.
                    val index = position % bannerView.list.size
                    datas.getOrNull(index)?.let {
                        //埋点曝光
                        SearchTrackUtils.exposureSearchBannerTrack(it.jumpRoutePath, it.title, index)
                    }
                }
            }
            bannerView.viewPager?.removeOnPageChangeListener(onPageChangeListener)
            bannerView.viewPager?.addOnPageChangeListener(onPageChangeListener)
            bannerView.onItemBannerClickListener = object : SimpleBannerView.OnItemBannerClickListener {
                override fun onItemBannerClick(position: Int, bannerInfo: SimpleBannerView.SimpleBannerInfo?) {
                    // Any exception from routing or tracking is printed and swallowed, so a banner
                    // tap never propagates an error.
                    try {
                        val jumpRoutePath = bannerInfo?.jumpRoutePath
                        // Banners without a route are ignored entirely, and no click is tracked
                        // for them.
                        if (jumpRoutePath.isNullOrBlank()) {
                            return
                        }
                        ARouter.getInstance().build(Uri.parse(jumpRoutePath)).navigation()

                        // With an empty list the raw position is tracked, which also avoids a
                        // modulo by zero.
                        val index = if (bannerView.list.isNullOrEmpty()) {
                            position
                        } else {
                            position % bannerView.list.size
                        }
                        SearchTrackUtils.clickSearchBannerTrack(jumpRoutePath, bannerInfo?.title, index)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The fragment's context is the host, and it must be a view model store owner for any
        // observer below to be registered.
        val activity = context
        // The shared view models come from the host activity, and observers are tied to the
        // fragment view's lifecycle. The view lookups still use null-safe calls.
        if (activity is ViewModelStoreOwner) {
            searchMainViewModel = ViewModelProvider(activity).get(SearchMainViewModel::class.java)
            if (activity is LifecycleOwner) {
                searchMainViewModel?.searchActionData?.observe(viewLifecycleOwner, Observer {
                    doSearch(it)
                })
                searchMainViewModel?.searchInput?.observe(viewLifecycleOwner, Observer {
                    // Non-blank input swaps the list to stock suggestions, and clearing the input
                    // restores the history list.
                    if (!it.isNullOrBlank()) {
                        viewModel.searchRelativeStocks(it.toString())
                    } else {
                        viewModel.getHistoryData()
                    }
                })
                viewModel.historyResource.observe(viewLifecycleOwner, Observer {
                    // 重新创建 RecyclerView 后再填充历史数据
                    val v = mRootView.findViewById<RecyclerView>(R.id.recyclerView)
                    if (v != null) {
                        val parent = v.parent as ViewGroup
                        parent.removeView(v)
                        val rv = RecyclerView(v.context)
                        rv.id = R.id.recyclerView
                        rv.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                        val flexboxLayoutManager = FlexboxLayoutManager(v.context)
                        rv.layoutManager = flexboxLayoutManager
                        parent.addView(rv, 1)
                        rvAdapter = getRvAdapter()
                        rv.adapter = rvAdapter
                        rvAdapter?.setNewData(it)
                    }
                })
                viewModel.relativeStockResource.observe(viewLifecycleOwner, Observer {
                    // Goes to whichever adapter the latest history emission created; before the
                    // first one, rvAdapter is null and suggestions are dropped.
                    rvAdapter?.setNewData(it)
                })
                searchMainViewModel?.searchBannerResource?.observe(viewLifecycleOwner, Observer { list ->
                    if (list.isNullOrEmpty()) {
                        view?.findViewById<ConstraintLayout>(R.id.searchBannerLayout)?.visibility = View.GONE
                    } else {
                        view?.findViewById<ConstraintLayout>(R.id.searchBannerLayout)?.visibility = View.VISIBLE
                        view?.findViewById<SimpleBannerView>(R.id.banner_view)?.list = list
                    }
                })
            }
        }
        // Created after the observers; onVisible reaches it null-safely, so it is skipped if
        // visibility is reported before this point.
        hotStocksWrapper = HistoryHotStocksWrapper(mRootView, this, viewModel)
    }

    override fun onVisible(userVisibleHint: Boolean) {
        super.onVisible(userVisibleHint)
        // Nothing runs while the page is hidden.
        if (!userVisibleHint) {
            return
        }
        if (isFirstVisible()) {
            // The one-time loads run only on the first visible call: history (given whether the
            // user is logged out), hot keywords, hot stocks and the page exposure event.
            viewModel.getHistoryData(!User.INSTANCE.isLogin)
            viewModel.getHotData()
            hotStocksWrapper?.onVisible()
            activity?.let {
                //埋点搜索历史页曝光
                SearchTrackUtils.searchHistoryShow(it.javaClass.simpleName)
            }
        }
        // Unlike the loads above, the banner is refetched on every visible call.
        searchMainViewModel?.fetchSearchBannerInfo()
    }

    override fun doSearch(keyWord: String) {
        // Blank keywords are neither stored nor trigger a reload. Others are trimmed, so "  abc "
        // is stored as "abc" before history is reloaded to show it.
        if (keyWord.isBlank()) {
            return
        }
        SearchHistoryManager.addHistory(keyWord.trim())
        viewModel.getHistoryData()
    }

    /**
     * Builds a new adapter with all click handlers attached. It is called on each history
     * emission, so the handlers must only read fragment state, never hold on to a previous
     * adapter.
     */
    private fun getRvAdapter(): HistoryRvAdapter {
        val historyRvAdapter = HistoryRvAdapter()
        historyRvAdapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.ivClearHistory -> {
                    // Clearing needs the user's confirmation; the negative button only closes the
                    // dialog.
                    AlertDialog.Builder(activity!!).setMessage("是否清空搜索历史？").setPositiveButton("确定") { dialog, which ->
                        viewModel.clearAllHistory()
                    }.setNegativeButton("取消", null).show()
                }
                R.id.tvKeyword -> {
                    val data = adapter.data.getOrNull(position)
                    if (data is KeywordModel) {
                        // Only hot-search keywords can leave the page, and only when
                        // isHotJumpGlobal is set. Every other keyword runs through the shared
                        // search and notifies the parent page.
                        if (data.type == "热门搜索" && isHotJumpGlobal) {
                            ARouter.getInstance().build("/rrphome/search/global_search")
                                    .withString("searchkey", data.keyword).navigation()
                        } else {
                            if (searchMainViewModel is SearchMainViewModel) {
                                (searchMainViewModel as SearchMainViewModel).search(data.keyword)
                            }
                            historyParent?.onKeyWordClicked(data.keyword)
                        }
                        //埋点点击
                        SearchTrackUtils.searchHistoryClick(data.type, data.keyword)
                    }
                }
                R.id.btnAdd -> {
                    val data = adapter.data.getOrNull(position)
                    if (data is RelativeStockModel) {
                        // Stocks are added through the activity, keyed by secId. Funds use
                        // stockCode and need a logged-in user, otherwise the fixed route below is
                        // opened instead.
                        if (data.type == "stock") {
                            viewModel.addSelfStock(activity as Activity, data.secId)
                        } else if (data.type == "fund") {
                            if (User.INSTANCE.isLogin) {
                                viewModel.addSelfFund(data.stockCode)
                            } else {
                                ARouter.getInstance().build("/dycloud/mobile/input").navigation()
                            }

                        }
                    }
                }
            }
        }
        historyRvAdapter.setOnItemClickListener { adapter, view, position ->
            val data = adapter.data.getOrNull(position)
            if (data is RelativeStockModel) {
                // Types other than stock and fund navigate nowhere but are still recorded in
                // history and tracked below.
                if (data.type == "stock") {
                    ARouter.getInstance().build("/stock/detail").withString("ticker", data.stockCode).navigation()
                } else if (data.type == "fund") {
                    ARouter.getInstance().build("/fund/info").withString("fundCode", data.stockCode).navigation()
                }
                // Stores the stock's name, not its code, as a history keyword and reloads the
                // history list.
                doSearch(data.stockName)
                Tracking.INSTANCE.getHelper().clickTrack(ClickTrackInfo.Builder().setModuleId(1L).setPageId(7L).setName("股票Cell点击").setClickId(4L).build())
            }else if (data is RelativeOrgModel) {
                // Opens the organization page under the configured web base URL with the given id
                // and the nav-bar flag set to 1.
                val url = "${CommonConfig.INSTANCE.mRobotWebBaseUrl}/organization/info?id=${data.id}&hideNavBar=1"
                ARouter.getInstance().build(Uri.parse(url)).navigation()
            }
        }
        // Saved-history taps run a shared search and notify the parent, but do not add the keyword
        // again here; they are tracked under a fixed history label.
        historyRvAdapter.historyItemClickListener = { bean, _ ->
            searchMainViewModel?.search(bean.keyword)
            historyParent?.onKeyWordClicked(bean.keyword)
            SearchTrackUtils.searchHistoryClick("搜索历史", bean.keyword)
        }
        return historyRvAdapter
    }

    /**
     * Replaced on every history emission, so it always refers to the adapter in the current
     * RecyclerView.
     */
    private var rvAdapter: HistoryRvAdapter? = null
    /**
     * Null until onActivityCreated.
     */
    private var hotStocksWrapper: HistoryHotStocksWrapper? = null
}
