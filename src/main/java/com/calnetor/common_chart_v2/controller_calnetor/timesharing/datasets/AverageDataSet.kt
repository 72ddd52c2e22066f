/*
 * Builds the running volume-weighted average line for one day, in orange and without highlighting.
 * x is placed at index + dataSetIndex * MAX_COUNT + xOffset so that days sit side by side. An
 * empty list gives MAX_COUNT NaN points, so the day still takes up its slots. Otherwise only the
 * slots that have a bean get a point, and any beans after MAX_COUNT are ignored.
 */
package com.calnetor.common_chart_v2.controller_calnetor.timesharing.datasets

import android.graphics.Color

import com.calnetor.common_chart_v2.controller_calnetor.timesharing.TimeSharingBean
import com.calnetor.common_chart_v2.data.BaseLineDataSet
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineDataSet

/**
 * @Describe 分时图均线,
 */
class AverageDataSet(rawList: List<TimeSharingBean>, dataSetIndex: Int = 0, xOffset: Int = 0) : BaseLineDataSet(null, "分时图均线") {
    /**
     * Position of the day; each step moves x by MAX_COUNT.
     */
    val dataSetIndex: Int = dataSetIndex
    /**
     * Extra x shift added to every point.
     */
    val xOffset: Int = xOffset

    init {
        this.values = setAverageBean(rawList)
    }

    override fun initDefualt() {
        super.initDefualt()
        this.mode = LineDataSet.Mode.LINEAR
        this.color = Color.parseColor("#F5A623")
        this.isHighlightEnabled = false
    }


    /**
     * @Describe 模拟均线，简单的累计值
     */
    private fun setAverageBean(rawList: List<TimeSharingBean>?): MutableList<Entry> {
        val entrys = ArrayList<Entry>()
        if (null == rawList || rawList.isEmpty()) {
            var index = 0
            do {
                // For example, dataSetIndex 2, xOffset 0 and index 0 give x = 482.
                val entryIndex = index + dataSetIndex * MAX_COUNT + xOffset
                entrys.add(Entry(entryIndex.toFloat(), java.lang.Float.NaN))
            } while (++index < MAX_COUNT)
            return entrys
        }

        val rawSize = rawList.size
        // Starts from the first bean's openPrice so that leading zero-volume beans still get a
        // value.
        var average = rawList.firstOrNull()?.openPrice ?: 0.0
        var totalValue = 0.0
        var totalVolume = 0.0

        var index = 0
        do {
            val beanIndex = index
            val rawBean = if (rawSize > beanIndex) rawList[beanIndex] else null
            val entryIndex = index + dataSetIndex * MAX_COUNT + xOffset
            if (null != rawBean) {
                // Zero-volume beans do not change the totals and carry the last average forward,
                // which also avoids dividing by zero.
                if (rawBean.totalVolume != 0.0) {
                    totalValue += rawBean.totalValue
                    totalVolume += rawBean.totalVolume
                    average = totalValue / totalVolume
                }
                // Slots after the last bean get no point, so the list can be shorter than
                // MAX_COUNT.
                entrys.add(Entry(entryIndex.toFloat(), average.toFloat()))
            }
        } while (++index < MAX_COUNT)
        return entrys
    }

    companion object {
        /**
         * Number of slots per day and the x stride between days.
         */
        private const val MAX_COUNT = 241
    }
}
