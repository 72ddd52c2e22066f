package com.calnetor.common_chart_v2.data

import android.graphics.Color
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineDataSet

/**
 * The line data set of the charts: a thin line without circles or value texts, on left axis 0,
 * highlighted by a grey vertical line. Subclasses change the defaults in initDefualt, which runs
 * while the base is being built (before their own fields are set).
 */
open class BaseLineDataSet @JvmOverloads constructor(yVals: List<Entry>? = null, lable: String = "") :
    LineDataSet(yVals, lable) {

    init {
        initDefualt()
    }

    protected open fun initDefualt() {
        mode = Mode.LINEAR
        lineWidth = 1f
        setDrawCircles(false)
        setDrawCircleHole(false)
        setDrawValues(false)
        setDrawFilled(false)
        isHighlightEnabled = true
        highLightColor = Color.parseColor("#7E7E7E")
        setDrawHorizontalHighlightIndicator(false)
        axisDependency = YAxis.AxisDependency.LEFT
        axisDependencyIndex = 0
    }
}
