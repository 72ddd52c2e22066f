/*
 * Draws a chart tooltip in two layers: a MarkerMultipleBall created in init, and this MarkerView's
 * text panel. The panel shows a time and three value rows. refreshContent and draw both call the
 * ball marker first and the superclass second. The ball's list override fills the rows before
 * MarkerView measures the panel, and the ball is painted underneath it. getOffsetForDrawingAtPoint
 * places the panel relative to the touched point.
 */
package com.calnetor.common_chart_v2.controller_calnetor.moneyflow

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.widget.TextView
import com.calnetor.common_chart.R
import com.calnetor.common_chart_v2.components.MarkerMultipleBall
import com.calnetor.common_chart_v2.utils.NumberFormatUtils
import com.calnetor.common_chart_v2.utils.SkinColorUtils
import com.github.mikephil.charting.charts.BarLineChartBase
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.utils.MPPointF
import com.github.mikephil.charting.utils.Utils
import kotlin.math.abs

class MoneyFlowMarker(private val chart: BarLineChartBase<*>) : MarkerView(chart.context, R.layout.stockmarket_market_v2_money_flow_marker) {

    private var mTvTime: TextView? = null
    private var mTvValue0: TextView? = null
    private var mTvValue1: TextView? = null
    private var mTvValue2: TextView? = null
    private var mColorBallMarker: MarkerMultipleBall? = null

    init {
        mTvTime = findViewById<TextView>(R.id.tv_time)
        mTvValue0 = findViewById<TextView>(R.id.tv_value_0)
        mTvValue1 = findViewById<TextView>(R.id.tv_value_1)
        mTvValue2 = findViewById<TextView>(R.id.tv_value_2)

        mTvTime?.text = "--"
        // setCompoundDrawables keeps each drawable's own bounds, which is why getColorDrawable
        // sets them explicitly.
        mTvValue0?.setCompoundDrawables(getColorDrawable(chart.context, "chart_line_0"), null, null, null)
        mTvValue1?.setCompoundDrawables(getColorDrawable(chart.context, "chart_line_2"), null, null, null)
        mTvValue2?.setCompoundDrawables(getColorDrawable(chart.context, "chart_line_1"), null, null, null)

        mColorBallMarker = object : MarkerMultipleBall(chart) {
            override fun refreshContent(entries: List<Entry>?) {
                super.refreshContent(entries)
                // Placeholders are written first, so an empty list, or one holding no
                // MoneyFlowEntry data, shows dashes instead of stale values.
                mTvValue0?.text = "资金净流入: --"
                mTvValue1?.text = "主力资金净流入: --"
                mTvValue2?.text = "指数: --"
                if (entries.isNullOrEmpty()) {
                    return
                }
                // Each entry that carries MoneyFlowEntry data overwrites every row, so when
                // several match, the last one in the list is shown.
                for (i in entries.indices) {
                    val entry = entries[i]
                    if (entry.data !is MoneyFlowEntry) {
                        continue
                    }
                    val moneyFlowEntry: MoneyFlowEntry = entry.data as MoneyFlowEntry
                    mTvTime?.text = moneyFlowEntry.barTime

                    // The absolute value is formatted, the first two elements of the returned
                    // array are joined, and a minus sign is prepended unless flow is above zero.
                    val isAdd = moneyFlowEntry.flow > 0
                    val moneyFlowString = NumberFormatUtils.number2StringArray(
                        abs(moneyFlowEntry.flow)
                    )
                    val flowAllText =
                        "资金净流入: ${if (isAdd) moneyFlowString[0] + moneyFlowString[1] else "-" + moneyFlowString[0] + moneyFlowString[1]}"
                    mTvValue0?.text = flowAllText

                    val isMainFlowAdd = moneyFlowEntry.mainFlow > 0
                    val mainFlowString = NumberFormatUtils.number2StringArray(
                        abs(moneyFlowEntry.mainFlow)
                    )
                    val flowMainText =
                        "主力资金净流入: ${if (isMainFlowAdd) mainFlowString[0] + mainFlowString[1] else "-" + mainFlowString[0] + mainFlowString[1]}"
                    mTvValue1?.text = flowMainText

                    val moneyFlowType = moneyFlowEntry.marketDesc + "指数: " + NumberFormatUtils.number2Round(moneyFlowEntry.closePrice)
                    mTvValue2?.text = moneyFlowType
                }
            }
        }
    }

    /**
     * The panel top always lands at (chart.height - height) / 2 - 40, whatever posY is. With chart
     * width 1000 and marker width 300: posX 800 gives offsetX -100, so the panel ends flush at
     * 1000. posX 300 gives -300, pinning the panel at 0. posX 400 gives -320, leaving a 20px gap
     * left of the point.
     */
    override fun getOffsetForDrawingAtPoint(posX: Float, posY: Float): MPPointF {
        var offsetY: Float = -posY - 40
        offsetY += (chart.height - height) / 2f
        var offsetX = 20f
        if (posX > chart.width / 2f) {
            if (posX + width + 20 > chart.width) {
                offsetX = chart.width - width - posX
            }
        } else {
            if (posX < width + 20) {
                offsetX = -posX
            } else {
                offsetX = -(width + 20f)
            }
        }
        return MPPointF(offsetX, offsetY)
    }

    override fun refreshContent(e: Entry?, highlight: Highlight?) {
        mColorBallMarker!!.refreshContent(e, highlight)
        super.refreshContent(e, highlight)
    }

    override fun draw(canvas: Canvas?, posX: Float, posY: Float) {
        mColorBallMarker!!.draw(canvas, posX, posY)
        super.draw(canvas, posX, posY)
    }

    /**
     * Builds a 28 by 6 pixel bar in the named skin colour, with 2dp rounded corners.
     */
    private fun getColorDrawable(context: Context, color: String): Drawable {
        val drawable = GradientDrawable()
        drawable.shape = GradientDrawable.RECTANGLE
        drawable.setColor(SkinColorUtils.getSkinColor(context, color))
        drawable.cornerRadius = Utils.convertDpToPixel(2.toFloat())
        drawable.setBounds(0, 0, 28, 6)
        return drawable
    }
}
