/*
 * Turns raw price points into chart beans and computes the values the time-sharing chart needs for
 * scaling and call-auction detection. createBeans picks one series out of several and falls back
 * to an empty list, and createList does the per-point mapping. judgeInCallAuction checks the
 * trading-day clock, and the getPercent overloads measure the largest swing from previous close,
 * which calcMaxPercent takes the maximum of.
 */
package com.calnetor.iia.stockmarket.marketv3.chart.timesharing

import com.calnetor.common_chart_v2.controller_calnetor.timesharing.TimeSharingBean
import com.calnetor.common_chart_v2.controller_calnetor.timesharing.TimeSharingChartData
import com.calnetor.iia.module_common.manager.time.IiaTimeManager
import com.calnetor.irr.rrp_api.servicestock.bean.Point
import com.calnetor.irr.rrp_api.servicestock.bean.Price
import java.util.Calendar
import java.util.Locale
import kotlin.math.abs

object TimeSharingDataHelper {

    /**
     * A null points list gives an empty list; a missing barTime or dataDate becomes an empty
     * string, and every bean gets the same prevClosePrice.
     */
    fun createList(points: List<Point>?, prevClosePrice: Double): MutableList<TimeSharingBean> {
        val beans = arrayListOf<TimeSharingBean>()
        points?.forEachIndexed { _, point ->
            val bean = TimeSharingBean(
                point.barTime ?: "",
                point.dataDate ?: "",
                point.closePrice,
                point.openPrice,
                0.0,
                0.0,
                point.totalVolume,
                point.totalValue,
                0.0,
                prevClosePrice
            )
            beans.add(bean)
        }
        return beans
    }

    fun createBeans(dataSets: List<List<Point>?>, index: Int, prevClosePrice: Double): List<TimeSharingBean> {
        // An index out of range, or a null or empty series, gives an empty list rather than an
        // error.
        return if (dataSets.size > index && !dataSets[index].isNullOrEmpty()) {
            createList(dataSets[index], prevClosePrice)
        } else {
            createNaNList()
        }
    }

    private fun createNaNList(): List<TimeSharingBean> {
        return ArrayList<TimeSharingBean>()
    }

    /**
     * True only on a trade day, Monday to Friday, between 555 and 570 minutes after midnight
     * inclusive, that is from 9:15 to 9:30.
     */
    fun judgeInCallAuction(): Boolean {
        if (IiaTimeManager.isTradeDay()) {
            val now = IiaTimeManager.getSafeCurCalendar(Locale.CHINESE)
            val weekDay: Int = now.get(Calendar.DAY_OF_WEEK)
            if (weekDay >= Calendar.MONDAY && weekDay <= Calendar.FRIDAY) {
                val time: Int = now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE)
                if (time in 555..570) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * The result is never below 0, and an empty list gives 0.
     */
    fun calcMaxPercent(prices: List<TimeSharingChartData.Price>): Float {
        var maxPercent = 0F
        prices.forEach {
            val value = getPercent(it) ?: 0F
            if (maxPercent < value) {
                maxPercent = value
            }
        }
        return maxPercent
    }

    /**
     * Takes the larger of the high's and low's distance from previous close and divides it by that
     * close; for example, previous close 10, high 10.8 and low 9.5 give 0.8 against 0.5, so 0.8 /
     * 10 = 0.08.
     */
    private fun getPercent(price: TimeSharingChartData.Price?): Float? {
        price ?: return null
        val h: Float = price.highPrice.toFloat()
        val l: Float = price.lowPrice.toFloat()
        val _prevClosePrice: Float = price.prevClosePrice.toFloat()
        val highPer: Float = abs(h - _prevClosePrice)
        val lowPer: Float = abs(l - _prevClosePrice)
        val maxPercent = if (highPer > lowPer) {
            highPer
        } else {
            lowPer
        }
        return abs(maxPercent) / _prevClosePrice
    }

    /**
     * Same calculation as the private overload, but for the service-layer Price type.
     */
    fun getPercent(price: Price?): Float? {
        price ?: return null
        val h: Float = price.highPrice.toFloat()
        val l: Float = price.lowPrice.toFloat()
        val _prevClosePrice: Float = price.prevClosePrice.toFloat()
        val highPer: Float = abs(h - _prevClosePrice)
        val lowPer: Float = abs(l - _prevClosePrice)
        val maxPercent = if (highPer > lowPer) {
            highPer
        } else {
            lowPer
        }
        return abs(maxPercent) / _prevClosePrice
    }
}
