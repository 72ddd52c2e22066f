/*
 * Backs the Shanghai/Shenzhen market chart screen: fetches chart data over RxJava and exposes it
 * through LiveData fields that the UI observes. The UI sets curTab, which records the tab and
 * fires the request or requests for that tab; the header and close-notice requests are called on
 * their own. The index time-sharing request and the limit-change request both write into
 * zhangTingData. Each merges its result with whatever the other has already stored, so the two can
 * complete in either order.
 */
package com.calnetor.iia.stockmarket.marketv2.hs.chart

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.common_chart_v2.controller_calnetor.beishangchart.BeiShangData
import com.calnetor.common_chart_v2.controller_calnetor.beishangchart.HkCapitalFlow
import com.calnetor.common_chart_v2.controller_calnetor.zhangting.ZhangTingData
import com.calnetor.common_chart_v2.data.IdxTimeSharingDataSet
import com.calnetor.iia.module_common.CommonConfig
import com.calnetor.iia.module_common.base.bean.BaseIiaBean
import com.calnetor.iia.module_common.base.rxjava.observer.NextErrorObserver
import com.calnetor.iia.module_common.base.rxjava.observer.NextObserver
import com.calnetor.iia.module_common.utils.NumberFormatUtils
import com.calnetor.iia.module_common.utils.RxJavaUtils
import com.calnetor.iia.stockmarket.common.Request
import com.calnetor.iia.stockmarket.common.bean.HsMarketChartHeadBean
import com.calnetor.iia.stockmarket.common.bean.PrevLimitChgBean
import com.calnetor.irr.rrp_api.forecast.bean.BriefStatisticsBean
import com.calnetor.iia.stockmarket.marketv2.common.IApiService
import com.calnetor.iia.stockmarket.marketv2.prompt.MarketPromptBean
import com.calnetor.irr.rrp_api.base.BaseRoboBean
import com.calnetor.irr.rrp_api.servicestock.IStockKlineService
import com.calnetor.irr.rrp_api.servicestock.bean.PrevLimitChgEntry
import com.calnetor.irr.rrp_api.servicestock.bean.TimeSharingBean

class HsChartMarketViewModel : ViewModel() {

    /**
     * The lazy delegates create each service only when the first request runs.
     */
    private val request: Request by lazy { Request() }
    private val kLineService: IStockKlineService by lazy { ARouter.getInstance().navigation(IStockKlineService::class.java) }
    private val apiService: IApiService by lazy { CommonRrpClient.getApiV1Service(IApiService::class.java) }

    val chartHeadData = MutableLiveData<ChartHeadBean>()
    val curChartTab = MutableLiveData<Int>()
    val beiShang = MutableLiveData<BeiShangData>()
    val closeNoticeResource by lazy { MutableLiveData<MarketPromptBean>() }
    /**
     * Holds the last entry of the most recent non-empty capital-flow list.
     */
    var beiShangLastData: HkCapitalFlow? = null

    /**
     * Sent both to the chart-head request and to the capital-flow request, so both use the same
     * metric.
     */
    var beiShangType = "USED_AMT"

    /**
     * Caches the latest index time-sharing set. This lets sendZhangTingRequest attach it even when
     * the index response arrived first.
     */
    var zhiShuData: IdxTimeSharingDataSet? = null

    /*
     * Setting it: the tab is passed straight to sendChartRequest because postValue updates
     * curChartTab asynchronously. Reading curTab here could still return the previous tab.
     */
    var curTab: Int
        get() = curChartTab.value ?: 0
        set(tab) {
            curChartTab.postValue(tab)
            sendChartRequest(tab)
        }

    /**
     * Reloads the tab that is currently shown, using the same tab dispatch as the curTab setter.
     */
    fun sendChartRequest() {
        sendChartRequest(curTab)
    }

    /**
     * Tab 0 is capital flow and tab 1 is rise/fall counts. Tabs 2 and 4 also request index
     * time-sharing data. Any tab outside 0 to 4 sends no request.
     */
    private fun sendChartRequest(tab: Int) {
        when (tab) {
            0 -> {
                sendBeiShangRequest()
            }
            1 -> {
                sendZhangDieRequest()
            }
            2 -> {
                sendZhangTingRequest()
                sendSzIndexRequest()
            }
            3 -> {
                sendMarketStyleRequest()
            }
            4 -> {
                sendRongQuanRequest()
                sendSzIndexRequest()
            }
        }
    }

    fun sendChartHeadRequest() {
        request.fetchHsMarketChartHead(beiShangType)
                .subscribe(object : NextObserver<BaseRoboBean<HsMarketChartHeadBean>>() {
                    override fun onNext(t: BaseRoboBean<HsMarketChartHeadBean>) {
                        val code = t.code
                        // A negative code or a null body leaves chartHeadData unchanged. A section
                        // missing from the body leaves the matching ChartHeadBean fields at their
                        // defaults.
                        if (code >= 0 && t.data != null) {
                            val beanData = t.data
                            val chartBean = ChartHeadBean()
                            if (beanData.northCapital != null) {
                                val beiShang = beanData.northCapital!!
                                chartBean.beiShang = beiShang.netTurnover
                                // The magnitude is formatted without its sign. Direction can still
                                // be read from the raw netTurnover kept in beiShang.
                                chartBean.sBeiShang = NumberFormatUtils.number2StringArray(Math.abs(beiShang.netTurnover.toDouble()))
                                chartBean.beiShangOpen = beiShang.open
                            }
                            if (beanData.riseOrFall != null) {
                                val zhangDie = beanData.riseOrFall!!
                                chartBean.zhang = zhangDie.rise
                                chartBean.die = zhangDie.fall
                            }
                            if (beanData.prevLimitChg != null) {
                                val prevLimit = beanData.prevLimitChg!!
                                chartBean.yestodayZhangTing = prevLimit.prevLimitChg
                                // The ratio is scaled to a percent before rounding, so 0.0123 is
                                // passed as 1.23. Only positive values get an explicit "+" prefix;
                                // zero and negative values are used as the formatter returns them.
                                chartBean.sYestodayZhangTing = if (prevLimit.prevLimitChg > 0) "+" + NumberFormatUtils.number2Round(prevLimit.prevLimitChg * 100) else NumberFormatUtils.number2Round(prevLimit.prevLimitChg * 100)
                            }
                            chartHeadData.postValue(chartBean)
                        }
                    }
                })
    }

    private fun sendSzIndexRequest() {
        kLineService.getZhiShuTimeSharingDiagramV2("000001.XSHG")
                .compose(RxJavaUtils.observableIoToMain())
                .subscribe(object : NextErrorObserver<TimeSharingBean>() {
                    override fun onError(e: Throwable) {}

                    override fun onNext(t: TimeSharingBean) {
                        if (t != null && t.data != null) {
                            // The tab is read when the response arrives. If the user has left tab
                            // 2 by then, the data is only cached and not pushed.
                            val curTab = this@HsChartMarketViewModel.curTab
                            zhiShuData = IdxTimeSharingDataSet(t.data)
                            if (curTab == 2) {
                                val zhangTingBean = zhangTingData.value ?: ZhangTingData()
                                zhangTingBean.timeSharingBean = zhiShuData
                                // Assigns with value rather than postValue. The IO-to-main
                                // transformer has already moved this callback onto the main
                                // thread.
                                zhangTingData.value = zhangTingBean
                            }
                        }
                    }
                })
    }

    fun sendBeiShangRequest() {
        apiService.getHkCapitalFlow(CommonConfig.INSTANCE.marketAdvSubUrl, "NB", "DAY", beiShangType, false)
                .subscribe(object : NextObserver<BaseRoboBean<List<HkCapitalFlow>>>() {
                    override fun onNext(t: BaseRoboBean<List<HkCapitalFlow>>) {
                        val code = t.code
                        // An empty list is rejected here, which is what makes the last() call
                        // below safe to reach.
                        if (code >= 0 && t.data != null && !t.data.isNullOrEmpty()) {
                            val bcData = BeiShangData()
                            bcData.netData = t.data
                            beiShangLastData = t.data.last()
                            beiShang.postValue(bcData)
                        }
                    }
                })
    }

    private fun sendZhangTingRequest() {
        request.getPrevLimitChgChartData("", "")
                .map { t ->
                        if (t.code >= 0 && t.data != null && (t.data as? PrevLimitChgBean)?.list != null) {
                            val list = (t.data as PrevLimitChgBean).list!!
                            // Entries are changed in place from ratio to percent, so 0.05 becomes
                            // 5.0. The values stay scaled when they reach the chart.
                            list.forEach { it.prevLimitChg = it.prevLimitChg*100 }
                            list
                        } else null
                    }
                .compose(RxJavaUtils.observableIoToMain())
                .subscribe(object : NextObserver<List<PrevLimitChgEntry>>() {
                    override fun onNext(t: List<PrevLimitChgEntry>) {
                        val bean = zhangTingData.value ?: ZhangTingData()
                        bean.zhangTingData = t
                        // Reuses the cached index data if the index response came back earlier.
                        // Otherwise sendSzIndexRequest adds it later, but only while tab 2 is
                        // showing.
                        if (null != zhiShuData) {
                            bean.timeSharingBean = zhiShuData
                        }
                        zhangTingData.value = bean
                    }
                })
    }

    private fun sendZhangDieRequest() {
        request.getSzStockMktBriefStatistics("all")
                .subscribe(object : NextObserver<BaseIiaBean<BriefStatisticsBean>>() {
                    override fun onNext(t: BaseIiaBean<BriefStatisticsBean>) {
                        // Only successful responses with data are posted. Failures leave the
                        // previous rise/fall counts in place.
                        if (t.isSuccess() && t.data != null) {
                            zhangDieData.postValue(t.data.dbl)
                        }
                    }
                })
    }

    private fun sendMarketStyleRequest() {}

    private fun sendRongQuanRequest() {}

    val zhangTingData = MutableLiveData<ZhangTingData>()
    /**
     * Filled with the dbl list of the brief statistics response.
     */
    val zhangDieData = MutableLiveData<List<Int>>()

    fun fetchMarketCloseNotice() {
        request.fetchMarketCloseNotice()
                .compose(RxJavaUtils.observableIoToMain())
                .map { it.data as MarketPromptBean }
                .subscribe(object : NextErrorObserver<MarketPromptBean>() {
                    override fun onError(e: Throwable) {
                        // Posting null on failure gives observers an explicit empty result, so
                        // they can hide any notice shown earlier.
                        closeNoticeResource.postValue(null)
                    }

                    override fun onNext(t: MarketPromptBean) {
                        closeNoticeResource.postValue(t)
                    }
                })
    }
}
