/*
 * Loads the user's trace subscriptions for a paged list screen and submits stock changes for a
 * subscription. startRequest fetches the list through a lazily created Retrofit service and gives
 * each item a display line with its end date, a percent string for each stock's change, and its
 * position in the list. It then hands the list to the paging base class through onNewDataList, or
 * calls onFail when the request fails. fetchTraceChangeStock sends the new tickers and posts the
 * result to traceChangeStockRes.
 */
package com.calnetor.iia.news.trace.self

import androidx.lifecycle.MutableLiveData
import com.calnetor.iia.module_common.CommonClient
import com.calnetor.iia.module_common.CommonConfig
import com.calnetor.iia.module_common.base.viewmodel.BasePageViewModel
import com.calnetor.iia.module_common.ext.callNetwork
import com.calnetor.iia.module_common.manager.time.IiaTimeManager
import com.calnetor.iia.module_common.utils.NumberFormatUtils
import com.calnetor.iia.news.common.bean.SmartTraceUserChoiceBean
import com.calnetor.iia.news.common.net.IServiceKt
import com.calnetor.iia.news.trace.bean.request.TraceChangeStockBean
import com.calnetor.irr.rrp_api.base.BaseRoboBean
import java.util.Locale

class SmartTraceSelfViewModel : BasePageViewModel<SmartTraceUserChoiceBean>() {

    private val service by lazy { CommonClient.client.retrofit.create(IServiceKt::class.java) }

    /**
     * Observers get the server response on success and null on failure, so a null value means the
     * change request failed.
     */
    val traceChangeStockRes by lazy { MutableLiveData<BaseRoboBean<Any>>() }

    override fun startRequest(page: Int) {
        // Only show the loading state when nothing has been loaded yet
        if (list.isNullOrEmpty()) {
            loading()
        }
        callNetwork(this, {
            // Missing data becomes an empty list, so the paging base gets an empty page with size
            // 0 rather than null.
            val list = service.getUserTraceSubscribeList(CommonConfig.INSTANCE.intelligenceSubUrl).data?.toMutableList()
                ?: mutableListOf()
            list.forEachIndexed { index, smartTraceUserChoiceBean ->
                val timeStr = IiaTimeManager.format(
                    Locale.CHINA,
                    "yyyy/MM/dd",
                    smartTraceUserChoiceBean?.endTime ?: 0
                )
                // Subscriptions with duration "M" get the line about changing stocks once per
                // renewal after expiry. Every other duration gets the once-a-month change text.
                if (smartTraceUserChoiceBean?.duration == "M") {
                    smartTraceUserChoiceBean?.timeStr = "有效期至$timeStr  |  过期续订一次可换一次订阅股票"
                } else {
                    smartTraceUserChoiceBean?.timeStr = "有效期至$timeStr  |  每个月可更换一次订阅的股票"
                }
                smartTraceUserChoiceBean?.stockList?.forEach {
                    // A missing change value is shown as zero percent.
                    it.chgStr = NumberFormatUtils.anyNumber2StringWithPercent(it.chg ?: 0.0, true)
                }
                // Stores the item's position in this list on the bean.
                smartTraceUserChoiceBean?.index = index
            }
            // The whole list arrives in one response, so the count passed is just this list's
            // size.
            onNewDataList(list, list.size)
        }, {
            onFail()
        })
    }

    fun fetchTraceChangeStock(goodsId: Int, tickerList: List<String>) {
        callNetwork(this, {
            val resp = service.putTraceChangeStock(CommonConfig.INSTANCE.intelligenceSubUrl, TraceChangeStockBean(goodsId, tickerList))
            // postValue can be called from whatever thread the request block runs on.
            traceChangeStockRes.postValue(resp)
        }, {
            traceChangeStockRes.postValue(null)
        })
    }
}
