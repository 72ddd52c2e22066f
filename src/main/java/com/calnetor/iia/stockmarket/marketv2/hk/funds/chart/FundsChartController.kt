/*
 * Configures a CombinedChart for HkFundsData. setChartData installs an x-axis label formatter that
 * closes over the given data, then hands the data to setData. onDataChanged re-applies the marker,
 * clears the x-axis limit lines, installs the x and both y axis renderers, sets the dashed grid,
 * and colors the first two line data sets. The x axis is forced to three labels, and the formatter
 * maps each label position to one third of the series.
 */
package com.calnetor.iia.stockmarket.marketv2.hk.funds.chart

import com.calnetor.common_chart_v2.controller.BaseCombinedController
import com.calnetor.common_chart_v2.data.BaseLineDataSet
import com.calnetor.common_chart_v2.renderer.axis.BaseXAxisRenderer
import com.calnetor.common_chart_v2.renderer.axis.NoLineYAxisRenderer
import com.calnetor.common_chart_v2.utils.NumberFormatUtils
import com.calnetor.common_chart_v2.utils.SkinColorUtils
import com.calnetor.iia.stockmarket.marketv2.hk.funds.HkFundsData
import com.calnetor.iia.stockmarket.marketv2.hk.funds.HkFundsFlowEnum
import com.github.mikephil.charting.charts.CombinedChart
import com.github.mikephil.charting.components.IMarker
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.CombinedData
import com.github.mikephil.charting.formatter.IAxisValueFormatter

class FundsChartController(chartView: CombinedChart) : BaseCombinedController<CombinedChart>(chartView) {

    override fun initSet() {
        super.initSet()
        openMarker()
    }

    fun createMarker(): IMarker {
        return FundsChartMarker(chart)
    }

    private fun openMarker() {
        openHighlight()
        // openHighlight runs first. The marker is then posted to the chart's message queue, so it
        // is attached after pending view work rather than immediately.
        chart.post { chart.setMarker(createMarker()) }
    }
    fun setChartData(chartData: HkFundsData) {
        chart.apply {
            // Splits the index range into thirds. With 242 entries, indices 0..80 get the opening
            // label, 80..161 the middle label, and the rest the closing label; index 80 takes the
            // first branch because that branch is checked first.
            xAxis.valueFormatter = IAxisValueFormatter { value, axis ->
                with(chartData.leftDataList) {
                    when {
                        // With three or fewer entries, every label reads "--".
                        this.size<=3 ->{
                            "--"
                        }
                        value.toInt() in (0..size/3) -> {
                            // In time-share mode, labels are fixed clock texts chosen by
                            // fundsType. Otherwise they come from the first component of the
                            // first, middle and last entries of leftDataList.
                            if (chartData.isTimeShare) {
                                // The opening label is "9:00" only for SOUTH with more than 331
                                // entries or NORTH with more than 241 entries; otherwise it is
                                // "9:30".
                                if (chartData.fundsType == HkFundsFlowEnum.SOUTH && size > 331 ||
                                        (chartData.fundsType == HkFundsFlowEnum.NORTH && size > 241)) {
                                    "9:00"
                                } else { "9:30" }
                            } else {
                                get(0).first
                            }
                        }
                        value.toInt() in (size/3..size*2/3) -> {
                            if (chartData.isTimeShare) {
                                if (chartData.fundsType == HkFundsFlowEnum.SOUTH) {
                                    "12:00/13:00"
                                } else {
                                    "11:30/13:00"
                                }
                            } else {
                                get(size/2).first
                            }
                        }
                        else -> {
                            if (chartData.isTimeShare) {
                                if (chartData.fundsType == HkFundsFlowEnum.SOUTH) {
                                    "16:00"
                                } else {
                                    "15:00"
                                }
                            } else {
                                get(size-1).first
                            }
                        }
                    }
                }
            }
        }
        this.setData(chartData)
    }

    override fun onDataChanged(data: CombinedData, yAxis: YAxis) {
        openMarker()
        // Limit lines are cleared so that ones added for earlier data do not stay on the chart.
        chart.xAxis.removeAllLimitLines()
        setXAxis(object : BaseXAxisRenderer(mChart) {
            override fun initDefault(xAxis: XAxis) {
                super.initDefault(xAxis)
                // Forces exactly three labels, at the axis minimum, middle and maximum, so each
                // label falls into a different third of the formatter above.
                xAxis.setLabelCount(3, true)
                xAxis.textColor = SkinColorUtils.getSkinColor(mChart.context, "chart_axis")
                xAxis.axisLineColor = SkinColorUtils.getSkinColor(mChart.context, "chart_border")
            }
        })
        setYAxisLeft(object : NoLineYAxisRenderer(mChart, YAxis.AxisDependency.LEFT) {
            override fun initDefault(yAxis: YAxis) {
                super.initDefault(yAxis)
                yAxis.setLabelCount(4, true)
                yAxis.textColor = SkinColorUtils.getSkinColor(mChart.context, "chart_axis")
                // Formats the absolute value into a number part and a unit part, then prefixes a
                // minus sign for negative values only.
                yAxis.setValueFormatter { value, _ ->
                    val isPositive = value >= 0
                    val valueAbs = Math.abs(value) // 绝对值
                    var valueString = NumberFormatUtils.number2StringArray(valueAbs)[0]
                    val unit = NumberFormatUtils.number2StringArray(valueAbs)[1]
                    // Only negative values get a leading minus sign; zero gets none.
                    if (!isPositive) {
                        valueString = "-$valueString"
                    }
                    valueString + unit
                }
                yAxis.resetAxisMinimum()
            }
        })
        setYAxisRight(object : NoLineYAxisRenderer(mChart, YAxis.AxisDependency.RIGHT) {
            override fun initDefault(yAxis: YAxis) {
                super.initDefault(yAxis)
                yAxis.setLabelCount(4, true)
                // Values inside the range are truncated toward zero. For example, 1234.7 shows as
                // "1234".
                yAxis.setValueFormatter { value, _ -> // 超出500~100000范围的刻度不显示
                    if (value > 100000f || value < 500f) "" else value.toInt().toString()
                }
                yAxis.textColor = SkinColorUtils.getSkinColor(mChart.context, "chart_axis")
                yAxis.resetAxisMinimum()
            }
        })
        // The left axis drives the dashed grid lines.
        setYAxisGridDashedLine(chart.getAxisLeft(0))

        val lineData = data.lineData
        // Colors are applied only when at least two line data sets exist. Data sets after the
        // second keep their own color, and a chart with a single data set is left unchanged.
        if (lineData != null && lineData.dataSetCount >= 2) {
            lineData.getDataSetByIndex(0).run {
                (this as BaseLineDataSet).setColor(SkinColorUtils.getSkinColor(mChart.context, "chart_line_0"))
            }
            lineData.getDataSetByIndex(1).run {
                (this as BaseLineDataSet).setColor(SkinColorUtils.getSkinColor(mChart.context, "chart_line_1"))
            }
        }
    }
}
