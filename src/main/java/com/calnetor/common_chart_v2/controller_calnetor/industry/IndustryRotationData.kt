/*
 * Wraps one list of points as line data: two line sets on the left axis share x indices, the first
 * plotting each point's lineValue and the second its barValue.
 */
package com.calnetor.common_chart_v2.controller_calnetor.industry

import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.CombinedData
import com.github.mikephil.charting.data.LineData

class IndustryRotationData: CombinedData() {
    fun initData(rawPoints: List<Point>) {
        val rawDataSetLine = IndustryRotationLineDataSet(rawPoints, LineTypeEnum.FIRST)
        val rawDataSetBar = IndustryRotationLineDataSet(rawPoints, LineTypeEnum.SECOND)
        rawDataSetLine.axisDependency = YAxis.AxisDependency.LEFT
        rawDataSetBar.axisDependency = YAxis.AxisDependency.LEFT
        setData(LineData(rawDataSetLine, rawDataSetBar))
    }
}
