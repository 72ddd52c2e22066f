/*
 * Shows a stock's share-capital and shareholder summary as text fields and a two-series chart
 * switched by a segment tab. After attach, the first visible call asks the view model for equity
 * and institutional-holding data, each once per instance. The results come back through two
 * LiveData observers: they fill the text fields, cache the lists and call switchData. switchData
 * turns the cached list for the chosen tab into chart points, axis formatters and legend labels,
 * then redraws the chart.
 */
package com.calnetor.iia.stockmarket.marketv3.stock.f10.cards

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.View

import androidx.core.text.HtmlCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.common_chart_v2.chart.DyCombinedChart
import com.calnetor.common_chart_v2.controller_calnetor.f10.F10FinancialChartController
import com.calnetor.common_chart_v2.controller_calnetor.f10.F10FinancialData
import com.calnetor.common_chart_v2.controller_calnetor.f10.Point
import com.calnetor.iia.module_common.CommonConfig
import com.calnetor.iia.module_common.base.card.BaseStatusCardView
import com.calnetor.iia.module_common.manager.time.IiaTimeManager
import com.calnetor.iia.module_common.utils.NumberFormatUtils
import com.calnetor.iia.module_common.utils.RxJavaUtils
import com.calnetor.iia.stockmarket.R
import com.calnetor.iia.stockmarket.common.f10service.bean.EquityShareholdersBean
import com.calnetor.iia.stockmarket.common.f10service.bean.F10OrgShareHolderNetBean
import com.calnetor.iia.stockmarket.marketv2.common.view.TitleMoreView
import com.calnetor.iia.stockmarket.marketv3.stock.f10.F10BriefViewModel
import com.calnetor.iia.stockmarket.utils.StockMarketTrackUtils
import com.calnetor.irr.rrp_api.servicestock.bean.StockBean
import com.flyco.tablayout.listener.OnTabSelectListener
import com.github.mikephil.charting.charts.CombinedChart
import com.github.mikephil.charting.formatter.IAxisValueFormatter

import java.util.Locale

import skin.support.flycotablayout.widget.SkinSegmentTabLayout
import skin.support.widget.SkinCompatTextView

// 股本股东
class EquityShareHoldersCardView : BaseStatusCardView {

    private var stockBean: StockBean? = null
    private var viewModel: F10BriefViewModel? = null
    private var lifecycleOwner: LifecycleOwner? = null
    /**
     * Starts false and is set on the first visible call, so later visibility changes never request
     * the data again.
     */
    private var alreadyRequest: Boolean = false
    /**
     * Both lists are cached so that changing tabs can redraw the chart from the last results
     * without a new request.
     */
    private var orgShareHolderData: List<F10OrgShareHolderNetBean>? = null
    private var equShareHolderData: List<EquityShareholdersBean.EquShNum>? = null

    private var chartController: F10FinancialChartController? = null

    private var chartWrapper: DyCombinedChart? = null
    private var tlSegment: SkinSegmentTabLayout? = null
    private var tvLegend01: SkinCompatTextView? = null
    private var tvLegend02: SkinCompatTextView? = null

    private var titleEquityShareholder: TitleMoreView? = null
    // ** 股本股东
    private var tvStockPctValue: SkinCompatTextView? = null// 流通占比
    private var tvReleaseValue: SkinCompatTextView? = null// 解禁
    private var tvHoldersValue: SkinCompatTextView? = null // 户数
    private var tvMoneyValue: SkinCompatTextView? = null // 户均持股金额
    private var tvTop10PctValue: SkinCompatTextView? = null // 十大股东持股占比

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    override fun getLayout(): Int = R.layout.stockmarket_f10_equity_shareholders_layout

    override fun onViewCreated(v: View?) {
        v?.run {
            tlSegment = findViewById(R.id.tlSegment)
            chartWrapper = findViewById(R.id.chart_wrapper)
            titleEquityShareholder = findViewById(R.id.title_equity_shareholder)

            // ** 股本股东
            tvStockPctValue = findViewById(R.id.tvStockPctValue)// 流通股本占比
            tvReleaseValue = findViewById(R.id.tvReleaseValue)// 解禁
            tvHoldersValue = findViewById(R.id.tvHoldersValue) // 户数
            tvMoneyValue = findViewById(R.id.tvMoneyValue)

            tvTop10PctValue = findViewById(R.id.tvTop10PctValue) // 十大股东持股占比

            tvLegend01 = findViewById(R.id.tv_legend_01)
            tvLegend02 = findViewById(R.id.tv_legend_02)

            tlSegment?.apply {
                // Tab titles follow the declared order of EquitySHEnum, and the tab index goes
                // straight to switchData, where only index 0 versus any other index matters.
                setTabData(EquitySHEnum.values().map { it.intro }.toTypedArray())
                setOnTabSelectListener(object : OnTabSelectListener {
                    override fun onTabReselect(p0: Int) {}

                    override fun onTabSelect(p0: Int) {
                        switchData(p0)
                    }

                })
                currentTab = 0
            }

            // The chart view is cast to CombinedChart before it is wrapped, so the controller
            // exists only if the chart_wrapper view was found.
            chartController = chartWrapper?.let { F10FinancialChartController(it as CombinedChart, true) }
            chartController?.openMarker()

            titleEquityShareholder?.let { title ->
                RxJavaUtils.viewClick(title) {
                    // The ticker is read from stockBean when the title is clicked, not when the
                    // listener is set, so it uses whatever attach last stored.
                    val uri = Uri.parse("${CommonConfig.INSTANCE.mRobotWebBaseUrl}/stockf/holder?tab=equity&ticker=${stockBean?.code}")
                    ARouter.getInstance().build(uri).navigation()
                    StockMarketTrackUtils.clickF10CardHeaderTrack("股本股东")
                }
            }
        }
    }

    /**
     * Must run with a non-null lifecycleOwner before the data arrives, because initSubscribe
     * registers the observers only when an owner is present.
     */
    fun attach(stockBean: StockBean?, viewModel: F10BriefViewModel?, lifecycleOwner: LifecycleOwner?) {
        this.stockBean = stockBean
        this.viewModel = viewModel
        this.lifecycleOwner = lifecycleOwner
        initSubscribe()
    }

    override fun visible() {
        super.visible()
        if (alreadyRequest.not()) {
            fetchNetData()
            alreadyRequest = true
        }
        // Exposure is tracked on every visible call where the card is shown, unlike the data
        // request, which happens only once.
        if (isVisible()) {
            StockMarketTrackUtils.exposureF10CardTrack("股本股东")
        }
    }

    private fun initSubscribe() {
        lifecycleOwner?.run {
            // 股本股东
            viewModel?.equityShareHoldersResource?.observe(this, Observer {
                it?.run {
                    tvStockPctValue?.text = "${NumberFormatUtils.number2Round(floatSharesRatio)}%"
                    // 解禁
                    val date = IiaTimeManager.format(Locale.CHINA, "yyyy-MM-dd", floatDate)
                    tvReleaseValue?.text = "${date}解禁$floatNum"
                    // 户数
                    val holders = if (shNumChgPct.isNullOrEmpty()) {
                        shNum
                    } else {
                        if (shNumChgPct.startsWith("-")) {
                            "$shNum<font color=#17b449>($shNumChgPct)</font>"
                        } else {
                            "$shNum<font color=#FF4439>(+$shNumChgPct)</font>"
                        }
                    }
                    // A null or empty result leaves the holder-count text as it was, instead of
                    // clearing it.
                    if (!holders.isNullOrEmpty()) {
                        tvHoldersValue?.text = HtmlCompat.fromHtml(holders, HtmlCompat.FROM_HTML_MODE_COMPACT)
                    }
                    // 户均持股金额
                    tvMoneyValue?.text = avgHoldPrice
                    tvTop10PctValue?.text = equFloatShTenRatio


                    // Storing this list redraws the chart only when the holder-count tab is
                    // selected; otherwise it is read the next time switchData takes the non-zero branch.
                    equShareHolderData = equShNumList
                    val selectedTab = tlSegment?.currentTab ?: 0
                    // Tab 0 is not redrawn here because it plots the institutional list, which
                    // this result does not change.
                    if (selectedTab != 0) {
                        switchData(selectedTab)
                    }
                }
            })
            // 机构持股
            viewModel?.orgShareHoldersResource?.observe(this, Observer {
                orgShareHolderData = it

                // Whenever fresh institutional-holding data arrives, the chart is redrawn for the
                // tab that is currently selected in the segment control.
                switchData(tlSegment?.currentTab ?: 0)
            })
        }
    }

    /**
     * Any type other than 0 draws the holder-count series. Points are rebuilt from the cached list
     * each time, so a null list sends the chart an empty point set.
     */
    private fun switchData(type: Int) {
        val points: MutableList<Point> = mutableListOf()
        if (type == 0) {
            tvLegend01?.text = "基金持股比例"
            tvLegend02?.text = "股价"

            // The list is reversed before plotting, so the chart shows the points in the opposite
            // order to the list from the view model.
            orgShareHolderData?.reversed()?.forEach { bean ->
                points.add(Point(bean.reportPeriod,
                        bean.totalRatio,
                        bean.prices,
                        false))
            }
            // Left-axis values are divided by 100 before percent formatting, so an axis value of
            // 25 is passed as 0.25.
            chartController?.getAxisLeft(0)?.valueFormatter = IAxisValueFormatter { value, axis ->
                NumberFormatUtils.anyNumber2StringWithPercent(value.toDouble() / 100)
            }

            chartController?.getAxisRight(0)?.valueFormatter = IAxisValueFormatter { value, axis ->
                NumberFormatUtils.anyNumber2StringWithUnit(value.toDouble())
            }
        } else {
            tvLegend01?.text = "股东人数(万户)"
            tvLegend02?.text = "股价"

            equShareHolderData?.reversed()?.forEach { num ->
                points.add(Point(IiaTimeManager.format(Locale.CHINA, "yy/MM", num.endDate),
                        num.shNum,
                        num.price,
                        false))
            }
            chartController?.getAxisLeft(0)?.valueFormatter = IAxisValueFormatter { value, axis ->
                NumberFormatUtils.anyNumber2StringWithUnit(value.toDouble())
            }
            chartController?.getAxisRight(0)?.valueFormatter = IAxisValueFormatter { value, axis ->
                NumberFormatUtils.anyNumber2StringWithUnit(value.toDouble())
            }
        }


        chartController?.let {
            val combineData = F10FinancialData()
            // The series names are read back from the legend views set just above, so chart labels
            // and legends always match for the chosen tab.
            combineData.initData(points,
                    false,
                    false,
                    tvLegend01?.text.toString(), tvLegend02?.text.toString())
            it.setData(combineData)
        }
        // refresh runs after setData, so the new points and the axis formatters set earlier take
        // effect together.
        chartController?.refresh()
    }

    private fun fetchNetData() {
        stockBean?.run {
            // Both requests use the same stock code, and each result arrives through its own
            // observer, in whichever order the view model delivers them.
            viewModel?.requestEquitySHInfo(this.code)
            viewModel?.requestOrgSHInfo(this.code)
        }
    }

    override fun destroy() {}
}
