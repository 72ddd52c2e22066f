/*
 * Loads one stock's clue feed page by page through BasePageViewModel. start stores the ticker and
 * period and requests the current page. startRequest fetches 20 items from the discovery hot-stock
 * endpoint and publishes the stock header through stockData. It then passes the list and its total
 * to onNewDataList. A negative code, an empty list or the second callNetwork callback reports no
 * data instead.
 */
package com.calnetor.irr.home.main.stockfeed

import androidx.lifecycle.MutableLiveData

import com.calnetor.iia.module_common.CommonConfig
import com.calnetor.iia.module_common.base.viewmodel.BasePageViewModel
import com.calnetor.iia.module_common.ext.callNetwork
import com.calnetor.iia.module_common.net.ApiServiceGenerator
import com.calnetor.iia.module_common.utils.NumberFormatUtils
import com.calnetor.iia.news.common.bean.FeedListBean
import com.calnetor.irr.home.common.IServiceKt
import com.calnetor.irr.home.common.bean.FeedStockListBean

class StockFeedViewModel : BasePageViewModel<FeedListBean.DataBean.ListBean>() {
    private var ticker: String? = null
    private var period: String? = null
    private val requestService: IServiceKt by lazy { ApiServiceGenerator.createService(IServiceKt::class.java) }

    val stockData = MutableLiveData<FeedStockListBean>()

    private var totalCount = 0

    fun start(ticker: String?, period: String) {
        this.ticker = ticker
        this.period = period
        // The loading state is shown only for the first page, so later pages load without it.
        if (curPage == 1) {
            loading()
        }
        startRequest(curPage)
    }

    override fun startRequest(page: Int) {
        callNetwork(
            {
                // Stops before any request if start has not yet set both values.
                if (ticker == null || period == null) return@callNetwork
                val baseUrl = CommonConfig.INSTANCE.rrpMammonSubUrl
                val result = requestService.getDiscoveryHotStockFeeds(baseUrl, ticker!!, curPage, 20, period!!)
                // A negative code is reported as no data, so the loading state is cleared here.
                if (result.code < 0) {
                    onNoData()
                    return@callNetwork
                }

                // A null body ends the request without updating stockData or the list.
                val data = result.data as FeedStockListBean? ?: return@callNetwork
                totalCount = data.total
                // chgPctStr is filled here so the header can show the formatted percent as it is.
                data.chgPctStr = NumberFormatUtils.anyNumber2StringWithPercent(data.chgPct, true)
                stockData.postValue(data)

                val list = data.list
                if (list.isNullOrEmpty()) {
                    onNoData()
                } else {
                    formatListData(list)
                    onNewDataList(list.toMutableList(), totalCount)
                }
            },
            { onNoData() }
        )
    }


    private fun formatListData(list: List<FeedListBean.DataBean.ListBean>?) {
        if (list == null) return
        for (item in list) {
            item.sPublishTime
            item.targetList?.forEach {
                if (it.type == 1) {
                    it.sChgPct
                }
            }
        }
    }
}
