/*
 * Sets up a combined chart whose x labels come from the date on each entry's FundsFlowKLineBean,
 * while the left and right y axes each use their own number formatter. Marker setup runs at init
 * and again on every data change. onDataChanged rebuilds all axis renderers, so their formatters
 * read the data passed in that call.
 */
package com.calnetor.iia.stockmarket.marketv2.hk.funds.chart

import com.calnetor.common_chart_v2.controller.BaseCombinedController
import com.calnetor.common_chart_v2.controller_calnetor.commonline.CommonLineMarker
import com.calnetor.common_chart_v2.renderer.axis.BaseXAxisRenderer2
import com.calnetor.common_chart_v2.renderer.axis.BaseYAxisRenderer2
import com.calnetor.common_view.utils.SkinColorUtils
import com.calnetor.iia.module_common.utils.NumberFormatUtils
import com.calnetor.iia.stockmarket.common.bean.response.FundsFlowKLineBean
import com.github.mikephil.charting.charts.CombinedChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.CombinedData
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet

class FundsFlowKLineChartController(chart: CombinedChart) : BaseCombinedController<CombinedChart>(chart) {


    override fun initSet() {
        super.initSet()
        openMarker()
    }

    /**
     * Each call posts the creation of a new CommonLineMarker, so the marker is assigned only after
     * the current call returns and replaces any earlier marker.
     */
    private fun openMarker(){
        // 可以显示高亮按钮
        openHighlight()

        chart.post {
            val marker = CommonLineMarker(chart)
            chart.marker = marker
        }
    }

    override fun onDataChanged(data: CombinedData?, yAxis: YAxis?) {
        openMarker()
        // Otherwise, limit lines added for earlier data would stay on the x axis after the data
        // changes.
        chart.xAxis.removeAllLimitLines()
        val mRenderXAxis: BaseXAxisRenderer2 = object : BaseXAxisRenderer2(mChart) {
            override fun initDefault(xAxis: XAxis) {
                super.initDefault(xAxis)

                xAxis.setDrawGridLines(false)
                xAxis.setDrawAxisLine(false)
                // With force set, exactly four evenly spaced labels are drawn, and they span the
                // whole range, ends included.
                xAxis.setLabelCount(4, true)

                xAxis.setTextColor(SkinColorUtils.getSkinColor(mChart.context, "chart_axis"))
                xAxis.setAxisLineColor(SkinColorUtils.getSkinColor(mChart.context, "chart_border"))

                // The lambda captures data from this call, so labels read the most recently passed
                // first line data set; when the line data or set is missing, every label shows --.
                xAxis.valueFormatter = IAxisValueFormatter { value, axis ->

                    val dataSet: ILineDataSet? = data?.lineData?.getDataSetByIndex(0)

                    return@IAxisValueFormatter if(dataSet == null){
                        "--"
                    }else{
                        // The axis value is truncated to an entry index, so 3.7 reads entry 3; an
                        // entry without a FundsFlowKLineBean, or one with a null formatDate, shows
                        // --.
                        val entry: Entry? = dataSet.getEntryForIndex(value.toInt())

                        if (entry?.data != null && entry.data is FundsFlowKLineBean) {
                            val info: FundsFlowKLineBean = entry.data as FundsFlowKLineBean
                            info.formatDate ?: "--"
                        } else {
                            "--"
                        }

                    }

                }
            }
        }

        setXAxis(mRenderXAxis)

        val mRenderYAxisLeft: BaseYAxisRenderer2 = object : BaseYAxisRenderer2(mChart, YAxis.AxisDependency.LEFT) {
            override fun initDefault(yRenderAxis: YAxis) {
                super.initDefault(yRenderAxis)

                yRenderAxis.setLabelCount(4, true)
                yRenderAxis.textSize = 11f
                yRenderAxis.setTextColor(SkinColorUtils.getSkinColor(mChart.context, "chart_axis"))
                yRenderAxis.setDrawGridLines(false)
                yRenderAxis.setDrawAxisLine(false)

                // Left labels go through the module_common NumberFormatUtils unit formatter, while
                // the right axis uses number2Round with 0, so the two sides can label different
                // scales.
                yRenderAxis.valueFormatter = IAxisValueFormatter { value, axis -> NumberFormatUtils.anyNumber2StringWithUnit(value.toDouble(), false, 0) }

                yRenderAxis.position = YAxis.YAxisLabelPosition.OUTSIDE_CHART
                // Clearing any fixed minimum lets the axis range be computed from the new data
                // again.
                yRenderAxis.resetAxisMinimum()
            }
        }

        setYAxisLeft(mRenderYAxisLeft)

        val mRenderYAxisRight: BaseYAxisRenderer2 = object : BaseYAxisRenderer2(mChart, YAxis.AxisDependency.RIGHT) {
            override fun initDefault(yRenderAxis: YAxis) {
                super.initDefault(yRenderAxis)

                yRenderAxis.setLabelCount(4, true)
                yRenderAxis.textSize = 11f
                yRenderAxis.setTextColor(SkinColorUtils.getSkinColor(mChart.context, "chart_axis"))
                yRenderAxis.setDrawGridLines(false)
                yRenderAxis.setDrawAxisLine(false)

                yRenderAxis.valueFormatter = IAxisValueFormatter { value, axis -> NumberFormatUtils.number2Round(value.toDouble(), 0) }

                yRenderAxis.position = YAxis.YAxisLabelPosition.OUTSIDE_CHART
                yRenderAxis.resetAxisMinimum()
            }
        }

        setYAxisRight(mRenderYAxisRight)

        // After the renderers above are set, the base controller's dashed grid styling is applied
        // to the left axis fetched by index 0.
        val renderYDaLineLeft = chart.getAxisLeft(0)
        setYAxisGridDashedLine(renderYDaLineLeft)

    }
}
