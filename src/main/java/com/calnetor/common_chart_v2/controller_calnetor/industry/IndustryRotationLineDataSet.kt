/*
 * Turns a list of Point into line entries, one per point, with x equal to the point's list index
 * and its desc as entry data. The LineTypeEnum picks both the value plotted (lineValue for FIRST,
 * barValue for SECOND) and the set's color.
 */
package com.calnetor.common_chart_v2.controller_calnetor.industry

import android.graphics.Color
import com.calnetor.common_chart_v2.data.BaseLineDataSet
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineDataSet

class IndustryRotationLineDataSet(rawList: List<Point>,
                                  private val typeEnum: LineTypeEnum) : BaseLineDataSet(null, "折线图") {
    init {
        values = convertData(rawList)
        when (typeEnum) {
            LineTypeEnum.FIRST -> {
                color = Color.parseColor("#3d7dff")
            }
            LineTypeEnum.SECOND -> {
                color = Color.parseColor("#F5A623")
            }
            else -> {
            }
        }
    }

    private fun convertData(raw: List<Point>?): List<Entry?> {
        val data: MutableList<Entry?> = ArrayList()
        if (raw != null) {
            var i = 0
            // Holds the last index, so the loop covers 0..size; an empty list gives -1 and no
            // entries.
            val size = raw.size - 1
            while (i <= size) {
                when (typeEnum) {
                    LineTypeEnum.FIRST -> data.add(Entry(i.toFloat(),
                            (raw[i].lineValue?.toFloat()?: Float.NaN), raw[i].desc))
                    LineTypeEnum.SECOND -> data.add(Entry(i.toFloat(),
                            (raw[i].barValue?.toFloat()?: Float.NaN), raw[i].desc))
                    else -> {}

                }
                i++
            }
        }
        return data
    }

    /**
     * Lines are drawn as straight segments, and tapping does not highlight points.
     */
    override fun initDefualt() {
        super.initDefualt()
        mode = LineDataSet.Mode.LINEAR
        isHighlightEnabled = false
    }
}
