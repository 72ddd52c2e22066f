package com.calnetor.iia.stockmarket.industry.detail.analysis.charts

import com.calnetor.common_chart_v2.controller.BaseCombinedController
import com.calnetor.iia.module_common.utils.NumberFormatUtils
import com.github.mikephil.charting.charts.CombinedChart
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.CombinedData
import com.github.mikephil.charting.formatter.IAxisValueFormatter

/**
 * A chart of two series over the same dates, one on each axis: the reports and institutions
 * counts of the fundamental side (isReport, counts on both axes, the line-and-bar marker) or the
 * funding side's net money inflow (left, in money units) and industry index (right).
 */
class ReportOrgChartController(chart: CombinedChart, private val isReport: Boolean) : BaseCombinedController<CombinedChart>(chart) {

    override fun onDataChanged(barLineData: CombinedData, yAxisLeft: YAxis) {
        openHighlight()
        val dates = when (barLineData) {
            is ReportOrgChartData -> barLineData.leftDataList.map { it.first }
            is IndustryRelativeIndexChartData -> barLineData.leftDataList.map { it.first }
            else -> emptyList()
        }
        val countFormatter = IAxisValueFormatter { value, _ -> value.toInt().toString() }
        if (isReport) {
            setIndustryAxes(dates, countFormatter, countFormatter)
        } else {
            setIndustryAxes(dates, IAxisValueFormatter { value, _ ->
                val texts = NumberFormatUtils.number2StringArray(Math.abs(value).toDouble())
                (if (value < 0) "-" else "") + texts[0] + texts[1]
            }, IAxisValueFormatter { value, _ -> NumberFormatUtils.number2Round(value.toDouble()) })
        }
        chart.post { chart.marker = if (isReport) ReportOrgChartMarker(chart) else IndustryIdxMarker(chart) }
    }
}
