/*
 * Draws the Y-axis labels of a time-sharing chart: only the bottom and top entries, in green and
 * red, and one middle label at half the chart height in a neutral colour. The colours are resolved
 * once at construction. Every label goes through drawLabel, which recolours the shared axis label
 * paint before each draw.
 */
package com.calnetor.common_chart_v2.renderer.axis

import android.graphics.Canvas
import android.graphics.Color

import com.calnetor.common_chart_v2.utils.SkinColorUtils
import com.github.mikephil.charting.charts.CombinedChart
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.utils.Utils

open class TimeSharingYAxisRenderer(chart: CombinedChart, which: YAxis.AxisDependency) : BaseYAxisRenderer2(chart, which) {

    private val redColor = SkinColorUtils.getSkinColor(chart.context, "chart_market_red")
    private val greenColor = SkinColorUtils.getSkinColor(chart.context, "chart_market_green")
    private val commonColor = SkinColorUtils.getSkinColor(chart.context, "chart_market_default")
    private val margin = 10f
    /**
     * Alpha from 0 to 255 applied to every label colour, so the labels are drawn slightly
     * translucent.
     */
    private val alpha = 225

    override fun initDefault(yAxis: YAxis) {
        super.initDefault(yAxis)
        yAxis.setDrawAxisLine(false)
        yAxis.xOffset = 0f
    }

    override fun drawYLabels(c: Canvas, fixedPosition: Float, positions: FloatArray, offset: Float) {
        //绘制值
        var i = 0
        // positions holds x,y pairs, so entry i's pixel y is at index i * 2 + 1. Entries between
        // the first and the last are formatted but not drawn.
        while (mYAxis.mEntryCount > 0 && i < mYAxis.mEntryCount) {
            val text = mYAxis.getFormattedLabel(i)
            val labelHeight = Utils.calcTextHeight(mAxisLabelPaint, text)
            // Without the top-label flag the last entry is skipped, and since it is the last loop
            // step, leaving the loop here still lets the middle label below be drawn.
            if (!mYAxis.isDrawTopYLabelEntryEnabled() && i >= mYAxis.mEntryCount - 1) break

            if (i == 0) {
                drawLabel(c, text, greenColor, fixedPosition, positions[i * 2 + 1] + offset - labelHeight / 2 - margin)
            } else if (i == mYAxis.mEntryCount - 1) {
                // The top entry is pushed down by half the text height plus twice the margin; for
                // example, a 20px text height gives 10 + 20 = 30px below its grid line.
                drawLabel(c, text, redColor, fixedPosition, positions[i * 2 + 1] + offset + labelHeight / 2 + margin * 2)
            }
            i++
        }

        //绘制中线标签
        val y: Int = (mViewPortHandler.chartHeight / 2).toInt()
        // The left axis repeats its middle entry, for example index 2 of 5 entries. The right axis
        // always shows a fixed text.
        val text: String = when {
            mYAxis.axisDependency == YAxis.AxisDependency.LEFT -> {
                mYAxis.getFormattedLabel(mYAxis.mEntryCount / 2)
            }
            mYAxis.axisDependency == YAxis.AxisDependency.RIGHT -> {
                //涨跌幅
                "0.00%"
            }
            else -> {
                ""
            }
        }
        // Placed at half the chart height rather than at a grid position, and offset is subtracted
        // here, not added.
        drawLabel(c, text, commonColor, fixedPosition, y - offset)
    }

    private fun drawLabel(c: Canvas, text: String, color: Int, x: Float, y: Float) {
        mAxisLabelPaint.color = Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color))
        c.drawText(text, x, y, mAxisLabelPaint)
    }
}
