/*
 * Holds the line sets for the intraday and five-day charts in one CombinedData, where the
 * single-day and five-day views share the same container. Either setTimeSharingBean overload or
 * setFiveDaysBean builds a fresh LineData from prepared sets, sets every line width to 0.75 and
 * records the most recent bean for display. setCompareDataSet and clearCompareDataSet work on that
 * LineData, so one of the setters must run first. Adding a comparing line also copies each of its
 * y values, by index, into the comparingValue of the bean behind the matching main-line entry.
 * Clearing the comparing line resets those values to null.
 */
package com.calnetor.common_chart_v2.controller_calnetor.timesharing

import com.calnetor.common_chart_v2.controller_calnetor.timesharing.datasets.AverageDataSet
import com.calnetor.common_chart_v2.controller_calnetor.timesharing.datasets.CallAuctionLineDataSet
import com.calnetor.common_chart_v2.controller_calnetor.timesharing.datasets.ComparingDataSet
import com.calnetor.common_chart_v2.controller_calnetor.timesharing.datasets.TimeSharingDataSet
import com.github.mikephil.charting.data.CombinedData
import com.github.mikephil.charting.data.LineData

/**
 * @Describe 分时图和分五日的DataSet,,,五日和分时 共用一个数据集合
 */
class TimeSharingData : CombinedData() {

    /**
     * Each setter overwrites this only from a non-null source, so it keeps its previous bean when
     * every source is null.
     */
    var latestBean: TimeSharingBean? = null
        private set
    /**
     * Kept so the compare methods can walk the main line's entries; setFiveDaysBean does not
     * change it.
     */
    private var mTimeSharingDataSet: TimeSharingDataSet? = null
    var comparingDataSet: ComparingDataSet? = null
        private set

    /**
     * @Describe 设置分时集合竞价和主要的Bean
     */
    fun setTimeSharingBean(callAuction: CallAuctionLineDataSet, timeSharing: TimeSharingDataSet, average: AverageDataSet) {
        mTimeSharingDataSet = timeSharing
        // Call auction goes first so that a main line with a bean overrides it below.
        if (null != callAuction.latestBean) {
            latestBean = callAuction.latestBean
        }
        if (null != timeSharing.latestBean) {
            latestBean = timeSharing.latestBean
        }
        callAuction.lineWidth = 0.75f
        timeSharing.lineWidth = 0.75f
        average.lineWidth = 0.75f
        // A new LineData replaces any earlier one, so a comparing set added before is not part of
        // the chart afterwards.
        this.setData(LineData(callAuction, timeSharing, average))
    }

    /**
     * @Describe 设置分时对比图
     */
    fun setCompareDataSet(compare: ComparingDataSet) {
        this.comparingDataSet = compare
        compare.lineWidth = 0.75f
        // The same instance is added only once when this is called repeatedly.
        if (!lineData.contains(this.comparingDataSet)) {
            lineData.addDataSet(this.comparingDataSet)
            // Passing the LineData back to CombinedData makes it recompute bounds with the added
            // set.
            setData(lineData)
        }
        // Skipped when the main set is not in the current LineData, for example after
        // setFiveDaysBean replaced it.
        if (lineData.contains(mTimeSharingDataSet)) {
            val timeSharingDataSet = mTimeSharingDataSet
            if (null != timeSharingDataSet) {
                var index = 0
                val entryCount = timeSharingDataSet.entryCount
                if (entryCount > 0) {
                    do {
                        val entryForIndex = timeSharingDataSet.getEntryForIndex(index)
                        if (entryForIndex.data is TimeSharingBean) {
                            // Pairs by position, not by x. With 241 main entries and 100 comparing
                            // entries, indices 100 to 240 get null; NaN filler entries give NaN,
                            // not null.
                            val entryForIndex1 = if (index < compare.entryCount) compare.getEntryForIndex(index) else null
                            (entryForIndex.data as TimeSharingBean).comparingValue = entryForIndex1?.y?.toDouble()
                        }
                    } while (++index < entryCount)
                }
            }
        }
    }

    /**
     * @Describe 移除对比曲线
     */
    fun clearCompareDataSet() {
        // Removes the set, then reapplies the LineData so the bounds are computed without it.
        if (lineData.contains(comparingDataSet)) {
            lineData.removeDataSet(comparingDataSet)
            setData(lineData)
        }
        if (lineData.contains(mTimeSharingDataSet)) {
            val timeSharingDataSet = mTimeSharingDataSet
            if (null != timeSharingDataSet) {
                var index = 0
                val entryCount = timeSharingDataSet.entryCount
                if (entryCount > 0) {
                    do {
                        val entryForIndex = timeSharingDataSet.getEntryForIndex(index)
                        // Undoes what setCompareDataSet wrote on each bean.
                        if (entryForIndex.data is TimeSharingBean) {
                            (entryForIndex.data as TimeSharingBean).comparingValue = null
                        }
                    } while (++index < entryCount)
                }
            }
        }
    }

    /**
     * @Describe 设置分时和均线
     */
    fun setTimeSharingBean(timeSharing: TimeSharingDataSet, average: AverageDataSet) {
        // Same as the three-set overload, but without the call-auction line.
        mTimeSharingDataSet = timeSharing
        if (null != timeSharing.latestBean) {
            latestBean = timeSharing.latestBean
        }
        timeSharing.lineWidth = 0.75f
        average.lineWidth = 0.75f
        this.setData(LineData(timeSharing, average))
    }

    /**
     * @Describe 设置分5日图的第一行, 这里包括了value值和bean值
     */
    fun setFiveDaysBean(day1Set: TimeSharingDataSet, day2Set: TimeSharingDataSet,
                        day3Set: TimeSharingDataSet, day4Set: TimeSharingDataSet, day5Set: TimeSharingDataSet,
                        avg1Set: AverageDataSet, avg2Set: AverageDataSet,
                        avg3Set: AverageDataSet, avg4Set: AverageDataSet,
                        avg5Set: AverageDataSet) {
        // Takes the bean from the latest day that has one, checking day5 back to day1.
        if (null != day5Set.latestBean) {
            latestBean = day5Set.latestBean
        } else if (null != day4Set.latestBean) {
            latestBean = day4Set.latestBean
        } else if (null != day3Set.latestBean) {
            latestBean = day3Set.latestBean
        } else if (null != day2Set.latestBean) {
            latestBean = day2Set.latestBean
        } else if (null != day1Set.latestBean) {
            latestBean = day1Set.latestBean
        }
        day5Set.lineWidth = 0.75f
        day4Set.lineWidth = 0.75f
        day3Set.lineWidth = 0.75f
        day2Set.lineWidth = 0.75f
        day1Set.lineWidth = 0.75f
        avg5Set.lineWidth = 0.75f
        avg4Set.lineWidth = 0.75f
        avg3Set.lineWidth = 0.75f
        avg2Set.lineWidth = 0.75f
        avg1Set.lineWidth = 0.75f
        // The five day lines come first and the five average lines after them, which fixes their
        // index positions in the LineData.
        this.setData(LineData(day1Set, day2Set, day3Set, day4Set, day5Set, avg1Set,
                avg2Set, avg3Set, avg4Set, avg5Set))
    }

    /**
     * Widens the x range by half a slot on each side. For example, x values from 0 to 240 become
     * -0.5 to 240.5, so the end points are not drawn on the chart edge.
     */
    override fun calcMinMax() {
        super.calcMinMax()
        mXMax += 0.5f
        mXMin -= 0.5f
    }

}
