/*
 * Converts two label/value lists into a CombinedData holding one bar set and one line set for a
 * dual-axis chart. Each entry's x is its list index, so the two series line up by position, not by
 * label. Each entry also carries a FundsMarkerInfo with the series name and the original pair.
 * Each set is styled as it is built, and init stores the bar and line data in their separate
 * CombinedData slots.
 */
package com.calnetor.iia.stockmarket.industry.detail.analysis.charts

import android.graphics.Color
import androidx.core.content.ContextCompat
import com.calnetor.common_chart_v2.data.BaseBarDataSet
import com.calnetor.common_chart_v2.data.BaseLineDataSet
import com.calnetor.common_utils.Utils
import com.calnetor.iia.stockmarket.R
import com.calnetor.iia.stockmarket.marketv2.hk.funds.chart.FundsMarkerInfo
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.CombinedData
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet

/**
 * 研报数量（左轴折线）与机构数量（右轴柱状）的组合图表数据
 */
class ReportOrgChartData(val leftDataList: List<Pair<String, Float>>, val rightDataList: List<Pair<String, Float>>) : CombinedData() {
    private fun formatLeftAxisData(): LineDataSet {
        val entryList = mutableListOf<Entry>()
        // Example: [("A",3f),("B",5f)] yields entries at (0,3) and (1,5); an empty list yields an
        // empty set.
        leftDataList.forEachIndexed { index, pair ->
            entryList.add(Entry(index.toFloat(), pair.second, FundsMarkerInfo("研报数量", pair)))
        }

        return BaseLineDataSet(entryList, "研报数量").apply {
            axisDependency = YAxis.AxisDependency.LEFT
            mode = LineDataSet.Mode.LINEAR
            color = ContextCompat.getColor(Utils.getContext(), R.color.color_B13)
            circleRadius = 4f
            setDrawCircles(true)
            setDrawCircleHole(true)
            // A white outer circle of radius 4 with a 2.5 hole in the line color shows a colored
            // dot inside a 1.5 wide white ring.
            circleColor = Color.WHITE
            // This must come after the color assignment above, or the hole would take the color
            // the set had before it.
            circleHoleColor = color
            circleHoleRadius = 2.5f
        }
    }

    private fun formatRightAxisData(): BarDataSet {
        val entryList = mutableListOf<BarEntry>()
        rightDataList.forEachIndexed { index, pair ->
            entryList.add(BarEntry(index.toFloat(), pair.second, FundsMarkerInfo("机构数量", pair)))
        }
        return BaseBarDataSet(entryList, "机构数量").apply {
            axisDependency = YAxis.AxisDependency.RIGHT
            color = ContextCompat.getColor(Utils.getContext(), R.color.color_FF950A)
            // No value text is drawn above the bars.
            setDrawValues(false)
        }
    }

    init {
        // CombinedData keeps bar and line data in separate fields, so these two calls do not
        // overwrite each other. The constructor list properties are already assigned when this
        // init runs.
        setData(BarData(formatRightAxisData()))
        setData(LineData(formatLeftAxisData()))
    }
}
