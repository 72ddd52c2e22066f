/*
 * Builds a candlestick chart view whose data comes from a ChartViewModel. init() sets the model's
 * display and request counts, inflates the layout, and creates the main and sub chart controllers,
 * a touch wrapper, a shared axis wrapper and the control bar, in that order. It then observes the
 * model's LiveData. Full data replaces the data in both charts and the touch wrapper, load-more
 * data is appended to them, and dividend or holding-date updates only redraw the main chart.
 * historyTimeSharingViewModel must be assigned before init(), and the context must be a
 * FragmentActivity.
 */
package com.calnetor.iia.stockmarket.marketv3.chart.stockkline

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.common_chart_v2.chart.DyCombinedChart
import com.calnetor.common_chart_v2.controller_calnetor.kline.CombinedKlineAxisWrapper
import com.calnetor.common_chart_v2.controller_calnetor.kline.KLineBean
import com.calnetor.common_chart_v2.controller_calnetor.kline.KlineChartData
import com.calnetor.common_chart_v2.controller_calnetor.kline.kline.KlineController
import com.calnetor.common_chart_v2.controller_calnetor.kline.subkline.KlineSubController
import com.calnetor.iia.stockmarket.R
import com.calnetor.iia.stockmarket.marketv3.chart.ChartViewModel
import com.calnetor.iia.stockmarket.marketv3.chart.timesharing.history.HistoryTimeSharingViewModel
import com.calnetor.irr.rrp_api.servicestock.setting.KLineSettingsService
import com.calnetor.irr.rrp_api.servicestock.type.EKlineType

/**
 * Only this multi-argument constructor exists, so the view cannot be inflated from XML, and the
 * lint check for that is suppressed.
 */
@SuppressLint("ViewConstructor")
open class StockKlineChart(context: Context,
                           private val klineType: EKlineType,
                           val viewModel: ChartViewModel?,
                           private val initCount: Int = 60,
                           private val requestCount: Int = 200): FrameLayout(context) {

    private var mainChart: DyCombinedChart? = null
    private var mainController: KlineController? = null
    var subChart: DyCombinedChart? = null
    var subController: KlineSubController? = null
    var combinedWrapper: CombinedKlineAxisWrapper? = null

    /**
     * This is copied into touchWrapper once, inside init(), so assigning it after init() has no
     * effect on the touch wrapper.
     */
    var historyTimeSharingViewModel: HistoryTimeSharingViewModel? = null
    var touchWrapper: StockLineTouchWrapper? = null
    /**
     * A subclass that overrides this must still provide every view id looked up here and in
     * StockKlineControlBarWrapper, or those references stay null.
     */
    open fun getChartLayout(): Int {
        return R.layout.stockmarket_detail_v3_kline_chart
    }

    /**
     * Resolved through ARouter the first time it is accessed, which happens during init().
     */
    val settingService: KLineSettingsService by lazy {
        ARouter.getInstance().navigation(KLineSettingsService::class.java)
    }

    /**
     * Stays null until init(), and also stays null whenever viewModel is null.
     */
    var data: MutableLiveData<KlineChartData>? = null

    private var klineControllerBar: StockKlineControlBarWrapper? = null

    open fun init() {
        viewModel?.apply {
            // These are written to the view model before getKlineData is called, so with the
            // defaults the chart shows 60 bars and requests 200.
            CHART_MAX_COUNT = initCount
            CHART_REQUEST_COUNT = requestCount
        }
        data = viewModel?.getKlineData(klineType)
        layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        )
        LayoutInflater.from(context).inflate(
                getChartLayout(),
                this,
                true
        )
        mainChart = findViewById(R.id.kline_main_chart)
        mainController = KlineController(mainChart, initCount)
        subChart = findViewById(R.id.kline_sub_chart)
        subController = KlineSubController(subChart, initCount)
        //保存上一次退出代码时子图指标，直接切到现在的指标
        subController?.curChartType = settingService.curKlineSubChartType

        // The touch wrapper must exist before initBtnChangeSubType() and initChartWrapper(),
        // because both pass it along.
        touchWrapper = StockLineTouchWrapper(this)
        touchWrapper?.historyViewModel = historyTimeSharingViewModel
        initBtnChangeSubType()

        initChartWrapper()

        // Created after initChartWrapper() so the control bar receives a non-null axis wrapper for
        // zoom and move.
        klineControllerBar = StockKlineControlBarWrapper(this, viewModel, combinedWrapper)

        // The cast throws if the host context is not a FragmentActivity. Every emission, including
        // null, makes the view visible and hides the loader, but the charts are updated only for
        // non-null data.
        data?.observe(context as FragmentActivity, Observer {
            visibility = View.VISIBLE
            hideLoading()
            it ?: return@Observer
            // Both charts re-read the current ex-rights adjustment setting on each update.
            mainController?.setData(it.klineData, settingService.getChufuquanSettings())
            subController?.setData(it, settingService.getChufuquanSettings())
            touchWrapper?.onNewData(it)
        })

        viewModel?.getKlineLoadMoreData(klineType)?.observe(context as FragmentActivity, Observer {
            it ?: return@Observer
            mainController?.setLoadMoreData(it.klineData)
            subController?.onLoadMore(it)
            touchWrapper?.onLoadMoreData(it)
        })

        // These two sources carry no chart data and only trigger a redraw of the main chart.
        viewModel?.kLineFenHongData?.observe(context as FragmentActivity, Observer {
            mainController?.refresh()
        })
        viewModel?.kLineOrgHoldDateList?.observe(context as FragmentActivity, Observer {
            mainController?.refresh()
        })
    }

    private fun initChartWrapper(){
        // The null guard stops a repeated call from registering the same axis controllers twice.
        if(combinedWrapper == null){
            combinedWrapper = CombinedKlineAxisWrapper(touchWrapper)
            combinedWrapper?.addChart(mainController?.axisController)
            combinedWrapper?.addChart(subController?.axisController)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        touchWrapper?.onAttachedToWindow()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        touchWrapper?.onDetachedFromWindow()
    }

    open fun initBtnChangeSubType(){
        touchWrapper?.initBtnChangeSubType()
    }

    open fun refreshSubDes(klineBean: KLineBean){
        touchWrapper?.refreshSubDes(klineBean)
    }

    /**
     * The progress view is removed from its parent rather than hidden, so later calls find nothing
     * to remove and only show the control bar again.
     */
    open fun hideLoading(){
        findViewById<View>(R.id.pb_loading)?.let {
            if(it.parent != null){
                (it.parent as ViewGroup).removeView(it)
            }
        }

        klineControllerBar?.show()
    }
}
