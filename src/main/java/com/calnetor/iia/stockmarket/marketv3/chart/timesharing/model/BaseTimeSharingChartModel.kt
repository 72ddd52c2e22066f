/*
 * Turns time-sharing series fetched for one or more securities into a single chart payload, with
 * the series at index 0 as the base line and the one at index 1 as a comparison overlay.
 * getTimeSharingWithOtherData must run before setTimeSharingChartData. The fetch step records each
 * entry's price range in prices, takes the base price and status from index 0 and takes the
 * comparison previous close from index 1. The build step reads that shared state to size the
 * y-axis, then clears prices. getParam builds the secIds string for the fetch, and subclasses
 * supply requestData.
 */
package com.calnetor.iia.stockmarket.marketv3.chart.timesharing.model

import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.common_chart_v2.controller_calnetor.timesharing.TimeSharingBean
import com.calnetor.common_chart_v2.controller_calnetor.timesharing.TimeSharingChartData
import com.calnetor.common_chart_v2.controller_calnetor.timesharing.TimeSharingData
import com.calnetor.common_chart_v2.controller_calnetor.timesharing.datasets.AverageDataSet
import com.calnetor.common_chart_v2.controller_calnetor.timesharing.datasets.CallAuctionLineDataSet
import com.calnetor.common_chart_v2.controller_calnetor.timesharing.datasets.ComparingDataSet
import com.calnetor.common_chart_v2.controller_calnetor.timesharing.datasets.TimeSharingDataSet
import com.calnetor.common_chart_v2.controller_calnetor.trading.CallAuctionBarDataSet
import com.calnetor.common_chart_v2.controller_calnetor.trading.HidingDataSet
import com.calnetor.common_chart_v2.controller_calnetor.trading.TradingData
import com.calnetor.common_chart_v2.controller_calnetor.trading.TradingDataSet
import com.calnetor.iia.stockmarket.marketv3.chart.timesharing.TimeSharingDataHelper
import com.calnetor.irr.rrp_api.servicestock.TimeSharingService
import com.calnetor.irr.rrp_api.servicestock.bean.Price
import com.calnetor.irr.rrp_api.servicestock.superpose.TimeShareSuperposeService
import io.reactivex.Observable

abstract class BaseTimeSharingChartModel {

    protected val timeSharingService by lazy { ARouter.getInstance().navigation(TimeSharingService::class.java) }
    private val timeShareSuperposeService by lazy {
        ARouter.getInstance().navigation(TimeShareSuperposeService::class.java)
    }

    /**
     * Filled by addToPrices during a fetch and cleared at the end of each build, so ranges from
     * one fetch never feed the next y-axis calculation.
     */
    private val prices = mutableListOf<TimeSharingChartData.Price>()
    private var timeSharingData: TimeSharingData? = null
    private var basePrice: TimeSharingChartData.Price? = null

    var ticker = ""
    var type = ""
    private var baseStatus = ""

    /**
     * 开始画竞价线的点到9:30之间的点数
     */
    private var xOffset = 0
    /**
     * Only assigned when a response has an entry at index 1; otherwise it keeps the value left by
     * an earlier fetch, starting from 0.0.
     */
    var comparingPrevClosePrice = 0.0

    abstract fun requestData(ticker: String, type: String): Observable<out TimeSharingChartData?>

    /**
     * Returns one bean list per non-null response entry, in response order; null entries are
     * skipped, so later lists move down one position each.
     */
    fun getTimeSharingWithOtherData(secIds: String): Observable<List<MutableList<TimeSharingBean>>> {
        return timeSharingService.getTimeSharingDatas(secIds)
                .map { netBeanList ->
                    val beanLists = mutableListOf<MutableList<TimeSharingBean>>()
                    if (netBeanList.isNotEmpty()) {
                        for (k in netBeanList.indices) {
                            val netBean = netBeanList[k]
                            netBean ?: continue

                            // A missing price falls back to 0.0 here and is left out of the
                            // y-axis range.
                            val prevClose = netBean.price?.prevClosePrice ?: 0.0
                            val lists = TimeSharingDataHelper.createList(netBean.points, prevClose)
                            // Entries without a price add nothing to prices, so they do not widen
                            // the y-axis range.
                            val price = netBean.price?.let { addToPrices(it) }
                            //第一条为分时线本身，取其价格作为基准价格，并取其状态
                            if (k == 0) {
                                // Fallback example: with no price and prevClose 10.5, the base
                                // becomes Price("", 0.0, 0.0, 10.5).
                                basePrice = price ?: TimeSharingChartData.Price("", 0.0, 0.0, prevClose)
                                baseStatus = netBean.status
                            }
                            //叠加对比的昨日收盘价
                            if (k == 1) {
                                comparingPrevClosePrice = prevClose
                            }
                            beanLists.add(lists)
                        }
                    }
                    beanLists
                }
    }

    /**
     * Needs at least one list and a basePrice set by an earlier fetch, otherwise the index and the
     * !! below throw.
     */
    fun setTimeSharingChartData(timeSharingLists: List<MutableList<TimeSharingBean>>, callAuctionList: List<TimeSharingBean>?): TimeSharingChartData {
        val timeSharingList = timeSharingLists[0]
        // The count of call-auction points becomes the x shift for the session datasets: 15
        // auction points give 15, and no auction list gives 0.
        xOffset = callAuctionList?.size ?: 0

        timeSharingData = TimeSharingData()
        val tradingData = TradingData()
        if (callAuctionList != null) {
            timeSharingData?.setTimeSharingBean(CallAuctionLineDataSet(callAuctionList, xOffset),
                    TimeSharingDataSet(timeSharingList, 0, xOffset),
                    AverageDataSet(timeSharingList, 0, xOffset))
            tradingData.setTradingBean(
                    CallAuctionBarDataSet(callAuctionList, xOffset),
                    TradingDataSet(timeSharingList, 0, xOffset),
                    HidingDataSet(callAuctionList, 0, 0),
                    HidingDataSet(timeSharingList, 0, xOffset))
        } else {
            //设置分时数据
            if (type == "stock") {
                timeSharingData?.setTimeSharingBean(TimeSharingDataSet(timeSharingList, 0, xOffset), AverageDataSet(timeSharingList, 0, xOffset))
            } else {
                // Non-stock types get an empty average line.
                timeSharingData?.setTimeSharingBean(TimeSharingDataSet(timeSharingList, 0, xOffset), AverageDataSet(mutableListOf()))
            }
            tradingData.setTradingBean(TradingDataSet(timeSharingList, 0, xOffset), HidingDataSet(timeSharingList, 0, xOffset))
        }
        // Any list past the first is ignored except index 1, which becomes the comparison overlay.
        if (timeSharingLists.size > 1) {
            timeSharingData?.setCompareDataSet(ComparingDataSet(timeSharingLists[1], 0, xOffset))
        }

        //按最大涨跌幅计算纵坐标的上下限
        val percent = TimeSharingDataHelper.calcMaxPercent(prices)
        // The range is symmetric around the previous close: prevClose 20.0 with percent 0.1 gives
        // high 22.0 and low 18.0.
        val lastPrice = TimeSharingChartData.Price("",
                basePrice!!.prevClosePrice * (1 + percent),
                basePrice!!.prevClosePrice * (1 - percent),
                basePrice!!.prevClosePrice,
                percent.toDouble(),
                comparingPrevClosePrice)
        prices.clear()

        val chartData = TimeSharingChartData()
        chartData.hasAuction = callAuctionList != null
        chartData.timeSharingData = timeSharingData
        chartData.tradingData = tradingData
        chartData.price = lastPrice
        // Status is blanked for every type except "stock".
        chartData.status = if (type == "stock") baseStatus else ""
        return chartData
    }

    fun getParam(): String {
        val info = timeShareSuperposeService.getSuperposeInfo(ticker, type)
        // Example: ticker "AAA", type "stock" and no superpose info give "AAA.stock"; with info
        // (x, y) they give "AAA.stock,x.y".
        return ticker + "." + type + (if (info != null) ",${info.first}.${info.second}" else "")
    }

    /**
     * Converts the network price, with a null dataDate becoming "", and records it so the next
     * build can use it for the y-axis.
     */
    fun addToPrices(origin: Price): TimeSharingChartData.Price {
        val price = TimeSharingChartData.Price(origin.dataDate ?: "", origin.highPrice, origin.lowPrice, origin.prevClosePrice)
        prices.add(price)
        return price
    }

}
