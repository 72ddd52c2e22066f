/*
 * Fetches one trading day's historical time-sharing points for a ticker and converts the response
 * into chart data. requestHistoryData runs the service call and maps each response through
 * createTimeSharingChartData. That method builds one bean list and feeds the same list to the
 * price-line, average-line, trading and hiding datasets, then attaches a price header. The service
 * is resolved through ARouter only on first use.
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
import com.calnetor.iia.stockmarket.marketv3.chart.timesharing.TimeSharingDataHelper
import com.calnetor.irr.rrp_api.servicestock.TimeSharingService
import com.calnetor.irr.rrp_api.servicestock.bean.TimeSharingNetBean
import io.reactivex.Observable

/**
 * 历史分时图 model
 */
class HistoryTimeSharingChartModel {

    /**
     * Resolved lazily, so ARouter is first asked for the service when a request runs, not when the
     * model is constructed.
     */
    private val timeSharingService: TimeSharingService by lazy {
        ARouter.getInstance().navigation(TimeSharingService::class.java)
    }

    fun requestHistoryData(ticker: String, tradeDate: String, type: String): Observable<TimeSharingChartData> {
        return timeSharingService.getHistoryTimeSharingData(ticker, tradeDate, type).map { netBean ->
            createTimeSharingChartData(netBean)
        }
    }

    private fun createTimeSharingChartData(netBean: TimeSharingNetBean): TimeSharingChartData {
        // The previous close is the baseline passed to createList; when the response has no price
        // block it falls back to 0.0.
        val yc = if (netBean.price != null) netBean.price!!.prevClosePrice else 0.0
        val beans = TimeSharingDataHelper.createList(netBean.points, yc)

        val timeSharingData = TimeSharingData()
        timeSharingData.setTimeSharingBean(TimeSharingDataSet(beans), AverageDataSet(beans))

        val tradingData = TradingData()
        tradingData.setTradingBean(TradingDataSet(beans), HidingDataSet(beans))

        // The header stays null whenever the response has no price block. A null dataDate becomes
        // an empty string, and a null percent from getPercent becomes 0.0.
        val price: TimeSharingChartData.Price? = netBean.price?.run {
            TimeSharingDataHelper.getPercent(netBean.price!!)
            TimeSharingChartData.Price(
                dataDate ?: "",
                highPrice,
                lowPrice,
                prevClosePrice,
                TimeSharingDataHelper.getPercent(netBean.price!!)?.toDouble() ?: 0.0
            )
        }

        val timeSharingChartData = TimeSharingChartData()
        timeSharingChartData.price = price
        timeSharingChartData.timeSharingData = timeSharingData
        timeSharingChartData.tradingData = tradingData
        timeSharingChartData.status = ""

        return timeSharingChartData
    }

}
