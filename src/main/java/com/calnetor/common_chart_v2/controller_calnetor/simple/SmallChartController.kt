/*
 * Turns a CombinedChart into a small, non-interactive, filled line chart that shows one data set
 * at a time. initSet hides the x axis and the first left axis and disables touch. Each colour
 * helper passes a fixed pair of line and fill colours to setChartData, which styles the set, wraps
 * it in combined data and refreshes the chart.
 */
package com.calnetor.common_chart_v2.controller_calnetor.simple

import android.graphics.Color
import androidx.core.content.ContextCompat
import com.calnetor.common_chart.R
import com.calnetor.common_chart_v2.controller.BaseCombinedController
import com.calnetor.common_chart_v2.data.BaseCombinedData
import com.calnetor.common_chart_v2.data.BaseLineDataSet
import com.github.mikephil.charting.charts.CombinedChart
import com.github.mikephil.charting.data.LineData

class SmallChartController : BaseCombinedController<CombinedChart> {

    constructor(chart: CombinedChart) : super(chart)

    override fun initSet() {
        super.initSet()
        mChart.xAxis.isEnabled = false
        mChart.getAxisLeft(0).isEnabled = false
        mChart.setTouchEnabled(false)
    }

    fun setChartDataByRed(dataSet: BaseLineDataSet) {
        setChartData(
            dataSet,
            ContextCompat.getColor(chart.context, R.color.color_R7),
            Color.parseColor("#4CFF4439")
        )
    }

    fun setChartDataByBlue(dataSet: BaseLineDataSet) {
        setChartData(
            dataSet,
            ContextCompat.getColor(chart.context, R.color.color_B13),
            Color.parseColor("#4C477AF4")
        )
    }

    fun setChartDataBy165987(dataSet: BaseLineDataSet) {
        // The fill uses the line's RGB with alpha 0x4C, so the area under the line is translucent.
        setChartData(dataSet, Color.parseColor("#165987"), Color.parseColor("#4C165987"))
    }

    /**
     * Mutates the caller's data set and replaces all chart data with this single line. Any
     * exception is printed and swallowed, so callers get no failure signal.
     */
    fun setChartData(dataSet: BaseLineDataSet, lineColor: Int, fillColor: Int) {
        try {
            dataSet.setDrawFilled(true)
            dataSet.color = lineColor
            dataSet.fillColor = fillColor
            val lineData = LineData(dataSet)
            val combinedData = BaseCombinedData()
            combinedData.setData(lineData)
            setData(combinedData)
            refresh()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
