/*
 * Sets up a combined bar-and-line chart for a finance diagnosis card. Both Y axes get text size
 * 10, labels outside the chart and one shared formatter, and the X axis uses automatic label
 * counting. setData first rescales the axes so the bar data and the line data put zero at the same
 * height. It then hands the data to the base controller and records whether each axis spans enough
 * to show whole-number labels. The formatter reads those two flags each time it draws a label, so
 * labels follow the latest setData call.
 */
package com.calnetor.iia.stockmarket.stockdiagnose.v2.detail.cards.finance

import com.calnetor.common_chart_v2.controller_calnetor.commonline.LightLineChartController
import com.calnetor.common_chart_v2.renderer.axis.BaseXAxisRenderer2
import com.calnetor.iia.module_common.utils.NumberFormatUtils
import com.github.mikephil.charting.charts.CombinedChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.ChartData
import com.github.mikephil.charting.data.CombinedData
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import kotlin.math.abs

class DiagnoseChartController constructor(chart: CombinedChart?) : LightLineChartController(chart, true) {

    override fun onSetYAxis() {
        super.onSetYAxis()

        val leftAxis = chart?.getAxisLeft(0)
        if (null != leftAxis) {
            leftAxis.textSize = 10f
        }
        // Both axes get a formatter from getCurYValueFormatter, which branches on the axis's
        // dependency.
        leftAxis?.valueFormatter = getCurYValueFormatter()
        leftAxis?.position = YAxis.YAxisLabelPosition.OUTSIDE_CHART
        setYAxisGridDashedLineLight(leftAxis)
        openDrawZeroLine(leftAxis)

        val rightAxis = chart?.getAxisRight(0)
        rightAxis?.position = YAxis.YAxisLabelPosition.OUTSIDE_CHART
        rightAxis?.textSize = 10f
        rightAxis?.valueFormatter = getCurYValueFormatter()
    }

    /**
     * Both flags start true, so labels are whole numbers until setData has measured a span.
     */
    private var isYaxisRightInt = true
    private var isYaxisLeftInt = true
    override fun setData(data: CombinedData?) {
        if (null != data) {
            // Runs before super.setData so the fixed limits are set when the base controller takes
            // the data; it also clears limits left over from earlier data.
            checkRightZeroRange(data)
        }
        super.setData(data)
        if (null != data) {
            try {
                // A right span above 4 keeps integer labels; e.g. max 3.5 and min 0.5 give 3, so
                // labels use number2Round instead.
                isYaxisRightInt = abs(data.getYMax(YAxis.AxisDependency.RIGHT) - data.getYMin(YAxis.AxisDependency.RIGHT)) > 4
                // The left span is measured on the numbers left after getBarYValueInt strips unit
                // characters. A parse failure there lands in the catch, which sets integer labels
                // on both axes.
                isYaxisLeftInt = abs(getBarYValueInt(data.getYMax(YAxis.AxisDependency.LEFT)) - getBarYValueInt(data.getYMin(YAxis.AxisDependency.LEFT))) > 4

            } catch (e: Exception) {
                e.printStackTrace()
                isYaxisRightInt = true
                isYaxisLeftInt = true
            }
        }
    }

    override fun onSetXAxis(xAxis: XAxis?) {
        super.onSetXAxis(xAxis)
        xAxis?.textSize = 10f
        xAxis?.setAvoidFirstLastClipping(false)
        setAutoLabCountModel(true)
    }

    /**
     * Takes effect only when the X renderer is a BaseXAxisRenderer2; otherwise the call does
     * nothing.
     */
    fun setAutoLabCountModel(isAuto: Boolean) {
        (mChart.rendererXAxis as? BaseXAxisRenderer2)?.setAutoLabCountModel(isAuto)
    }

    /**
     * Values beyond 100000 in magnitude are formatted from their absolute value and get the minus
     * sign put back in front. With an empty unit, any magnitude under 1025 prints as "0". Axes
     * that aren't a YAxis get an empty label.
     */
    private fun getCurYValueFormatter(): IAxisValueFormatter {
        return IAxisValueFormatter { value, axis ->
            if (axis is YAxis) {
                if (axis.axisDependency == YAxis.AxisDependency.LEFT) {
                    val unit = leftUnit
                    val valueAbs = abs(value)
                    var ret: String
                    if (valueAbs > 100000) {
                        // isYaxisLeftInt picks 0 or 2 decimals only for large values; small values
                        // are truncated by toInt, e.g. 1500.7 with an empty unit prints 1500.
                        val intVal = if (isYaxisLeftInt) {
                            NumberFormatUtils.number2StringWithUnit(abs(value).toDouble(), 0)
                        } else {
                            NumberFormatUtils.number2StringWithUnit(abs(value).toDouble(), 2)
                        }
                        ret = if (value < 0)
                            "-$intVal"
                        else
                            intVal
                    } else {
                        ret = if (unit.isEmpty() && valueAbs < 1025) {
                            "0"
                        } else {
                            "${value.toInt()}$unit"
                        }
                    }
                    ret
                } else {
                    val unit = rightUnit
                    val valueAbs = abs(value)
                    var ret: String
                    if (valueAbs > 100000) {
                        // Large right-axis values always use 0 decimals; isYaxisRightInt only
                        // affects values up to 100000.
                        val intVal = NumberFormatUtils.number2StringWithUnit(abs(value).toDouble(), 0)
                        ret = if (value < 0.0F)
                            "-$intVal"
                        else
                            intVal
                    } else {
                        if (isYaxisRightInt) {
                            ret = if (unit.isEmpty() && valueAbs < 1025) {
                                "0"
                            } else {
                                "${value.toInt()}$unit"
                            }
                        } else {
                            // Here the unit is appended even when empty, and the 1025 cutoff does
                            // not apply.
                            ret = NumberFormatUtils.number2Round(value.toDouble()) + unit
                        }
                    }
                    ret
                }
            } else {
                ""
            }
        }
    }

    private fun getBarYValueInt(value: Float): Int {
        // Parses what is left as Int; any non-integer remainder throws NumberFormatException,
        // which setData catches.
        return NumberFormatUtils.number2StringWithUnit(value.toDouble(), 0).replace("亿", "").replace("万", "").replace("万亿", "").toInt()
    }

    // Scales the bar and line axes to a shared max/min ratio so their zero lines line up.
    private fun checkRightZeroRange(data: CombinedData) {
        mChart.getAxisLeft(0)?.resetAxisMaximum()
        mChart.getAxisLeft(0)?.resetAxisMinimum()
        mChart.getAxisRight(0)?.resetAxisMaximum()
        mChart.getAxisRight(0)?.resetAxisMinimum()

        // Double.MIN_VALUE is the smallest positive double, not the most negative. Together with
        // MAX_VALUE it marks "no ratio yet" for the check below.
        var maxRate = Double.MIN_VALUE
        var minRate = Double.MAX_VALUE
        var leftRange = Double.NaN
        var rightRange = Double.NaN

        val barData = data.barData
        val lineData = data.lineData
        if (null != barData) {
            val minMax: Pair<Float, Float> = this.getChartDataMinMax(barData)
            val max0: Float = minMax.first
            val min0: Float = minMax.second
            if (max0 != min0) {
                // Dividing by the span gives ratios whose difference is 1, and zero sits minRate
                // below the top fraction. E.g. bars from -20 to 80 give range 100, maxRate 0.8 and
                // minRate -0.2.
                leftRange = (max0 - min0).toDouble()
                maxRate = max0.toDouble() / leftRange
                minRate = min0.toDouble() / leftRange
            }
        }

        if (null != lineData) {
            val minMax: Pair<Float, Float> = this.getChartDataMinMax(lineData)
            val max0: Float = minMax.first
            val min0: Float = minMax.second
            if (max0 != min0) {
                rightRange = (max0 - min0).toDouble()
                val rightMaxRate = max0.toDouble() / rightRange
                val rightMinRate = min0.toDouble() / rightRange

                // The widest pair wins: a line from -10 to 10 gives 0.5 and -0.5, so with the bars
                // above the pair becomes 0.8 and -0.5.
                if (!(maxRate > rightMaxRate)) {
                    maxRate = rightMaxRate
                }
                if (minRate > rightMinRate) {
                    minRate = rightMinRate
                }
            }
        }

        // If neither series has a non-flat span, the axes keep the automatic range left by the
        // resets.
        if (maxRate != Double.MIN_VALUE && minRate != Double.MAX_VALUE) {
            val result = analysisZeroMinMaxRate(maxRate, minRate)
            val maxRateNew: Double = result.first
            val minRateNew: Double = result.second

            if (!leftRange.isNaN()) {
                // Each axis scales the same rate pair by its own range, so zero lands at the same
                // height on both. For example, 0.8 and -0.5 become 1.2 and -0.6. The bar axis then
                // runs from -60 to 120, and a line of range 20 runs from -12 to 24, with zero one
                // third up on each.
                val maxNewVal = maxRateNew * leftRange
                val minNewVal = leftRange * minRateNew
                mChart.getAxisLeft(0)?.axisMinimum = minNewVal.toFloat()
                mChart.getAxisLeft(0)?.axisMaximum = maxNewVal.toFloat()
            }

            if (!rightRange.isNaN()) {
                val maxNewVal = maxRateNew * rightRange
                val minNewVal = rightRange * minRateNew
                val firstSet = lineData?.getDataSetByIndex(0)
                // Only the first line data set is checked; if it uses the left axis, these limits
                // overwrite the bar limits just written.
                if (firstSet?.axisDependency == YAxis.AxisDependency.LEFT) {
                    mChart.getAxisLeft(0)?.axisMinimum = minNewVal.toFloat()
                    mChart.getAxisLeft(0)?.axisMaximum = maxNewVal.toFloat()
                } else {
                    mChart.getAxisRight(0)?.axisMinimum = minNewVal.toFloat()
                    mChart.getAxisRight(0)?.axisMaximum = maxNewVal.toFloat()

                }
            }
        }

    }

    /**
     * Returns (max, min), the reverse of the parameter order. All-positive ratios get 20% headroom
     * above, and the minimum is pinned to zero.
     */
    private fun analysisZeroMinMaxRate(maxPositiveIn: Double, minNegativeIn: Double): Pair<Double, Double> {
        var ret0: Double = minNegativeIn
        var ret1: Double = maxPositiveIn
        if (minNegativeIn > 0) {
            ret1 = maxPositiveIn * 1.2f
            ret0 = minNegativeIn - minNegativeIn
        } else if (maxPositiveIn < 0) {
            // All ratios are negative: the min gets 20% headroom and the max is pinned to zero.
            ret1 = maxPositiveIn - maxPositiveIn
            ret0 = minNegativeIn * 1.2f

        } else {
            // split the range into thirds and check which third holds zero
            val diff = (maxPositiveIn - minNegativeIn) / 3.0f
            val value0 = minNegativeIn + diff * 1.0f
            val value1 = minNegativeIn + diff * 2.0f
            val value2 = minNegativeIn + diff * 3.0f
            // Zero is in the lowest third here. Keeping ret1 = -2 * ret0 puts zero exactly one
            // third up, e.g. 0.8 and -0.2 give value0 0.133, ret0 -0.48 and ret1 0.96.
            if (minNegativeIn < 0 && value0 > 0) {
                val value0Abs = abs(value0)
                ret0 = minNegativeIn - value0Abs - value0Abs / 2 - 0.1f * maxPositiveIn
                ret1 = -ret0 * 2

            } else if (value0 < 0 && value1 > 0) {
                val value0Abs = abs(value0)
                val value1Abs = abs(value1)
                if (!(value0Abs > value1Abs)) {
                    ret0 = minNegativeIn - (maxPositiveIn + value0Abs + value0Abs * 2) * 0.1f
                    ret1 = -ret0 * 2

                } else {
                    ret1 = maxPositiveIn - (minNegativeIn - value1Abs - value1Abs * 2) * 0.1f
                    ret0 = -ret1 * 2

                }

            } else if (value1 < 0 && value2 > 0) {
                // Zero is in the top third here, and ret0 = -2 * ret1 places it two thirds up the
                // axis.
                val value1Abs = abs(value1)
                ret1 = maxPositiveIn + value1Abs + value1Abs / 2 - 0.1f * minNegativeIn
                ret0 = -ret1 * 2

            } else {
                // Reached when a bound is exactly zero, e.g. a minimum ratio of 0; the rates pass
                // through unchanged.
                ret0 = minNegativeIn
                ret1 = maxPositiveIn
            }
        }

        return Pair(ret1, ret0)
    }

    /**
     * Takes the largest yMax and smallest yMin across all data sets; with no data sets the
     * starting sentinels come back unchanged.
     */
    private fun getChartDataMinMax(data: ChartData<*>): Pair<Float, Float> {
        var max = -Float.MAX_VALUE
        var min = Float.MAX_VALUE
        for (d in data.dataSets) {
            if (d.yMax > max) {
                max = d.yMax
            }
            if (d.yMin < min) {
                min = d.yMin
            }
        }
        return Pair(max, min)
    }


}
