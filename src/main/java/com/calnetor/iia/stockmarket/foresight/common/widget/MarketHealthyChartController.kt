/*
 * Sets up a combined chart for intraday market health or foreign capital trend series, with a
 * popup marker shown on highlight. initSet enables highlighting, hides the left axis labels, draws
 * dashed grid lines and posts creation of the marker. setData looks at the first data set each
 * time data arrives, replaces the x-axis renderer and label formatter, and only then passes the
 * data to the base controller. The marker pairs a MarkerView with a MarkerMultipleBall that are
 * refreshed and drawn together, and it fills its rows differently for MarketHealthyBean and
 * TrendBean entries.
 */
package com.calnetor.iia.stockmarket.foresight.common.widget

import android.content.Context
import android.graphics.Canvas
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.calnetor.common_chart_v2.components.MarkerMultipleBall
import com.calnetor.common_chart_v2.controller.BaseCombinedController
import com.calnetor.common_chart_v2.renderer.axis.BaseXAxisRenderer
import com.calnetor.common_chart_v2.renderer.axis.CountXAxisRenderer
import com.calnetor.common_chart_v2.renderer.axis.NoLineYAxisRenderer
import com.calnetor.common_utils.Utils
import com.calnetor.iia.module_common.utils.ShapeUtils
import com.calnetor.iia.stockmarket.R
import com.calnetor.iia.stockmarket.foresight.common.bean.MarketHealthyBean
import com.calnetor.iia.stockmarket.foresight.common.bean.TrendBean
import com.github.mikephil.charting.charts.CombinedChart
import com.github.mikephil.charting.components.IMarker
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.CombinedData
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.interfaces.datasets.IBarLineScatterCandleBubbleDataSet
import com.github.mikephil.charting.utils.MPPointF

class MarketHealthyChartController(chartView: CombinedChart) :
    BaseCombinedController<CombinedChart>(chartView) {

    override fun initSet() {
        super.initSet()
        openHighlight()
        // The marker is assigned in a posted runnable that runs later on the UI thread, so a
        // highlight made before that runnable executes shows no marker.
        chart.post {
            chart.marker = createMarker(chart.context)
        }
        chart.xAxis?.removeAllLimitLines()
        chart.xAxis?.setDrawGridLines(false)
        chart.setDrawGridBackground(false)
        setYAxisLeft(object : NoLineYAxisRenderer(mChart, YAxis.AxisDependency.LEFT) {
            override fun initDefault(yAxis: YAxis) {
                super.initDefault(yAxis)
                // Blank label text hides the left axis values while its grid lines stay visible;
                // resetAxisMinimum lets the minimum be calculated from the data again.
                yAxis.valueFormatter = IAxisValueFormatter { _, _ -> "" }
                yAxis.resetAxisMinimum()
            }
        })
        setYAxisGridDashedLine(chart.getAxisLeft(0))
    }

    override fun setData(data: CombinedData?) {
        // Only the first data set of the first sub-data is inspected; if data is null or that set
        // is not a bar-line type, label is null and entryCount falls back to 241, which leads to
        // the four-label branch.
        val dataSet = data?.getDataByIndex(0)?.getDataSetByIndex(0) as? IBarLineScatterCandleBubbleDataSet<*>
        val label = dataSet?.label
        val entryCount = dataSet?.entryCount ?: 241
        // This exact label chooses a three-label axis with fixed session times, and any other
        // label gets a CountXAxisRenderer with 4 labels; count is captured by the formatter lambda
        // below.
        val count = if (label == "外资波动变化") {
            setXAxis(object : BaseXAxisRenderer(mChart) {
                override fun initDefault(xAxis: XAxis) {
                    super.initDefault(xAxis)
                    // Passing true forces exactly three evenly spaced labels, so the formatter
                    // below receives values at the start, middle and end of the axis.
                    xAxis.setLabelCount(3, true)
                    xAxis.textColor =
                        ContextCompat.getColor(Utils.getContext(), R.color.color_H7)
                    xAxis.axisLineColor =
                        ContextCompat.getColor(Utils.getContext(), R.color.color_H2)
               }
            })
            3
        } else {
            setXAxis(CountXAxisRenderer(mChart, 4))
            4
        }
        chart.xAxis.valueFormatter = IAxisValueFormatter { value, _ ->
            var formattedValue: String? = ""
            val intValue = value.toInt()
            // In three-label mode the x value is sorted into buckets: 0 to 80 gives 9:30, 81 to
            // 160 gives 11:30/13:00, and anything else, negatives included, gives 15:00; for
            // example 120 gives 11:30/13:00.
            if (count == 3) {
                formattedValue = if (intValue >= 0 && intValue <= 80) {
                    "9:30"
                } else if (intValue in 81..160) {
                    "11:30/13:00"
                } else {
                    "15:00"
                }
            } else {
                // In four-label mode a label appears only when there are more than 241 entries,
                // and it is the first five characters of the entry's MarketHealthyBean time; any
                // other data type leaves the label empty.
                if (entryCount > 241) {
                    val bean = dataSet?.getEntryForIndex(intValue)?.data
                    if (bean is MarketHealthyBean) {
                        // A formatTime shorter than five characters throws here, the exception is
                        // swallowed, and the label stays empty.
                        try {
                            formattedValue = bean.formatTime?.substring(0, 5) ?: ""
                        } catch (e: Exception) {
                        }
                    }
                }
            }
            formattedValue
        }
        // The axis renderer and formatter are replaced before the data is handed to the base
        // controller.
        super.setData(data)
    }

    private fun createMarker(context: Context): IMarker {
        return object : MarkerView(context, R.layout.stockmarket_market_v2_money_flow_marker) {
            private val tvTime = findViewById<TextView>(R.id.tv_time)
            private val tvValue0 = findViewById<TextView>(R.id.tv_value_0)
            private val tvValue1 = findViewById<TextView>(R.id.tv_value_1)
            private val tvValue2 = findViewById<TextView>(R.id.tv_value_2)
            /**
             * Each value row gets a coloured 28 by 6 rounded swatch on its left, using the bounds
             * set here, and every row starts with "--" until the first refresh.
             */
            init {
                val drawable0 =
                    ShapeUtils.createRectRadius(R.color.color_B13, 2)
                drawable0.setBounds(0, 0, 28, 6)
                val drawable1 = ShapeUtils.createRectRadius(R.color.color_R7, 2)
                drawable1.setBounds(0, 0, 28, 6)
                val drawable2 =
                    ShapeUtils.createRectRadius(R.color.color_FF8900, 2)
                drawable2.setBounds(0, 0, 28, 6)
                tvValue0?.setCompoundDrawables(
                    drawable0,
                    null,
                    null,
                    null
                )
                tvValue1?.setCompoundDrawables(
                    drawable1,
                    null,
                    null,
                    null
                )
                tvValue2?.setCompoundDrawables(
                    drawable2,
                    null,
                    null,
                    null
                )
                tvValue0?.text = "--"
                tvValue1?.text = "--"
                tvValue2?.text = "--"
            }
            /**
             * The first entry's data decides the layout: a MarketHealthyBean shows all three rows,
             * a TrendBean shows only the first row and hides the other two, and any other data
             * leaves the text as it was.
             */
            private val markerBall = object : MarkerMultipleBall(chart) {
                override fun refreshContent(entries: MutableList<Entry>) {
                    super.refreshContent(entries)
                    when (val bean = entries.getOrNull(0)?.data) {
                        is MarketHealthyBean -> {
                            tvValue1?.visibility = View.VISIBLE
                            tvValue2?.visibility = View.VISIBLE
                            tvTime?.text = bean.formatTime ?: "--"
                            tvValue0?.text = "大单净流入变动：${bean.formatFlow ?: "--"}"
                            tvValue1?.text = "市场情绪变化：${bean.formatEmotion ?: "--"}"
                            tvValue2?.text = "健康值：${bean.formatHealth ?: "--"}"
                        }
                        is TrendBean -> {
                            tvValue1?.visibility = View.GONE
                            tvValue2?.visibility = View.GONE
                            tvTime?.text = bean.formatTime
                            tvValue0?.text = "外资波动变化：${bean.value ?: "--"}"
                        }
                        else -> {}
                    }
                }
            }

            // 垂直居中，水平方向贴近点位且不超出图表
            override fun getOffsetForDrawingAtPoint(posX: Float, posY: Float): MPPointF {
                // Example with a 1000px chart and a 200px marker: posX 800 is right of centre and
                // 800+200+20 > 1000, so x = 800-800 = 0 and the marker's right edge meets the
                // chart edge; posX 700 gives 20, with the marker right of the point; posX 100 is
                // below 220, so x = -100 pins the marker to the left edge; posX 400 gives -220,
                // with the marker to the left of the point.
                val chartWidth = chart.width
                return MPPointF().apply {
                    this.x = when {
                        posX > chartWidth / 2f -> {
                            if (posX + width + 20 > chart.width) {
                                (chart.width - width) - posX
                            } else {
                                20f
                            }
                        }
                        posX < width + 20 -> {
                            -posX
                        }
                        else -> {
                            0 - (width + 20f)
                        }
                    }
                    // Adding this to posY places the marker's top at (chartHeight - height)/2 -
                    // 40, so it sits 40px above vertical centre whatever point was touched.
                    this.y = -posY + (chart.height - height) / 2f - 40
                }
            }

            override fun refreshContent(e: Entry, highlight: Highlight) {
                // The ball is refreshed with the entry and its highlight before MarkerView
                // refreshes its own content.
                markerBall.refreshContent(e, highlight)
                super.refreshContent(e, highlight)
            }

            override fun draw(canvas: Canvas, posX: Float, posY: Float) {
                // The ball is drawn first, so the marker box paints over it where the two overlap.
                markerBall.draw(canvas, posX, posY)
                super.draw(canvas, posX, posY)
            }
        }
    }
}
