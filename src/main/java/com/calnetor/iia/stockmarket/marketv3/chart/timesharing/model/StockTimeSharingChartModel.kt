/*
 * Loads the live time-sharing chart for a ticker, optionally with call-auction points. requestData
 * stores ticker and type, then reads the call-auction setting. It either goes straight to the
 * plain chart request or first fetches auction points and switches to a chart request that carries
 * them. Both chart paths build their request from getParam and produce chart data only when the
 * fetched lists are non-empty.
 */
package com.calnetor.iia.stockmarket.marketv3.chart.timesharing.model

import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.common_chart_v2.controller_calnetor.timesharing.TimeSharingBean
import com.calnetor.common_chart_v2.controller_calnetor.timesharing.TimeSharingChartData
import com.calnetor.iia.stockmarket.marketv3.chart.timesharing.TimeSharingDataHelper
import com.calnetor.irr.rrp_api.servicestock.setting.KLineSettingsService
import io.reactivex.Observable

/**
 * 分时图 model
 */
class StockTimeSharingChartModel : BaseTimeSharingChartModel() {

    private val settingService by lazy {
        ARouter.getInstance().navigation(KLineSettingsService::class.java)
    }

    override fun requestData(ticker: String, type: String): Observable<TimeSharingChartData?> {
        this.ticker = ticker
        this.type = type
        // 根据集合竞价设置判断是否加载竞价数据
        val callAuctionSetting = settingService.getCallAuctionSettings()
        // Only three setting labels are recognised: smart mode defers to
        // TimeSharingDataHelper.judgeInCallAuction, and keep-open forces the auction request.
        // Keep-closed and any other label skip the auction request.
        var isOpenCallAuction = when (callAuctionSetting.intro) {
            "智能开启" -> TimeSharingDataHelper.judgeInCallAuction()
            "保持开启" -> true
            "保持关闭" -> false
            else -> false
        }

        return if (!isOpenCallAuction) {
            timeSharingWithoutCallAuction()
        } else {
            // switchMap drops the pending chart request if the auction source emits again. An
            // empty auction list falls back to the plain chart path.
            getCallAuctionData(ticker).switchMap {
                if (it.isNotEmpty()) {
                    isOpenCallAuction = true
                    timeSharingWithCallAuction(it)
                } else {
                    isOpenCallAuction = false
                    timeSharingWithoutCallAuction()
                }
            }
        }
    }

    private fun getCallAuctionData(ticker: String): Observable<List<TimeSharingBean>> {
        return timeSharingService.getCallAuctionData(ticker).map { timeSharingNetBean ->
            val yc = if (timeSharingNetBean.price != null) timeSharingNetBean.price!!.prevClosePrice else 0.0
            // The price block is recorded through addToPrices before the points are turned into
            // beans against the previous close, which is 0.0 when the block is absent.
            timeSharingNetBean.price?.let { addToPrices(it) }
            TimeSharingDataHelper.createList(timeSharingNetBean.points, yc)
        }
    }

    /**
     * 加载集合竞价部分的数据
     */
    private fun timeSharingWithCallAuction(callAuctionList: List<TimeSharingBean>): Observable<TimeSharingChartData?> {
        val stockTimeSharingParam = getParam()
        // The auction beans are passed together with the fetched lists, while the plain path below
        // passes null in their place.
        return getTimeSharingWithOtherData(stockTimeSharingParam).map { timeSharingLists ->
                if (timeSharingLists.isNotEmpty()) {
                    setTimeSharingChartData(timeSharingLists, callAuctionList)
                } else {
                    null
                }
            }
    }

    /**
     * 加载无竞价部分的数据
     */
    private fun timeSharingWithoutCallAuction(): Observable<TimeSharingChartData?> {
        val stockTimeSharingParam= getParam()
        return getTimeSharingWithOtherData(stockTimeSharingParam).map { timeSharingLists ->
            if (timeSharingLists.isNotEmpty()) {
                setTimeSharingChartData(timeSharingLists, null)
            } else {
                null
            }
        }
    }

}
