/*
 * Groups several bar sets from x 0 with the given group and bar spacing, gives each set a palette
 * color by index and hides value text. Unlike BarWithLineData, the x-range trim is always applied.
 */
package com.calnetor.common_chart_v2.controller_calnetor.barline

import android.graphics.Color
import com.calnetor.common_chart_v2.data.BaseBarData
import com.calnetor.common_chart_v2.data.BaseCombinedData
import com.github.mikephil.charting.data.BarDataSet

class MultipleBarData : BaseCombinedData() {

    private val barColors: List<Int> = listOf(
        Color.parseColor("#3D7DFF"),
        Color.parseColor("#6F9FFF"),
        Color.parseColor("#A2C1FF"),
        Color.parseColor("#C9DBFF"),
        Color.parseColor("#C9DBFF")
    );

    fun setBarData(groupSpace: Float, barSpace: Float, vararg dataSets: BarDataSet?) {

        val barData = BaseBarData(dataSets.toList())
        barData.groupBars(0f, groupSpace, barSpace)

        dataSets.forEachIndexed { index, barData ->
            barData?.color = barColors.getOrElse(index, defaultValue = { Color.parseColor("#3D7DFF") })
            barData?.setDrawValues(false)
            barData?.notifyDataSetChanged()
        }

        super.setBarData(barData)

    }

    /**
     * Every calculation narrows x by 0.2 on each side, for example 0..3 becomes 0.2..2.8.
     */
    override fun calcMinMax() {
        super.calcMinMax()
        mXMax -= 0.2f
        mXMin += 0.2f
    }

}
