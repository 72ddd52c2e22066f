/*
 * Builds the call-auction price line, in blue with a light fill. It has exactly size points at x =
 * 0 until size - 1, with no day offset. Each slot that has a bean plots its closePrice and keeps
 * the bean as entry data. Slots beyond the list get NaN, so they are drawn as gaps.
 */
package com.calnetor.common_chart_v2.controller_calnetor.timesharing.datasets

import android.graphics.Color

import com.calnetor.common_chart_v2.controller_calnetor.timesharing.TimeSharingBean
import com.calnetor.common_chart_v2.data.BaseLineDataSet
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineDataSet

/**
 * @Describe 分时图集合竞价的DataSet
 */
class CallAuctionLineDataSet(rawList: List<TimeSharingBean>, size: Int) : BaseLineDataSet(null, "分时图集合竞价") {

    /**
     * Last bean of the input, set only when the list is not empty.
     */
    var latestBean: TimeSharingBean? = null
        private set
    /**
     * Number of entries to produce; 0 or less gives an empty list.
     */
    val size = size

    init {
        this.values = setCallAuctionBean(rawList)
    }

    override fun initDefualt() {
        super.initDefualt()
        this.mode = LineDataSet.Mode.LINEAR
        this.color = Color.parseColor("#3D7DFF")
        this.setDrawFilled(true)
        this.fillAlpha = 12
        this.fillColor = Color.parseColor("#3D7DFF")
        this.setDrawHorizontalHighlightIndicator(true)
    }


    private fun setCallAuctionBean(rawList: List<TimeSharingBean>?): List<Entry> {
        val entrys = ArrayList<Entry>()
        val needSize = size
        if (null == rawList || rawList.isEmpty()) {
            var index = 0
            // A NaN point per slot keeps the x positions in place when there is no data.
            if (needSize > 0) {
                do {
                    entrys.add(Entry(index.toFloat(), java.lang.Float.NaN))
                } while (++index < needSize)
                return entrys
            }
            return entrys
        }
        val rawSize = rawList.size
        if (needSize > 0) {
            var index = 0
            do {
                val beanIndex = index
                val rawBean = if (rawSize > beanIndex) rawList[beanIndex] else null
                val entryIndex = index
                if (null != rawBean) {
                    entrys.add(Entry(entryIndex.toFloat(), rawBean.closePrice.toFloat(), rawBean))
                } else {
                    val emptyEntry = Entry(entryIndex.toFloat(), java.lang.Float.NaN)
                    entrys.add(emptyEntry)
                }
            } while (++index < needSize)
        }
        // Taken from the whole list, not the plotted part. With size 10 and 15 beans, only 10
        // points are drawn, but this holds the 15th bean.
        latestBean = rawList.last()
        return entrys
    }
}
