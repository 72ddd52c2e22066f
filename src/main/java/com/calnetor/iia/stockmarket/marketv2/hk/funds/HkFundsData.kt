package com.calnetor.iia.stockmarket.marketv2.hk.funds

import com.calnetor.common_chart_v2.data.BaseLineDataSet
import com.calnetor.iia.stockmarket.marketv2.hk.funds.chart.FundsMarkerInfo
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.CombinedData
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet

/**
 * The capital flow chart's points: leftDataList the funds (x label to value), rightDataList the
 * index; isTimeShare for the intraday period; lastTime the last point's time. As chart data it
 * holds two line sets, the funds on the left axis and the index on the right, one entry per point
 * (x its index) carrying a FundsMarkerInfo for the marker.
 */
class HkFundsData(
    val isTimeShare: Boolean,
    val leftDataList: List<Pair<String, Float>>,
    val rightDataList: List<Pair<String, Float>>,
    val lastTime: String?,
    val fundsType: HkFundsFlowEnum
) : CombinedData() {

    init {
        val compareLabel = if (fundsType == HkFundsFlowEnum.NORTH) "上证指数" else fundsType.compareIntro
        setData(LineData(lineSet(leftDataList, fundsType.intro, YAxis.AxisDependency.LEFT),
                lineSet(rightDataList, compareLabel, YAxis.AxisDependency.RIGHT)))
    }

    private fun lineSet(points: List<Pair<String, Float>>, label: String, dependency: YAxis.AxisDependency): BaseLineDataSet {
        val entries = points.mapIndexed { index, point -> Entry(index.toFloat(), point.second, FundsMarkerInfo(label, point)) }
        return BaseLineDataSet(entries, label).apply {
            mode = LineDataSet.Mode.LINEAR
            axisDependency = dependency
        }
    }
}
