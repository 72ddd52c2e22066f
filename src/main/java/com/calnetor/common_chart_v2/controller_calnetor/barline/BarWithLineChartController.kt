/*
 * Sets up a CombinedChart for bars combined with a line: the x axis takes labels per entry, and
 * the first left and right y axes put their labels outside the chart.
 */
package com.calnetor.common_chart_v2.controller_calnetor.barline

import com.calnetor.common_chart_v2.controller_calnetor.commonline.LightLineChartController
import com.github.mikephil.charting.charts.CombinedChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis

open class BarWithLineChartController : LightLineChartController {


    constructor(chart: CombinedChart?, withMarker: Boolean = true) : super(
        chart,
        withMarker,
    )

    override fun onSetXAxis(axis: XAxis?) {
        initOnEntryXAxisLabels()
    }

    override fun onSetYAxis() {
        super.onSetYAxis()

        val yLeft = getChart()?.getAxisLeft(0)
        yLeft?.position = YAxis.YAxisLabelPosition.OUTSIDE_CHART
        setYAxisGridDashedLineLight(yLeft)

        // Only the left axis also gets the light dashed grid and a zero line; the right axis is
        // just moved.
        openDrawZeroLine(yLeft)

        val yRight = getChart()?.getAxisRight(0)
        yRight?.position = YAxis.YAxisLabelPosition.OUTSIDE_CHART
    }

}
