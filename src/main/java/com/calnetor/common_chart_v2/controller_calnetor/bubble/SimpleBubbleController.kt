/*
 * Sets up a BubbleChart for panning and pinch-zoom without tap or drag highlighting, with thin
 * borders and axis labels drawn inside the plot in one muted color. It then takes BubbleData and
 * applies a value formatter that shows each entry's label. initSet must run before setData,
 * because setData reads the dataSetValueFormatter that initSet creates.
 */
package com.calnetor.common_chart_v2.controller_calnetor.bubble

import androidx.core.content.ContextCompat
import com.calnetor.common_chart.R
import com.calnetor.common_chart_v2.controller.BaseBarLineController
import com.calnetor.common_chart_v2.data.BaseBubbleEntry
import com.calnetor.common_chart_v2.listener.DefaultBarLineChartTouchListener
import com.calnetor.common_chart_v2.utils.LimitLineUtils
import com.github.mikephil.charting.charts.BubbleChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BubbleData
import com.github.mikephil.charting.data.BubbleDataSet
import com.github.mikephil.charting.formatter.IValueFormatter

open class SimpleBubbleController(chart: BubbleChart) : BaseBarLineController<BubbleChart>(chart) {

    /**
     * Holds null until initSet assigns it. setData copies it into every BubbleDataSet.
     */
    private var dataSetValueFormatter: IValueFormatter? = null


    override fun initSet() {
        super.initSet()

        val xYAxisGradeColor = ContextCompat.getColor(chart.context, R.color.chart_tc_desc_light)
        chart.setExtraLeftOffset(3F)
        chart.setExtraRightOffset(3F)
        chart.setDrawBorders(true)
        chart.setTouchEnabled(true)
        chart.setScaleEnabled(true)
        chart.setHighlightPerTapEnabled(false)
        chart.setHighlightPerDragEnabled(false)
        chart.setDragEnabled(true)
        chart.setPinchZoom(true)
        chart.setAutoScaleMinMaxEnabled(true)
        chart.setBorderColor(xYAxisGradeColor)
        chart.setBorderWidth(0.4f)

        (chart.onTouchListener as? DefaultBarLineChartTouchListener)?.run {
            // The as? cast skips this for any other listener type. Touch slop is turned off only
            // on the default listener.
            this.setTouchSlopEnable(false)
        }

        //<editor-fold desc="X轴">
        chart.xAxis.run {
            this.setDrawGridLines(false)
            // Existing limit lines are cleared first, so a repeated initSet keeps a single zero
            // line.
            this.removeAllLimitLines()
            this.setDrawAxisLine(false)
            this.setTextSize(11f)
            this.setTextColor(xYAxisGradeColor)
            this.addLimitLine(LimitLineUtils.getDeault(0f))
            // Truncates toward zero to one decimal. For example, 3.87 becomes 38.7, then 38, then
            // "3.8", and -3.87 becomes "-3.8".
            this.setValueFormatter { value, axis ->
                ((value * 10).toInt() / 10.0).toString()
            }
            this.setPosition(XAxis.XAxisPosition.BOTTOM_INSIDE)
        }
        //</editor-fold>

        //<editor-fold desc="Y轴">
        chart.getAxisLeft(0).run {
            this.setDrawGridLines(false)
            this.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART)
            this.removeAllLimitLines()
            this.addLimitLine(LimitLineUtils.getDeault(0f))
            // Reuses the X formatter object, so both axes show the same one-decimal truncation.
            this.valueFormatter = chart.xAxis.valueFormatter
            this.setDrawAxisLine(false)
            this.setTextSize(11f)
            this.setTextColor(xYAxisGradeColor)
        }
        //</editor-fold>

        //<editor-fold desc="DataSet ValueFormatter">
        dataSetValueFormatter = IValueFormatter { value, entry, dataSetIndex, viewPortHandler ->
            if (entry is BaseBubbleEntry) {
                entry.label
            } else {
                value.toString()
            }
        }
        //</editor-fold>


    }


    /**
     * Only BubbleDataSet instances are styled. Other data set types keep their own formatter and
     * text size.
     */
    fun setData(data: BubbleData) {
        chart.data = data
        data.dataSets?.forEach {
            if (it is BubbleDataSet) {
                it.valueFormatter = dataSetValueFormatter
                it.valueTextSize = 9f
            }
        }
        hideLoading()
        refresh()
    }


}
