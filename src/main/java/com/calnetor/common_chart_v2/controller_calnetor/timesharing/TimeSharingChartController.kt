/*
 * Draws a time-sharing price chart and fits its price axes evenly around the previous close each
 * time the data changes. initSet sets up the axis renderers, formatters and marker once. Each
 * notifyDataSetChanged then calls onDataChanged, which takes high, low and prev from price when it
 * is set, or from the data range when it is not. The price and hasAuction fields are read during
 * those passes and by the label formatter at draw time, so they should be assigned before data is
 * pushed. When comparison data is present, the values read at index 1 are fitted to left axis 1 in
 * the same way.
 */
package com.calnetor.common_chart_v2.controller_calnetor.timesharing

import com.calnetor.common_chart_v2.controller.BaseCombinedController
import com.calnetor.common_chart_v2.controller_calnetor.kline.KlineUtils
import com.calnetor.common_chart_v2.controller_calnetor.kline.kline.KlineMarkerView
import com.calnetor.common_chart_v2.renderer.axis.BaseXAxisRenderer2
import com.calnetor.common_chart_v2.renderer.axis.TimeSharingYAxisRenderer
import com.calnetor.common_chart_v2.utils.LimitLineUtils
import com.calnetor.common_chart_v2.utils.NumberFormatUtils
import com.calnetor.common_chart_v2.utils.SkinColorUtils
import com.github.mikephil.charting.charts.CombinedChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.components.YAxis.AxisDependency
import com.github.mikephil.charting.data.CombinedData
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import kotlin.math.abs

class TimeSharingChartController(chart: CombinedChart) : BaseCombinedController<CombinedChart>(chart) {
    /**
     * 昨收等数据
     */
    var price: TimeSharingChartData.Price? = null

    /**
     * 是否有集合竞价
     */
    var hasAuction: Boolean = false

    /**
     * 状态
     */
    var status = ""

    /**
     * Sets up the chart once: the left axis has five fixed price labels and the right axis three
     * percentage labels. The right formatter reads price each time it draws, so a later change to
     * price shows on the next redraw without running this again.
     */
    override fun initSet() {
        super.initSet()
        openHighlight()
        hideLoading()
        // Zero extra offsets let the plot area use the full height of the view.
        mChart.extraTopOffset = 0f
        mChart.extraBottomOffset = 0f
        // Removes auction lines left from earlier data; onDataChanged adds them again when needed.
        mChart.xAxis.removeAllLimitLines()
        setXAxis(object : BaseXAxisRenderer2(mChart) {
            override fun initDefault(xAxis: XAxis) {
                super.initDefault(xAxis)
                // Labels are hidden, so the five forced positions only place the vertical grid
                // lines; onDataChanged switches this to six when there is an auction.
                xAxis.setLabelCount(5, true)
                xAxis.setDrawLabels(false)
                xAxis.setDrawGridLines(true)
                xAxis.gridColor = SkinColorUtils.getSkinColor(mChart.context, "chart_limitline")
                xAxis.textSize = 11f
            }
        })
        setYAxisLeft(object : TimeSharingYAxisRenderer(mChart, AxisDependency.LEFT) {
            override fun initDefault(yAxis: YAxis) {
                super.initDefault(yAxis)
                yAxis.setDrawLabels(true)
                yAxis.setLabelCount(5, true)
                yAxis.textSize = 11f
                yAxis.textColor = SkinColorUtils.getSkinColor(mChart.context, "chart_axis")
                // Left-axis labels are raw prices passed through KlineUtils.formatPrice.
                yAxis.valueFormatter = IAxisValueFormatter { value, _ ->
                    KlineUtils.formatPrice(value)
                }
            }
        })
        setYAxisRight(object : TimeSharingYAxisRenderer(mChart, AxisDependency.RIGHT) {
            override fun initDefault(yAxis: YAxis) {
                super.initDefault(yAxis)
                yAxis.setLabelCount(3, true)
                yAxis.textSize = 11f
                yAxis.textColor = SkinColorUtils.getSkinColor(mChart.context, "chart_axis")
                // Only the right-hand axis gets the percentage formatter.
                if (yAxis.axisDependency == AxisDependency.RIGHT) {
                    yAxis.valueFormatter = IAxisValueFormatter { value, _ ->
                        val prev = price?.prevClosePrice?.toFloat()
                            ?: mChart.data?.let { getDefaultPrev(it.getYMax(0), it.getYMin(0)) } ?: 0f
                        // With maxPercent 0 the label is the real change against prev close.
                        // Example: prev 10, value 10.5 gives 5%. Without a price the data midpoint
                        // stands in for prev, as in onDataChanged; a prev of 0 divides by zero.
                        if ((price?.maxPercent ?: 0.0) == 0.0) {
                            // 按相对昨收的实际涨跌幅显示
                            if (value < prev) {
                                NumberFormatUtils.anyNumber2StringWithPercent((value - prev) / prev)
                            } else if (value > prev) {
                                NumberFormatUtils.anyNumber2StringWithPercent((value - prev) / prev)
                            } else {
                                "0.00%"
                            }
                        } else {
                            // With a nonzero maxPercent, a value above prev is labelled
                            // +maxPercent and one below is labelled -maxPercent. On an axis
                            // centred on prev, this makes the top and bottom labels show the fixed
                            // band.
                            if (value < prev) {
                                NumberFormatUtils.anyNumber2StringWithPercent(-price!!.maxPercent)
                            } else if (value > prev) {
                                NumberFormatUtils.anyNumber2StringWithPercent(price!!.maxPercent)
                            } else {
                                "0.00%"
                            }
                        }
                    }
                }
                // Clears any fixed minimum here; onDataChanged sets explicit bounds later.
                yAxis.resetAxisMinimum()
            }
        })
        // Highlighting was turned on by openHighlight above, and highlighted entries are shown
        // through this marker.
        mChart.marker = KlineMarkerView(mChart)
    }

    /**
     * Returns latestBean only when the chart holds TimeSharingData; any other data, or no data,
     * gives null.
     */
    fun getLatestBean(): TimeSharingBean? {
        return if (mChart.data is TimeSharingData) {
            (mChart.data as TimeSharingData).latestBean
        } else {
            null
        }
    }

    /**
     * Runs in a fixed order: high and low, then prev, then the axis range and the previous-close
     * line, then the auction line. Values read at index 0 feed the axis passed in, and those at
     * index 1 feed the comparison axis.
     */
    override fun onDataChanged(data: CombinedData?, yAxis: YAxis?) {
        super.onDataChanged(data, yAxis)
        if (data != null && data is TimeSharingData) {
            // A missing price gives 0 here, which makes getHigh and getLow fall back to the data
            // max and min.
            val maxPercent = price?.maxPercent?.toFloat() ?: 0f
            val high = if (price == null)
                data.getYMax(0)
            else
                getHigh(price!!.prevClosePrice, maxPercent, data.getYMax(0))
            val low = if (price == null)
                data.getYMin(0)
            else
                getLow(price!!.prevClosePrice, maxPercent, data.getYMin(0))
            // Without price, prev is the midpoint of the data range; for example, max 12 and min
            // 10 give 11, so the axis spans exactly 10 to 12.
            val prev = if (price == null)
                getDefaultPrev(data.getYMax(0), data.getYMin(0))
            else
                getPrev(price!!.prevClosePrice, data.getYMax(0), data.getYMin(0))
            resetYAxisMaxMin(yAxis, high, low, prev)
            resetLimitLine(prev)

            // The comparison line gets its own bounds, built from comparingPrevClosePrice and the
            // index 1 range.
            if (data.comparingDataSet != null) {
                val compareCloseHigh = if (price == null)
                    data.getYMax(1)
                else
                    getHigh(price!!.comparingPrevClosePrice, maxPercent, data.getYMax(1))
                val compareCloseLow = if (price == null)
                    data.getYMin(1)
                else
                    getLow(price!!.comparingPrevClosePrice, maxPercent, data.getYMin(1))
                val compareClosePrev = if (price == null)
                    getDefaultPrev(data.getYMax(1), data.getYMin(1))
                else
                    getPrev(price!!.comparingPrevClosePrice, data.getYMax(1), data.getYMin(1))
                resetYAxisMaxMin(mChart.getAxisLeft(1), compareCloseHigh, compareCloseLow, compareClosePrev)
                resetLimitLine(prev)
            }
            // 添加集合竞价分界线
            mChart.xAxis.removeAllLimitLines()
            if (hasAuction) {
                // The auction boundary is drawn at x value 33, and one more grid position is
                // forced to go with it.
                mChart.xAxis.addLimitLine(LimitLineUtils.getDeault(33f, SkinColorUtils.getSkinColor(mChart.context, "chart_auction_line")))
                mChart.xAxis.setLabelCount(6, true)
            } else {
                mChart.xAxis.setLabelCount(5, true)
            }
        }
    }

    /**
     * The base refresh runs first; the axes are then refitted against right axis 0.
     */
    override fun notifyDataSetChanged() {
        super.notifyDataSetChanged()
        onDataChanged(mChart.data, mChart.getAxisRight(0))
    }

    /**
     * A null previous close falls back to the midpoint of the given max and min.
     */
    private fun getPrev(prev: Double?, defaultMaxValue: Float, defaultMinValue: Float): Float {
        return if (prev != null) {
            prev.toFloat()
        } else {
            getDefaultPrev(defaultMaxValue, defaultMinValue)
        }
    }

    private fun getHigh(prev: Double?, maxPercent: Float, defaultValue: Float): Float {
        return if (prev != null && maxPercent != 0f) {
            // Example: prev 10 with maxPercent 0.1 gives a high of 11.0. With maxPercent 0 the
            // data max is used instead.
            prev.toFloat() * (1f + maxPercent)
        } else {
            defaultValue
        }
    }

    /**
     * Works like getHigh in the other direction: prev 10 with maxPercent 0.1 gives 9.0. A null
     * prev or a zero maxPercent returns the data min.
     */
    private fun getLow(prev: Double?, maxPercent: Float, defaultValue: Float): Float {
        return if (prev != null && maxPercent != 0f) {
            prev.toFloat() * (1f - maxPercent)
        } else {
            defaultValue
        }
    }

    /**
     * Takes the larger distance of high or low from prev and applies it on both sides. For
     * example, prev 10, high 10.6 and low 9.8 give a distance of 0.6 and bounds of 9.4 to 10.6. A
     * null axis is left unchanged.
     */
    private fun resetYAxisMaxMin(yAxis: YAxis?, high: Float, low: Float, prev: Float) {
        // 以昨收为中心对称设置上下边界
        val maxDiff = high - prev
        val maxPercent = abs(if (maxDiff > -maxDiff) maxDiff else -maxDiff)
        val minDiff = low - prev
        val minPercent = abs(if (minDiff > -minDiff) minDiff else -minDiff)
        val percent = if (maxPercent > minPercent) maxPercent else minPercent
        yAxis?.axisMaximum = prev + percent
        yAxis?.axisMinimum = prev - percent
    }

    /**
     * Replaces every earlier limit line on left axis 0 with one line at the given price.
     */
    private fun resetLimitLine(prevClosePrice: Float) {
        // 设置昨收线
        mChart.getAxisLeft(0).removeAllLimitLines()
        mChart.getAxisLeft(0).addLimitLine(LimitLineUtils.getDeault(prevClosePrice, SkinColorUtils.getSkinColor(mChart.context, "chart_zero_line")))
    }

    /**
     * Used whenever no previous close is known, so the axis stays centred on the data.
     */
    private fun getDefaultPrev(defaultMaxValue: Float, defaultMinValue: Float): Float {
        return (defaultMaxValue + defaultMinValue) / 2
    }
}
