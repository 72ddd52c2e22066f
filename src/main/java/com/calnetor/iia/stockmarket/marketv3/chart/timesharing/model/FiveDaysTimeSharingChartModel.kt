/*
 * Fetches five-day time-sharing data for one security and turns it into a chart payload holding a
 * line, an average, a volume and a hiding dataset for each of five day slots. requestFiveDaysData
 * sends today's date as yyyyMMdd with the ticker and type, and maps each response through
 * createFiveDaysChartData. Unlike the base model, it keeps no state between calls. The price range
 * comes straight from the response instead of being computed from the points.
 */
package com.calnetor.iia.stockmarket.marketv3.chart.timesharing.model

import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.common_chart_v2.controller_calnetor.timesharing.TimeSharingChartData
import com.calnetor.common_chart_v2.controller_calnetor.timesharing.TimeSharingData
import com.calnetor.common_chart_v2.controller_calnetor.timesharing.datasets.AverageDataSet
import com.calnetor.common_chart_v2.controller_calnetor.timesharing.datasets.TimeSharingDataSet
import com.calnetor.common_chart_v2.controller_calnetor.trading.HidingDataSet
import com.calnetor.common_chart_v2.controller_calnetor.trading.TradingData
import com.calnetor.common_chart_v2.controller_calnetor.trading.TradingDataSet
import com.calnetor.iia.module_common.manager.time.IiaTimeManager
import com.calnetor.iia.stockmarket.marketv3.chart.timesharing.TimeSharingDataHelper
import com.calnetor.irr.rrp_api.servicestock.TimeSharingService
import com.calnetor.irr.rrp_api.servicestock.bean.FiveDaysBean
import com.calnetor.irr.rrp_api.servicestock.bean.Point
import io.reactivex.Observable
import java.util.Locale

class FiveDaysTimeSharingChartModel {

    private val timeSharingService by lazy { ARouter.getInstance().navigation(TimeSharingService::class.java) }

    fun requestFiveDaysData(ticker: String, type: String): Observable<TimeSharingChartData> {
        val today = IiaTimeManager.format(Locale.CHINA, "yyyyMMdd", System.currentTimeMillis())

        return timeSharingService.getFiveDaysTimeSharingData(ticker, today, type)
                .map { fiveDaysNet ->
                    createFiveDaysChartData(fiveDaysNet)
                }
    }

    /**
     * Slots run oldest to newest: history keys "first" to "fourth", then "today", and each list
     * position is handed to the datasets as the day index.
     */
    private fun createFiveDaysChartData(fiveDaysNet: FiveDaysBean): TimeSharingChartData {
        // A missing map key adds a null, so the list keeps its slot count.
        val Objects = ArrayList<List<Point>?>()
        // With an empty historyMap, today's points land at index 0 and indexes 1 to 4 point past
        // the end of the list.
        if (!fiveDaysNet.historyMap.isEmpty()) {
            Objects.add(fiveDaysNet.historyMap["first"])
            Objects.add(fiveDaysNet.historyMap["second"])
            Objects.add(fiveDaysNet.historyMap["third"])
            Objects.add(fiveDaysNet.historyMap["fourth"])
        }
        if (!fiveDaysNet.todayMap.isEmpty()) {
            Objects.add(fiveDaysNet.todayMap["today"])
        }

        // Every day slot uses the same previous close, taken from the response price.
        val listFirst = TimeSharingDataHelper.createBeans(Objects, 0, fiveDaysNet.price.prevClosePrice)
        val listSecond = TimeSharingDataHelper.createBeans(Objects, 1, fiveDaysNet.price.prevClosePrice)
        val listThird = TimeSharingDataHelper.createBeans(Objects, 2, fiveDaysNet.price.prevClosePrice)
        val listFourth = TimeSharingDataHelper.createBeans(Objects, 3, fiveDaysNet.price.prevClosePrice)
        val listFifth = TimeSharingDataHelper.createBeans(Objects, 4, fiveDaysNet.price.prevClosePrice)

        val timeSharingData = TimeSharingData().apply {
            setFiveDaysBean(
                    TimeSharingDataSet(listFirst, 0),
                    TimeSharingDataSet(listSecond, 1),
                    TimeSharingDataSet(listThird, 2),
                    TimeSharingDataSet(listFourth, 3),
                    TimeSharingDataSet(listFifth, 4),
                    AverageDataSet(listFirst, 0),
                    AverageDataSet(listSecond, 1),
                    AverageDataSet(listThird, 2),
                    AverageDataSet(listFourth, 3),
                    AverageDataSet(listFifth, 4)
            )
        }

        val tradingData = TradingData().apply {
            setFiveDaysBean(
                    TradingDataSet(listFirst, 0, 0),
                    TradingDataSet(listSecond, 1, 0),
                    TradingDataSet(listThird, 2, 0),
                    TradingDataSet(listFourth, 3, 0),
                    TradingDataSet(listFifth, 4, 0),
                    HidingDataSet(listFirst, 0),
                    HidingDataSet(listSecond, 1),
                    HidingDataSet(listThird, 2),
                    HidingDataSet(listFourth, 3),
                    HidingDataSet(listFifth, 4)
            )
        }

        val chartData = TimeSharingChartData()
        // High and low come directly from the response, and a null dataDate becomes "".
        chartData.price = TimeSharingChartData.Price(fiveDaysNet.price.dataDate ?: "", fiveDaysNet.price.highPrice, fiveDaysNet.price.lowPrice, fiveDaysNet.price.prevClosePrice)
        chartData.timeSharingData = timeSharingData
        chartData.tradingData = tradingData
        // Status is passed through for every type, whereas the base model blanks it for non-stock
        // types.
        chartData.status = fiveDaysNet.status
        return chartData
    }
}
