package com.calnetor.iia.stockmarket.industry.detail.analysis.charts

import androidx.core.content.ContextCompat
import com.calnetor.common_chart_v2.data.BaseLineDataSet
import com.calnetor.common_utils.Utils
import com.calnetor.iia.stockmarket.R
import com.calnetor.iia.stockmarket.marketv2.hk.funds.chart.FundsMarkerInfo
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.CombinedData
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet

/**
 * Two lines over the same dates ("MM/dd" to value): the left one (leftLabel, on the left axis)
 * and the right one (rightLabel, on the right axis), e.g. the industry's change against the
 * HS300's, or the net money inflow against the industry index.
 */
class IndustryRelativeIndexChartData(
    val leftLabel: String,
    val rightLabel: String,
    val leftDataList: List<Pair<String, Float>>,
    val rightDataList: List<Pair<String, Float>>
) : CombinedData() {

    private fun createLine(label: String, list: List<Pair<String, Float>>, dependency: YAxis.AxisDependency, colorRes: Int): LineDataSet {
        val entryList = mutableListOf<Entry>()
        list.forEachIndexed { index, pair ->
            entryList.add(Entry(index.toFloat(), pair.second, FundsMarkerInfo(label, pair)))
        }
        return BaseLineDataSet(entryList, label).apply {
            axisDependency = dependency
            mode = LineDataSet.Mode.LINEAR
            color = ContextCompat.getColor(Utils.getContext(), colorRes)
            setDrawCircles(false)
            setDrawValues(false)
        }
    }

    init {
        setData(LineData(
            createLine(leftLabel, leftDataList, YAxis.AxisDependency.LEFT, R.color.color_B13),
            createLine(rightLabel, rightDataList, YAxis.AxisDependency.RIGHT, R.color.color_FF950A)
        ))
    }
}
