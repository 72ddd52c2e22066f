/*
 * Sets up a combined chart for money-flow data and colours its three line sets. initSet turns on
 * highlighting, attaches a marker, and installs renderers through setXAxis, setYAxisLeft and
 * setYAxisRight, whose initDefault overrides do the styling. The x axis gets time-of-day labels,
 * the left axis gets signed flow amounts, and the right axis gets index prices. onDataChanged
 * relies on MoneyFlowData adding its line sets in the order flow, main flow, index. It also relies
 * on the two flow sets using the left axis and the index set using the right.
 */
package com.calnetor.common_chart_v2.controller_calnetor.moneyflow

import com.calnetor.common_chart_v2.controller.BaseCombinedController
import com.calnetor.common_chart_v2.data.BaseLineDataSet
import com.calnetor.common_chart_v2.renderer.axis.BaseXAxisRenderer
import com.calnetor.common_chart_v2.renderer.axis.NoLineYAxisRenderer
import com.calnetor.common_chart_v2.utils.NumberFormatUtils
import com.calnetor.common_chart_v2.utils.SkinColorUtils
import com.github.mikephil.charting.charts.BarLineChartBase
import com.github.mikephil.charting.charts.CombinedChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.CombinedData
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import kotlin.math.abs

class MoneyFlowChartController(chart: CombinedChart) : BaseCombinedController<CombinedChart>(chart) {
    override fun initSet() {
        super.initSet()
        openHighlight()

        // The marker is built in a Runnable queued with View.post, so it is attached on the UI
        // thread after initSet returns rather than during setup.
        chart.post(object : Runnable {
            override fun run() {
                chart.marker = MoneyFlowMarker(chart as BarLineChartBase<*>)
            }
        })
        chart.xAxis.removeAllLimitLines()
        setXAxis(object : BaseXAxisRenderer(mChart) {

            override fun initDefault(xAxis: XAxis) {
                super.initDefault(xAxis)
                // Forces exactly three evenly spaced labels. With the 0 to 240 x range that
                // MoneyFlowData produces, they land at 0, 120 and 240.
                xAxis.setLabelCount(3, true)
                xAxis.textColor = SkinColorUtils.getSkinColor(mChart.context, "chart_axis")
                xAxis.axisLineColor = SkinColorUtils.getSkinColor(mChart.context, "chart_border")
                // Maps x positions to times: 0 gives "9:30", 240 gives "15:00", and 120 (any value
                // above 10 up to 200) gives the midday break label.
                xAxis.valueFormatter = IAxisValueFormatter { value, axis ->
                    if (value <= 10f) {
                        "9:30"
                    } else if (value > 200f) {
                        "15:00"
                    } else {
                        "11:30/13:00"
                    }
                }
            }
        })
        setYAxisLeft(object : NoLineYAxisRenderer(mChart, YAxis.AxisDependency.LEFT) {

            override fun initDefault(yAxis: YAxis) {
                super.initDefault(yAxis)
                yAxis.setLabelCount(4, true)
                yAxis.textColor = SkinColorUtils.getSkinColor(mChart.context, "chart_axis")
                // The sign is split off first so NumberFormatUtils only sees a magnitude. A minus
                // is prefixed to element 0 when the value was negative, and then element 1 is
                // appended.
                yAxis.valueFormatter = IAxisValueFormatter { value, axis ->
                    val isPositive = value >= 0f
                    val result = NumberFormatUtils.number2StringArray(abs(value))
                    (if (isPositive) result[0] else "-" + result[0]) + result[1]
                }
                // resetAxisMinimum drops any fixed minimum so the library computes it from the
                // data, letting negative flows fall below zero.
                yAxis.resetAxisMinimum()
            }
        })
        setYAxisRight(object : NoLineYAxisRenderer(mChart, YAxis.AxisDependency.RIGHT) {

            override fun initDefault(yAxis: YAxis) {
                super.initDefault(yAxis)
                yAxis.setLabelCount(4, true)
                // Only values from 500 to 100000 are labelled, truncated to an integer: 3250.7
                // shows as "3250", while 450 or 120000 show blank.
                yAxis.valueFormatter = IAxisValueFormatter { value, axis ->
                    if (value > 100000 || value < 500) {
                        ""
                    } else {
                        value.toInt().toString()
                    }
                }
                yAxis.textColor = SkinColorUtils.getSkinColor(mChart.context, "chart_axis")
                yAxis.resetAxisMinimum()
            }
        })
        setYAxisGridDashedLine(chart.getAxisLeft(0))
    }

    /**
     * Recolours the line sets by position each time data changes. With no line data or fewer than
     * three sets, the colours are left untouched.
     */
    override fun onDataChanged(data: CombinedData, yAxis: YAxis?) {
        val lineData = data.lineData
        if (lineData != null && lineData.dataSetCount >= 3) {
            // Positions 0, 1 and 2 must be flow, main flow and index, the order
            // MoneyFlowData.setFlowData adds them. Each must be a BaseLineDataSet for these casts
            // to succeed.
            val flowDataSet = lineData.getDataSetByIndex(0) as BaseLineDataSet
            val mainFlowDataSet = lineData.getDataSetByIndex(1) as BaseLineDataSet
            val indexDataSet = lineData.getDataSetByIndex(2) as BaseLineDataSet

            flowDataSet.color = SkinColorUtils.getSkinColor(mChart.context, "chart_line_0")
            mainFlowDataSet.color = SkinColorUtils.getSkinColor(mChart.context, "chart_line_2")
            indexDataSet.color = SkinColorUtils.getSkinColor(mChart.context, "chart_line_1")
        }
    }
}
