/*
 * Keeps the text readouts, labels and paging of a K-line chart in step with touches and incoming
 * data. The chart's axis wrapper drives it through gesture callbacks. Selecting a bar stores it in
 * the view model, shows a mask and rewrites the moving-average and sub-chart lines for that bar.
 * Clearing the selection removes these and falls back to the last loaded bar. New data, attaching
 * and sub-chart switches read the setting service to pick the sub-chart type and update the button
 * and price-adjustment labels, while scrolling toward the oldest bars asks the view model for
 * earlier data.
 */
package com.calnetor.iia.stockmarket.marketv3.chart.stockkline

import android.text.Html
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.common_chart_v2.controller_calnetor.kline.CombinedKlineAxisWrapper
import com.calnetor.common_chart_v2.controller_calnetor.kline.KLineBean
import com.calnetor.common_chart_v2.controller_calnetor.kline.KlineChartData
import com.calnetor.common_chart_v2.controller_calnetor.kline.KlineUtils.formatPrice
import com.calnetor.iia.module_common.utils.ShapeUtils
import com.calnetor.iia.stockmarket.R
import com.calnetor.iia.stockmarket.marketv3.chart.timesharing.history.HistoryTimeSharingViewModel
import com.calnetor.iia.stockmarket.marketv3.common.wrapper.KLineSubChartEnum
import com.calnetor.iia.stockmarket.marketv3.common.wrapper.SubChartSwitchDialogWrapper
import com.calnetor.irr.rrp_api.servicestock.setting.AvgLineEnum
import com.calnetor.irr.rrp_api.servicestock.setting.ChufuquanEnum
import com.calnetor.irr.rrp_api.servicestock.setting.EKlineSubChart
import com.github.mikephil.charting.charts.Chart
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight

import skin.support.utils.SkinPreference

/**
 * Every view is looked up in klineChart while this object is constructed, so the chart's layout
 * must already be inflated by then.
 */
class StockLineTouchWrapper(private val klineChart: StockKlineChart) : CombinedKlineAxisWrapper.IKlineGestureListener {

    private val tvMaTop = klineChart.findViewById<TextView>(R.id.tv_ma_top)
    private val tvSubDes: TextView = klineChart.findViewById(R.id.tv_sub_des)
    private val btnChangeSubType: TextView = klineChart.findViewById(R.id.btn_change_sub_type)
    /**
     * Assigned in init and kept nullable because the layout may lack this view; each use checks it
     * for null.
     */
    private var tvFuQuanType: TextView?
    private val viewModel by lazy { klineChart.viewModel }
    private val settingService by lazy { klineChart.settingService }
    /**
     * The lazy block reads historyViewModel on first access, so that property must be set before
     * onAttachedToWindow or onChartGestureEnd first runs; later assignments do not reach the
     * wrapper.
     */
    private val historyTimeSharingWrapper by lazy {
        StockKlineHistoryTimeSharingWrapper(klineChart.context, historyViewModel, klineChart.data, klineChart.combinedWrapper)
    }
    private val maskWrapper: StockKlineMaskWrapper
    private val data by lazy { klineChart.data }

    private var subChartSwitchDialog: SubChartSwitchDialogWrapper? = null

    /**
     * Set from outside; see historyTimeSharingWrapper for when it is read.
     */
    var historyViewModel: HistoryTimeSharingViewModel? = null

    init {
        // Only the skin named "light" gets the first background; every other skin gets the second.
        if ("light" == SkinPreference.getInstance().skinName) {
            btnChangeSubType.background = ShapeUtils.createRectRadius(R.color.color_H2, 1)
        } else {
            btnChangeSubType.background = ShapeUtils.createRectRadius(R.color.color_10W1, 1)
        }

        // Constructing the mask resolves the lazy viewModel, so klineChart.viewModel is read here
        // as well.
        maskWrapper = StockKlineMaskWrapper(klineChart, viewModel)

        tvFuQuanType = klineChart.findViewById<TextView>(R.id.tv_fuQuan_type)
        tvFuQuanType?.setOnClickListener {
            // Opens the settings route, passing the view model's type, or an empty string when
            // there is no view model.
            ARouter.getInstance().build("/stockmarket/kline/settings").withString("type", viewModel?.type ?: "").navigation()
        }
    }


    fun initBtnChangeSubType() {
        // The dialog reports the user's choice back through changeSubType.
        subChartSwitchDialog = SubChartSwitchDialogWrapper(klineChart.context, btnChangeSubType, ::changeSubType)
        btnChangeSubType.setOnClickListener {
            subChartSwitchDialog?.show()
        }
        refreshBtnSubType()
    }


    fun onNewData(it: KlineChartData) {
        // While the mask is shown the readouts describe the highlighted bar, so incoming data must
        // not replace them with the last bar.
        if (!maskWrapper.isShow()) {
            refreshAllDes(it)
        }
        refreshSubChartType()
        refreshFuQuanTypeView()
    }

    /**
     * Only the readouts are refreshed here; the sub-chart type and price-adjustment label stay as
     * they are.
     */
    fun onLoadMoreData(it: KlineChartData) {
        if (!maskWrapper.isShow()) {
            refreshAllDes(it)
        }
    }

    fun onAttachedToWindow() {
        refreshSubChartType()
        historyTimeSharingWrapper.onAttachedToWindow()
    }

    fun onDetachedFromWindow() {
        historyTimeSharingWrapper.onDetachedFromWindow()
    }

    // region highlight

    override fun onHighlightHide(chart: Chart<*>?) {
        // Clearing the stored bar makes the next onChartGestureEnd pass null to the history
        // wrapper.
        viewModel?.kLineHighlightData?.value = null
        // 遮罩层解除
        maskWrapper.hide()
        // 刷新描述
        data?.value?.let {
            // With nothing highlighted, the readouts describe the newest loaded bar.
            refreshAllDes(it)
        }
    }

    override fun onHighlightSelected(chart: Chart<*>, entry: Entry?, h: Highlight) {
        // Entries that carry no KLineBean are ignored, leaving the mask and readouts unchanged.
        if (entry != null && entry.data is KLineBean) {
            viewModel?.kLineHighlightData?.value = entry?.data as KLineBean
            // 遮罩层相关显示
            maskWrapper.showMask(chart, entry?.data as KLineBean, h)
            // 刷新描述
            refreshAllDes(entry?.data as KLineBean)
        }
    }

    override fun onChartGestureEnd(chart: Chart<*>?) {
        historyTimeSharingWrapper.onChartGestureEnd(viewModel?.kLineHighlightData?.value)
    }

    override fun onChartSingleTapped(chart: Chart<*>?) {
        // Taps on the main chart are ignored; only the sub chart reacts, and only when it has a
        // controller.
        if (chart == klineChart.subChart && klineChart.subController != null) {
            klineChart.subController?.onChartSingleTapped()
            // The controller's resulting type is saved so that the next refreshSubChartType does
            // not switch it back.
            settingService.setCurKlineSubChartType(klineChart.subController!!.curChartType)
            refreshSubDes()
            refreshBtnSubType()
        }
    }
    // endregion

    private fun refreshSubChartType() {
        // Pushes the configured sub-chart list to the controller before the current type is
        // compared.
        klineChart.subController?.setKlineSubCharts(settingService.klineSubChartSettings)
        var chartType = settingService.curKlineSubChartType
        // Labels are redrawn only when the stored type differs from the controller's, so repeated
        // calls with an unchanged setting do no view work.
        if (klineChart.subController?.curChartType != chartType) {
            klineChart.subController?.curChartType = chartType
            refreshSubDes()
            refreshBtnSubType()
        }
    }

    fun changeSubType(it: KLineSubChartEnum) {
        // The setting is saved before the controller changes, keeping refreshSubChartType from
        // undoing the choice.
        var type = KLineSubChartEnum.map2KlineType(it)
        settingService.setCurKlineSubChartType(type)
        klineChart.subController?.curChartType = type
        data?.value?.let {
            refreshAllDes(it)
        }
    }


    fun refreshBtnSubType() {
        // When there is no controller or no current type, the button text and the dialog tab are
        // left unchanged.
        klineChart.subController?.curChartType?.let {
            btnChangeSubType.text = KLineSubChartEnum.translateName(it)
            subChartSwitchDialog?.selectedTab = KLineSubChartEnum.translateEnum(it)
        }
    }

    //region 刷新技术指标相关描述
    private fun refreshAllDes(klineBean: KLineBean) {
        // The sub-chart button is first made visible when any readout is drawn.
        btnChangeSubType.visibility = View.VISIBLE
        refreshMaTop(klineBean)
        refreshSubDes(klineBean)
    }

    private fun refreshMaTop(klineBean: KLineBean) {
        var html = "均线:&nbsp;"
        // Each of the five average-line slots has a fixed colour; a disabled slot adds an empty
        // string, so only enabled lines appear after the prefix.
        html += getMaStrByIndex(klineBean.maIndex0, AvgLineEnum.AVG_LINE_1, "#F5A623")
        html += getMaStrByIndex(klineBean.maIndex1, AvgLineEnum.AVG_LINE_2, "#3D7DFF")
        html += getMaStrByIndex(klineBean.maIndex2, AvgLineEnum.AVG_LINE_3, "#C42C9C")
        html += getMaStrByIndex(klineBean.maIndex3, AvgLineEnum.AVG_LINE_4, "#66CEFD")
        html += getMaStrByIndex(klineBean.maIndex4, AvgLineEnum.AVG_LINE_5, "#FD796E")
        tvMaTop.text = Html.fromHtml(html)
    }

    private fun getMaStrByIndex(value: Float?, type: AvgLineEnum, colorStr: String): String {
        var result = ""
        var settings = settingService.avgLineSettings
        var typeStr = type.name
        // A line is written only when avgLineSettings has the key and its settingsOff flag is
        // true. For example, settingsMinute 5 with a null value gives "MA5:--".
        if (settings.containsKey(typeStr) && settings[typeStr]!!.settingsOff) {
            var valueStr = if (value != null) formatPrice(value) else "--"
            result = "<font color='${colorStr}'>MA${settings[typeStr]!!.settingsMinute}:${valueStr}</font>&emsp;"
        }
        return result
    }


    /**
     * A null chart, a null bar list or an empty bar list leaves every readout unchanged.
     */
    private fun refreshAllDes(chartData: KlineChartData?) {
        chartData?.let {
            chartData.kLineBeans?.let {
                if (it.isNotEmpty()) {
                    refreshAllDes(it.last())
                }
            }
        }
    }

    /**
     * Rebuilds only the sub-chart readout, always from the newest loaded bar.
     */
    private fun refreshSubDes() {
        data?.value?.let {
            it.kLineBeans?.let {
                if (it.isNotEmpty()) {
                    refreshSubDes(it.last())
                }
            }
        }
    }

    fun refreshSubDes(klineBean: KLineBean) {
        // A null or unlisted type yields an empty string, which clears the readout. The bracketed
        // parameters are fixed text, not read from settings.
        var html = when (klineChart.subController?.curChartType) {
            EKlineSubChart.VOLUME -> "总手: ${formatVolume(klineBean.volume)}&emsp;" +
                    "<font color='#F5A623'>MA5:${formatVolume(klineBean.maVolume5)}</font>&emsp;" +
                    "<font color='#3D7DFF'>10:${formatVolume(klineBean.maVolume10)}</font>"
            // The amounts are shown with the 亿 unit as given; no scaling happens here.
            EKlineSubChart.VALUE -> "总额: ${formatPrice(klineBean.value)}亿&emsp;" +
                    "<font color='#F5A623'>MA5:${formatPrice(klineBean.maValue5)}亿</font>&emsp;" +
                    "<font color='#3D7DFF'>10:${formatPrice(klineBean.maValue10)}亿</font>"
            EKlineSubChart.KDJ -> " (9,3,3)&emsp;" +
                    "<font color='#F5A623'>K:${formatPrice(klineBean.kdjK)}</font>&emsp;" +
                    "<font color='#3D7DFF'>D:${formatPrice(klineBean.kdjD)}</font>&emsp;" +
                    "<font color='#C42C9C'>J:${formatPrice(klineBean.kdjJ)}</font>"
            EKlineSubChart.MACD -> " (12,26,9)&emsp;MACD:${formatPrice(klineBean.macd)}&emsp;" +
                    "<font color='#F5A623'>DIF:${formatPrice(klineBean.diff)}</font>&emsp;" +
                    "<font color='#3D7DFF'>DEA:${formatPrice(klineBean.dea)}</font>"
            EKlineSubChart.RSI -> " (6,12,24)&emsp;" +
                    "<font color='#F5A623'>RSI6:${formatPrice(klineBean.rs6)}</font>&emsp;" +
                    "<font color='#3D7DFF'>RSI12:${formatPrice(klineBean.rs12)}</font>&emsp;" +
                    "<font color='#C42C9C'>RSI24:${formatPrice(klineBean.rs24)}</font>"
            EKlineSubChart.BOLL -> " (20,2)&emsp;" +
                    "<font color='#3D7DFF'>MID:${formatPrice(klineBean.bollM)}</font>&emsp;" +
                    "<font color='#F5A623'>UP:${formatPrice(klineBean.bollU)}</font>&emsp;" +
                    "<font color='#C42C9C'>LOW:${formatPrice(klineBean.bollL)}</font>"
            EKlineSubChart.BIAS -> " (6,12,24)&emsp;" +
                    "<font color='#F5A623'>BIAS6:${formatPrice(klineBean.bias6)}</font>&emsp;" +
                    "<font color='#3D7DFF'>BIAS12:${formatPrice(klineBean.bias12)}</font>&emsp;" +
                    "<font color='#C42C9C'>BIAS24:${formatPrice(klineBean.bias24)}</font>"
            else -> ""
        }
        tvSubDes.text = Html.fromHtml(html)
    }

    private fun refreshFuQuanTypeView() {
        if (tvFuQuanType != null) {
            // NONE and AFTER have their own labels; any other setting falls back to 前复权.
            when (settingService.chufuquanSettings) {
                ChufuquanEnum.NONE -> "不复权"
                ChufuquanEnum.AFTER -> "后复权"
                else -> "前复权"
            }.let { text ->
                if (text != tvFuQuanType!!.text) {
                    tvFuQuanType?.text = text
                }
            }
        }
    }

    private fun formatVolume(volume: Float?): String {
        if (volume != null) {
            // The input is taken as 万手: 25000 gives formatPrice(2.5) with 亿手, while exactly 10000
            // stays in 万手 because the test is strict.
            return if (volume > 10000) {
                "${formatPrice(volume / 10000)}亿手"
            } else {
                "${formatPrice(volume)}万手"
            }
        } else {
            return "--"
        }
    }
    //endregion


    //region 加载更多

    override fun onKlinePosChanged(low: Float) {
        // With no view model, no request for more data can be made.
        if (viewModel == null) return
        val chartData = data?.value
        // low is compared with the trigger count; more data is fetched only near that edge and
        // only while isDataAllLoaded is false.
        if (chartData != null && low < chartData.loadMoreTriggerMinCount && !chartData.isDataAllLoaded) {
            val firstKLineBean = chartData.firstKLineBean
            // While a request is still pending (isKlineMoreOnRequest), a second one is not
            // started, so scrolling cannot queue duplicates.
            if (firstKLineBean != null && !viewModel!!.isKlineMoreOnRequest) {
                var barTime = firstKLineBean.barTime
                // An empty bar time becomes "000000", and colons are removed, so "09:30" becomes
                // "0930".
                if (TextUtils.isEmpty(barTime)) barTime = "000000"
                if (barTime.contains(":")) barTime = barTime.replace(":", "")
                val date = firstKLineBean.getDate().replace("-", "")
                // The request key is the first bar's date with dashes removed, followed by its
                // time digits.
                viewModel?.requestMoreKline(date + barTime)
            }
        }
    }
}
