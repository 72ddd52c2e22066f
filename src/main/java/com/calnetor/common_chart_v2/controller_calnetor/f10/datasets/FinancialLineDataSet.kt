/*
 * Turns a list of Point records into a line data set that plots each record's lineValue at its
 * list index shifted by xOffset. The init block fills values through convertData and then switches
 * the line to dashed or solid. initDefualt applies a linear orange line with filled circles in the
 * same color.
 */
package com.calnetor.common_chart_v2.controller_calnetor.f10.datasets

import android.graphics.Color
import com.calnetor.common_chart_v2.controller_calnetor.f10.Point
import com.calnetor.common_chart_v2.data.BaseLineDataSet
import com.calnetor.common_chart_v2.data.CommonLineEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineDataSet

class FinancialLineDataSet(rawList: List<Point>,
                           val xOffset: Int = 0,
                           isDashed: Boolean = false,
                           label: String = "") : BaseLineDataSet(null, label) {

    private fun convertData(raw: List<Point>?): List<Entry> {
        val entries = mutableListOf<Entry>()
        if (raw != null) {
            var i  = 0
            val count = raw.size
            while (i < count ) {
                // A null lineValue becomes NaN, so the entry keeps its index slot. With xOffset 2,
                // the third record lands at x 4. typeDesc fills two of the entry's text fields.
                entries.add(CommonLineEntry(i + xOffset.toFloat(), (raw[i].lineValue?.toFloat() ?: Float.NaN), raw[i].typeDesc, raw[i].typeDesc,""))
                i++
            }
        }
        return entries
    }

    override fun initDefualt() {
        super.initDefualt()
        mode = LineDataSet.Mode.LINEAR
        color = Color.parseColor("#F5A623")
        circleRadius = 3.5f
        setDrawCircles(true)
        setDrawCircleHole(false)
        // This copies the color assigned above, so it must stay after that line.
        circleColor = color
    }

    init {
        // xOffset is a constructor property, so it is already set when convertData reads it here.
        values = convertData(rawList)
        if (isDashed) {
            enableDashedLine(8f, 8f, 0f)
        } else {
            disableDashedLine()
        }
    }
}
