/*
 * Shows the detail screen for one market index. The security id from router injection or the
 * launching intent is resolved to a stock record through the stock table service, and the screen
 * closes with a toast if none is found. The resolved record feeds the title bar, chart pager, tab
 * pager, trend view and history time-sharing panel, which share this activity's transaction trend,
 * chart and history view models. Live updates run only between resume and pause.
 */
package com.calnetor.iia.stockmarket.marketv3.index

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.lifecycle.ViewModelProvider

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.common.tracking.annontations.PageTracking
import com.calnetor.common_utils.toast.ToastUtils
import com.calnetor.common_view.utils.SkinColorUtils
import com.calnetor.iia.module_common.base.BaseActivity
import com.calnetor.iia.stockmarket.R
import com.calnetor.iia.stockmarket.marketv3.chart.ChartViewModel
import com.calnetor.iia.stockmarket.marketv3.chart.timesharing.history.HistoryTimeSharingViewModel
import com.calnetor.iia.stockmarket.marketv3.chart.timesharing.history.HistoryTimeSharingWrapper
import com.calnetor.iia.stockmarket.marketv3.common.DetailPageEnum
import com.calnetor.iia.stockmarket.marketv3.common.TransactionTrendViewModel
import com.calnetor.iia.stockmarket.marketv3.common.view.transaction.TransactionTrendDetailView
import com.calnetor.iia.stockmarket.marketv3.common.wrapper.DetailTitleBarWrapper
import com.calnetor.iia.stockmarket.marketv3.index.wrapper.IndexDetailChartPagerWrapper
import com.calnetor.iia.stockmarket.marketv3.index.wrapper.IndexDetailTabWrapper
import com.calnetor.iia.stockmarket.utils.StockMarketTrackUtils
import com.calnetor.irr.rrp_api.servicestock.IStockTableService
import com.calnetor.irr.rrp_api.servicestock.bean.StockBean
import com.calnetor.irr.rrp_api.servicestock.type.TimeSharingTypeEnum
import com.calnetor.irr.rrp_api.track.bean.PageTrackingInfo

import skin.support.annotation.Skinable

@PageTracking(moduleId = 9, pageName = "指数行情页", pageId = 1, hasSubPage = true)
@Skinable
class IndexDetailV3Activity : BaseActivity() {
    /**
     * Router injection writes this field directly, so it must be a plain JVM field; when it is
     * blank, the intent extra with the same key is tried.
     */
    @JvmField
    @Autowired(name = "secId")
    var indexSecId: String? = null

    /**
     * Resolved on first use; navigation can yield null, so each call goes through a safe call.
     */
    private val stockTableService by lazy {
        ARouter.getInstance().navigation(IStockTableService::class.java)
    }

    private lateinit var chartPagerWrapper: IndexDetailChartPagerWrapper
    private lateinit var titleBarWrapper: DetailTitleBarWrapper

    /**
     * Scoped to this activity, so the title bar, chart pager and trend detail view all observe one
     * instance.
     */
    private val transactionViewMode by lazy {
        ViewModelProvider(this).get(TransactionTrendViewModel::class.java)
    }

    private val chartViewModel by lazy {
        ViewModelProvider(this).get(ChartViewModel::class.java)
    }

    private val historyTimeSharingViewModel by lazy {
        ViewModelProvider(this).get(HistoryTimeSharingViewModel::class.java)
    }

    private var indexBean: StockBean? = null
    private var innerTabWrapper: IndexDetailTabWrapper? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Looks up the app bar view, so it relies on the layout already being set during
        // super.onCreate.
        initSkin()
        // Must come before initIndexInfo, which reads the injected indexSecId.
        ARouter.getInstance().inject(this)
        initIndexInfo()
        // an index the stock table lacks ends at the message: the screen is closing
        if (indexBean == null) return
        initView()
    }

    override fun getContentLayoutRes(): Int {
        return R.layout.stockmarket_index_detail_v3_activity
    }

    private fun initIndexInfo() {
        indexBean = parseIndexBean(indexSecId, intent)
        if (indexBean == null) {
            ToastUtils.showShortToast(this, "指数信息不正确")
            finish()
        }
    }

    private fun initView() {
        // attach returns the wrapper itself, so the view model can be set in the same chain.
        titleBarWrapper = DetailTitleBarWrapper(getRootView(), DetailPageEnum.INDEX_DETAIL)
            .attach(indexBean)
            .apply {
                this.viewModel = transactionViewMode
            }

        chartPagerWrapper = IndexDetailChartPagerWrapper(getRootView()).apply {
            this.chartViewModel = this@IndexDetailV3Activity.chartViewModel
            this.viewModel = transactionViewMode
            this.historyTimeSharingViewModel = this@IndexDetailV3Activity.historyTimeSharingViewModel
            attach()
        }

        innerTabWrapper = IndexDetailTabWrapper(
            this,
            supportFragmentManager,
            getRootView(),
            indexBean
        ).apply {
            // the Shanghai composite index gets an extra tab
            val titleList = if (indexBean?.secid == "000001.ZICN") {
                mutableListOf("成份股", "资讯", "盯盘")
            } else {
                mutableListOf("成份股", "资讯")
            }
            this.setTitleList(titleList)
        }

        // The view may be absent from the layout; then no view model is set.
        findViewById<TransactionTrendDetailView>(R.id.marketInfoView)?.viewModel = transactionViewMode

        // The wrapper is not kept in a field; its record is set after attach.
        HistoryTimeSharingWrapper(getRootView(), TimeSharingTypeEnum.INDEX, historyTimeSharingViewModel)
            .attach().stockBean = indexBean
    }

    private fun initSkin() {
        updateSkinStatusBar()
        window.decorView.setBackgroundColor(SkinColorUtils.getSkinColor(this, "background"))
        // Clears the app bar's own background, so the window color set above shows behind it.
        findViewById<View>(R.id.appBarLayout).background = null
    }

    override fun onResume() {
        super.onResume()
        // The guard covers a screen that is finishing because no record was found.
        if (indexBean != null) {
            chartPagerWrapper.start(indexBean!!, "index")
            transactionViewMode.start(indexBean!!.code, "index", indexBean!!.name)
        }
    }

    override fun onPause() {
        chartPagerWrapper.stop()
        transactionViewMode.stop()
        super.onPause()
    }

    /**
     * The injected id wins unless blank; for example, an injected "" with an extra of "X" queries
     * "X", and when both are blank the result is null without any query.
     */
    private fun parseIndexBean(secId: String?, intent: Intent): StockBean? {
        var tempId = secId
        if (tempId.isNullOrBlank()) {
            tempId = intent.getStringExtra("secId")
        }

        return if (!tempId.isNullOrBlank()) stockTableService?.query(tempId) else null
    }

    override fun createPageTracking(pLevel: Int): PageTrackingInfo {
        // Uses only the injected id, not the intent fallback, and passes an empty string when it
        // is null.
        return StockMarketTrackUtils.createTrackHelper(pLevel, indexSecId ?: "")
    }
}
