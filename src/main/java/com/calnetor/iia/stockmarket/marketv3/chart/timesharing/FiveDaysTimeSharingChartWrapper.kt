/*
 * Shows a five-day intraday price chart with a volume or turnover sub-chart below it, and keeps
 * the text labels above both charts in step with them. Each chart has its own controller, and a
 * combined touch wrapper sends value selections to one listener. A selection writes that point's
 * time, price, average and trading figure into the labels; clearing the selection restores the
 * latest point and the period totals. Data comes from the view model's LiveData observer, which
 * fills both controllers and then refreshes the labels. The sub-chart mode is read from and saved
 * to the settings service, so the dialog tab, the button text and the labels follow it.
 */
package com.calnetor.iia.stockmarket.marketv3.chart.timesharing

import android.content.Context
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.FragmentActivity
import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.common_chart_v2.controller_calnetor.fivedays.FiveDaysChartController
import com.calnetor.common_chart_v2.controller_calnetor.fivedays.FiveDaysSubChartController
import com.calnetor.common_chart_v2.controller_calnetor.timesharing.TimeSharingBean
import com.calnetor.common_chart_v2.controller_calnetor.trading.TradingData
import com.calnetor.common_chart_v2.utils.SkinColorUtils
import com.calnetor.common_chart_v2.wrapper.CombinedTouchWrapper
import com.calnetor.iia.module_common.utils.NumberFormatUtils
import com.calnetor.iia.module_common.utils.RxJavaUtils
import com.calnetor.iia.module_common.utils.ShapeUtils
import com.calnetor.iia.stockmarket.R
import com.calnetor.iia.stockmarket.marketv3.chart.ChartViewModel
import com.calnetor.iia.stockmarket.marketv3.common.wrapper.KLineSubChartEnum
import com.calnetor.iia.stockmarket.marketv3.common.wrapper.SubChartSwitchDialogWrapper
import com.calnetor.iia.stockmarket.marketv4.StockDetailV4ViewModel
import com.calnetor.irr.rrp_api.servicestock.setting.EKlineSubChart
import com.calnetor.irr.rrp_api.servicestock.setting.KLineSettingsService
import com.github.mikephil.charting.charts.Chart
import com.github.mikephil.charting.charts.CombinedChart
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import skin.support.utils.SkinPreference

/**
 * If chartViewModel is null, no data is ever observed and the landscape button does nothing.
 */
open class FiveDaysTimeSharingChartWrapper(
        context: Context,
        private val chartViewModel: ChartViewModel?
) : FrameLayout(context) {

    private var fiveDaysChartController: FiveDaysChartController? = null
    private var fiveDaysSubChartController: FiveDaysSubChartController? = null
    private var subChartSwitchWrapper: SubChartSwitchDialogWrapper? = null
    /**
     * Resolved lazily through ARouter on first use. Its cur5TimeSharingSubChartType holds the
     * saved sub-chart mode, which is read when the dialog is built, on attach and after each data
     * update.
     */
    private val settingService by lazy { ARouter.getInstance().navigation(KLineSettingsService::class.java) }

    // 选中点的时间
    private val tvHighLightDate by lazy { findViewById<AppCompatTextView>(R.id.tv_highlight_date) }
    // 当前价格
    private val tvCurrentPrice by lazy { findViewById<TextView>(R.id.tv_current_price) }
    // 均价
    private val tvAveragePrice by lazy { findViewById<TextView>(R.id.tv_average_price) }
    // 最大成交量（额）
    private val tvMaxTrading by lazy { findViewById<TextView>(R.id.tv_max_trading) }
    // 地下选中成交量（额）
    private val tvTrading by lazy { findViewById<TextView>(R.id.tv_trading) }
    // 右上角选择成交量、额下拉框
    private val btnTrading by lazy { findViewById<TextView>(R.id.btn_trading) }

    /**
     * Shown only after hideLoading runs, so it stays in its inflated state until the first data
     * arrives.
     */
    var btnLandscape : View? = null

    /**
     * Both controllers are created before the listener, the dialog callback and the observer,
     * because all of them call into the controllers.
     */
    init {
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)

        val view = LayoutInflater.from(context).inflate(R.layout.stockmarket_view_five_days_chart, this, true)

        val fiveDayChart = view.findViewById<CombinedChart>(R.id.five_days_chart)
        fiveDaysChartController = FiveDaysChartController(fiveDayChart)

        val tradingChart = view.findViewById<CombinedChart>(R.id.trading_chart)
        fiveDaysSubChartController = FiveDaysSubChartController(tradingChart)

        CombinedTouchWrapper().apply {
            setOnValueSelectedListener(object : OnChartValueSelectedListener{
                override fun onValueSelected(e: Entry?, h: Highlight) {
                    // Selections whose entry carries no TimeSharingBean are ignored, so the labels
                    // keep their previous values.
                    if (e != null && e.data is TimeSharingBean) {
                        refreshHighLightDate(fiveDayChart, e.data as TimeSharingBean, h)
                        setTimeSharingView(e.data as TimeSharingBean)
                        // Passing true makes the trading label show this point's own volume or
                        // value instead of the period total.
                        setTradingView(e.data as TimeSharingBean, true)
                    }
                }

                override fun onNothingSelected() {
                    tvHighLightDate.visibility = View.GONE
                    // With no selection, the price labels fall back to the main chart's latest
                    // bean and the trading label to the sub-chart totals.
                    val latestTimeSharingBean = fiveDaysChartController?.getLatestBean()
                    setTimeSharingView(latestTimeSharingBean)

                    setTradingView(latestTimeSharingBean, false)
                }

            })
            addChart(fiveDayChart)
            addChart(tradingChart)

        }

        initLandscape()

        // The background colours are chosen once, at construction, from the current skin name;
        // this code never picks them again.
        if (SkinPreference.getInstance().skinName == "light") {
            btnTrading.background = ShapeUtils.createRectRadius(R.color.color_H2, 1)
            tvHighLightDate.background = ShapeUtils.createRectRadius(R.color.chart_hightligt_block_light, 1)
        } else {
            btnTrading.background = ShapeUtils.createRectRadius(R.color.color_10W1, 1)
            tvHighLightDate.background = ShapeUtils.createRectRadius(R.color.chart_hightligt_block, 1)
        }
        // The callback matches the chosen tab by its typeName string. It switches the sub-chart
        // data, saves the choice, then rewrites the labels; any other name only rewrites the
        // labels.
        subChartSwitchWrapper = SubChartSwitchDialogWrapper(context, btnTrading, { klineSubChartEnum ->
            when (klineSubChartEnum.typeName) {
                "成交量" -> {
                    fiveDaysSubChartController?.apply {
                        switchData(0)
                        if (chart.data is TradingData) {
                            chart.data
                        }
                    }
                    // Saving the mode lets refreshSubChartType in other instances, and on
                    // re-attach, restore the same tab.
                    settingService.cur5TimeSharingSubChartType = EKlineSubChart.VOLUME
                }

                "成交额" -> {
                    fiveDaysSubChartController?.apply {
                        switchData(10)
                        if (chart.data is TradingData) {
                            chart.data
                        }
                    }
                    settingService.cur5TimeSharingSubChartType = EKlineSubChart.VALUE
                }
            }
            refreshChartTradingView()
        }, false).apply {
            // The tab is seeded from the saved setting, so refreshSubChartType finds nothing to
            // change unless the setting is changed later.
            selectedTab = KLineSubChartEnum.translateEnum(settingService.cur5TimeSharingSubChartType)
        }

        RxJavaUtils.viewClick(btnTrading) {
            subChartSwitchWrapper?.show()
        }

        chartViewModel?.apply {
            // The context must be a FragmentActivity, or this cast throws. The observer is bound
            // to that activity's lifecycle.
            fiveDaysTimeSharingData?.observe(context as FragmentActivity) { data ->
                this@FiveDaysTimeSharingChartWrapper.visibility = View.VISIBLE
                hideLoading()

                data?.apply {

                    timeSharingData?.let { curTimeSharingData ->
                        fiveDaysChartController?.apply {
                            // The price must be set before setTimeSharingView runs, because that
                            // method writes the current-price label only when the controller's
                            // price is non-null.
                            price = data.price
                            setData(curTimeSharingData)
                            refresh()
                            // 刷新实时价格和均价
                            setTimeSharingView(getLatestBean())
                        }
                    }

                    // The sub-chart receives new data before refreshChartTradingView, so the
                    // totals and the maximum it reads are current.
                    tradingData?.apply {
                        fiveDaysSubChartController?.setData(this)
                        fiveDaysSubChartController?.refresh()
                    }
                    refreshChartTradingView()
                    view.findViewById<View>(R.id.ll_middle).visibility = View.VISIBLE
                    refreshSubChartType()
                }
            }
        }
    }

    private fun initLandscape() {
        btnLandscape = findViewById(R.id.iv_detail_land)
        btnLandscape?.setOnClickListener {
            chartViewModel?.goToLandscape()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        refreshSubChartType()
    }

    /**
     * Only when the saved mode differs from the dialog's tab does this update the tab and redraw
     * the labels; otherwise it does nothing.
     */
    fun refreshSubChartType() {
        val subChartEnum = KLineSubChartEnum.translateEnum(settingService.cur5TimeSharingSubChartType)
        if (subChartEnum != subChartSwitchWrapper?.selectedTab) {
            subChartSwitchWrapper?.selectedTab = subChartEnum
            refreshChartTradingView()
        }
    }

    /**
     * Does nothing until both the controller and the dialog exist. It then writes the period
     * total, the maximum label and the button text for the current tab.
     */
    private fun refreshChartTradingView() {
        if (fiveDaysSubChartController == null || subChartSwitchWrapper == null) {
            return
        }

        setTradingView(fiveDaysSubChartController!!.latestBean, false)
        setMaxTradingView()
        btnTrading.text = subChartSwitchWrapper!!.selectedTab.typeName
    }

    private fun setTimeSharingView(latestTimeSharingBean: TimeSharingBean?) {
        val price = fiveDaysChartController?.price
        if (latestTimeSharingBean == null) {
            return
        }

        if (price != null) {
            // Example: closePrice 10.5 and preClose 10.0 give rise 0.5 and riseP 0.05. The text
            // colour, however, compares closePrice with price.prevClosePrice, not with the bean's
            // preClose.
            val rise = latestTimeSharingBean.closePrice - latestTimeSharingBean.preClose
            // A zero preClose gives a change of 0.0 instead of dividing by zero.
            val riseP = if (latestTimeSharingBean.preClose != 0.0) {
                rise / latestTimeSharingBean.preClose
            } else {
                0.0
            }
            tvCurrentPrice.text = "最新：${NumberFormatUtils.anyNumber2StringWithUnitCheckNull(latestTimeSharingBean.closePrice)} ${NumberFormatUtils.anyNumber2StringWithUnitCheckNull(rise, true)} ${NumberFormatUtils.anyNumber2StringWithPercentCheckNull(riseP, true)}"
            tvCurrentPrice.setTextColor(
                    when {
                        latestTimeSharingBean.closePrice > price.prevClosePrice -> {
                            SkinColorUtils.getSkinColor(context, "tc_market_zhang")
                        }
                        latestTimeSharingBean.closePrice < price.prevClosePrice -> {
                            SkinColorUtils.getSkinColor(context, "tc_market_die")
                        }
                        else -> {
                            SkinColorUtils.getSkinColor(context, "tc_market_default")
                        }
                    }
            )
        }
        // The average label is written even when price is null and the current-price label was
        // skipped.
        tvAveragePrice.text = "均价：${NumberFormatUtils.number2RoundCheckNull(latestTimeSharingBean.average)}"
        tvAveragePrice.setTextColor(SkinColorUtils.getSkinColor(context, "chart_line_2"))
    }

    private fun setMaxTradingView() {
        // A missing maximum leaves the old text in place, while a maximum of zero or less clears
        // it.
        val max = this.fiveDaysSubChartController?.maxData ?: return
        if (max <= 0) {
            tvMaxTrading.text = ""
            return
        }
        val s: String = when (this.subChartSwitchWrapper?.selectedTab) {
            KLineSubChartEnum.VOLUME -> {
                // Volume is divided by 100 and shown in 手. Example: 2,500,000 gives 25,000, which
                // is above 10,000, so the unit formatter is used; 800,000 gives 8000, shown as
                // "8000手". toInt drops any fraction.
                val m = max / 100
                if (m > 10000) {
                    NumberFormatUtils.anyNumber2StringWithUnitCheckNull(m.toDouble()) + "手"
                } else {
                    m.toInt().toString() + "手"
                }
            }
            KLineSubChartEnum.TURNOVER -> {
                NumberFormatUtils.anyNumber2StringWithUnitCheckNull(max)
            }
            else -> ""
        }
        tvMaxTrading.text = s
    }

    private fun setTradingView(latestTimeSharingBean: TimeSharingBean?, isHighlight: Boolean) {
        if (!isHighlight) {
            // Without a highlight, the label shows the sub-chart totals. If totalVolume is null,
            // let yields null and the label's text is set to null.
            val v = when (subChartSwitchWrapper?.selectedTab) {
                KLineSubChartEnum.VOLUME -> {
                    fiveDaysSubChartController?.totalVolume?.let { vol ->
                        val m = vol / 100
                        if (m > 10000) {
                            NumberFormatUtils.anyNumber2StringWithUnitCheckNull(m.toDouble()) + "手"
                        } else {
                            m.toInt().toString() + "手"
                        }
                    }
                }
                KLineSubChartEnum.TURNOVER -> {
                    // A missing totalValue is formatted as 0.0.
                    NumberFormatUtils.anyNumber2StringWithUnitCheckNull(fiveDaysSubChartController?.totalValue ?: 0.0)
                }
                else -> ""
            }
            tvTrading.text = v
        } else {
            // A highlight without a bean keeps the previous trading text.
            if (latestTimeSharingBean == null) {
                return
            }
            when (subChartSwitchWrapper?.selectedTab) {
                KLineSubChartEnum.VOLUME -> {
                    // Uses the same conversion to 手 and the same 10,000 threshold as the total,
                    // applied to this point's own volume.
                    val m = latestTimeSharingBean.totalVolume / 100
                    val v = if (m > 10000) {
                        NumberFormatUtils.anyNumber2StringWithUnitCheckNull(m.toDouble()) + "手"
                    } else {
                        m.toInt().toString() + "手"
                    }
                    tvTrading.text = v
                }
                KLineSubChartEnum.TURNOVER -> {
                    tvTrading.text = NumberFormatUtils.anyNumber2StringWithUnitCheckNull(latestTimeSharingBean.totalValue)
                }
                else -> tvTrading.text = ""
            }
        }
    }

    /**
     * Puts the date tag centred on the touch x and clamps it to the chart's width. Example: chart
     * width 1000, tag width 200 and touch at 950 give 850, which is clamped to 800.
     */
    private fun refreshHighLightDate(chart: Chart<*>, latestTimeSharingBean: TimeSharingBean, h: Highlight) {
        tvHighLightDate.visibility = View.VISIBLE
        tvHighLightDate.text = latestTimeSharingBean.time
        // The tag is measured by hand only the first time, when its width is still 0 because it
        // was just made visible and has not been laid out yet.
        if (tvHighLightDate.measuredWidth == 0) {
            tvHighLightDate.measure(
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            )
        }
        var x = h.xPx - tvHighLightDate.measuredWidth / 2
        val maxX = chart.width.toFloat() - tvHighLightDate.measuredWidth
        val minX = 0f
        if (x < minX) {
            x = minX
        }
        if (x > maxX) {
            x = maxX
        }
        tvHighLightDate.x = x
    }

    /**
     * Removes the spinner from its parent, so later calls find no pb_loading and only show the
     * landscape button.
     */
    open fun hideLoading() {
        findViewById<View>(R.id.pb_loading)?.apply {
            if (parent != null) {
                (parent as ViewGroup).removeView(this)
            }
        }

        btnLandscape?.visibility = View.VISIBLE
    }

    /**
     * Replaces any gesture listener already on the main chart. A positive velocityX goes to the
     * previous page; any other value, zero included, goes to the next page.
     */
    fun initChartTouchPage(v4ViewModel: StockDetailV4ViewModel?) {
        fiveDaysChartController?.chart?.onChartGestureListener = object : TimeSharingChartGestureListener() {
            override fun onChartFling(me1: MotionEvent, me2: MotionEvent, velocityX: Float, velocityY: Float) {
                if (velocityX > 0) {
                    v4ViewModel?.prePage()
                } else {
                    v4ViewModel?.nextPage()
                }
            }
        }
    }
}
