/*
 * Configures a combined chart for the northbound capital flow and keeps its two lines colored by
 * the skin. initSet turns on highlighting, installs the x axis and both y axis renderers with
 * their label rules, enables the right axis and queues the marker. onDataChanged then colors the
 * line data sets by position, so it relies on the net line coming first and the index line second,
 * as BeiShangData builds them.
 */
package com.calnetor.common_chart_v2.controller_calnetor.beishangchart

import com.calnetor.common_chart_v2.controller.BaseCombinedController
import com.calnetor.common_chart_v2.data.BaseLineDataSet
import com.calnetor.common_chart_v2.renderer.axis.BaseXAxisRenderer2
import com.calnetor.common_chart_v2.renderer.axis.NoLineYAxisRenderer
import com.calnetor.common_chart_v2.utils.NumberFormatUtils
import com.calnetor.common_chart_v2.utils.SkinColorUtils
import com.github.mikephil.charting.charts.CombinedChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.CombinedData
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import kotlin.math.abs

/**
 * 北上资金图：左轴净流入（带单位），右轴上证指数；手指所在日期由 BeiShangMarker 显示。
 */
class BeiShangChartController(chart: CombinedChart?) : BaseCombinedController<CombinedChart>(chart) {

    override fun initSet() {
        super.initSet()
        openHighlight()
        setXAxis(object : BaseXAxisRenderer2(mChart) {
            override fun initDefault(xAxis: XAxis) {
                super.initDefault(xAxis)
                // The x axis keeps its renderer but draws no labels at all.
                xAxis.setDrawLabels(false)
            }
        })
        setYAxisLeft(object : NoLineYAxisRenderer(mChart, YAxis.AxisDependency.LEFT) {
            override fun initDefault(yAxis: YAxis) {
                super.initDefault(yAxis)
                // The second argument forces exactly four labels, spread evenly from the axis
                // minimum to its maximum.
                yAxis.setLabelCount(4, true)
                // The sign is taken off before formatting and put back in front, so
                // number2StringArray only ever sees a value of zero or more; the first two parts
                // of its result are joined into the label.
                yAxis.valueFormatter = IAxisValueFormatter { value, _ ->
                    val result = NumberFormatUtils.number2StringArray(abs(value))
                    (if (value < 0) "-" else "") + result[0] + result[1]
                }
            }
        })
        setYAxisRight(object : NoLineYAxisRenderer(mChart, YAxis.AxisDependency.RIGHT) {
            override fun initDefault(yAxis: YAxis) {
                super.initDefault(yAxis)
                yAxis.setLabelCount(4, true)
                yAxis.valueFormatter = IAxisValueFormatter { value, _ -> NumberFormatUtils.number2Round(value) }
            }
        })
        // The chart's first right axis is turned on, so the right-axis line has a visible scale.
        mChart.getAxisRight(0).isEnabled = true
        // The marker is set through the view's message queue, so it is attached only after initSet
        // has returned.
        mChart.post { mChart.marker = BeiShangMarker(mChart) }
    }

    override fun onDataChanged(data: CombinedData, yAxis: YAxis?) {
        // Without line data the data change is ignored.
        val lineData = data.lineData ?: return
        // With fewer than two line sets no color is changed; with more, only the first two are
        // colored.
        if (lineData.dataSetCount >= 2) {
            (lineData.getDataSetByIndex(0) as BaseLineDataSet).color = SkinColorUtils.getSkinColor(mChart.context, "chart_line_0")
            (lineData.getDataSetByIndex(1) as BaseLineDataSet).color = SkinColorUtils.getSkinColor(mChart.context, "chart_line_1")
        }
    }
}
