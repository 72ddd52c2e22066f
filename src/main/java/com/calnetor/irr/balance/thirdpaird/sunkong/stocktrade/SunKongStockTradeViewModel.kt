/*
 * Lets the app fetch an intercepted web request itself and read the body as the user's holdings,
 * turning each holding id into a StockBean through the stock table service and publishing the list
 * on stocksData. upLoadSelfStock then sends those ids to the backend on the IO dispatcher, posts
 * how many were added to syncSuccessCount and starts a self-stock sync when any were added. So
 * loadFromNet has to publish stocks before an upload has anything to send. A preference entry
 * records that the user declined to follow quotes.
 */
package com.calnetor.irr.balance.thirdpaird.sunkong.stocktrade

import android.content.Context
import android.util.Log

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.common_storage.SPUtils
import com.calnetor.common_utils.Utils
import com.calnetor.common_utils.parse.GsonUtils
import com.calnetor.iia.module_common.CommonClient
import com.calnetor.iia.module_common.CommonConfig
import com.calnetor.iia.module_common.base.rxjava.observer.NextObserver
import com.calnetor.iia.module_common.net.ApiServiceGenerator
import com.calnetor.irr.balance.Balance
import com.calnetor.irr.balance.common.ApiService
import com.calnetor.irr.rrp_api.selfstock.ISelfStockService
import com.calnetor.irr.rrp_api.servicestock.IStockTableService
import com.calnetor.irr.rrp_api.servicestock.bean.StockBean
import com.tencent.smtt.export.external.interfaces.WebResourceRequest
import com.tencent.smtt.export.external.interfaces.WebResourceResponse

import java.io.ByteArrayInputStream

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import okhttp3.Request

class SunKongStockTradeViewModel : ViewModel() {

    /**
     * Holds "1" once the user declines; while the key is missing, isUserCanAttention returns true.
     */
    private val sunKongNotAttentionSpKey = "sunKongNotAttentionSpKey"//是否不在关注行情

    /**
     * Nullable; when no implementation is found, onUserStockResult publishes nothing.
     */
    private val stockTableService: IStockTableService? by lazy {
        ARouter.getInstance().navigation(IStockTableService::class.java)
    }
    private val selfStockService: ISelfStockService? by lazy {
        ARouter.getInstance().navigation(ISelfStockService::class.java)
    }

    private val netRequest: ApiService by lazy {
        ApiServiceGenerator.createService(ApiService::class.java)
    }

    /**
     * Set only by onUserStockResult, and only with a non-empty list; postValue lets it be set from
     * the request thread.
     */
    val stocksData: MutableLiveData<List<StockBean>> = MutableLiveData<List<StockBean>>()

    /**
     * Gets the number of tickers the backend added, or null when the result is missing or the
     * request throws.
     */
    val syncSuccessCount: MutableLiveData<Int> = MutableLiveData<Int>()

    /**
     * 告诉后台该用户持有哪些股票
     */
    fun upLoadSelfStock(context: Context) {
        val liveDatas = stocksData.value
        // With no parsed stocks, nothing is uploaded and syncSuccessCount is not posted.
        if (liveDatas.isNullOrEmpty() || liveDatas.isEmpty()) {
            return
        }
        val stocks = liveDatas.map { it.secid }
        if (stocks.isNotEmpty()) {
            //开始通知后台已持有列表
            viewModelScope.launch(Dispatchers.IO) {
                try {
                    val adventureSubUrl = CommonConfig.INSTANCE.adventureSubUrl
                    val requestResult = netRequest.addStocksToImportant(adventureSubUrl, stocks)
                    val dataList = requestResult.data
                    // A null result is reported to observers the same way as a failed upload.
                    val result = dataList?.result
                    if (result != null) {
                        val addTicker = result.addTicker
                        // A missing addTicker counts as zero, so 0 is posted and no sync starts.
                        val successCount = addTicker?.size ?: 0
                        syncSuccessCount.postValue(successCount)
                        if (successCount > 0) {
                            //保存成功后开始从后台拉自选股
                            selfStockService?.syncFromNet(false)?.subscribe(object : NextObserver<Boolean>() {
                                override fun onNext(t: Boolean) {
                                }
                            })
                        }
                    } else {
                        syncSuccessCount.postValue(null)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    syncSuccessCount.postValue(null)
                }
            }
        } else {
            syncSuccessCount.postValue(0)
        }
    }

    /**
     * 用户是否愿意关注行情
     */
    fun isUserCanAttention(): Boolean {
        // Any stored non-empty value means declined; a missing key yields the empty default and so
        // true.
        return (SPUtils.getInstance().get(
            Utils.getContext(),
            sunKongNotAttentionSpKey,
            "",
            Balance
        ) as String).isEmpty()
    }

    /**
     * 用户不愿意关注行情
     */
    fun setUserNotAttention(isNotAttention: Boolean) {
        // Passing false does nothing, so a stored decline is never cleared here.
        if (isNotAttention)
            SPUtils.getInstance().put(Utils.getContext(), sunKongNotAttentionSpKey, "1", Balance)
    }

    /**
     * 解析订单信息
     */
    private fun onUserStockResult(bean: SunKongUserStockBean?) {
        val beanItem = bean?.item
        if (beanItem.isNullOrEmpty()) {
            return
        }
        val service = stockTableService ?: return
        val stockList: MutableList<StockBean> = java.util.ArrayList()
        for (sunKongUserStockBean in beanItem) {
            // D_2102 is used as the id for queryStock; null or empty ids are skipped.
            val secID = sunKongUserStockBean.D_2102
            if (secID.isNullOrEmpty()) {
                continue
            }
            val stockData = service.queryStock(secID, null)
            // Ids the table does not know are dropped: three items with one unknown id publish two
            // stocks.
            if (stockData != null) {
                stockList.add(stockData)
            }
        }
        // An empty result leaves the previous stocksData value in place.
        if (stockList.isNotEmpty()) {
            stocksData.postValue(stockList)
        }
    }


    /**
     * Replays the request with the same URL and headers through the shared OkHttp client and
     * blocks the calling thread until it completes. Any exception is printed and yields null.
     */
    fun loadFromNet(request: WebResourceRequest): WebResourceResponse? {
        return try {
            val response = CommonClient.getClient().client.newCall(
                Request.Builder().url(request.url.toString()).run {
                    // orEmpty treats a null header map as having no headers.
                    for (requestHeader in request.requestHeaders.orEmpty()) {
                        addHeader(requestHeader.key, requestHeader.value)
                    }
                    this
                }.build()
            ).execute()

            val body = response.body
            // The body is read once into bytes; a null body gives a null response.
            createWebResourceResponse(body?.bytes())
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    private fun createWebResourceResponse(
        cacheBytes: ByteArray?
    ): WebResourceResponse? {
        if (cacheBytes == null) {
            return null
        }
        val userStockJson = String(cacheBytes)
        Log.i("SunKongStockTrade1", userStockJson)
        val sunKongUserStockBean = GsonUtils.changeGsonToBean(userStockJson, SunKongUserStockBean::class.java)
        // Parsing happens before the response is built, so stocksData is posted as a side effect
        // of serving the page.
        onUserStockResult(sunKongUserStockBean)
        // The same bytes go back to the page unchanged.
        return WebResourceResponse(
            "text/json",
            "utf-8",
            ByteArrayInputStream(cacheBytes)
        ).apply {
            // Replaces any headers with ones allowing every origin and credentials.
            responseHeaders = hashMapOf(
                Pair("Access-Control-Allow-Origin", "*"),
                Pair("Access-Control-Allow-Credentials", "true")
            )
        }
    }
}
