/*
 * Configures a combined chart for an intraday trend view. initSet turns on highlighting, queues
 * the marker creation, blanks the left-axis labels and dashes its grid lines. setData then reads
 * the first data set of the first child data and installs an x-axis renderer and label formatter
 * bound to that data set before passing the data to the base controller. The marker pairs a layout
 * popup with a MarkerMultipleBall: each refresh and draw goes to the ball first, and the popup
 * offset keeps it inside the chart's width.
 */
package com.calnetor.iia.stockmarket.foresight.main.widget.chart.controller

import android.content.Context
import android.graphics.Canvas
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.calnetor.common_chart_v2.components.MarkerMultipleBall
import com.calnetor.common_chart_v2.controller.BaseCombinedController
import com.calnetor.common_chart_v2.renderer.axis.BaseXAxisRenderer
import com.calnetor.common_chart_v2.renderer.axis.NoLineYAxisRenderer
import com.calnetor.common_utils.Utils
import com.calnetor.iia.module_common.utils.ShapeUtils
import com.calnetor.iia.stockmarket.R
import com.calnetor.iia.stockmarket.foresight.common.bean.MarketHealthyBean
import com.calnetor.iia.stockmarket.foresight.common.bean.TrendBean
import com.github.mikephil.charting.charts.CombinedChart
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.components.IMarker
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.CombinedData
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.interfaces.datasets.IBarLineScatterCandleBubbleDataSet
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import com.github.mikephil.charting.utils.MPPointF

class WindVaneChartController(chartView: CombinedChart) : BaseCombinedController<CombinedChart>(chartView) {
    override fun initSet() {
        super.initSet()
        openHighlight()
        // The marker is assigned from the view's message queue, so it is not yet set when initSet
        // returns.
        chart.post {
            chart.marker = createMarker(chart.context)
        }
        chart?.xAxis?.removeAllLimitLines()
        chart?.apply {
            this.xAxis?.setDrawGridLines(false)
            this.setDrawGridBackground(false)
        }
        setYAxisLeft(object : NoLineYAxisRenderer(mChart, YAxis.AxisDependency.LEFT) {
            override fun initDefault(yAxis: YAxis) {
                super.initDefault(yAxis)
                yAxis.apply {
                    // Every value formats to an empty string, so the left axis shows no labels
                    // while its dashed grid lines are still drawn.
                    this.valueFormatter = object : IAxisValueFormatter {
                        override fun getFormattedValue(value: Float, axis: AxisBase?): String {
                            return ""
                        }

                    }
                    // Lets the axis minimum be computed from the data rather than held at a fixed
                    // value.
                    this.resetAxisMinimum()
                }
            }

        })
        setYAxisGridDashedLine(chart.getAxisLeft(0))
    }


    override fun setData(data: CombinedData?) {
        val dataSet = data?.getDataByIndex(0)?.getDataSetByIndex(0)
        // With no data set the count falls back to 241. That count only feeds the itemCount > 241
        // test, which is then false.
        val itemCount: Int = dataSet?.entryCount ?: 241
        setXAxis(object : BaseXAxisRenderer(mChart) {
            override fun initDefault(xAxis: XAxis) {
                super.initDefault(xAxis)
                xAxis.apply {
                    // Forcing the count places exactly three labels, evenly spaced from the axis
                    // minimum to its maximum.
                    setLabelCount(3, true)
                    xAxis.textColor =
                        ContextCompat.getColor(Utils.getContext(), R.color.color_H7)
                    xAxis.axisLineColor =
                        ContextCompat.getColor(Utils.getContext(), R.color.color_H2)
                }
            }
        })
        chart.xAxis.valueFormatter = object : IAxisValueFormatter {
            // Passed as 3, which selects the fixed open, midday and close labels in
            // formatAxisLabel.
            private val itemCountX = 3
            override fun getFormattedValue(value: Float, axis: AxisBase?): String? {
                return formatAxisLabel(itemCountX, itemCount, dataSet, value, axis)
            }
        }
        super.setData(data)
    }

    private fun formatAxisLabel(
        itemCountX: Int,
        itemCount: Int,
        dataSet: IBarLineScatterCandleBubbleDataSet<*>?,
        value: Float, axis: AxisBase?
    ): String? {
        // With 241 entries indexed 0 to 240, the three forced labels fall at 0, 120 and 240. These
        // map to "9:30", "11:30/13:00" and "15:00".
        return if (itemCountX == 3) {
            // Three fixed labels: open, midday break, close
            when (value.toInt()) {
                in 0..80 -> "9:30"
                in 81..160 -> "11:30/13:00"
                else -> "15:00"
            }
        } else {
            when {
                itemCount > 241 -> {
                    // The axis value is truncated to an entry index. Only a MarketHealthyBean
                    // payload yields a time label.
                    val data = dataSet?.getEntryForIndex(value.toInt())?.data
                    if (data is MarketHealthyBean) {
                        try {
                            // Keeps the first five characters. A null formatTime returns null, and
                            // a shorter string throws, which is swallowed and falls through to "".
                            return data.formatTime?.substring(0, 5)
                        } catch (e: Exception) {
                        }

                    }
                    ""
                }
                else -> {
                    ""
                }
            }
        }
    }


    private fun createMarker(context: Context): IMarker {
        return object : MarkerView(context, R.layout.stockmarket_market_v2_money_flow_marker) {
            private val tvTime: TextView? = findViewById(R.id.tv_time)
            private val tvValue0: TextView? = findViewById(R.id.tv_value_0)
            private val tvValue1: TextView? = findViewById(R.id.tv_value_1)
            private val tvValue2: TextView? = findViewById(R.id.tv_value_2)
            private val markerBall =
                object : MarkerMultipleBall(chart) {
                    override fun refreshContent(entries: MutableList<Entry>) {
                        super.refreshContent(entries)
                        // Only a TrendBean on the first highlighted entry updates the text. Any
                        // other payload leaves the previous text in place.
                        when (val data = entries.getOrNull(0)?.data) {
                            is TrendBean -> {
                                // Hides the second and third value rows, so only the time and one
                                // value are shown.
                                tvValue1?.visibility = View.GONE
                                tvValue2?.visibility = View.GONE
                                tvTime?.text = data.formatTime
                                tvValue0?.text = "多空趋势：${data.formatValue ?: "--"}"
                            }
                        }
                    }
                }

            init {
                // setCompoundDrawables draws with each drawable's own bounds, so each 28 by 6
                // colour bar needs explicit bounds or it would not appear.
                val red = ShapeUtils.createRectRadius(R.color.color_B13, 2)
                red.setBounds(
                    0,
                    0,
                    28,
                    6
                )
                val blue = ShapeUtils.createRectRadius(R.color.color_R7, 2)
                blue.setBounds(
                    0,
                    0,
                    28,
                    6
                )
                val orange = ShapeUtils.createRectRadius(
                    R.color.color_FF8900, 2
                )
                orange.setBounds(
                    0,
                    0,
                    28,
                    6
                )
                tvValue0?.setCompoundDrawables(red, null, null, null)
                tvValue1?.setCompoundDrawables(blue, null, null, null)
                tvValue2?.setCompoundDrawables(orange, null, null, null)

                // Placeholder text shown until a TrendBean highlight fills the first row.
                tvValue0?.text = "--"
                tvValue1?.text = "--"
                tvValue2?.text = "--"

            }

            override fun getOffsetForDrawingAtPoint(posX: Float, posY: Float): MPPointF {
                val chartView = this@WindVaneChartController.chart
                var offsetX = 20f
                // Cancelling posY centres the popup vertically in the chart and then lifts it 40
                // px. With chart height 400, popup height 100 and posY 250, the offset is -250 +
                // 150 - 40 = -140, so the top lands at 110.
                val offsetY = -posY + (chartView.height - height) / 2f - 40
                // In the right half the popup sits 20 px right of the touch unless it would
                // overflow. Then it is shifted so its right edge meets the chart edge: width 1000,
                // popup 200 and posX 900 give 1000 - 200 - 900 = -100, spanning 800 to 1000.
                if (posX > chartView.width.toFloat() / 2) {
                    if (posX + width + 20 > chartView.width) {
                        offsetX = chartView.width - width - posX
                    }
                } else {
                    // In the left half the popup sits 20 px left of the touch. When there is no
                    // room for that, the offset is -posX, which pins its left edge to 0.
                    offsetX = if (posX < width + 20) {
                        -posX
                    } else {
                        -(width + 20f)
                    }
                }

                return MPPointF(offsetX, offsetY)
            }


            override fun refreshContent(e: Entry?, highlight: Highlight?) {
                // The ball's refresh writes the TrendBean text first. MarkerView's own
                // refreshContent then measures and lays out the view, so the popup is sized to the
                // new text.
                markerBall.refreshContent(e, highlight)
                super.refreshContent(e, highlight)
            }

            override fun draw(canvas: Canvas?, posX: Float, posY: Float) {
                // The ball is drawn first so the popup is painted over it.
                markerBall.draw(canvas, posX, posY)
                super.draw(canvas, posX, posY)
            }
        }
    }
}
