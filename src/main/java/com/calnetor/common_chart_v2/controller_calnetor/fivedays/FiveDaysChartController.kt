/*
 * Sets up a combined chart for a five-day view. The x axis shows only grid lines, the left axis
 * shows prices, and the right axis shows percent change from the previous close. setData hands new
 * data to onDataChanged with the first right axis. onDataChanged centers that axis's range on the
 * previous close so it is symmetric, and draws a limit line at the close on the first left axis.
 * Values from price override the data's high, low and midpoint. They are read only when
 * onDataChanged runs, so a later change to price reaches the range only on the next data change.
 * The right-axis labels, by contrast, read price each time they are formatted.
 */
package com.calnetor.common_chart_v2.controller_calnetor.fivedays

import com.calnetor.common_chart_v2.controller.BaseCombinedController
import com.calnetor.common_chart_v2.controller_calnetor.kline.KlineUtils
import com.calnetor.common_chart_v2.controller_calnetor.kline.kline.KlineMarkerView
import com.calnetor.common_chart_v2.controller_calnetor.timesharing.TimeSharingBean
import com.calnetor.common_chart_v2.controller_calnetor.timesharing.TimeSharingChartData
import com.calnetor.common_chart_v2.controller_calnetor.timesharing.TimeSharingData
import com.calnetor.common_chart_v2.renderer.axis.BaseXAxisRenderer2
import com.calnetor.common_chart_v2.renderer.axis.TimeSharingYAxisRenderer
import com.calnetor.common_chart_v2.utils.LimitLineUtils
import com.calnetor.common_chart_v2.utils.NumberFormatUtils
import com.calnetor.common_chart_v2.utils.SkinColorUtils
import com.github.mikephil.charting.charts.CombinedChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.CombinedData

class FiveDaysChartController(chart: CombinedChart) : BaseCombinedController<CombinedChart>(chart) {
    /**
     * When this is null, range and labels come from the data alone. Any single null field falls
     * back to the matching data value.
     */
    var price: TimeSharingChartData.Price? = null

    override fun initSet() {
        super.initSet()
        openHighlight()
        hideLoading()
        chart.extraTopOffset = 0f
        chart.extraBottomOffset = 0f
        
        chart.xAxis.removeAllLimitLines()

        setXAxis(object : BaseXAxisRenderer2(mChart) {

            override fun initDefault(xAxis: XAxis) {
                super.initDefault(xAxis)
                // Forcing six labels spreads six evenly spaced x positions over the range. Labels
                // are turned off on the next line, so only their grid lines are drawn.
                xAxis.setLabelCount(6, true)
                xAxis.setDrawLabels(false)
                xAxis.setDrawGridLines(true)
                xAxis.setDrawAxisLine(false)
                xAxis.gridColor = SkinColorUtils.getSkinColor(chart.context, "chart_limitline")
                xAxis.textSize = 11f
            }
        })
        setYAxisLeft(object : TimeSharingYAxisRenderer(mChart, YAxis.AxisDependency.LEFT) {
            override fun initDefault(yAxis: YAxis) {
                super.initDefault(yAxis)
                yAxis.textSize = 11f
                yAxis.setLabelCount(5, true)
                yAxis.setTextColor(SkinColorUtils.getSkinColor(chart.context, "chart_axis"))
                // Left-axis labels are plain prices, formatted by KlineUtils.
                yAxis.setValueFormatter { value, axis -> KlineUtils.formatPrice(value) }
                yAxis.resetAxisMinimum()
            }

        })
        setYAxisRight(object : TimeSharingYAxisRenderer(mChart, YAxis.AxisDependency.RIGHT) {
            override fun initDefault(yAxis: YAxis) {
                super.initDefault(yAxis)
                yAxis.setLabelCount(3, true)
                yAxis.textSize = 11f
                yAxis.setTextColor(SkinColorUtils.getSkinColor(chart.context, "chart_axis"))
                if (yAxis.axisDependency == YAxis.AxisDependency.RIGHT) {
                    // Labels show percent change from the previous close; with close 10 and value
                    // 10.5 the label is for 0.05. A missing close falls back to the midpoint of the
                    // data range, as the range code does; a zero close prints a fixed zero.
                    yAxis.setValueFormatter { value, axis ->
                        val close = price?.prevClosePrice?.toFloat()
                            ?: chart.data?.let { (it.getYMax(0) + it.getYMin(0)) / 2 } ?: 0f
                        when {
                            close == 0f -> {
                                "0.00%"
                            }
                            value < close -> {

                                NumberFormatUtils.anyNumber2StringWithPercent((value - close) / close)
                            }
                            value > close -> {
                                NumberFormatUtils.anyNumber2StringWithPercent((value - close) / close)
                            }
                            else -> {
                                "0.00%"
                            }
                        }
                    }
                }
                yAxis.resetAxisMinimum()
            }

        })
        // The marker appears for the highlight enabled by openHighlight above.
        mChart.marker = KlineMarkerView(mChart)

    }

    fun getLatestBean(): TimeSharingBean? {
        // The result is null when there is no data, or when the data is a CombinedData of another
        // kind.
        if (chart.data != null && chart.data is TimeSharingData) {
            val timeSharingData = chart.data as TimeSharingData
            return timeSharingData.latestBean
        }
        return null
    }

    override fun setData(data: CombinedData?) {
        super.setData(data)
        // The recomputed range is always applied to the right axis at index 0.
        onDataChanged(data, mChart.getAxisRight(0))
    }

    override fun onDataChanged(data: CombinedData?, yAxis: YAxis?) {
        super.onDataChanged(data, yAxis)
        if (data != null) {
            // Example: high 11, low 9.5 and close 10 give offsets 1 and -0.5 after the
            // subtraction. The larger magnitude, 1, yields an axis of 9 to 11.
            var yMax = price?.highPrice?.toFloat() ?: data.getYMax(0)
            var yMin = price?.lowPrice?.toFloat() ?: data.getYMin(0)
            // Without a price, the close is the midpoint of the data. The symmetric range then
            // matches the data's own maximum and minimum.
            val close = price?.prevClosePrice?.toFloat() ?: (data.getYMax(0) + data.getYMin(0)) / 2
            yMax -= close
            yMin -= close
            // The larger distance from the close is used on both sides, so the close stays exactly
            // in the middle of the axis.
            var abs = when {
                Math.abs(yMax) > Math.abs(yMin) -> {
                    Math.abs(yMax)
                }
                else -> {
                    Math.abs(yMin)
                }
            }
            // A null yAxis skips the range update, but the limit line below is still placed.
            yAxis?.axisMaximum = close + abs
            yAxis?.axisMinimum = close - abs
            val limit = LimitLineUtils.getDeault(close, SkinColorUtils.getSkinColor(mChart.context, "chart_zero_line"))
            // Old limit lines are cleared first, so repeated data changes leave exactly one line
            // at the current close.
            chart.getAxisLeft(0).removeAllLimitLines()
            chart.getAxisLeft(0).addLimitLine(limit)

        }
    }




}
