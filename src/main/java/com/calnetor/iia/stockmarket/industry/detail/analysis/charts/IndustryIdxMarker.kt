/*
 * Tooltip for a combined chart that reuses a layout with a time row and two value rows, each value
 * row prefixed by a colored swatch. The chart library calls refreshContent when a point is
 * highlighted and draw when it paints. Both pass their arguments first to a MarkerMultipleBall
 * bound to the same chart, then to the MarkerView base. getOffsetForDrawingAtPoint keeps the box
 * inside the chart horizontally and fixes its height near the vertical middle.
 */
package com.calnetor.iia.stockmarket.industry.detail.analysis.charts

import android.graphics.Canvas
import android.widget.TextView
import com.calnetor.common_chart_v2.components.MarkerMultipleBall
import com.calnetor.iia.module_common.utils.ShapeUtils
import com.calnetor.iia.stockmarket.R
import com.github.mikephil.charting.charts.CombinedChart
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.utils.MPPointF

class IndustryIdxMarker(chart: CombinedChart) : MarkerView(chart.context, R.layout.stockmarket_market_v2_hs_chart_marker) {

    /**
     * Kept because the offset calculation needs the chart's width and height on every draw.
     */
    private val chart: CombinedChart = chart

    private val tvTime: TextView = findViewById(R.id.tv_time)
    private val tvValue0: TextView = findViewById(R.id.tv_value_0)
    private val tvValue1: TextView = findViewById(R.id.tv_value_1)

    init {
        // 设置TextView上显示的数据前面显示的方框颜色
        val drawable0 = ShapeUtils.createRectRadius(R.color.color_B13, 2).apply {
            // setCompoundDrawables draws nothing for a drawable without bounds, so bounds must be
            // set here; 28x6 makes a thin strip.
            setBounds(0, 0, 28, 6)
        }
        val drawable1 = ShapeUtils.createRectRadius(R.color.color_FF950A, 2).apply {
            setBounds(0, 0, 28, 6)
        }
        tvValue0.setCompoundDrawables(drawable0, null, null, null)
        tvValue1.setCompoundDrawables(drawable1, null, null, null)

        tvValue0.text = "--"
        tvValue1.text = "--"
    }

    private val markerBall: MarkerMultipleBall = object : MarkerMultipleBall(chart) {}

    override fun getOffsetForDrawingAtPoint(posX: Float, posY: Float): MPPointF {
        val xVal = 20f
        val yVal = 40
        // Left half: with marker width 200, posX 100 is below 220 and gives -100, so the box
        // starts at 0; posX 300 gives -220, so the box ends 20 left of the point.
        val xOffset = when {
            // Right half: with chart width 1000 and marker width 200, posX 900 overflows (1120 >
            // 1000) and gives -100, so the box ends flush at 1000; posX 600 gives +20, so the box
            // starts 20 right of the point.
            posX > chart.width / 2f -> if (posX + width + xVal > chart.width) chart.width - width - posX else xVal
            (posX < width + xVal) -> -posX
            else -> -(width + xVal)
        }

        // The -posY cancels the touch height, so the top edge is always (chart.height - height)/2
        // - 40. For example, a 400 tall chart and a 100 tall box give 110.
        val yOffset = -posY + (chart.height - height) / 2f - yVal
        return MPPointF(xOffset, yOffset)
    }

    override fun refreshContent(e: Entry?, highlight: Highlight?) {
        markerBall.refreshContent(e, highlight)
        super.refreshContent(e, highlight)
    }

    override fun draw(canvas: Canvas?, posX: Float, posY: Float) {
        // Drawing the ball first puts the box on top of it where they overlap.
        markerBall.draw(canvas, posX, posY)
        super.draw(canvas, posX, posY)
    }
}
