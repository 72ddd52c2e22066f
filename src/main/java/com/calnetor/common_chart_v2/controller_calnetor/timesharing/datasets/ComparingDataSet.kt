/*
 * Builds a grey overlay price line for comparison with the main intraday line, in the same slot
 * layout: x = index + dataSetIndex * MAX_COUNT + xOffset over MAX_COUNT slots. Each bean plots its
 * closePrice, and its average field is overwritten with the running totalValue / totalVolume.
 * Missing slots, or an empty list, give NaN points, so the list always has MAX_COUNT entries.
 * TimeSharingData copies these y values onto the main line's beans by index.
 */
package com.calnetor.common_chart_v2.controller_calnetor.timesharing.datasets

import android.graphics.Color

import com.calnetor.common_chart_v2.controller_calnetor.timesharing.TimeSharingBean
import com.calnetor.common_chart_v2.data.BaseLineDataSet
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineDataSet

/**
 * Unlike TimeSharingDataSet, it tracks no latest bean.
 */
class ComparingDataSet(rawList: List<TimeSharingBean>, dataSetIndex: Int = 0, xOffset: Int = 0) : BaseLineDataSet(null, "分时叠加对比图") {
    val dataSetIndex: Int = dataSetIndex
    val xOffset: Int = xOffset
    init {
        this.values = setTimeSharingBean(rawList)
    }

    override fun initDefualt() {
        super.initDefualt()
        this.mode = LineDataSet.Mode.LINEAR
        this.color = Color.parseColor("#7e7e7e")
        this.setDrawFilled(false)
        // Draws against the left axis, with axisDependencyIndex set to 1.
        this.axisDependency = YAxis.AxisDependency.LEFT
        this.axisDependencyIndex = 1
    }

    private fun setTimeSharingBean(rawList: List<TimeSharingBean>?): List<Entry> {
        val entrys = ArrayList<Entry>()
        if (null == rawList || rawList.isEmpty()) {
            var index = 0
            do {
                val entryIndex = index + dataSetIndex * MAX_COUNT + xOffset
                entrys.add(Entry(entryIndex.toFloat(), java.lang.Float.NaN))
            } while (++index < MAX_COUNT)
            return entrys
        }
        val rawSize = rawList.size
        var totalValue = 0.0
        var totalVolume = 0.0
        var index = 0
        do {
            val beanIndex = index
            val rawBean = if (rawSize > beanIndex) rawList[beanIndex] else null
            val entryIndex = index + dataSetIndex * MAX_COUNT + xOffset
            if (null != rawBean) {
                totalValue += rawBean.totalValue
                totalVolume += rawBean.totalVolume
                // This writes into the shared bean objects, so if the same beans also feed another
                // set, the set built last decides this value.
                rawBean.average = totalValue / totalVolume
                // TimeSharingData reads this y value as the comparing value.
                entrys.add(Entry(entryIndex.toFloat(), rawBean.closePrice.toFloat(), rawBean))
            } else {
                val emptyEntry = Entry(entryIndex.toFloat(), java.lang.Float.NaN)
                entrys.add(emptyEntry)
            }
        } while (++index < MAX_COUNT)
        return entrys
    }

    companion object {
        private const val MAX_COUNT = 241
    }

}
