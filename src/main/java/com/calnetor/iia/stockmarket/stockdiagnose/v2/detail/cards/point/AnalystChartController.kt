/*
 * Draws the analyst target-price chart on a combined chart: it hides the x axis, turns on
 * highlighting with a candle marker, and keeps both y-axis labels transparent, so the visible
 * prices come from limit-line labels. refreshChart is the entry point. It sets matching bounds on
 * both y axes, rebuilds eight horizontal limit lines from the target price, then loads the k-line
 * data with a Y animation. Each price level gets two lines: one with a text label on the left and
 * one with a rounded number on the right. Label positions shift when the current or average price
 * sits outside the min–max band.
 */
package com.calnetor.iia.stockmarket.stockdiagnose.v2.detail.cards.point

import android.graphics.Color
import android.view.View
import androidx.core.content.ContextCompat
import com.calnetor.common_chart_v2.chart.DyCombinedChart
import com.calnetor.common_chart_v2.controller_calnetor.commonline.LightLineChartController
import com.calnetor.common_chart_v2.marker.CommonCandleMarker
import com.calnetor.common_chart_v2.utils.LimitLineUtils
import com.calnetor.common_utils.Utils
import com.calnetor.iia.module_common.utils.NumberFormatUtils
import com.calnetor.iia.stockmarket.R
import com.calnetor.iia.stockmarket.common.bean.DiagnoseGradeBean
import com.github.mikephil.charting.charts.CombinedChart
import com.github.mikephil.charting.components.LimitLine
import com.github.mikephil.charting.components.YAxis

class AnalystChartController(chart: CombinedChart?) : LightLineChartController(chart, false) {
    override fun initSet() {
        super.initSet()
        mChart.xAxis.isEnabled = false
        openHighlight()
        // The marker is created in a runnable posted to the chart view's queue, so it runs after
        // initSet returns rather than inline.
        chart.post {
            chart.marker = CommonCandleMarker(chart, chart.context)
        }
    }

    override fun onSetYAxis() {
        super.onSetYAxis()
        // The left axis formats every value as the same label and draws it in a transparent
        // colour, so its tick labels take up space but never show.
        mChart.getAxisLeft(0)?.also { axis ->
            axis.setValueFormatter { value, axis -> "最高目标价" }
            axis.setDrawGridLines(false)
            axis.textColor = ContextCompat.getColor(Utils.getContext(), R.color.transparent)
            axis.position = YAxis.YAxisLabelPosition.OUTSIDE_CHART
        }
        // The right-axis values are rounded and given a unit suffix, but they are also
        // transparent; the readable prices are the right-hand limit-line labels.
        mChart.getAxisRight(0)?.also { axis ->
            axis.setValueFormatter { value, axis -> "${NumberFormatUtils.number2Round(value.toDouble())}元" }
            axis.textColor = ContextCompat.getColor(Utils.getContext(), R.color.transparent)
            axis.position = YAxis.YAxisLabelPosition.OUTSIDE_CHART
        }
    }

    fun refreshChart(bean: DiagnoseGradeBean) {
        mChart?.visibility = View.VISIBLE
        // Axis bounds and limit lines are set before the data is applied and animated. Value
        // labels on the candle renderer are switched off after the data is set.
        refreshChartAxis(bean)
        setDataWithAnimateY(bean.klineData)
        (mChart as? DyCombinedChart)?.candleStickChartRenderer?.setDrawDyValue(false)
    }

    private fun refreshChartAxis(bean: DiagnoseGradeBean) {
        val targetPrice  = bean.targetPrice
        // With no target price the range falls back to 0–100. Both axes get the same bounds, which
        // lets right-side lines be placed on the left axis and still line up.
        val min = targetPrice?.chartMin ?: 0f
        val max = targetPrice?.chartMax ?: 100f
        mChart?.getAxisLeft(0)?.also { axis ->
            axis.axisMinimum = min
            axis.axisMaximum = max
        }
        mChart?.getAxisRight(0)?.also { axis ->
            axis.axisMinimum = min
            axis.axisMaximum = max
        }
        refreshLimitLine(targetPrice)
    }

    private fun refreshLimitLine(target: DiagnoseGradeBean.TargetPrice?) {
        // A null target or null field becomes 0, so with no target price all four levels collapse
        // onto the 0 line.
        val curVal = target?.avg?.toFloat() ?: 0f
        val minVal = target?.min?.toFloat() ?: 0f
        val maxVal = target?.max?.toFloat() ?: 0f
        val current = target?.cur?.toFloat() ?: 0f

        val maxLimitLeft = getChartLimit(maxVal, "最高目标价", R.color.color_R7)
        // When the average reaches the maximum (e.g. avg 15, max 15), both max labels leave the
        // default middle spot for the top side with a 7f y offset.
        if (curVal >= maxVal) {
            maxLimitLeft.labelPosition = LimitLine.LimitLabelPosition.LEFT_TOP
            maxLimitLeft.yOffset = 7f
        }
        val maxLimitRight = getChartLimitRight(maxVal, NumberFormatUtils.number2Round(maxVal.toDouble()), R.color.color_R7)
        if (curVal >= maxVal) {
            maxLimitRight.labelPosition = LimitLine.LimitLabelPosition.RIGHT_TOP
            maxLimitRight.yOffset = 7f
        }
        val minLimitLeft = getChartLimit(minVal, "最低目标价", R.color.color_G3)
        // When the current price is below the minimum (e.g. cur 8, min 10), the min labels move to
        // the top and the current-price labels to the bottom, so the two pairs sit on opposite
        // sides.
        if (current < minVal) {
            minLimitLeft.labelPosition = LimitLine.LimitLabelPosition.LEFT_TOP
        }
        val minLimitRight = getChartLimitRight(minVal, NumberFormatUtils.number2Round(minVal.toDouble()), R.color.color_G3)
        if (current < minVal) {
            minLimitRight.labelPosition = LimitLine.LimitLabelPosition.RIGHT_TOP
        }
        val currentLimitLeft = getChartLimit(current, "当前价", R.color.chart_limitline_light)
        if (current < minVal) {
            currentLimitLeft.labelPosition = LimitLine.LimitLabelPosition.LEFT_BOTTOM
        } else if (current >= maxVal) {
            currentLimitLeft.labelPosition = LimitLine.LimitLabelPosition.LEFT_TOP
            currentLimitLeft.yOffset = 7f
        }
        val currentLimitRight = getChartLimitRight(current, NumberFormatUtils.number2Round(current.toDouble()), R.color.chart_limitline_light)
        if (current < minVal) {
            currentLimitRight.labelPosition = LimitLine.LimitLabelPosition.RIGHT_BOTTOM
        } else if (current >= maxVal) {
            currentLimitRight.labelPosition = LimitLine.LimitLabelPosition.RIGHT_TOP
            currentLimitRight.yOffset = 7f
        }
        // This overrides the line-coloured text that getChartLimitRight gives, so only this
        // right-hand label is drawn in a fixed dark grey.
        currentLimitRight.textColor = Color.parseColor("#333333")
        val curValLimit = getChartLimit(curVal, "目标均价", R.color.color_B13)
        val curValLimitRight = getChartLimitRight(curVal, NumberFormatUtils.number2Round(curVal.toDouble()), R.color.color_B13)
        // All eight lines, right-hand ones included, go on the left axis, whose bounds match the
        // right axis. Earlier lines are cleared first, so each refresh draws a single set.
        mChart?.getAxisLeft(0)?.also { axis ->
            axis.removeAllLimitLines()
            axis.addLimitLine(minLimitLeft)
            axis.addLimitLine(currentLimitLeft)
            axis.addLimitLine(maxLimitLeft)
            axis.addLimitLine(curValLimit)

            axis.addLimitLine(minLimitRight)
            axis.addLimitLine(currentLimitRight)
            axis.addLimitLine(maxLimitRight)
            axis.addLimitLine(curValLimitRight)
        }
    }

    private fun getChartLimit(value: Float, label: String, colorId: Int): LimitLine {
        // Left-side default: 10f grey text at the left middle with a -53f x offset.
        // getChartLimitRight builds on this.
        val limitLine = LimitLineUtils.getDeault(value, ContextCompat.getColor(mChart.getContext(), colorId))
        limitLine.textSize = 10f
        limitLine.textColor = Color.parseColor("#BDBDBD")
        limitLine.setLabel(label)
        limitLine.xOffset = -53f
        limitLine.labelPosition = LimitLine.LimitLabelPosition.LEFT_MIDDLE
        return limitLine
    }

    private fun getChartLimitRight(value: Float, label: String, colorId: Int): LimitLine {
        // Starts from the left-side line, then changes the offset, uses the line's own colour for
        // the text and moves the label to the right middle.
        val limitLine = getChartLimit(value, label, colorId)
        limitLine.xOffset = -32f
        limitLine.textColor = limitLine.lineColor
        limitLine.labelPosition = LimitLine.LimitLabelPosition.RIGHT_MIDDLE
        return limitLine
    }
}
