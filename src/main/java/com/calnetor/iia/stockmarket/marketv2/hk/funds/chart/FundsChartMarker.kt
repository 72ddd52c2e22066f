/*
 * Draws a two-row tooltip for a combined chart. A companion MarkerMultipleBall receives each
 * highlight first, and its override fills the time and value rows from the FundsMarkerInfo on the
 * first two entries. MarkerView then sizes the box, and getOffsetForDrawingAtPoint uses that size
 * to keep the box inside the chart.
 */
package com.calnetor.iia.stockmarket.marketv2.hk.funds.chart

import android.graphics.Canvas
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorRes
import com.calnetor.common_chart.R
import com.calnetor.common_chart_v2.components.MarkerMultipleBall
import com.calnetor.common_chart_v2.utils.NumberFormatUtils
import com.calnetor.iia.module_common.utils.ShapeUtils
import com.github.mikephil.charting.charts.CombinedChart
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.utils.MPPointF
import kotlin.math.abs

class FundsChartMarker(private val chart: CombinedChart,
                       @ColorRes private val leftColor: Int = R.color.color_B13,
                       @ColorRes private val rightColor: Int = R.color.color_R7) :
        MarkerView(chart.context, R.layout.stockmarket_market_v2_hs_chart_marker) {

    val tvTime: TextView = findViewById(R.id.tv_time)
    val tvValue0: TextView = findViewById(R.id.tv_value_0)
    val tvValue1: TextView = findViewById(R.id.tv_value_1)


    /**
     * Entry 0 fills the time and first value row, and entry 1 fills the second; a missing entry or
     * non-FundsMarkerInfo data hides that row with GONE.
     */
    private val markerBall: MarkerMultipleBall = object : MarkerMultipleBall(chart) {
        override fun refreshContent(entries: MutableList<Entry>) {
            super.refreshContent(entries)
            val left = entries.getOrNull(0)?.data
            val right = entries.getOrNull(1)?.data
            if (left is FundsMarkerInfo) {
                tvTime.text = left.originalData.first
                val number = left.originalData.second.toFloat()
                // The magnitude is formatted and the sign added back by hand, so -1.5 and 1.5
                // differ only by the leading minus.
                val texts = NumberFormatUtils.number2StringArray(abs(number))
                tvValue0.visibility = View.VISIBLE
                tvValue0.text = if (arrayOf("南向资金", "北向资金").contains(left.chartLabel)) {
                    // For the two listed labels an exact zero shows as a dash; other labels print
                    // zero as a formatted value.
                    if (number == 0f) {
                        "${left.chartLabel}：--"
                    } else {
                        "${left.chartLabel}：${if (number >= 0) "" else "-"}${texts[0]}${texts[1]}"
                    }
                } else {
                    "${left.chartLabel}：${if (number >= 0) "" else "-"}${texts[0]}${texts[1]}"
                }
            } else {
                tvValue0.visibility = View.GONE
            }
            if (right is FundsMarkerInfo) {
                tvValue1.visibility = View.VISIBLE
                tvValue1.text = "${right.chartLabel}：${NumberFormatUtils.number2Round(right.originalData.second.toFloat())}"
            } else {
                tvValue1.visibility = View.GONE
            }
        }
    }


    init {
        val bg1 = ShapeUtils.createRectRadius(leftColor, 2)
        // setCompoundDrawables uses the drawable's own bounds, so without this 28 by 6 pixel box
        // the swatch would have no size.
        bg1.setBounds(0, 0, 28, 6)
        val bg2 = ShapeUtils.createRectRadius(rightColor, 2)
        bg2.setBounds(0, 0, 28, 6)
        tvValue0.setCompoundDrawables(bg1, null, null, null)
        tvValue1.setCompoundDrawables(bg2, null, null, null)
        tvValue0.text = "--"
        tvValue1.text = "--"
    }

    override fun getOffsetForDrawingAtPoint(posX: Float, posY: Float): MPPointF {
        // With chart width 1000 and marker width 200: posX 700 gives 20, so the box starts 20px
        // right of the point; posX 900 gives 1000-200-900 = -100, so the box sits flush on the
        // right edge.
        val x = if (posX > chart.width.toFloat() / 2) {  // 点在中点右边
            if (posX + width + 20 > chart.width) chart.width - width - posX //  marker左侧开始会超出右边界
            else 20f
        } else {
            // In the left half, posX 400 gives -220, which ends the box 20px left of the point;
            // posX 100 gives -100, which starts the box at the left edge.
            if (posX < width + 20) 0 - posX  // marker右边会超出左边界
            else 0 - width - 20f
        }
        // posY cancels out, so the box top is always (chart.height - height) / 2 - 40; with
        // heights 600 and 100 that is 210 for any touched point.
        val y = (chart.height - height) / 2f - posY - 40
        return MPPointF(x, y)
    }

    override fun refreshContent(e: Entry?, highlight: Highlight?) {
        // The ball sets the texts before MarkerView measures and lays out the view, so the width
        // and height read when placing the box match the new text.
        markerBall.refreshContent(e, highlight)
        super.refreshContent(e, highlight)
    }

    override fun draw(canvas: Canvas?, posX: Float, posY: Float) {
        markerBall.draw(canvas, posX, posY)
        super.draw(canvas, posX, posY)
    }
}
