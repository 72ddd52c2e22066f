/*
 * Styles the data of a combined bar and line chart. Each bar overload colors its sets from one
 * palette and then passes a BarData to the base class: the first two keep separate bars 0.25 wide,
 * and the third groups the sets. Line sets all get one look and are placed on the right axis.
 * Grouping sets a flag that makes calcMinMax narrow the x range.
 */
package com.calnetor.common_chart_v2.controller_calnetor.barline

import android.graphics.Color
import com.calnetor.common_chart_v2.data.BaseBarData
import com.calnetor.common_chart_v2.data.BaseCombinedData
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.LineDataSet

/**
 *  常规 折线+双柱【标准系】组合
 */
open class BarWithLineData : BaseCombinedData() {

    /**
     * Looked up by set index or bar index; the last two entries are the same, and the fallback
     * used past the end is the same string as the first entry.
     */
    private val barColors = listOf(
        Color.parseColor("#3D7DFF"),
        Color.parseColor("#6F9FFF"),
        Color.parseColor("#A2C1FF"),
        Color.parseColor("#C9DBFF"),
        Color.parseColor("#C9DBFF")
    )


    /**
     * 重新处理颜色
     */
    override fun setBarData(vararg dataSets: BarDataSet?) {

        // Passing -1 takes the branch that gives every set the single color barColors[0].
        initBarColor(-1, *dataSets)

        val barData = BarData(*dataSets)
        barData.barWidth = 0.25f
        super.setBarData(barData)
    }

    fun setBarData(yCount: Int, vararg dataSets: BarDataSet?) {

        // With yCount 6, the bars get the five palette colors followed by the fallback color.
        initBarColor(yCount, *dataSets)

        val barData = BarData(*dataSets)
        barData.barWidth = 0.25f;
        super.setBarData(barData);
    }

    /**
     * 统一设置折线样式
     */
    override fun setLineData(vararg dataSets: LineDataSet?) {

        dataSets.forEach {
            it?.axisDependency = YAxis.AxisDependency.RIGHT
            it?.color = Color.parseColor("#F5A623")
            it?.mode = LineDataSet.Mode.LINEAR
            it?.setDrawCircleHole(true)
            it?.setDrawCircles(true)
            it?.lineWidth = 1.5f
            it?.circleHoleColor = Color.parseColor("#F5A623")
            it?.circleHoleRadius = 3f
            it?.circleRadius = 6f
            it?.circleColor = Color.parseColor("#3FF5A623")
        }

        super.setLineData(*dataSets)
    }


    private var needChangeMinMax : Boolean = false
    /**
     * Grouped variant: the sets are grouped from x 0 with the given spaces, and the flag makes
     * calcMinMax trim the x range.
     */
    fun setBarData(groupSpace: Float, barSpace: Float, vararg dataSets: BarDataSet?) {
        needChangeMinMax = true

        val barData = BaseBarData(dataSets.toList())
        barData.groupBars(0f, groupSpace, barSpace)

        // The set at index i takes barColors[i], and a sixth or later set takes the fallback.
        dataSets.forEachIndexed { index, barData ->
            barData?.color = barColors.getOrElse(index, defaultValue = { Color.parseColor("#3D7DFF") })
            barData?.setDrawValues(false)
            barData?.notifyDataSetChanged()
        }

        super.setBarData(barData)
    }

    private fun initBarColor(dataYCount: Int, vararg dataSets: BarDataSet?) {
        try {
            if (dataYCount > 0) {
                val colorList: MutableList<Int> = ArrayList()
                for (i in 0 until dataYCount) {
                    if (i < barColors.size) {
                        colorList.add(barColors[i])
                    } else {
                        colorList.add(Color.parseColor("#3D7DFF"))
                    }
                }
                for (set in dataSets) {
                    set?.colors = colorList
                }
            } else {
                for (set in dataSets) {
                    set?.color = barColors[0]
                }
            }

            for (set in dataSets) {
                set?.valueTextColor = barColors[0]
                set?.valueTextSize = 10f
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Once the grouped overload has run, every later calculation on this object narrows the range
     * by 0.2 on each side, for example 0..4 to 0.2..3.8.
     */
    override fun calcMinMax() {
        super.calcMinMax()
        if (needChangeMinMax) {
            mXMax -= 0.2f
            mXMin += 0.2f
        }
    }

}
