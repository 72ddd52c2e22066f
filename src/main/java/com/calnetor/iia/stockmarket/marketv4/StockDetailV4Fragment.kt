/*
 * Shows one stock's detail page inside a pager whose pages are reused, building its wrappers once
 * and rebinding them whenever the page becomes visible for the stock that the activity-scoped
 * StockDetailV4ViewModel currently names. The fragment-scoped view models (detail, trend, chart,
 * level2, history) are created lazily and handed to the wrappers in initView, and the shared model
 * is given the trend and detail models. Control runs from onViewCreated, to onVisible(true), to
 * refreshStock, which calls initView once and then the start calls. onInvisible stops the live,
 * trend and chart parts through stopPage. cleanView clears the content when the adapter moves the
 * page to another slot.
 */
package com.calnetor.iia.stockmarket.marketv4

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.calnetor.iia.module_common.base.BaseFragment
import com.calnetor.iia.module_common.toast.BottomBlueToast
import com.calnetor.iia.stockmarket.R
import com.calnetor.iia.stockmarket.marketv3.chart.ChartViewModel
import com.calnetor.iia.stockmarket.marketv3.chart.timesharing.history.HistoryTimeSharingViewModel
import com.calnetor.iia.stockmarket.marketv3.chart.timesharing.history.HistoryTimeSharingWrapper
import com.calnetor.iia.stockmarket.marketv3.common.TransactionTrendViewModel
import com.calnetor.iia.stockmarket.marketv3.common.view.TransactionTrendView
import com.calnetor.iia.stockmarket.marketv3.stock.StockDetailViewModel
import com.calnetor.iia.stockmarket.marketv3.stock.level2.Level2ViewModel
import com.calnetor.iia.stockmarket.marketv3.stock.wrapper.DGLiveWrapper
import com.calnetor.iia.stockmarket.marketv3.stock.wrapper.StockDetailBottomWrapper
import com.calnetor.iia.stockmarket.marketv3.stock.wrapper.StockDetailChartPagerWrapper
import com.calnetor.iia.stockmarket.marketv3.stock.wrapper.StockDetailTabWrapper
import com.calnetor.iia.stockmarket.marketv3.stock.wrapper.qa.QaEnterWrapper
import com.calnetor.iia.stockmarket.utils.StockMarketTrackUtils
import com.calnetor.irr.rrp_api.servicestock.bean.StockBean
import com.calnetor.irr.rrp_api.servicestock.type.TimeSharingTypeEnum

class StockDetailV4Fragment: BaseFragment() {
    /**
     * Stock that was last fully bound. refreshStock rebinds the per-stock wrappers only when its
     * code differs, and cleanView sets it back to null so a moved page binds again.
     */
    private var lastStockBean : StockBean?= null
    /**
     * Makes sure initView builds the wrappers only once for each fragment instance.
     */
    private var isViewInit: Boolean = false

    private val detailViewModel: StockDetailViewModel by lazy {
        ViewModelProvider(this).get(StockDetailViewModel::class.java)
    }

    /**
     * Scoped to the activity, so every page of the pager shares it. It is null until onViewCreated
     * runs.
     */
    private var v4ViewModel : StockDetailV4ViewModel?= null

    private val transactionViewMode: TransactionTrendViewModel by lazy {
        ViewModelProvider(this).get(TransactionTrendViewModel::class.java)
    }

    private val chartViewModel: ChartViewModel by lazy {
        ViewModelProvider(this).get(ChartViewModel::class.java)
    }

    private val level2ViewModel: Level2ViewModel by lazy {
        ViewModelProvider(this).get(Level2ViewModel::class.java)
    }

    private val historyViewModel: HistoryTimeSharingViewModel by lazy {
        ViewModelProvider(this).get(HistoryTimeSharingViewModel::class.java)
    }

    private var marketInfoView: TransactionTrendView?= null
    private var chartPagerWrapper: StockDetailChartPagerWrapper?= null
    private var tabWrapper : StockDetailTabWrapper ?= null
    private var qaEnterWrapper: QaEnterWrapper ?= null
    private var bottomBarWrapper : StockDetailBottomWrapper ?= null
    private var liveWrapper: DGLiveWrapper ?= null
    private var historyWrapper: HistoryTimeSharingWrapper ?= null

    override fun getContentLayoutRes(): Int {
        return R.layout.stockmarket_stock_detail_v4_fragment
    }

    override fun onViewCreated(rootView: View) {
        rootView.findViewById<View>(R.id.appBarLayout)?.background = null
        // activity!! throws if the fragment is not attached at this point.
        v4ViewModel  = ViewModelProvider(activity!!).get(StockDetailV4ViewModel::class.java)
        v4ViewModel?.trendViewModelData?.value = transactionViewMode
    }

    override fun onVisible(isVisibleToUser: Boolean) {
        super.onVisible(isVisibleToUser)
        // Only gaining visibility triggers a refresh. Losing it arrives through onInvisible.
        if (isVisibleToUser) refreshStock()
    }

    override fun onInvisible() {
        super.onInvisible()
        stopPage()
    }

    private fun initView() {
        if (!isViewInit) {
            initFeedRemind()
            marketInfoView = mRootView.findViewById(R.id.marketInfoView)
            marketInfoView?.openTrendExpandDetail()
            marketInfoView?.viewModel = transactionViewMode

            chartPagerWrapper = StockDetailChartPagerWrapper(mRootView)
            chartPagerWrapper?.v4ViewModel = v4ViewModel
            chartPagerWrapper?.chartViewModel = chartViewModel
            chartPagerWrapper?.level2ViewModel = level2ViewModel
            chartPagerWrapper?.viewModel = transactionViewMode
            chartPagerWrapper?.historyTimeSharingViewModel = historyViewModel
            chartPagerWrapper?.attach()

            tabWrapper = StockDetailTabWrapper(activity!!, childFragmentManager, mRootView)
            tabWrapper?.viewModel = detailViewModel

            qaEnterWrapper = QaEnterWrapper(mRootView.findViewById<AppCompatImageView>(R.id.iv_qa_enter))

            bottomBarWrapper = StockDetailBottomWrapper(mRootView, detailViewModel)
            bottomBarWrapper?.attach()

            liveWrapper = DGLiveWrapper(mRootView, detailViewModel)

            // The value that attach() returns is what gets stored as historyWrapper.
            historyWrapper = HistoryTimeSharingWrapper(mRootView, TimeSharingTypeEnum.STOCK,
                historyViewModel).attach()

            isViewInit = true
        }
    }

    private fun refreshStock() {
        // The page slot is mapped to a stock through the shared model. The whole refresh is
        // skipped unless that stock's code equals curStockData's code, so pages next to the shown
        // one do nothing. If curStockData is null, the comparison is always false.
        val stockBean = v4ViewModel?.getStockBeanByPage(curPosition)
        val stockCode = stockBean?.code?: ""

        if(stockBean != null && stockCode == v4ViewModel?.curStockData?.code) {
            initView()
            // These start calls run on every visible refresh, even for the same stock.
            detailViewModel.start(stockBean)
            v4ViewModel?.detailViewModelData?.value = detailViewModel
            transactionViewMode.start(stockCode, "stock", stockBean.name?:"")
            transactionViewMode.startAnnouncementNotice()
            transactionViewMode.startImportantInfo(stockCode)
            chartPagerWrapper?.start(stockBean, "stock", 0, -1)

            // Per-stock setup runs only when the stock changes. After cleanView, lastStockBean is
            // null, so any stock passes this check.
            if (stockBean.code != lastStockBean?.code) {
                qaEnterWrapper?.initData(stockCode)
                liveWrapper?.start(stockCode)
                historyWrapper?.stockBean = stockBean
                bottomBarWrapper?.refreshView(stockBean)
                tabWrapper?.changeStock(stockBean)
                lastStockBean = stockBean
            }
        }
    }

    /**
     * Undoes the start side of refreshStock when the page is hidden. The live wrapper is disposed,
     * and the others are stopped.
     */
    private fun stopPage() {
        liveWrapper?.dispose()
        transactionViewMode.stop()
        marketInfoView?.stop()
        chartPagerWrapper?.stop()
    }

    /**
     * The adapter calls this on the page that wraps to the other end. Resetting lastStockBean
     * makes the next refreshStock rerun the per-stock block, and the selected history day is
     * cleared.
     */
    fun cleanView() {
        qaEnterWrapper?.clean()
        liveWrapper?.clean()
        bottomBarWrapper?.cleanView()
        marketInfoView?.cleanView()
        chartPagerWrapper?.cleanView()
        tabWrapper?.cleanView()
        lastStockBean = null
        historyViewModel.curHistoryDay.value = null
    }

    /**
     * The slot is kept in the arguments bundle under "pos". The getter returns 0 when there are no
     * arguments, and the setter then does nothing.
     */
    var curPosition:Int
        get() = if (arguments == null) 0 else arguments!!.getInt("pos")
        set(pos) {
            if (arguments != null) arguments!!.putInt("pos", pos)
        }

    companion object {
        fun newInstance(pos: Int): StockDetailV4Fragment {
            val args = Bundle()
            args.putInt("pos", pos)
            val fragment = StockDetailV4Fragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Called once from initView and bound to viewLifecycleOwner. Each emission shows the toast and
     * records an exposure, and a click on the toast records a click. Any exception during
     * registration is printed and swallowed.
     */
    private fun initFeedRemind() {// 底bar消息
        try {
            detailViewModel.feedRemindData.observe(viewLifecycleOwner, Observer { data ->
                BottomBlueToast.show(data?.title ?: "", data?.url ?: ""){
                    StockMarketTrackUtils.clickStockDetailBubble(data?.url)
                }
                StockMarketTrackUtils.exposureStockDetailBubble(data?.url)
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
