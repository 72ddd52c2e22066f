/*
 * Styles a combined chart to show one bare line of points for the sentiment card. initSet turns
 * off the axes and touch and pads the edges. setChartData takes a prepared BaseLineDataSet, sets
 * its line, label and circle style, wraps it in LineData and then BaseCombinedData, and hands it
 * to setData before refresh. Any exception along the way is only printed.
 */
package com.calnetor.iia.paper.main.morning.v2.sentimentimport

import android.graphics.Color
import com.calnetor.common_chart_v2.controller.BaseCombinedController
import com.calnetor.common_chart_v2.data.BaseCombinedData
import com.calnetor.common_chart_v2.data.BaseLineDataSet
import com.github.mikephil.charting.charts.CombinedChart
import com.github.mikephil.charting.data.CombinedData
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.IValueFormatter
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet

class SentimentHotChartController(chart: CombinedChart) :
    BaseCombinedController<CombinedChart>(chart) {

    override fun initSet() {
        super.initSet()
        // Both the x axis and the first left axis are hidden, and touch is off. The chart is
        // display-only, with no axis labels or highlighting.
        mChart.xAxis.isEnabled = false
        mChart.getAxisLeft(0).isEnabled = false
        mChart.setTouchEnabled(false)
        mChart.setExtraOffsets(25f, 20f, 25f, 10f)
    }

    fun setChartData(dataSet: BaseLineDataSet) {
        try {
            dataSet.mode = LineDataSet.Mode.LINEAR
            //设置折线的样式
            dataSet.setDrawFilled(false)
            //设置折线颜色和宽度
            dataSet.color = Color.rgb(255, 149, 10)
            dataSet.lineWidth = 2f

            /**Value在线上面的相关设置 */
            dataSet.setDrawValues(true)
            /**设置Value值相关*/
            dataSet.valueFormatter = IValueFormatter { value, entry, dataSetIndex, viewPortHandler -> entry.data?.toString() ?: "" }
            dataSet.valueTextColor = Color.rgb(53, 53, 53)
            dataSet.valueTextSize = 10f

            /** 设置折线圆点相关 */
            dataSet.setDrawCircles(true)
            /** 设置空心圆相关 */
            dataSet.setDrawCircleHole(true)
            //设置小圆点颜色
            dataSet.setCircleColor(Color.WHITE)
            //设置小空心圆点颜色
            dataSet.setCircleColorHole(Color.rgb(61, 125, 255))
            //设置小圆点大小
            dataSet.circleRadius = 3.5f
            //设置空心小圆点大小
            dataSet.circleHoleRadius = 2.5f

            val data = LineData(dataSet as ILineDataSet)
            //在通过ChartData对数据进行封装
            var combinedData = BaseCombinedData()
            combinedData.setData(data)
            setData(combinedData as CombinedData)
            refresh()
        } catch (e: Exception) {
            // If styling throws before setData, no new data is applied. The failure is printed and
            // then swallowed.
            e.printStackTrace()
        }
    }
}
