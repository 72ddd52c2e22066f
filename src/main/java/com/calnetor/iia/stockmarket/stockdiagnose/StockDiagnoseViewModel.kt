/*
 * Loads the data for a stock diagnosis screen and publishes each result through its own LiveData
 * for observers. start() fires two requests, the hot clue stocks and the hot search stocks; the
 * share record and the diagnosis notice load only when their methods are called. The two network
 * services and the ARouter diagnosis service are created lazily on first use. Every request sets
 * its result with postValue. On failure it posts null, or an empty list for the clue stocks, so
 * observers must handle both.
 */
package com.calnetor.iia.stockmarket.stockdiagnose

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.common.net.ApiServiceGenerator
import com.calnetor.iia.module_common.CommonConfig
import com.calnetor.iia.module_common.base.rxjava.observer.NextErrorObserver
import com.calnetor.iia.module_common.ext.callNetwork
import com.calnetor.iia.module_common.utils.RxJavaUtils
import com.calnetor.iia.module_common.utils.TimeUtils
import com.calnetor.iia.stockmarket.common.IService
import com.calnetor.iia.stockmarket.common.IServiceKt
import com.calnetor.iia.stockmarket.common.bean.response.HotDiagnoseBean
import com.calnetor.iia.stockmarket.stockdiagnose.model.ClueStockInfoBean
import com.calnetor.iia.stockmarket.stockdiagnose.model.DiagnoseNoticeBean
import com.calnetor.iia.stockmarket.utils.MarketViewUtils
import com.calnetor.irr.rrp_api.selfstock.bean.FriendSupportBean
import com.calnetor.irr.rrp_api.selfstock.diagnose.IStockDiagnoseService

class StockDiagnoseViewModel : ViewModel() {
    private val apiService: IService by lazy { ApiServiceGenerator.createService(IService::class.java) }
    private val apiKt: IServiceKt by lazy { ApiServiceGenerator.createService(IServiceKt::class.java) }
    /**
     * Looked up through ARouter the first time diagnoseShareRecord runs, not when the ViewModel is
     * built.
     */
    private val diagnoseService: IStockDiagnoseService by lazy {
        ARouter.getInstance().navigation(IStockDiagnoseService::class.java)
    }

    /**
     * Unlike the other holders this one is created eagerly, and this class only ever posts a list
     * to it, possibly empty, never null.
     */
    val hotStocksOfClueResource: MutableLiveData<List<ClueStockInfoBean>> = MutableLiveData()

    val diagnoseShareRecordRes: MutableLiveData<FriendSupportBean> by lazy { MutableLiveData() }

    val diagnoseNoticeRes: MutableLiveData<DiagnoseNoticeBean> by lazy { MutableLiveData() }

    val searchHotStockRes: MutableLiveData<List<HotDiagnoseBean>> by lazy { MutableLiveData() }

    /**
     * The two requests run independently and may finish in either order.
     */
    fun start() {
        requestHotStock()
        requestSearchHotStock()
    }

    private fun requestSearchHotStock() {
        // The data field is cast to a non-null List, so a null payload throws inside map and
        // reaches onError, which posts null.
        apiService.fetchHotDiagnose(CommonConfig.INSTANCE.adventureSubUrl)
            .compose(RxJavaUtils.observableIoToMain())
            .map { it.data as List<HotDiagnoseBean> }
            .subscribe(object : NextErrorObserver<List<HotDiagnoseBean>>() {
                override fun onError(e: Throwable) {
                    e.printStackTrace()
                    searchHotStockRes.postValue(null)
                }

                override fun onNext(t: List<HotDiagnoseBean>) {
                    searchHotStockRes.postValue(t)
                }
            })
    }

    /**
     * 获取线索池热点个股数据
     */
    fun requestHotStock() {
        // This chain has no thread compose, but postValue still delivers the result to observers
        // on the main thread.
        apiService.fetchClueHotStockData(CommonConfig.INSTANCE.rrpMammonSubUrl, 3, true)
            .map {netBean ->
                val beans = ArrayList<ClueStockInfoBean>()
                // Only code 1 with non-empty data yields items; any other response gives an empty
                // list, the same value an error posts.
                if (netBean.code == 1 && !netBean.data.isNullOrEmpty()) {
                    // Example: score 87.6 becomes "87分" and a null score becomes "--分"; pct " 2.5%
                    // " keeps its text, and its colour is taken from 2.5 after removing the % and
                    // trimming. A blank pct shows "--", and a null or unparseable pct is coloured
                    // as 0.0.
                    netBean.data.map { detail ->
                        beans.add(
                            ClueStockInfoBean(
                                stockName = detail.secShortName,
                                ticker = detail.ticker,
                                score = "${detail.score?.toInt() ?: "--"}分",
                                pct = if (detail.pct.isNullOrBlank()) "--" else detail.pct,
                                timeStr = TimeUtils.formatDateByCompareNow(detail.publishTime),
                                chgColor = MarketViewUtils.getMarketThemeLightColor(detail.pct?.replace("%", "")?.trim()?.toDoubleOrNull() ?: 0.0),
                                info = detail.title,
                                clueId = detail.id,
                                tags = detail.tags
                            )
                        )
                    }
                }
                beans
            }
            .subscribe(object : NextErrorObserver<List<ClueStockInfoBean>>(){
                override fun onError(e: Throwable) {
                    hotStocksOfClueResource.postValue(listOf())
                }

                override fun onNext(t: List<ClueStockInfoBean>) {
                    hotStocksOfClueResource.postValue(t)
                }
            })
    }

    /**
     * 获取诊断分享记录
     */
    fun diagnoseShareRecord() {
        // A failure posts null, which replaces any earlier record instead of keeping it.
        diagnoseService.getFriendSupportInfo(false)
            .compose(RxJavaUtils.observableIoToMain())
            .subscribe(object : NextErrorObserver<FriendSupportBean>(){
                override fun onError(e: Throwable) {
                    diagnoseShareRecordRes.postValue(null)
                }

                override fun onNext(t: FriendSupportBean) {
                    diagnoseShareRecordRes.postValue(t)
                }
            })
    }

    fun fetchDiagnoseNotice() {
        callNetwork({
            // The data field is posted as it is, so observers can receive null even when the call
            // succeeds.
            val data = apiKt.getDiagnoseNotice(CommonConfig.INSTANCE.rrpMammonSubUrl).data
            diagnoseNoticeRes.postValue(data)
        }, {
            // Error path of callNetwork, which clears the notice to null.
            diagnoseNoticeRes.postValue(null)
        })
    }

}
