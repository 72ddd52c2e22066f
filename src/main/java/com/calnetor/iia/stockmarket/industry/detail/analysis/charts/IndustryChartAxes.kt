/*
 * Lays out the shared axes of the industry detail charts by handing the controller three
 * renderers, each overriding initDefault: first the x axis, then the left and right y axes, then a
 * dashed grid taken from the chart's left axis. The relative index and report/org controllers call
 * it from onDataChanged with their dates and formatters, so each data change builds the axes
 * afresh.
 */
package com.calnetor.iia.stockmarket.industry.detail.analysis.charts

import com.calnetor.common_chart_v2.controller.BaseCombinedController
import com.calnetor.common_chart_v2.renderer.axis.BaseXAxisRenderer
import com.calnetor.common_chart_v2.renderer.axis.NoLineYAxisRenderer
import com.calnetor.common_chart_v2.utils.SkinColorUtils
import com.github.mikephil.charting.charts.CombinedChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.formatter.IAxisValueFormatter

/**
 * The axes the industry detail charts share: three x labels (first, middle and last date of
 * dates), four y labels a side, each side written by its own formatter (null hides the side).
 */
internal fun BaseCombinedController<CombinedChart>.setIndustryAxes(
    dates: List<String>,
    leftFormatter: IAxisValueFormatter,
    rightFormatter: IAxisValueFormatter?
) {
    val chart = getChart()
    // Each renderer calls super.initDefault first, then overrides the label count, colours and
    // formatter, so these settings win over the renderer defaults.
    setXAxis(object : BaseXAxisRenderer(chart) {
        override fun initDefault(xAxis: XAxis) {
            super.initDefault(xAxis)
            // Forcing three labels spreads them evenly from the axis minimum to its maximum, e.g.
            // x from 0 to 20 gives labels at 0, 10 and 20.
            xAxis.setLabelCount(3, true)
            xAxis.textColor = SkinColorUtils.getSkinColor(chart.context, "chart_axis")
            xAxis.axisLineColor = SkinColorUtils.getSkinColor(chart.context, "chart_border")
            // Entries use their list index as x, so a label value such as 9.6 rounds to 10 and
            // shows dates[10]; an index outside dates, or an empty list, gives a blank label.
            xAxis.valueFormatter = IAxisValueFormatter { value, _ ->
                dates.getOrNull(Math.round(value)) ?: ""
            }
        }
    })
    setYAxisLeft(object : NoLineYAxisRenderer(chart, YAxis.AxisDependency.LEFT) {
        override fun initDefault(yAxis: YAxis) {
            super.initDefault(yAxis)
            yAxis.setLabelCount(4, true)
            yAxis.textColor = SkinColorUtils.getSkinColor(chart.context, "chart_axis")
            yAxis.valueFormatter = leftFormatter
            // Clearing any fixed minimum lets the axis follow the data, so negative values are not
            // cut off.
            yAxis.resetAxisMinimum()
        }
    })
    setYAxisRight(object : NoLineYAxisRenderer(chart, YAxis.AxisDependency.RIGHT) {
        override fun initDefault(yAxis: YAxis) {
            super.initDefault(yAxis)
            yAxis.setLabelCount(4, true)
            yAxis.textColor = SkinColorUtils.getSkinColor(chart.context, "chart_axis")
            // A null formatter disables the right axis, and the renderer's default formatter is
            // left in place.
            yAxis.isEnabled = rightFormatter != null
            rightFormatter?.let { yAxis.valueFormatter = it }
            yAxis.resetAxisMinimum()
        }
    })
    setYAxisGridDashedLine(chart.getAxisLeft(0))
}
