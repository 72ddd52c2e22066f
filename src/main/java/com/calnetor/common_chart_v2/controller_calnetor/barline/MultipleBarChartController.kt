/*
 * Sets up a CombinedChart for several side-by-side bar sets. The left axis starts at 0 with a
 * light dashed grid, and the right axis is turned off. After the base class builds the per-entry x
 * labels, each label is moved right according to how many bar sets there are.
 */
package com.calnetor.common_chart_v2.controller_calnetor.barline

import android.util.Pair
import com.calnetor.common_chart_v2.controller_calnetor.commonline.LightLineChartController
import com.github.mikephil.charting.charts.CombinedChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.CombinedData

class MultipleBarChartController : LightLineChartController {

    constructor(chart: CombinedChart) : super(chart, true)

    override fun onSetXAxis(axis: XAxis?) {
        initOnEntryXAxisLabels()
    }

    override fun onSetYAxis() {
        super.onSetYAxis()

        val yLeft = getChart()?.getAxisLeft(0)
        yLeft?.position = YAxis.YAxisLabelPosition.OUTSIDE_CHART
        setYAxisGridDashedLineLight(yLeft)
        // Fixes the axis bottom at 0, so bars grow from a zero baseline even when all values are
        // larger.
        yLeft?.axisMinimum = 0f

        val yRight = getChart()?.getAxisRight(0)
        yRight?.isEnabled = false

    }

    /**
     * 多柱时将 X 轴标签平移到每组柱子的中间
     */
    override fun refreshBarXAxisLabels(data: CombinedData) {
        super.refreshBarXAxisLabels(data)

        try {
            if (onEntryXAxisRenderer != null) {
                val xLabels = onEntryXAxisRenderer.getXLabels()
                val targetLabels = mutableListOf<Pair<Float, String>>()
                val lines = data.barData.dataSetCount.toFloat()

                // With no bar sets, the labels from the base class are left unchanged.
                if (lines > 0) {

                    xLabels.forEach {
                        // Each label moves by (n - 1) / 2; with 3 sets, a label at x 2 moves to 3.
                        targetLabels.add(Pair(it.first + ((lines - 1) / 2), it.second))
                    }

                    onEntryXAxisRenderer.setXLabels(targetLabels)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

}
