/*
 * Builds the main intraday price line for one day, in blue with a fill. It plots each bean's
 * closePrice at x = index + dataSetIndex * MAX_COUNT + xOffset and fills missing slots with NaN,
 * so the list always has MAX_COUNT entries. While walking the beans, it stores the running
 * volume-weighted average on each bean and records the last bean, which TimeSharingData shows as
 * the latest value. The bean kept as entry data is what setCompareDataSet and clearCompareDataSet
 * change.
 */
package com.calnetor.common_chart_v2.controller_calnetor.timesharing.datasets

import android.graphics.Color

import com.calnetor.common_chart_v2.controller_calnetor.timesharing.TimeSharingBean
import com.calnetor.common_chart_v2.data.BaseLineDataSet
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineDataSet

/**
 * @Describe 分时日常监控的DataSet
 */
class TimeSharingDataSet(rawList: List<TimeSharingBean>, dataSetIndex: Int = 0, xOffset: Int = 0) : BaseLineDataSet(null, "分时图蓝线") {
    /**
     * Day position; each step shifts x by MAX_COUNT.
     */
    val dataSetIndex: Int = dataSetIndex
    val xOffset: Int = xOffset
    /**
     * Last input bean, null when the list was empty.
     */
    var latestBean: TimeSharingBean? = null
        private set

    init {
        this.values = setTimeSharingBean(rawList)
    }

    override fun initDefualt() {
        super.initDefualt()
        this.mode = LineDataSet.Mode.LINEAR
        this.color = Color.parseColor("#3D7DFF")
        this.setDrawFilled(true)
        this.fillAlpha = 25
        this.fillColor = Color.parseColor("#3D7DFF")
        this.setDrawHorizontalHighlightIndicator(true)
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
        // Starting average for beans that come before the first traded volume.
        var average = rawList.firstOrNull()?.openPrice ?: 0.0
        var totalValue = 0.0
        var totalVolume = 0.0

        var index = 0
        do {
            val beanIndex = index
            val rawBean = if (rawSize > beanIndex) rawList[beanIndex] else null
            val entryIndex = index + dataSetIndex * MAX_COUNT + xOffset
            if (null != rawBean) {
                // Zero-volume beans keep the previous average. For example, totalValue 100, 0, 300
                // with volume 10, 0, 20 gives averages 10, 10 and 400/30 ≈ 13.33.
                if (rawBean.totalVolume != 0.0) {
                    totalValue += rawBean.totalValue
                    totalVolume += rawBean.totalVolume
                    average = totalValue / totalVolume
                }
                rawBean.average = average
                average = rawBean.average
                // The bean goes in as entry data, which TimeSharingData depends on to reach
                // comparingValue.
                entrys.add(Entry(entryIndex.toFloat(), rawBean.closePrice.toFloat(), rawBean))
            } else {
                val emptyEntry = Entry(entryIndex.toFloat(), java.lang.Float.NaN)
                entrys.add(emptyEntry)
            }
        } while (++index < MAX_COUNT)
        // Comes from the whole list, even when it is longer than MAX_COUNT and the extra beans are
        // not plotted.
        latestBean = rawList.last()
        return entrys
    }

    companion object {
        private const val MAX_COUNT = 241
    }
}
