/*
 * Sets up a combined chart with hidden x labels and two label-only y axes, each showing four
 * evenly spread labels: the left axis shows rounded values with a percent sign and the right axis
 * shows plain rounded values. The right axis is switched on and a BeiShangMarker is attached once
 * the chart has handled its queued work. When data changes, the first two line sets are recoloured
 * from the skin.
 */
package com.calnetor.common_chart_v2.controller_calnetor.zhangting

import com.calnetor.common_chart_v2.controller.BaseCombinedController
import com.calnetor.common_chart_v2.controller_calnetor.beishangchart.BeiShangMarker
import com.calnetor.common_chart_v2.renderer.axis.BaseXAxisRenderer2
import com.calnetor.common_chart_v2.renderer.axis.NoLineYAxisRenderer
import com.calnetor.common_chart_v2.utils.NumberFormatUtils
import com.calnetor.common_chart_v2.utils.SkinColorUtils
import com.github.mikephil.charting.charts.CombinedChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.CombinedData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.IAxisValueFormatter

/**
 * 昨日涨停今日表现图：左轴涨停股今日平均涨幅（%），右轴上证指数分时；marker 显示当刻两者。
 */
class ZhangTingChartController<T : CombinedChart>(chart: T?) : BaseCombinedController<T>(chart) {

    override fun initSet() {
        super.initSet()
        openHighlight()
        setXAxis(object : BaseXAxisRenderer2(mChart) {
            override fun initDefault(xAxis: XAxis) {
                super.initDefault(xAxis)
                xAxis.setDrawLabels(false)
            }
        })
        setYAxisLeft(object : NoLineYAxisRenderer(mChart, YAxis.AxisDependency.LEFT) {
            override fun initDefault(yAxis: YAxis) {
                super.initDefault(yAxis)
                // Four labels forced to span the axis evenly from min to max, e.g. a range of 0 to
                // 6 gives 0, 2, 4, 6.
                yAxis.setLabelCount(4, true)
                yAxis.valueFormatter = IAxisValueFormatter { value, _ -> NumberFormatUtils.number2Round(value) + "%" }
            }
        })
        setYAxisRight(object : NoLineYAxisRenderer(mChart, YAxis.AxisDependency.RIGHT) {
            override fun initDefault(yAxis: YAxis) {
                super.initDefault(yAxis)
                yAxis.setLabelCount(4, true)
                yAxis.valueFormatter = IAxisValueFormatter { value, _ -> NumberFormatUtils.number2Round(value) }
            }
        })
        // Switches the right axis on, whatever state it had before, so both label columns are
        // drawn.
        mChart.getAxisRight(0).isEnabled = true
        // Posted to the view's queue, so the marker is built after initSet returns and the chart
        // has run what was already queued.
        mChart.post { mChart.marker = BeiShangMarker(mChart) }
    }

    override fun onDataChanged(data: CombinedData, yAxis: YAxis?) {
        // Without line data nothing is recoloured.
        val lineData = data.lineData ?: return
        // Only with at least two sets are sets 0 and 1 given the skin colours chart_line_0 and
        // chart_line_1. With one set neither changes, and sets after the second keep their own
        // colour.
        if (lineData.dataSetCount >= 2) {
            (lineData.getDataSetByIndex(0) as LineDataSet).color = SkinColorUtils.getSkinColor(mChart.context, "chart_line_0")
            (lineData.getDataSetByIndex(1) as LineDataSet).color = SkinColorUtils.getSkinColor(mChart.context, "chart_line_1")
        }
    }
}
