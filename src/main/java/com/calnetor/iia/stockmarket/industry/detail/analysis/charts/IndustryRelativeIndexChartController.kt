package com.calnetor.iia.stockmarket.industry.detail.analysis.charts

import com.calnetor.common_chart_v2.controller.BaseCombinedController
import com.calnetor.iia.module_common.utils.NumberFormatUtils
import com.github.mikephil.charting.charts.CombinedChart
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.CombinedData
import com.github.mikephil.charting.formatter.IAxisValueFormatter

/**
 * The technical side's relative index chart: the industry's change and the HS300's change, both ratios
 * shown in percent on the left axis, with the two-line marker.
 */
class IndustryRelativeIndexChartController(chart: CombinedChart) : BaseCombinedController<CombinedChart>(chart) {

    private var dates: List<String> = emptyList()

    fun setChartData(data: IndustryRelativeIndexChartData) {
        dates = data.leftDataList.map { it.first }
        // Both changes are percentages: they share the left axis so the lines can be compared.
        data.lineData?.dataSets?.forEach { it.axisDependency = YAxis.AxisDependency.LEFT }
        setData(data)
    }

    override fun onDataChanged(barLineData: CombinedData, yAxisLeft: YAxis) {
        openHighlight()
        setIndustryAxes(dates, IAxisValueFormatter { value, _ ->
            NumberFormatUtils.anyNumber2StringWithPercent(value.toDouble(), true)
        }, null)
        chart.post { chart.marker = IndustryIdxMarker(chart) }
    }
}
