/*
 * Drives a paged list of trace subscriptions, and loads goods pricing alongside it. start()
 * triggers both the list refresh and the goods fetch. startRequest fetches the subscription list
 * and, in edit mode, resets each stock's selected flag from two ticker strings before passing the
 * list to the paging base. addStock either hands the stock to editPostTicker in edit mode or sends
 * a subscribe request, then reacts to the response code on the main thread.
 */
package com.calnetor.iia.news.trace.subscribe

import android.widget.Toast
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.common_utils.Utils
import com.calnetor.iia.module_common.CommonClient
import com.calnetor.iia.module_common.CommonConfig
import com.calnetor.iia.module_common.base.viewmodel.BasePageViewModel
import com.calnetor.iia.module_common.ext.callNetwork
import com.calnetor.iia.module_common.manager.click.RfLoginCallBack
import com.calnetor.iia.module_common.utils.NumberFormatUtils
import com.calnetor.iia.news.common.bean.SmartStock
import com.calnetor.iia.news.common.bean.SmartTraceGoodsInfo
import com.calnetor.iia.news.common.bean.SmartTraceSubscribeBeanItem
import com.calnetor.iia.news.common.net.IServiceKt
import com.calnetor.irr.rrp_api.trace.ISmartTraceService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SmartTraceSubscribeViewModel : BasePageViewModel<SmartTraceSubscribeBeanItem>() {

    private val service: IServiceKt by lazy {
        CommonClient.client.retrofit.create(IServiceKt::class.java)
    }

    private val traceService: ISmartTraceService by lazy {
        ARouter.getInstance().navigation(ISmartTraceService::class.java)
    }
    val goodsData = MutableLiveData<List<SmartTraceGoodsInfo>?>()

    /**
     * Sent with each add request, and a null value goes out as an empty string.
     */
    var goodsId: String? = ""

    var editModel: Boolean? = false

    /**
     * Matched with String.contains, so a ticker counts as listed whenever its text appears
     * anywhere in this string.
     */
    var editExceptTickers = ""

    var editPackageTickers = ""

    val editPostTicker = MutableLiveData<SmartStock?>()

    fun start() {
        onRefresh()
        getGoodsInfo()
    }

    override fun startRequest(page: Int) {
        // The loading state shows only while nothing is loaded yet, so a refresh over existing
        // items keeps them visible.
        if (list == null || list!!.isEmpty()) {
            loading()
        }
        callNetwork({
            val responseBean = service.getTraceSubscribeList(CommonConfig.INSTANCE.intelligenceSubUrl)

            val data = responseBean.data ?: arrayListOf()
            if (editModel == true) {
                data.forEach {
                    it.stocks?.forEach { stock ->
                        val ticker = stock.ticker ?: ""
                        // The excepted-ticker check runs second, so a ticker found in both strings
                        // ends with selected = true.
                        if (editPackageTickers.contains(ticker)){
                            stock.selected = false
                        }
                        if (editExceptTickers.contains(ticker)){
                            stock.selected = true
                        }
                    }
                }
            }
            // The fetched item count is passed as the second argument.
            onNewDataList(data, data.size)
        }, {
            onFail()
        })
    }

    fun addStock(stock: SmartStock?) {
        RfLoginCallBack.setLoginListener {
            if (editModel == true) { //修改套餐编辑时标的编辑
                editPostTicker.value = stock
            } else { // 直接添加订阅
                viewModelScope.launch(Dispatchers.IO) {
                    try {
                        // A null ticker or goodsId is sent as an empty string.
                        val responseBody = service.getTraceAddStock(CommonConfig.INSTANCE.intelligenceSubUrl, stock?.ticker ?: "", goodsId ?: "")
                        // The toasts and refresh below run on the main thread.
                        withContext(Dispatchers.Main) {
                            // Code 1 flags the subscription change and reloads the list. Code
                            // -2000 shows the server message. Any other code opens the goods page.
                            when (responseBody.code) {
                                1 -> {
                                    traceService.setSubscribedChange(true)
                                    onRefresh()
                                }
                                -2000 -> {
                                    Toast.makeText(Utils.getContext(), responseBody.message ?: "", Toast.LENGTH_SHORT).show()
                                }
                                else -> {
                                    ARouter.getInstance().navigation(ISmartTraceService::class.java).jumpTraceGoodsPage(null)
                                }
                            }
                        }
                    } catch (_: Exception) {
                        withContext(Dispatchers.Main) {
                            Toast.makeText(Utils.getContext(), "添加订阅失败", Toast.LENGTH_SHORT).show()
                        }
                    }
                }
            }
        }
    }

    private fun getGoodsInfo() {
        callNetwork({
            val result = service.getTraceGoodsInfo(CommonConfig.INSTANCE.intelligenceSubUrl)
            result.data?.forEach {
                // The price is treated as hundredths, so 1999 gives 19.99. A missing item or price
                // gives 0.0, and the result is formatted into priceStr in place.
                val number = if (it != null && it.minGoodsPrice != null && it.minGoodsPrice?.price != null) {
                    (it.minGoodsPrice?.price ?: 0) / 100.0
                } else 0.00
                it?.minGoodsPrice?.priceStr = NumberFormatUtils.number2Round(number.toDouble())
            }
            // postValue works from any thread, and observers receive the list with priceStr filled
            // in.
            goodsData.postValue(result.data)
        })
    }
}
