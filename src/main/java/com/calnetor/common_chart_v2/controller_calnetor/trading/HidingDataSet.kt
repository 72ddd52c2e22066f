/*
 * Wraps time-sharing beans in an invisible linear line data set of exactly 241 entries, giving the
 * chart a fixed x range with each bean attached to its point. Construction fills the entries once
 * and, for non-empty input, stores the last bean and the running value and volume totals, which
 * the getters return.
 */
package com.calnetor.common_chart_v2.controller_calnetor.trading

import com.calnetor.common_chart_v2.controller_calnetor.timesharing.TimeSharingBean
import com.calnetor.common_chart_v2.data.BaseLineDataSet
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineDataSet

class HidingDataSet(
    rawList: List<TimeSharingBean>,
    val dataSetIndex: Int = 0,
    val xOffset: Int = 0
) : BaseLineDataSet(lable = "分时图隐藏") {

    override fun initDefualt() {
        super.initDefualt()
        mode = LineDataSet.Mode.LINEAR
        isVisible = false
    }

    var latestBean: TimeSharingBean? = null
        get() = field
        private set

    private var totalVolume: Double? = null

    private var totalValue: Double? = null

    /**
     * Kept below the property declarations because Kotlin runs initializers in order, and their
     * null values would otherwise overwrite what setBean stores.
     */
    init {
        values = setBean(rawList)
    }

    /**
     * x is index + dataSetIndex * 241 + xOffset, so dataSetIndex 1 with offset 0 starts at 241; y
     * is 0 for beans and NaN for padding. Each bean's average is running value over running
     * volume: values 100 then 50 with volumes 10 then 0 give averages 10 then 15.
     */
    private fun setBean(rawList: List<TimeSharingBean>?): List<Entry> {
        val result = ArrayList<Entry>()
        var totalValue = 0.0
        var totalVolume = 0.0
        if (rawList.isNullOrEmpty()) {
            for (i in 0 until MAX_COUNT) {
                result.add(Entry((i + dataSetIndex * MAX_COUNT + xOffset).toFloat(), Float.NaN))
            }
        } else {
            val minSize = rawList.size
            // always MAX_COUNT entries, missing points are filled with NaN
            for (index in 0 until MAX_COUNT) {
                val bean: TimeSharingBean? = if (minSize > index) rawList[index] else null
                val x = index + dataSetIndex * MAX_COUNT + xOffset
                if (bean == null) {
                    result.add(Entry(x.toFloat(), Float.NaN))
                } else {
                    totalValue += bean.totalValue
                    totalVolume += bean.totalVolume
                    bean.average = totalValue / totalVolume
                    result.add(Entry(x.toFloat(), 0F, bean))
                }
                // Reached only in the non-empty branch, so empty input leaves latestBean and both
                // totals null.
                if (index == MAX_COUNT - 1) {
                    latestBean = rawList.last()
                    this@HidingDataSet.totalVolume = totalVolume
                    this@HidingDataSet.totalValue = totalValue
                }
            }
        }
        return result
    }

    companion object {
        private const val MAX_COUNT = 241
    }

    fun getTotalVolume() = totalVolume

    fun getTotalValue() = totalValue

}
