/*
 * Configures an index trend line chart: highlighting, a colored marker ball, an x-axis renderer
 * built with a count of 4, MM/dd time labels, a bottom x axis without grid or axis line, and a
 * left axis showing grid lines but no labels. The marker is a MarkerView whose embedded
 * MarkerMultipleBall fills a time and one value row from a TrendBean stored in the entry's data,
 * hiding the other two rows. Marker placement is clamped horizontally to the chart width and fixed
 * vertically near the chart's middle. initDataSet styles each line before delegating to the base
 * controller.
 */
package com.calnetor.iia.stockmarket.foresight.main.widget.chart.controller

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.view.View
import android.widget.TextView
import com.calnetor.common_chart.ChartConstant
import com.calnetor.common_chart_v2.components.MarkerMultipleBall
import com.calnetor.common_chart_v2.controller.BaseLineController
import com.calnetor.common_chart_v2.renderer.axis.CountXAxisRenderer
import com.calnetor.iia.module_common.utils.ShapeUtils
import com.calnetor.iia.stockmarket.R
import com.calnetor.iia.stockmarket.foresight.common.bean.TrendBean
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.IMarker
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.utils.MPPointF

class IndexLineController(chart: LineChart) : BaseLineController<LineChart>(chart) {



    override fun initSet() {
        super.initSet()
        openHighlight()
        // Setting the marker is deferred to the chart's message queue rather than done during
        // initSet.
        mChart.post {
            mChart.marker = createMarker(mChart.context)
        }
        openMarkerColorBall(Color.parseColor("#226dd2"))
        mChart.setXAxisRenderer(CountXAxisRenderer(mChart, 4))
        setXTimeFormmater("MM/dd")
        mChart.xAxis.apply {
            setDrawGridLines(false)
            position = XAxis.XAxisPosition.BOTTOM
            setDrawAxisLine(false)
        }
        mChart.getAxisLeft(0).apply {
            setDrawGridLines(true)
            setDrawLabels(false)
            setDrawAxisLine(false)
            setLabelCount(2,true)
        }
    }


    private fun createMarker(context: Context): IMarker {
        return object : MarkerView(context, R.layout.stockmarket_market_v2_money_flow_marker) {
            private var tvTime: TextView? = null
            private var tvValue0: TextView? = null
            private var tvValue1: TextView? = null
            private var tvValue2: TextView? = null
            private var markerBall: MarkerMultipleBall
            init {
                tvTime = findViewById(R.id.tv_time)
                tvValue0 = findViewById(R.id.tv_value_0)
                tvValue1 = findViewById(R.id.tv_value_1)
                tvValue2 = findViewById(R.id.tv_value_2)
                // setCompoundDrawables uses each drawable's existing bounds, so each 28x6 swatch
                // needs setBounds before it is attached.
                val main = ShapeUtils.createRectRadius(R.color.color_B13, 2)
                main.setBounds(0, 0, 28, 6)
                val down = ShapeUtils.createRectRadius(R.color.color_R7, 2)
                down.setBounds(0, 0, 28, 6)
                val up = ShapeUtils.createRectRadius(R.color.color_FF8900, 2)
                up.setBounds(0, 0, 28, 6)
                tvValue0?.setCompoundDrawables(main, null, null, null)
                tvValue1?.setCompoundDrawables(down, null, null, null)
                tvValue2?.setCompoundDrawables(up, null, null, null)
                // Placeholders stay until a TrendBean entry is highlighted.
                tvValue0?.text = "--"
                tvValue1?.text = "--"
                tvValue2?.text = "--"
                markerBall = object : MarkerMultipleBall(mChart) {
                    // Only the first entry's data is read, and only a TrendBean updates the text;
                    // any other data leaves the previous text in place.
                    override fun refreshContent(list: MutableList<Entry?>?) {
                        super.refreshContent(list)
                        val any = list?.getOrNull(0)?.data
                        if (any is TrendBean) {
                            tvValue1?.visibility = View.GONE
                            tvValue2?.visibility = View.GONE
                            tvTime?.text = any.formatTime
                            tvValue0?.text =
                                "指数：${any.formatValue ?: "--"}"
                        }
                    }
                }

            }

            /**
             * The y offset ignores the touch height: the marker's top lands at (chart height -
             * marker height) / 2 - 40. For x, with chart width 1000 and marker width 300: at posX
             * 800 (right half) 800+300+20 exceeds 1000, so the offset is -100 and the marker ends
             * flush at 1000. At posX 200, 200 < 320 gives -200 and the marker starts at 0. At posX
             * 400 the offset is -320, so the marker spans 80 to 380, 20 px left of the point. In
             * the right half without overflow it stays 20 px to the right.
             */
            override fun getOffsetForDrawingAtPoint(posX: Float, posY: Float): MPPointF {
                var _posX = 20f
                var _posY = -posY + (mChart.height - height) / 2f - 40
                val width = mChart.width
                // Shift the marker horizontally so it stays inside the chart
                if (posX > width / 2f) {
                    if (posX + this.width + 20 > width) {
                        _posX = (width - this.width) - posX
                    }
                } else {
                    if (posX < this.width + 20) {
                        _posX = -posX
                    } else {
                        _posX = -(this.width + 20f)
                    }
                }
                return MPPointF(_posX, _posY)
            }

            override fun refreshContent(e: Entry?, highlight: Highlight?) {
                // The ball is refreshed first, so text it writes is set before MarkerView's
                // refreshContent measures and lays out the view.
                markerBall.refreshContent(e, highlight)
                super.refreshContent(e, highlight)
            }

            override fun draw(canvas: Canvas?, posX: Float, posY: Float) {
                // Drawing the ball first lets the marker box paint over it.
                markerBall.draw(canvas, posX, posY)
                super.draw(canvas, posX, posY)
            }
        }
    }



    override fun initDataSet(lineDataSet: LineDataSet) {
        lineDataSet.apply {
            mode = LineDataSet.Mode.LINEAR
            color = ChartConstant.COLOR_B14
            lineWidth = 1.5f
        }
        // Style is applied before the base initDataSet runs.
        super.initDataSet(lineDataSet)
    }

}
