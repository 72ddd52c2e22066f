/*
 * Sets up a CombinedChart with a highlight marker, a custom x-axis renderer and two y-axes with
 * four evenly spaced labels each; the left axis shows percentages and the right axis shows plain
 * rounded numbers. Callers pass both the raw OrgPositionBean list and the prepared CombinedData
 * through setChartData. The list is kept only so that onDataChanged can turn each bean's axisLabel
 * into an x-axis label at its index. Labels are written only after initSet has created the x
 * renderer, because that renderer is reached through a nullable field.
 */
package com.calnetor.iia.stockmarket.renownedorg.northfund.position

import android.util.Pair

import com.calnetor.common_chart_v2.controller.BaseCombinedController
import com.calnetor.common_chart_v2.controller_calnetor.commonline.CommonLineMarker
import com.calnetor.common_chart_v2.renderer.axis.BaseYAxisRenderer2
import com.calnetor.common_chart_v2.renderer.axis.PositionOnEntryXAxisRenderer
import com.calnetor.common_view.utils.SkinColorUtils
import com.calnetor.iia.module_common.utils.NumberFormatUtils
import com.calnetor.iia.stockmarket.common.bean.response.OrgPositionBean
import com.github.mikephil.charting.charts.CombinedChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.CombinedData
import com.github.mikephil.charting.formatter.IAxisValueFormatter

class OrgPositionChartController(chart: CombinedChart) : BaseCombinedController<CombinedChart>(chart) {
    /**
     * Raw beans from the latest setChartData call, kept only to build the x-axis labels.
     */
    private var dataList : List<OrgPositionBean>? = null
    private var xAxisRender: PositionOnEntryXAxisRenderer? = null

    override fun initSet() {
        super.initSet()
        openMarker()
        chart.xAxis.removeAllLimitLines()
        // Kept in a field because onDataChanged pushes labels into this renderer after setup.
        xAxisRender = object : PositionOnEntryXAxisRenderer(mChart){
            override fun initDefault(xAxis: XAxis) {
                super.initDefault(xAxis)
                xAxis.setDrawGridLines(false)
                xAxis.setDrawAxisLine(true)
                xAxis.textSize = 10F
                xAxis.resetAxisMinimum()
            }
        }
        setXAxis(xAxisRender)
        setYAxisLeft(object : BaseYAxisRenderer2(mChart, YAxis.AxisDependency.LEFT){
            override fun initDefault(yAxis: YAxis) {
                super.initDefault(yAxis)
                yAxis.run {
                    setLabelCount(4, true)
                    textSize = 11F
                    textColor = SkinColorUtils.getSkinColor(mChart.context,"chart_axis")
                    setDrawGridLines(false)
                    setDrawAxisLine(false)
                    // The left axis shows percentages with no decimals; the right axis below shows
                    // plain rounded numbers.
                    valueFormatter = IAxisValueFormatter { value, _ -> NumberFormatUtils.number2StringWithPercent(value.toDouble(), 0) }
                    position = YAxis.YAxisLabelPosition.OUTSIDE_CHART
                    resetAxisMinimum()
                }
            }
        })
        setYAxisRight(object : BaseYAxisRenderer2(mChart, YAxis.AxisDependency.RIGHT){
            override fun initDefault(yAxis: YAxis) {
                super.initDefault(yAxis)
                yAxis.run {
                    setLabelCount(4, true)
                    textSize = 11F
                    textColor = SkinColorUtils.getSkinColor(mChart.context,"chart_axis")
                    setDrawGridLines(false)
                    setDrawAxisLine(false)
                    valueFormatter = IAxisValueFormatter { value, _ -> NumberFormatUtils.number2Round(value.toDouble(), 0) }
                    position = YAxis.YAxisLabelPosition.OUTSIDE_CHART
                    resetAxisMinimum()
                }
            }
        })
        setYAxisGridDashedLine(chart.getAxisLeft(0))
    }

    private fun openMarker() {
        openHighlight()
        // Posted, so the marker is attached on a later main-thread pass rather than during setup.
        chart.post { chart.marker = CommonLineMarker(chart) }
    }

    /**
     * Stores the list before handing over the chart data, because onDataChanged builds the x
     * labels from dataList.
     */
    fun setChartData(originList: List<OrgPositionBean>?, data: CombinedData?) {
        dataList = originList
        setData(data)
        refresh()
    }

    override fun onDataChanged(data: CombinedData?, yAxis: YAxis?) {
        // Null labels are dropped before indexing, so [A, null, C] gives A at x 0 and C at x 1. If
        // no label is left, the previous labels stay.
        dataList?.mapNotNull { it.axisLabel }?.takeIf { it.isNotEmpty() }?.also {
            xAxisRender?.setXLabels(it.mapIndexed { index, s ->  Pair(index.toFloat(), s) })
        }

        chart.xAxis.setDrawLabels(true)
    }
}
