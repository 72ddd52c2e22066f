/*
 * Combines a session's bar sets and hidden line sets into one chart data object, and keeps the
 * latest bean and the total volume and value read from the line sets. Each setter picks a bean,
 * copies or adds up the totals, then installs bar data and line data side by side in CombinedData.
 * switchData later passes a display type to the known bar set kinds and recalculates the data.
 */
package com.calnetor.common_chart_v2.controller_calnetor.trading

import com.calnetor.common_chart_v2.controller_calnetor.timesharing.TimeSharingBean
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.CombinedData
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet

class TradingData : CombinedData() {
    /**
     * Single-day setters replace these totals, but setFiveDaysBean adds onto whatever they already
     * hold.
     */
    private var totalVolume = 0.0
    private var totalValue = 0.0
    /** use for trading set*/
    var callAuctionVolume = 0.0
        private set
    var callAuctionValue = 0.0
        private set
    /**
     * Keeps its previous value when none of the passed sets has a bean.
     */
    var latestBean: TimeSharingBean? = null
        private set

    /**
     * callAuction and trading become the bars, hiding1 and hiding2 the lines; hiding1 feeds the
     * call-auction totals and hiding2 the session totals.
     */
    fun setTradingBean(callAuction: CallAuctionBarDataSet,
                       trading: TradingDataSet,
                       hiding1: HidingDataSet,
                       hiding2: HidingDataSet) {

        // Checked in the order callAuction, hiding1, hiding2, so the last non-null bean wins: if
        // both hiding sets have one, hiding2's is kept.
        if (callAuction.latestBean != null) {
            latestBean = callAuction.latestBean
        }

        if (hiding1.latestBean != null) {
            latestBean = hiding1.latestBean
        }

        if (hiding2.latestBean != null) {
            latestBean = hiding2.latestBean
        }

        // A null total leaves the earlier figure untouched instead of resetting it to zero.
        if (hiding1.getTotalVolume() != null) {
            callAuctionVolume = hiding1.getTotalVolume() ?: 0.0
        }

        if (hiding2.getTotalVolume() != null) {
            totalVolume = hiding2.getTotalVolume() ?: 0.0
        }

        if (hiding1.getTotalValue() != null) {
            callAuctionValue = hiding1.getTotalValue() ?: 0.0
        }

        if (hiding2.getTotalValue() != null) {
            totalValue = hiding2.getTotalValue() ?: 0.0
        }

        // CombinedData keeps bar data and line data in separate slots, so the second setData adds
        // the lines without dropping the bars.
        val barData = BarData(callAuction, trading)
        super.setData(barData)
        val lineData = LineData(hiding1, hiding2)
        super.setData(lineData)
    }

    /**
     * Leaves callAuctionVolume and callAuctionValue as they were.
     */
    fun setTradingBean(trading: TradingDataSet, hiding: HidingDataSet) {

        if (hiding.latestBean != null) {
            latestBean = hiding.latestBean
        }

        if (hiding.getTotalVolume() != null) {
            totalVolume = hiding.getTotalVolume() ?: 0.0
        }

        if (hiding.getTotalValue() != null) {
            totalValue = hiding.getTotalValue() ?: 0.0
        }

        val barData = BarData(trading)
        super.setData(barData)
        val lineData = LineData(hiding)
        super.setData(lineData)
    }

    fun setFiveDaysBean(day1Set: TradingDataSet,
                        day2Set: TradingDataSet,
                        day3Set: TradingDataSet,
                        day4Set: TradingDataSet,
                        day5Set: TradingDataSet,
                        hiding1Set: HidingDataSet,
                        hiding2Set: HidingDataSet,
                        hiding3Set: HidingDataSet,
                        hiding4Set: HidingDataSet,
                        hiding5Set: HidingDataSet) {
        // Prefers the newest day: hiding5Set's bean is used if present, otherwise the search walks
        // back towards day 1.
        if (hiding5Set.latestBean != null) {
            latestBean = hiding5Set.latestBean
        } else if (hiding4Set.latestBean != null) {
            latestBean = hiding4Set.latestBean
        } else if (hiding3Set.latestBean != null) {
            latestBean = hiding3Set.latestBean
        } else if (hiding2Set.latestBean != null) {
            latestBean = hiding2Set.latestBean
        } else if (hiding1Set.latestBean != null) {
            latestBean = hiding1Set.latestBean
        }

        // Each day's volume is added to the running figure: days of 100, 200 and null add 300 to
        // totalVolume.
        if (hiding5Set.getTotalVolume() != null) {
            totalVolume += hiding5Set.getTotalVolume() ?: 0.0
        }

        if (hiding4Set.getTotalVolume() != null) {
            totalVolume += hiding4Set.getTotalVolume() ?: 0.0
        }

        if (hiding3Set.getTotalVolume() != null) {
            totalVolume += hiding3Set.getTotalVolume() ?: 0.0
        }

        if (hiding2Set.getTotalVolume() != null) {
            totalVolume += hiding2Set.getTotalVolume() ?: 0.0
        }

        if (hiding1Set.getTotalVolume() != null) {
            totalVolume += hiding1Set.getTotalVolume() ?: 0.0
        }

        if (hiding5Set.getTotalVolume() != null) {
            totalValue += hiding5Set.getTotalValue() ?: 0.0
        }

        if (hiding4Set.getTotalVolume() != null) {
            totalValue += hiding4Set.getTotalValue() ?: 0.0
        }

        if (hiding3Set.getTotalVolume() != null) {
            totalValue += hiding3Set.getTotalValue() ?: 0.0
        }

        if (hiding2Set.getTotalVolume() != null) {
            totalValue += hiding2Set.getTotalValue() ?: 0.0
        }

        if (hiding1Set.getTotalVolume() != null) {
            totalValue += hiding1Set.getTotalValue() ?: 0.0
        }

        // Bar sets go in day order, so bar data set index i holds day i+1.
        val barData = BarData(day1Set, day2Set, day3Set, day4Set, day5Set)
        super.setData(barData)
        val lineData = LineData(hiding1Set, hiding2Set, hiding3Set, hiding4Set, hiding5Set)
        super.setData(lineData)
    }

    fun getTotalVolume(): Double {
        return totalVolume
    }

    fun getTotalValue(): Double {
        return totalValue
    }

    /**
     * Only TradingDataSet and CallAuctionBarDataSet entries react; other bar set kinds and all
     * line data are left alone.
     */
    fun switchData(type: Int) {
        if (this.barData != null) {
            var i = 0
            val count = this.barData.dataSetCount
            // A do-while body runs at least once, so this check keeps index 0 from being read when
            // there are no bar sets.
            if (count > 0) {
                do {
                    if (this.barData.getDataSetByIndex(i) != null) {
                        val bean = this.barData.getDataSetByIndex(i)
                        if (bean is TradingDataSet) {
                            val mBean = bean as TradingDataSet?
                            mBean?.switchDataSet(type)
                        }else if (bean is CallAuctionBarDataSet){
                            val callAuctionBarDataSet =  bean as CallAuctionBarDataSet
                            callAuctionBarDataSet.switchDataSet(type)
                        }
                    }
                } while (++i < count)
            }
        }
        // Runs even without bar data, so the min and max that CombinedData keeps are recomputed
        // from the switched values.
        notifyDataChanged()
    }


}
