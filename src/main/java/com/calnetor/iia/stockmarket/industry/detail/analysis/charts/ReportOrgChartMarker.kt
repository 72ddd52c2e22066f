/*
 * Tooltip for the report and organization chart, with the same layout and positioning as the other
 * marker. Its swatches match the line color (color_B13) and bar color (color_FF950A) used by
 * ReportOrgChartData. On each highlight and each draw, the call goes first to a MarkerMultipleBall
 * on the same chart and then to the MarkerView base, so the ball is painted beneath the box.
 * Position depends only on the touch x and the chart and marker sizes.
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

class ReportOrgChartMarker(private val chart: CombinedChart) : MarkerView(chart.context, R.layout.stockmarket_market_v2_hs_chart_marker) {

    private val tvTime: TextView = findViewById(R.id.tv_time)
    private val tvValue0: TextView = findViewById(R.id.tv_value_0)
    private val tvValue1: TextView = findViewById(R.id.tv_value_1)

    init {
        // 设置TextView上显示的数据前面显示的方框颜色
        val drawable0 = ShapeUtils.createRectRadius(R.color.color_B13, 2).apply {
            setBounds(0, 0, 28, 6)
        }
        // A plain 28x28 square for the bar series, set against the 28x6 rounded strip for the line
        // series above.
        val drawable1 = ShapeUtils.createRect(R.color.color_FF950A).apply {
            setBounds(0, 0, 28, 28)
        }

        tvValue0.setCompoundDrawables(drawable0, null, null, null)
        tvValue1.setCompoundDrawables(drawable1, null, null, null)

        tvValue0.text = "--"
        tvValue1.text = "--"
    }

    /**
     * Kotlin runs property initializers and init blocks in source order, so this is created after
     * the swatches are set.
     */
    private val markerBall: MarkerMultipleBall = object : MarkerMultipleBall(chart) {}

    override fun getOffsetForDrawingAtPoint(posX: Float, posY: Float): MPPointF {
        val xVal = 20f
        val yVal = 40
        // Left half: with marker width 240, posX 100 is below 260 and gives -100, so the box
        // starts at 0; posX 300 gives -260, so the box spans 40 to 280, ending 20 left of the
        // point.
        val xOffset = when {
            // Right half: with chart width 720, posX 600 overflows (860 > 720) and gives -120, so
            // the box spans 480 to 720; posX 400 gives +20.
            posX > chart.width / 2f -> if (posX + width + xVal > chart.width) chart.width - width - posX else xVal
            (posX < width + xVal) -> -posX
            else -> -(width + xVal)
        }

        // Touch y drops out. With chart height 600 and box height 120, the top sits at 240 - 40 =
        // 200.
        val yOffset = -posY + (chart.height - height) / 2f - yVal
        return MPPointF(xOffset, yOffset)
    }

    override fun refreshContent(e: Entry?, highlight: Highlight?) {
        markerBall.refreshContent(e, highlight)
        super.refreshContent(e, highlight)
    }

    override fun draw(canvas: Canvas?, posX: Float, posY: Float) {
        // The ball is painted before the base class draws the box over it.
        markerBall.draw(canvas, posX, posY)
        super.draw(canvas, posX, posY)
    }
}
