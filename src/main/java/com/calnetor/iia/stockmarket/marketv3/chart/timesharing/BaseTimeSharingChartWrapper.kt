/*
 * Builds and drives a two-pane intraday chart: an upper time-sharing price chart and a lower
 * trading chart that shows volume or turnover, plus the text labels around them. Subclasses supply
 * the root layout, the quotation views and the LiveData; init wires the controllers, a shared
 * touch wrapper and the sub-chart switch dialog, and initLiveData then feeds each emitted
 * TimeSharingChartData into both controllers. Touch selection shows the selected bean in the
 * labels, and releasing it returns them to the latest bean. The chosen sub-chart type is persisted
 * in the settings service and synced back into the dialog's selected tab.
 */
package com.calnetor.iia.stockmarket.marketv3.chart.timesharing

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

import com.calnetor.common_chart_v2.controller_calnetor.timesharing.TimeSharingBean
import com.calnetor.common_chart_v2.controller_calnetor.timesharing.TimeSharingChartController
import com.calnetor.common_chart_v2.controller_calnetor.timesharing.TimeSharingChartData
import com.calnetor.common_chart_v2.controller_calnetor.trading.TradingChartController
import com.calnetor.common_chart_v2.controller_calnetor.trading.TradingData
import com.calnetor.common_chart_v2.utils.SkinColorUtils
import com.calnetor.common_chart_v2.wrapper.CombinedTouchWrapper
import com.calnetor.iia.module_common.utils.NumberFormatUtils
import com.calnetor.iia.module_common.utils.RxJavaUtils
import com.calnetor.iia.module_common.utils.ShapeUtils
import com.calnetor.iia.stockmarket.R
import com.calnetor.iia.stockmarket.marketv3.common.wrapper.KLineSubChartEnum
import com.calnetor.iia.stockmarket.marketv3.common.wrapper.SubChartSwitchDialogWrapper
import com.calnetor.irr.rrp_api.servicestock.IStockTableService
import com.calnetor.irr.rrp_api.servicestock.setting.EKlineSubChart
import com.calnetor.irr.rrp_api.servicestock.setting.KLineSettingsService
import com.calnetor.irr.rrp_api.servicestock.superpose.TimeShareSuperposeService
import com.github.mikephil.charting.charts.Chart
import com.github.mikephil.charting.charts.CombinedChart
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener

import com.alibaba.android.arouter.launcher.ARouter

import skin.support.utils.SkinPreference

abstract class BaseTimeSharingChartWrapper : FrameLayout {

    protected var timeSharingChartController: TimeSharingChartController? = null
    protected var tradingChartController: TradingChartController? = null
    /**
     * Persists which sub-chart the trading pane shows; the switch callback writes it and
     * refreshSubChartType reads it back.
     */
    private val settingService : KLineSettingsService by lazy {
        ARouter.getInstance().navigation(KLineSettingsService::class.java)
    }

    protected val superposeService by lazy {
        ARouter.getInstance().navigation(TimeShareSuperposeService::class.java)
    }

    protected val stockService by lazy {
        ARouter.getInstance().navigation(IStockTableService::class.java)
    }

    /**
     * The lazy view lookups resolve by id on first access, so the views must already be in this
     * layout by then; init reads btnTrading and tvHighLightDate right after createRootView.
     */
    val btnComposition: TextView? by lazy {
        findViewById(R.id.btn_composition)
    }
    private val tvStatus: TextView by lazy {
        findViewById(R.id.tv_status)
    }
    private val btnTrading: TextView by lazy {
        findViewById(R.id.btn_trading)
    }
    protected val tvCurrentPrice: TextView by lazy {
        findViewById(R.id.tv_current_price)
    }
    private val tvAveragePrice: TextView by lazy {
        findViewById(R.id.tv_average_price)
    }

    private val tvComparingName: TextView by lazy {
        findViewById(R.id.tv_comparing_name)
    }
    private val tvComparingValue: TextView by lazy {
        findViewById(R.id.tv_comparing_value)
    }
    private val tvMaxTrading: TextView by lazy {
        findViewById(R.id.tv_max_trading)
    }
    protected val tvTrading: TextView by lazy {
        findViewById(R.id.tv_trading)
    }
    private val tvHighLightDate: TextView by lazy {
        findViewById(R.id.tv_high_light_date)
    }

    protected var subChartSwitchWrapper: SubChartSwitchDialogWrapper? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    abstract fun createRootView(context: Context): View

    abstract fun initQuotations(context: Context, view: View)

    /**
     * Call order matters: the root view must exist before the skin backgrounds and controllers are
     * set up, and subChartSwitchWrapper must be created before any label refresh that reads its
     * selected tab.
     */
    open fun init() {
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        val rootView = createRootView(context)

        // The light skin and every other skin get different backgrounds for the switch button and
        // the highlight date badge.
        if ("light" == SkinPreference.getInstance().skinName) {
            btnTrading.background = ShapeUtils.createRectRadius(R.color.color_H2, 1)
            tvHighLightDate.background = ShapeUtils.createRectRadius(R.color.chart_hightligt_block_light, 1)
        } else {
            btnTrading.background = ShapeUtils.createRectRadius(R.color.color_10W1, 1)
            tvHighLightDate.background = ShapeUtils.createRectRadius(R.color.chart_hightligt_block, 1)
        }

        initQuotations(context, rootView)

        val timeSharingChart = rootView.findViewById<CombinedChart>(R.id.time_sharing_chart)
        timeSharingChartController = TimeSharingChartController(timeSharingChart)

        val tradingChart = rootView.findViewById<CombinedChart>(R.id.trading_chart)
        tradingChartController = TradingChartController(tradingChart)

        // Registering both charts with one touch wrapper lets a single selection drive the labels
        // of both panes.
        val combinedTouchWrapper = CombinedTouchWrapper()
        combinedTouchWrapper.setOnValueSelectedListener(object : OnChartValueSelectedListener {
            override fun onValueSelected(e: Entry?, h: Highlight) {
                // Only entries whose data is a TimeSharingBean update the labels; a null entry or
                // other payload is ignored and the labels keep their current text.
                if (e != null && e.data is TimeSharingBean) {
                    refreshHighLightDate(timeSharingChart, e.data as TimeSharingBean, h)
                    setTimeSharingView(e.data as TimeSharingBean)
                    setTradingView(e.data as TimeSharingBean, true)
                }
            }

            // When the selection ends, the date badge is hidden and the labels go back to the
            // latest bean, with trading totals instead of per-point values.
            override fun onNothingSelected() {
                tvHighLightDate.visibility = View.GONE
                val latestBean = timeSharingChartController?.getLatestBean()
                setTimeSharingView(latestBean)
                setTradingView(latestBean, false)
            }
        })
        combinedTouchWrapper.addChart(timeSharingChart)
        combinedTouchWrapper.addChart(tradingChart)

        btnComposition?.setTextColor(ContextCompat.getColor(context, R.color.color_B13))
        btnComposition?.setBackgroundColor(SkinColorUtils.getSkinColor(context, "tc_3w1_10_3D7DFF"))
        subChartSwitchWrapper = SubChartSwitchDialogWrapper(
            context,
            btnTrading,
            {
                // The dialog's tab name picks the trading data set and the persisted setting:
                // "成交量" maps to VOLUME and "成交额" to VALUE; any other name only refreshes the
                // labels.
                val typeName = it.typeName
                when (typeName) {
                    "成交量" -> {
                        tradingChartController?.switchData(0)
                        if (tradingChartController?.chart?.data is TradingData) {
                            tradingChartController?.chart?.data
                        }
                        settingService.curTimeSharingSubChartType = EKlineSubChart.VOLUME
                    }
                    "成交额" -> {
                        tradingChartController?.switchData(10)
                        if (tradingChartController?.chart?.data is TradingData) {
                            tradingChartController?.chart?.data
                        }
                        settingService.curTimeSharingSubChartType = EKlineSubChart.VALUE
                    }
                    else -> {}
                }
                refreshChartTradingView()
            }, false
        )
        // Seeds the dialog's tab from the stored setting so it matches what was last chosen.
        subChartSwitchWrapper?.selectedTab =
            KLineSubChartEnum.translateEnum(settingService.curTimeSharingSubChartType)
        RxJavaUtils.viewClick(btnTrading) {
            subChartSwitchWrapper?.show()

        }

        initOtherViews(rootView)
    }

    open fun initOtherViews(view: View) {

    }

    /**
     * The host context must be a FragmentActivity, since it is cast to one as the lifecycle owner;
     * each emission makes the view visible and removes the loading indicator before any data is
     * applied.
     */
    protected fun initLiveData() {
        currentLiveData().observe(context as FragmentActivity, Observer {
            visibility = View.VISIBLE
            hideLoading()
            if (it != null) {
                it.timeSharingData?.let { timeSharingData ->
                    timeSharingChartController?.status = it.status
                    timeSharingChartController?.price = it.price
                    timeSharingChartController?.hasAuction = it.hasAuction
                    timeSharingChartController?.setData(timeSharingData)
                    timeSharingChartController?.refresh()

                    // Once new data arrives, the price labels show the controller's latest bean.
                    setTimeSharingView(timeSharingChartController?.getLatestBean())
                }
                it.tradingData?.let { tradingData ->
                    tradingChartController?.status = it.status
                    tradingChartController?.hasAuction = it.hasAuction
                    tradingChartController?.setData(tradingData)
                    tradingChartController?.refresh()
                }
                refreshChartTradingView()
                // For the two listed status values the price and average labels are reset to
                // placeholders and the status text is shown; otherwise the middle row is shown and
                // the status text is hidden.
                if (it.status == "停牌" || it.status == "已退市") {
                    tvCurrentPrice.text = "最新：--"
                    tvAveragePrice.text = "均价：--"
                    tvStatus.text = it.status
                    tvStatus.setTextColor(SkinColorUtils.getSkinColor(context, "tc_50w1_a5a5a5"))
                    tvStatus.visibility = View.VISIBLE
                } else {
                    findViewById<View>(R.id.ll_middle).visibility = View.VISIBLE
                    tvStatus.visibility = View.GONE
                }

                // Re-syncs the tab with the stored setting after each update, in case it changed
                // elsewhere.
                refreshSubChartType()
            }
        })
    }

    /**
     * Re-checks the stored sub-chart type each time the view is attached, since it may have
     * changed while detached.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        refreshSubChartType()
    }


    /**
     * Does nothing when the stored type already matches the selected tab, so it can be called
     * often; only a real change rebuilds the trading labels.
     */
    fun refreshSubChartType() {
        val subChartType = settingService.curTimeSharingSubChartType
        val selEnum = KLineSubChartEnum.translateEnum(subChartType)
        subChartSwitchWrapper?.let {
            if (selEnum != it.selectedTab) {
                it.selectedTab = selEnum
                refreshChartTradingView()
            }
        }
    }

    /**
     * Skipped entirely while there is no trading controller; otherwise refreshes the total, the
     * max label and the button text from the current tab.
     */
    private fun refreshChartTradingView() {
        tradingChartController?.let {
            setTradingView(tradingChartController?.getLatestBean(), false)
            setMaxTradingView()
            btnTrading.text = subChartSwitchWrapper!!.selectedTab.typeName
        }
    }

    abstract fun currentLiveData(): MutableLiveData<TimeSharingChartData>

    /**
     * The current-price label needs the controller's price; without it only the average and
     * comparing labels are updated. Example: close 10.5 and preClose 10 give offset 0.5 and ratio
     * 0.05. The colour compares closePrice with price.prevClosePrice, while the offset uses the
     * entry's own preClose.
     */
    protected open fun setTimeSharingView(entry: TimeSharingBean?) {

        val price = timeSharingChartController?.price

        if (entry != null) {
            if (price != null) {
                val offset = entry.closePrice - entry.preClose
                // A preClose of zero gives a ratio of 0.0 rather than a division by zero.
                val offsetRatio = if (entry.preClose != 0.0) {
                    offset / entry.preClose
                } else 0.0
                tvCurrentPrice.text = "最新：${NumberFormatUtils.number2RoundCheckNull(entry.closePrice)} " +
                        "${NumberFormatUtils.anyNumber2StringWithUnitCheckNull(offset, true)} " +
                        "${NumberFormatUtils.anyNumber2StringWithPercentCheckNull(offsetRatio, true)}"
                tvCurrentPrice.setTextColor(
                    when {
                        entry.closePrice > price.prevClosePrice -> {
                            SkinColorUtils.getSkinColor(context, "tc_market_zhang")
                        }
                        entry.closePrice < price.prevClosePrice -> {
                            SkinColorUtils.getSkinColor(context, "tc_market_die")
                        }
                        else ->
                            SkinColorUtils.getSkinColor(context, "tc_market_default")
                    }
                )
            }
            setTextAveragePrice(entry)
            setTextComparing(entry)
        }
    }

    protected open fun setTextAveragePrice(entry: TimeSharingBean?) {
        if (entry != null) {
            tvAveragePrice.text = "均价：" + NumberFormatUtils.number2RoundCheckNull(entry.average)
            tvAveragePrice.setTextColor(SkinColorUtils.getSkinColor(context, "chart_line_2"))
        }
    }

    /**
     * Empty hook; subclasses override it to fill the comparing labels.
     */
    protected open fun setTextComparing(entry: TimeSharingBean?) {

    }

    /**
     * A null max leaves the label unchanged, and a max of zero or less clears it.
     */
    private fun setMaxTradingView() {
        val maxData = tradingChartController?.getMaxData()
        if (maxData != null) {
            val tempMaxData = maxData

            tvMaxTrading.text = if (tempMaxData <= 0) {
                ""
            } else {
                when (subChartSwitchWrapper?.selectedTab) {
                    KLineSubChartEnum.VOLUME -> {
                        // The raw maximum is divided by 100 before it gets the 手 suffix. Example:
                        // 1,234,500 becomes 12345, which is above 10000 and so is formatted with a
                        // unit; 500,000 becomes 5000 and prints as "5000手".
                        var tempData = tempMaxData / 100
                        if (tempData > 10000) {
                            NumberFormatUtils.anyNumber2StringWithUnitCheckNull(tempData) + "手"
                        } else {
                            tempData.toInt().toString() + "手"
                        }
                    }
                    // Turnover is shown as the raw maximum formatted with a unit, without the
                    // division by 100.
                    KLineSubChartEnum.TURNOVER -> {
                        NumberFormatUtils.anyNumber2StringWithUnitCheckNull(tempMaxData)
                    }
                    else -> {
                        ""
                    }
                }
            }
        }
    }

    /**
     * Without a highlight, the label shows the controller's running totals; with one, it shows the
     * highlighted entry's totalVolume or totalValue. A highlight with a null entry leaves the text
     * unchanged.
     */
    open fun setTradingView(entry: TimeSharingBean?, isHighlight: Boolean) {
        if (!isHighlight) {
            tvTrading.text =
                when (subChartSwitchWrapper?.selectedTab) {
                    KLineSubChartEnum.VOLUME -> {
                        // If the controller or its total volume is null, the let yields null and
                        // the label is set to null.
                        tradingChartController?.getTotalVolume()?.let {
                            var tempData = it / 100
                            val tempString = if (tempData > 10000) {
                                NumberFormatUtils.anyNumber2StringWithUnitCheckNull(tempData) + "手"
                            } else {
                                tempData.toInt().toString() + "手"
                            }
                            tempString
                        }
                    }
                    KLineSubChartEnum.TURNOVER -> {
                        // A missing turnover total is shown as 0.0.
                        NumberFormatUtils.anyNumber2StringWithUnitCheckNull(tradingChartController?.getTotalValue()
                                ?: 0.0)
                    }
                    else -> {
                        ""
                    }
                }
        } else if (entry != null) {

            tvTrading.text =
                when (subChartSwitchWrapper?.selectedTab) {
                    KLineSubChartEnum.VOLUME -> {
                        // Same divide-by-100 and 10000 threshold as the max label, applied to the
                        // highlighted point.
                        var tempData = entry.totalVolume / 100
                        val tempString = if (tempData > 10000) {
                            NumberFormatUtils.anyNumber2StringWithUnitCheckNull(tempData) + "手"
                        } else {
                            tempData.toInt().toString() + "手"
                        }
                        tempString
                    }
                    KLineSubChartEnum.TURNOVER -> {
                        NumberFormatUtils.anyNumber2StringWithUnitCheckNull(entry.totalValue)
                    }
                    else -> {
                        ""
                    }
                }
        }
    }

    /**
     * Centres the date badge on the highlight's x pixel and clamps it inside the chart width.
     */
    private fun refreshHighLightDate(chart: Chart<*>, entry: TimeSharingBean, highLight: Highlight) {
        tvHighLightDate.visibility = View.VISIBLE
        tvHighLightDate.text = entry.time
        // On the first show the badge may not have been laid out yet, so it is measured
        // unconstrained to get a width to centre with.
        if (tvHighLightDate.measuredWidth == 0) {
            tvHighLightDate.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        }
        // Example: xPx 10 and badge width 80 give -30, which is clamped to 0; on a 1000-pixel
        // chart, xPx 990 gives 950, above the limit of 920, so it is set to 920.
        var highLightX = highLight.xPx - tvHighLightDate.measuredWidth / 2
        val chartW = chart.width

        val maxHighLightX = chartW - tvHighLightDate.measuredWidth.toFloat()
        if (highLightX < 0) {
            highLightX = 0f
        }
        if (highLightX > maxHighLightX) {
            highLightX = maxHighLightX
        }
        tvHighLightDate.x = highLightX
    }

    /**
     * Removes the progress view from its parent rather than hiding it, so later calls find no
     * pb_loading and do nothing.
     */
    open fun hideLoading() {
        val loading = findViewById<View>(R.id.pb_loading)
        if (loading != null && loading.parent != null) {
            (loading.parent as ViewGroup).removeView(loading)
        }
    }
}
