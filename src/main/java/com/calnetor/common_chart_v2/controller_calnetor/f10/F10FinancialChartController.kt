/*
 * Sets up a combined bar and line chart with a custom X renderer that places labels at entry
 * positions. Bar values read against a left axis formatted with units, and line values read
 * against a right axis formatted as percent. On each data change, onDataChanged builds the X
 * labels from the first bar data set and sets label visibility from showRenders. When a marker is
 * present, it also pre-formats every entry's y into its yStr using the matching axis formatter.
 * openMarker installs the marker on a posted runnable, so yStr is filled only by data changes
 * handled after that runnable has run.
 */
package com.calnetor.common_chart_v2.controller_calnetor.f10

import android.util.Pair
import com.calnetor.common_chart_v2.controller.BaseCombinedController
import com.calnetor.common_chart_v2.controller_calnetor.commonline.CommonLineMarker
import com.calnetor.common_chart_v2.data.CommonBarEntry
import com.calnetor.common_chart_v2.data.CommonLineEntry
import com.calnetor.common_chart_v2.renderer.axis.PositionOnEntryXAxisRenderer
import com.calnetor.common_chart_v2.renderer.axis.BaseYAxisRenderer2
import com.calnetor.common_chart_v2.utils.NumberFormatUtils
import com.calnetor.common_chart_v2.utils.SkinColorUtils
import com.github.mikephil.charting.charts.CombinedChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.CombinedData
import com.github.mikephil.charting.formatter.IAxisValueFormatter

class F10FinancialChartController(chart: CombinedChart, private val showRenders: Boolean = true) : BaseCombinedController<CombinedChart>(chart) {

    /**
     * Kept so onDataChanged can push labels into it. It stays null until initSet runs.
     */
    private var xAxisRenderer: PositionOnEntryXAxisRenderer? = null

    override fun initSet() {
        super.initSet()

        xAxisRenderer = object : PositionOnEntryXAxisRenderer(mChart) {
            override fun initDefault(xAxis: XAxis) {
                super.initDefault(xAxis)
                xAxis.apply {
                    this.setDrawGridLines(false)
                    this.setDrawAxisLine(true)
                    this.textSize = 10f
                    // Returns the axis minimum to automatic calculation from the data.
                    this.resetAxisMinimum()
                }
            }
        }
        setXAxis(xAxisRenderer)

        setYAxisLeft(object : BaseYAxisRenderer2(mChart, YAxis.AxisDependency.LEFT) {
            override fun initDefault(yAxis: YAxis) {
                super.initDefault(yAxis)
                // Forces exactly four evenly spaced labels between the axis minimum and maximum.
                yAxis.setLabelCount(4, true)
                yAxis.textSize = 11f
                yAxis.textColor = SkinColorUtils.getSkinColor(mChart.context, "chart_axis")
                yAxis.setDrawGridLines(false)
                yAxis.setDrawAxisLine(false)
                yAxis.valueFormatter = IAxisValueFormatter { value, _ ->
                    NumberFormatUtils.anyNumber2StringWithUnit(value)
                }
                yAxis.position = YAxis.YAxisLabelPosition.OUTSIDE_CHART
                yAxis.resetAxisMinimum()
            }
        })

        setYAxisRight(object : BaseYAxisRenderer2(mChart, YAxis.AxisDependency.RIGHT) {
            override fun initDefault(yAxis: YAxis) {
                super.initDefault(yAxis)
                yAxis.setLabelCount(4, true)
                yAxis.textSize = 11f
                yAxis.textColor = SkinColorUtils.getSkinColor(mChart.context, "chart_axis")
                yAxis.setDrawGridLines(false)
                yAxis.setDrawAxisLine(false)
                yAxis.valueFormatter = IAxisValueFormatter { value, _ ->
                    NumberFormatUtils.anyNumber2StringWithPercent(value)
                }
                yAxis.position = YAxis.YAxisLabelPosition.OUTSIDE_CHART
                yAxis.resetAxisMinimum()
            }

        })

    }

    fun openMarker() {
        openHighlight()
        // Marker creation is deferred to the view's message queue, so chart.marker is still null
        // right after openMarker returns.
        chart.post {
            chart.marker = CommonLineMarker(chart)
        }
    }

    override fun onDataChanged(data: CombinedData?, yAxis: YAxis?) {
        super.onDataChanged(data, yAxis)

        // Only the first bar data set is read. Each of its entries is cast to CommonBarEntry, and
        // any other entry type throws ClassCastException.
        data?.barData?.getDataSetByIndex(0)?.let { barDataSet ->
            val labels = arrayListOf<Pair<Float, String>>()
            val axisLeft = getAxisLeft(0)
            (0 until barDataSet.entryCount).forEach { i ->
                (barDataSet.getEntryForIndex(i) as CommonBarEntry).run {
                    // The label's position is the entry index, not entry.x. For example, the third
                    // entry is labelled at 2f with the text of its data field.
                    labels.add(Pair(i.toFloat(), this.data.toString()))
                    // yStr is filled only while a marker is set, so the marker can show the left
                    // axis formatting.
                    if (chart.marker != null && axisLeft != null) {
                        setyStr(axisLeft.valueFormatter.getFormattedValue(y, axisLeft))
                    }
                }
            }
            xAxisRenderer?.setXLabels(labels)
        }

        data?.lineData?.getDataSetByIndex(0)?.let { lineDataSet ->
            val axisRight = getAxisRight(0)
            (0 until lineDataSet.entryCount).forEach { i ->
                val entry = lineDataSet.getEntryForIndex(i)
                // Unlike the bar loop, this check skips entries that are not CommonLineEntry
                // instead of failing.
                if (chart.marker != null && axisRight != null && entry is CommonLineEntry) {
                    entry.setyStr(axisRight.valueFormatter.getFormattedValue(entry.y, axisRight))
                }
            }
        }

        // When showRenders is false, the X labels, the left grid lines and labels, and the right
        // labels are hidden. The right axis grid lines are left unchanged.
        chart.xAxis.setDrawLabels(showRenders)
        chart.getAxisLeft(0)?.setDrawGridLines(showRenders)
        chart.getAxisLeft(0)?.setDrawLabels(showRenders)
        chart.getAxisRight(0)?.setDrawLabels(showRenders)


    }

    /**
     * Thin pass-throughs used by onDataChanged to reach the chart's axes.
     */
    fun getAxisLeft(index: Int): YAxis {
        return chart.getAxisLeft(index)
    }

    fun getAxisRight(index: Int): YAxis {
        return chart.getAxisRight(index)
    }
}
