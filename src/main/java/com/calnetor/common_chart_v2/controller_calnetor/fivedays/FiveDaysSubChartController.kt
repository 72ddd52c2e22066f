/*
 * Sets up a bar sub-chart for a five-day view. Each bar is colored by whether its TimeSharingBean
 * closed at or above its open, and each x label comes from the date of the bean under that
 * position. initSet configures the axes, and onDataChanged recolors every bar set whenever data
 * arrives. The getters and switchData only act when the chart's data is a TradingData; otherwise
 * they return null or do nothing. The x formatter reads the chart's bar data at draw time, so that
 * data must hold one bar set per day, in day order.
 */
package com.calnetor.common_chart_v2.controller_calnetor.fivedays

import android.text.TextUtils
import com.calnetor.common_chart_v2.controller.BaseCombinedController
import com.calnetor.common_chart_v2.controller_calnetor.timesharing.TimeSharingBean
import com.calnetor.common_chart_v2.controller_calnetor.trading.TradingData
import com.calnetor.common_chart_v2.data.BaseBarDataSet
import com.calnetor.common_chart_v2.renderer.axis.BaseXAxisRenderer2
import com.calnetor.common_chart_v2.renderer.axis.BaseYAxisRenderer2
import com.calnetor.common_chart_v2.utils.SkinColorUtils
import com.github.mikephil.charting.charts.CombinedChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.ChartData
import com.github.mikephil.charting.data.CombinedData
import com.github.mikephil.charting.formatter.IAxisValueFormatter

class FiveDaysSubChartController(chart: CombinedChart) : BaseCombinedController<CombinedChart>(chart) {

    /**
     * These are read once from the chart's skin in the init block, and onDataChanged gives each
     * bar one of these three colors.
     */
    private val redColor: Int
    private val greenColor: Int
    private val commonColor: Int

    override fun initSet() {
        super.initSet()
        openHighlight()
        hideLoading()
        chart.extraTopOffset = TOP_OFFSET
        chart.xAxis.removeAllLimitLines()
        setXAxis(object : BaseXAxisRenderer2(mChart) {
            override fun initDefault(xAxis: XAxis) {
                super.initDefault(xAxis)
                xAxis.setDrawGridLines(true)
                xAxis.setDrawAxisLine(false)
                // Forces exactly five evenly spaced labels across the x range; grid lines are
                // drawn but the axis line is not.
                xAxis.setLabelCount(5, true)
                xAxis.textColor = SkinColorUtils.getSkinColor(mChart.context, "chart_axis")
                xAxis.axisLineColor = SkinColorUtils.getSkinColor(mChart.context, "chart_border")
                // each trading day occupies 241 x positions
                xAxis.valueFormatter = IAxisValueFormatter { value, _ ->
                    val dataSetIndex = (value / 241).toInt()
                    // Dividing the position by 241 picks the day's set: value 500 gives 2.07, so
                    // index 2, the third set. A position past the last day's block gets no label,
                    // for example value 1300 with five sets gives index 5.
                    if (dataSetIndex >= chart.barData.dataSetCount) {
                        return@IAxisValueFormatter ""
                    }
                    val data = chart.barData.getDataSetByIndex(dataSetIndex)!!
                    // Finds the entry nearest in x to value within that day's set; NaN sets no y
                    // preference, so a label position between entries still resolves to a bean.
                    val entry = data.getEntryForXValue(value, Float.NaN)
                    if (entry == null || entry.data == null) {
                        return@IAxisValueFormatter ""
                    }
                    val item = entry.data as TimeSharingBean
                    // TextUtils.isEmpty also covers a null date. A date of five characters or
                    // fewer gives an empty label, and a longer one drops its first five
                    // characters.
                    if (TextUtils.isEmpty(item.date) || item.date.length <= 5) {
                        ""
                    } else {
                        item.date.substring(5)
                    }
                }
            }
        })

        //设置y轴
        val yAxis = mChart.getAxisLeft(0)
        setYAxisLeft(BaseYAxisRenderer2(mChart, YAxis.AxisDependency.LEFT))
        // Labels are hidden, so the left axis only adds three forced, evenly spaced grid lines.
        // Zero top and bottom space lets the data range fill the full height.
        yAxis.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART)
        yAxis.setDrawAxisLine(false)
        yAxis.setDrawLabels(false)
        yAxis.gridColor = SkinColorUtils.getSkinColor(mChart.context, "chart_border")
        yAxis.setLabelCount(3, true)
        yAxis.spaceTop = 0f
        yAxis.spaceBottom = 0f
    }

    /**
     * Each of these getters returns null when the chart has no data or its data is not a
     * TradingData; otherwise it reads the value from that object.
     */
    val latestBean: TimeSharingBean?
        get() {
            val data: ChartData<*>? = chart.data
            if (data != null && data is TradingData) {
                return (data as TradingData).latestBean
            }
            return null
        }
    val totalVolume: Double?
        get() {
            val data: ChartData<*>? = chart.data
            if (data != null && data is TradingData) {
                return (data as TradingData).getTotalVolume()
            }
            return null
        }
    val totalValue: Double?
        get() {
            val data: ChartData<*>? = chart.data
            if (data != null && data is TradingData) {
                return (data as TradingData).getTotalValue()
            }
            return null
        }
    val maxData: Double?
        get() {
            val data: ChartData<*>? = chart.data
            if (data != null && data is TradingData) {
                return data.getYMax(0).toDouble()
            }
            return null
        }

    /**
     * Passes type to TradingData.switchData, then notifies the chart so it recomputes its ranges
     * and axes from the switched values; with no data or another data class nothing happens.
     */
    fun switchData(type: Int) {
        val data: ChartData<*> = chart.data ?: return
        if (data is TradingData) {
            val combinedData = data as TradingData
            combinedData.switchData(type)
            chart.notifyDataSetChanged()
        }
    }

    /**
     * Rebuilds each bar set's color list in entry order, one color per entry, so color i always
     * belongs to entry i. Every set must be a BaseBarDataSet, and any entry data must be a
     * TimeSharingBean.
     */
    override fun onDataChanged(data: CombinedData, yAxis: YAxis) {
        if (data.barData != null) {
            var i = 0
            val count = data.barData.dataSetCount
            while (i < count) {
                (data.barData.getDataSetByIndex(i) as BaseBarDataSet).also {
                    val sets = it.values
                    val colors = arrayListOf<Int>()
                    sets.forEach { entry ->
                        if (entry.data != null) {
                            val tempData = entry.data as TimeSharingBean
                            // Open minus close at or below zero takes red: open 10.0 and close
                            // 10.5 give -0.5, so red, and an unchanged bar also gives red. Open
                            // 10.5 and close 10.0 give 0.5, so green.
                            if (tempData.openPrice - tempData.closePrice <= 0) {
                                //上涨
                                colors.add(redColor)
                            } else {
                                //下跌
                                colors.add(greenColor)
                            }
                        } else {
                            // An entry without a bean gets the neutral color, which keeps the
                            // color list the same length as the entries.
                            colors.add(commonColor)
                        }
                    }
                    it.colors = colors
                }
                i++
            }
        }
    }

    companion object {
        /**
         * Used as the chart's extra top offset in initSet, so no space is added above the bars.
         */
        private const val TOP_OFFSET = 0f
    }

    init {
        redColor = SkinColorUtils.getSkinColor(chart.context, "chart_market_red")
        greenColor = SkinColorUtils.getSkinColor(chart.context, "chart_market_green")
        commonColor = SkinColorUtils.getSkinColor(chart.context, "chart_market_default")
    }
}
