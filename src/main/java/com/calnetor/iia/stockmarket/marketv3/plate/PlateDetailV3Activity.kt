/*
 * Plate detail screen. onCreate injects the route fields, applies the skin and wires a title bar,
 * a chart pager, a two-tab fragment pager and a trend view. The title bar, chart pager and trend
 * view all share one TransactionTrendViewModel. onResume starts chart and transaction loading only
 * when plateId and plateType are both non-empty. onPause stops both whether or not they were
 * started.
 */
package com.calnetor.iia.stockmarket.marketv3.plate

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.common.tracking.annontations.PageTracking
import com.calnetor.common_view.utils.SkinColorUtils
import com.calnetor.iia.module_common.base.BaseActivity
import com.calnetor.iia.module_common.base.BaseTabWrapper
import com.calnetor.iia.stockmarket.R
import com.calnetor.iia.stockmarket.marketv3.chart.ChartViewModel
import com.calnetor.iia.stockmarket.marketv3.chart.timesharing.history.HistoryTimeSharingViewModel
import com.calnetor.iia.stockmarket.marketv3.common.DetailPageEnum
import com.calnetor.iia.stockmarket.marketv3.common.TransactionTrendViewModel
import com.calnetor.iia.stockmarket.marketv3.common.view.transaction.TransactionTrendDetailView
import com.calnetor.iia.stockmarket.marketv3.common.wrapper.DetailTitleBarWrapper
import com.calnetor.iia.stockmarket.marketv3.plate.news.AreaNewsFragment
import com.calnetor.iia.stockmarket.marketv3.plate.stock.AreaStockFragment
import com.calnetor.iia.stockmarket.marketv3.plate.wrapper.PlateDetailChartPagerWrapper
import com.calnetor.iia.stockmarket.utils.StockMarketTrackUtils
import com.calnetor.irr.rrp_api.track.bean.PageTrackingInfo
import skin.support.annotation.Skinable

/**
 * 板块详情页
 */
@Skinable
@PageTracking(pageId = 1, pageName = "板块行情页", moduleId = 10, hasSubPage = true)
class PlateDetailV3Activity : BaseActivity() {
    private lateinit var titleBarWrapper: DetailTitleBarWrapper
    private lateinit var chartTabWrapper: PlateDetailChartPagerWrapper
    private var tabWrapper: PlateDetailTabWrapper? = null

    /**
     * Every use tolerates null. The title shows --, tracking gets an empty id and onResume skips
     * starting.
     */
    @JvmField
    var plateId: String? = null

    @JvmField
    var plateType: String? = null

    @JvmField
    var plateName: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // initView builds the title from plateName and plateId, so injection must come first. If
        // both stay null, the title reads --(--).
        ARouter.getInstance().inject(this)
        initSkin()
        initView()
    }

    override fun getContentLayoutRes(): Int {
        return R.layout.stockmarket_plate_detail_v3_activity
    }

    private fun initView() {
        // For example, plateName "Chips" and plateId "X1" give the title "Chips(X1)".
        titleBarWrapper = DetailTitleBarWrapper(
            getRootView(),
            DetailPageEnum.PLATE_DETAIL,
            "${plateName ?: "--"}(${plateId ?: "--"})"
        ).attach(null)
        // ViewModelProvider(this) returns one instance per activity, so every consumer wired here
        // observes the same transaction view model.
        titleBarWrapper.viewModel = transactionViewMode
        chartTabWrapper = PlateDetailChartPagerWrapper(getRootView())
        chartTabWrapper.viewModel = transactionViewMode
        chartTabWrapper.chartViewModel = chartViewModel
        // All three view models are assigned before attach is called.
        chartTabWrapper.historyTimeSharingViewModel = historyTimeSharingViewModel
        chartTabWrapper.attach()
        // The wrapper is only stored here. Its pages read the activity's plateId and plateType
        // when each fragment is created.
        tabWrapper = PlateDetailTabWrapper(
            this,
            supportFragmentManager,
            getRootView()
        )
        // If the layout has no view with this id, the safe call skips the assignment.
        findViewById<TransactionTrendDetailView>(R.id.marketInfoView)?.viewModel = transactionViewMode
    }

    /**
     * Created lazily on first access, which happens in initView.
     */
    private val transactionViewMode by lazy {
        ViewModelProvider(this).get(TransactionTrendViewModel::class.java)
    }

    private val chartViewModel: ChartViewModel by lazy {
        ViewModelProvider(this).get(ChartViewModel::class.java)
    }

    private val historyTimeSharingViewModel: HistoryTimeSharingViewModel by lazy {
        ViewModelProvider(this).get(HistoryTimeSharingViewModel::class.java)
    }

    private fun initSkin() {
        updateSkinStatusBar()
        // The window background takes the skin's "background" color.
        window.decorView.setBackgroundColor(SkinColorUtils.getSkinColor(this, "background"))
        findViewById<View>(R.id.appBarLayout).background = null
    }

    override fun createPageTracking(pLevel: Int): PageTrackingInfo? {
        // A null plateId is tracked as an empty string.
        return StockMarketTrackUtils.createTrackHelper(pLevel, plateId ?: "")
    }

    override fun onResume() {
        super.onResume()
        // isEmpty treats null as empty, so the !! below only ever see non-null values.
        if (!TextUtils.isEmpty(plateId) && !TextUtils.isEmpty(plateType)) {
            chartTabWrapper.start(plateId!!, plateType!!, plateName)
            transactionViewMode.start(plateId!!, plateType!!, plateName)
        }
    }

    override fun onPause() {
        // Both are stopped before super.onPause, mirroring the pair started in onResume.
        chartTabWrapper.stop()
        transactionViewMode.stop()
        super.onPause()
    }


    /**
     * Declared inner so getFragment can read the activity's current plateId and plateType.
     */
    inner class PlateDetailTabWrapper(
        context: Context,
        fm: FragmentManager,
        rootView: View
    ) :
        BaseTabWrapper(context, fm, rootView) {

        init {
            viewPager?.offscreenPageLimit = 1
        }

        override fun getTitleList(): List<String> {
            return mutableListOf("成份股", "资讯")
        }

        override fun getFragment(position: Int): Fragment {
            // Position 0 is the constituent stock list, and any other position opens the news
            // page. Both pass the same plate id and type.
            return if (position == 0) {
                AreaStockFragment.newInstance(plateId, plateType)
            } else {
                AreaNewsFragment.newInstance(plateId, plateType)
            }
        }

    }
}
