/*
 * Sets up the industry rotation chart, whose x labels are text taken from the entries of the first
 * line set and whose left axis shows percentages. initSet must run first, because it creates the
 * PositionOnEntryXAxisRenderer that onDataChanged later hands the labels to. Each label sits at x
 * = i, which matches the list index used as x when IndustryRotationLineDataSet builds its entries.
 */
package com.calnetor.common_chart_v2.controller_calnetor.industry

import android.util.Pair
import androidx.core.content.ContextCompat
import com.calnetor.common_chart.R
import com.calnetor.common_chart_v2.controller.BaseCombinedController
import com.calnetor.common_chart_v2.renderer.axis.BaseYAxisRenderer2
import com.calnetor.common_chart_v2.renderer.axis.PositionOnEntryXAxisRenderer
import com.github.mikephil.charting.charts.CombinedChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.CombinedData
import com.calnetor.common_chart_v2.utils.NumberFormatUtils
import com.github.mikephil.charting.formatter.IAxisValueFormatter

/**
 * 行业轮动Controller
 */
class IndustryRotationChartController(chart: CombinedChart) : BaseCombinedController<CombinedChart>(chart) {
    /**
     * Kept so that onDataChanged can push labels into it; it stays null until initSet runs.
     */
    private var mXAxisRenderer: PositionOnEntryXAxisRenderer? = null

    override fun initSet() {
        super.initSet()
        mXAxisRenderer = object : PositionOnEntryXAxisRenderer(mChart) {
            override fun initDefault(xAxis: XAxis) {
                super.initDefault(xAxis)
                xAxis.setDrawGridLines(false)
                xAxis.setDrawAxisLine(true)
                xAxis.textSize = 10f
                // Clears any fixed minimum so the x range follows the data; resetAxisMinimum on
                // the y axis does the same.
                xAxis.resetAxisMinimum()
                xAxis.textColor = ContextCompat.getColor(mChart.context, R.color.chart_tc_desc_light)
                xAxis.gridColor = ContextCompat.getColor(mChart.context, R.color.chart_border_light)
                xAxis.axisLineColor = ContextCompat.getColor(mChart.context, R.color.chart_border_light)
            }
        }
        setXAxis(mXAxisRenderer)

        setYAxisLeft(object : BaseYAxisRenderer2(mChart, YAxis.AxisDependency.LEFT) {
            override fun initDefault(yAxis: YAxis) {
                super.initDefault(yAxis)
                // Shows five forced, evenly spaced labels, each formatted through
                // NumberFormatUtils.anyNumber2StringWithPercent.
                yAxis.setLabelCount(5, true)
                yAxis.textSize = 11f
                yAxis.textColor = ContextCompat.getColor(mChart.context, R.color.chart_axis_light)
                yAxis.gridColor = ContextCompat.getColor(mChart.context, R.color.chart_border_light)
                yAxis.axisLineColor = ContextCompat.getColor(mChart.context, R.color.chart_border_light)
                yAxis.setDrawGridLines(true)
                yAxis.setDrawAxisLine(false)
                yAxis.valueFormatter = IAxisValueFormatter { value, _ ->
                    NumberFormatUtils.anyNumber2StringWithPercent(value.toDouble())
                }
                yAxis.position = YAxis.YAxisLabelPosition.OUTSIDE_CHART
                yAxis.resetAxisMinimum()
            }
        })
    }

    override fun onDataChanged(data: CombinedData?, yAxis: YAxis?) {
        super.onDataChanged(data, yAxis)
        // Builds one (x, label) pair per entry of the first line set, where the label is the entry
        // data's toString. For example, entries whose data are A and B give (0, A) and (1, B).
        val points: MutableList<Pair<Float, String>> = ArrayList()
        // With no data, no line data or no first set, setXLabels is not called and the renderer
        // keeps its previous labels.
        if (data != null && data.lineData != null && data.lineData.getDataSetByIndex(0) != null) {
            val xData = data.lineData.getDataSetByIndex(0)
            val count = xData.entryCount
            var i = 0
            while (i < count) {
                points.add(Pair(i.toFloat(), xData.getEntryForIndex(i).data.toString()))
                i++
            }
            if (mXAxisRenderer != null) {
                mXAxisRenderer!!.setXLabels(points)
            }
        }
        // Runs even when no labels were built, so x labels are switched on after every data
        // change.
        chart.xAxis.setDrawLabels(true)
    }

    /**
     * These expose the chart's left and right axes by index to callers outside the controller.
     */
    fun getAxisLeft(index: Int): YAxis {
        return chart.getAxisLeft(index)
    }

    fun getAxisRight(index: Int): YAxis {
        return chart.getAxisRight(index)
    }
}
