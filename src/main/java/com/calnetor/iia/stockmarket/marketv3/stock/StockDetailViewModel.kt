/*
 * Backs a stock detail screen. start() takes the chosen stock and fires four independent loads:
 * the relation-map company id, a one-off feed or news bubble, a list of remind entries and the
 * trace reminder dot. Each load publishes into its own LiveData for the screen to observe.
 * Watchlist add, remove and regroup, plus the banner list, are requested on demand and report back
 * the same way. A list in the companion object is shared by every instance and saved to shared
 * preferences, and it records which bubbles were already shown so they are not posted again.
 */
package com.calnetor.iia.stockmarket.marketv3.stock

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.common_storage.SPUtils
import com.calnetor.common_utils.Utils
import com.calnetor.common_utils.parse.GsonUtils
import com.calnetor.common_utils.toast.ToastUtils
import com.calnetor.iia.module_common.CommonConfig
import com.calnetor.iia.module_common.base.rxjava.observer.NextErrorObserver
import com.calnetor.iia.module_common.base.rxjava.observer.NextObserver
import com.calnetor.iia.module_common.ext.callNetwork
import com.calnetor.iia.module_common.utils.RxJavaUtils
import com.calnetor.iia.stockmarket.StockMarket
import com.calnetor.iia.stockmarket.common.bean.StockBannerBean
import com.calnetor.iia.stockmarket.common.bean.response.RenownedOrgRemindBean
import com.calnetor.iia.stockmarket.common.bean.response.StockAiPaperBean
import com.calnetor.iia.stockmarket.marketv3.common.network.Request
import com.calnetor.iia.stockmarket.marketv3.common.network.bean.StockFeedRemindBean
import com.calnetor.iia.stockmarket.marketv3.common.network.bean.StockRemindInfo
import com.calnetor.irr.rrp_api.base.BaseRoboBean
import com.calnetor.irr.rrp_api.news.OuterNewsService
import com.calnetor.irr.rrp_api.report.IReportService
import com.calnetor.irr.rrp_api.selfstock.ISelfStockService
import com.calnetor.irr.rrp_api.servicestock.bean.StockBean
import com.calnetor.irr.rrp_api.trace.ISmartTraceService
import com.calnetor.irr.rrp_api.trace.bean.TraceRemindBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import java.util.concurrent.TimeUnit

class StockDetailViewModel : ViewModel() {
    var curStockBean: StockBean? = null

    /**
     * Holds the company id from the relation-map lookup, or -1 when the name is blank, the
     * response code is negative or the request fails.
     */
    val relationMapResource: MutableLiveData<Long?> = MutableLiveData()

    val feedRemindData: MutableLiveData<StockFeedRemindBean?> by lazy {
        MutableLiveData()
    }

    val renownedOrgRemindResource: MutableLiveData<List<StockRemindInfo?>?> by lazy {
        MutableLiveData()
    }

    /**
     * For this and the next two holders, true or false is the service's answer. False is also set
     * for blank input or an error.
     */
    val addSelfStockResource: MutableLiveData<Boolean?> = MutableLiveData()

    val deleteSelfStockResource: MutableLiveData<Boolean?> = MutableLiveData()

    val alterSelfStockGroupResource: MutableLiveData<Boolean?> = MutableLiveData()

    val traceRemindRes: MutableLiveData<TraceRemindBean?> by lazy {
        MutableLiveData()
    }

    /**
     * A null bean only clears curStockBean and fetches nothing. The trace dot is fetched only when
     * a bean is given, although it does not depend on the stock.
     */
    fun start(bean: StockBean?) {
        curStockBean = bean
        bean?.run {
            fetchRelationMapInfo(this.name)
            fetchStockFeedBubbleRemind(this.code)
            requestRenownedOrgRemind(this.code)
            fetchTraceRemind()
        }
    }

    /**
     * Resolved through ARouter on first use. When it is null, fetchTraceRemind posts nothing and
     * jumpTracePage shows a toast instead.
     */
    val traceService: ISmartTraceService? by lazy {
        ARouter.getInstance().navigation(ISmartTraceService::class.java)
    }

    private fun fetchTraceRemind() {
        traceService?.getRemindDot()?.compose(RxJavaUtils.observableIoToMain())
            ?.subscribe(object : NextErrorObserver<TraceRemindBean>() {
                override fun onNext(t: TraceRemindBean) {
                    traceRemindRes.postValue(t)
                }

                override fun onError(e: Throwable) {
                    // Posting null on error lets the observer treat a failure the same as no
                    // reminder.
                    traceRemindRes.postValue(null)
                }
            })
    }

    private fun fetchRelationMapInfo(stockName: String?) {
        if (stockName.isNullOrBlank()) {
            relationMapResource.value = -1
        } else {
            // `request` is declared further down but is set during construction, so it is ready by
            // the time start() runs.
            request.getRelationMapIsExist(stockName)
                .map { tickerInfo ->
                    return@map if (tickerInfo.code >= 0) {
                        // A non-negative code counts as success. For example, code 0 with
                        // companyId 123 yields 123, while code -1 yields -1 whatever the payload
                        // holds.
                        tickerInfo.relationMapExistInfo.companyId
                    } else {
                        -1L
                    }
                }
                .compose(RxJavaUtils.observableIoToMain())
                .subscribe(object : NextErrorObserver<Long?>() {
                    override fun onNext(t: Long) {
                        relationMapResource.value = t
                    }

                    override fun onError(e: Throwable) {
                        // Routing the error through onNext makes a failed lookup indistinguishable
                        // from "no relation map".
                        onNext(-1L)
                    }
                })
        }
    }

    private fun fetchStockFeedBubbleRemind(ticker: String?) {
        ticker?.run {
            // This chain has no observeOn. RxJava's delay emits on its computation scheduler, so
            // the callback runs off the main thread. That is why it uses synchronized and
            // postValue.
            request.fetchStockFeedBubbleRemind(ticker, 0)
                .delay(500, TimeUnit.MILLISECONDS)
                .subscribe(object : NextObserver<BaseRoboBean<StockFeedRemindBean>>() {
                    override fun onNext(t: BaseRoboBean<StockFeedRemindBean>) {
                        val responseBean = t.data
                        if (t.code >= 0 && responseBean != null) {
                            // The key combines ticker, type and id. For example, ticker 600519,
                            // type NEWS and id 42 give "600519_NEWS_42", so the same item for
                            // another stock counts as a separate bubble.
                            val cacheStr: String = "${ticker}_${responseBean.type}_${responseBean.id}"
                            // The list is static and shared by all instances, and callbacks arrive
                            // on background threads, so every read and write is guarded by the
                            // list's own lock.
                            synchronized(stockNewsBubbleCache) {
                            if (!stockNewsBubbleCache.contains(cacheStr)) {
                                // once the cache is full, drop the oldest entries
                                if (stockNewsBubbleCache.size >= 30) {
                                    // 0..10 is inclusive, so 11 entries are removed. A list at 30
                                    // drops to 19, and the add below brings it to 20.
                                    for (i: Int in 0..10) {
                                        stockNewsBubbleCache.removeAt(0)
                                    }
                                }
                                stockNewsBubbleCache.add(cacheStr)
                                // The whole list is rewritten as JSON each time, so the lazy load
                                // in the companion restores it in the next process.
                                SPUtils.getInstance().put(
                                    Utils.getContext(), STOCK_DETAIL_VIEW_MODEL_NEWS_BUBBLE_CACHE,
                                    GsonUtils.createGsonString(stockNewsBubbleCache), StockMarket.INSTANCE
                                )
                                // The key is already recorded before the URL is built. An unknown
                                // type therefore still marks the bubble as shown and posts it with
                                // an empty URL.
                                val routeUrl: String = when (responseBean.type) {
                                    "FEED" -> CommonConfig.INSTANCE.mRobotWebBaseUrl + "/feed/detail?id=" + responseBean.id
                                    "NEWS" -> {
                                        val newsService: OuterNewsService? =
                                            ARouter.getInstance().navigation(OuterNewsService::class.java)
                                        // The web news URL is used when the news service is
                                        // missing or returns null.
                                        newsService?.formatNewsUrl(
                                            responseBean.id?.toString(), responseBean.infoUrl,
                                            responseBean.copyrightLock
                                        ) ?: (CommonConfig.INSTANCE.mRobotWebBaseUrl + "/news/information/detail?id=" + responseBean.id)
                                    }
                                    "COLUMN" -> CommonConfig.INSTANCE.mRobotWebBaseUrl + "/feed/goods/detail/column?columnId=" + responseBean.id
                                    else -> ""
                                }
                                responseBean.url = routeUrl
                                feedRemindData.postValue(responseBean)
                            }
                            }
                        }
                    }
                })
        }
    }

    private fun requestRenownedOrgRemind(ticker: String?) {
        // Runs on the IO dispatcher inside viewModelScope, so the work is cancelled when the
        // ViewModel is cleared.
        viewModelScope.launch(Dispatchers.IO) {
            val list: ArrayList<StockRemindInfo> = ArrayList<StockRemindInfo>()

            val aiPaperIntro: StockAiPaperBean?
            val orgRemind: RenownedOrgRemindBean?
            if (ticker.isNullOrBlank()) {
                aiPaperIntro = null
                orgRemind = null
            } else {
                // Both requests start before either is awaited, so they run concurrently. Each
                // catches its own exception, so one failure yields null without cancelling the
                // sibling or the parent coroutine.
                val stockPaperAwait = async {
                    return@async try {
                        request.service.fetchStockAiPaper(
                            CommonConfig.INSTANCE.rrpMammonSubUrl,
                            ticker!!
                        )
                    } catch (e: Exception) {
                        null
                    }
                }
                val stockHoldOrgAwait = async {
                    return@async try {
                        request.service.fetchRenownedOrgRemind(
                            CommonConfig.INSTANCE.rrpMammonSubUrl,
                            ticker!!
                        )
                    } catch (e: Exception) {
                        null
                    }
                }

                // `.data` is read only after both awaits. A caught failure and a response without
                // data both end up as null.
                aiPaperIntro = stockPaperAwait.await()?.data
                orgRemind = stockHoldOrgAwait.await()?.data
            }

            // The banner is fetched for every call, even with a blank ticker, and only after both
            // concurrent requests finish.
            val bannerInfo: StockBannerBean? = try {
                request.service.fetchStockBannerInfo(CommonConfig.INSTANCE.rrpMammonSubUrl).data
            } catch (ex: Exception) {
                null
            }
            val summaryInfo = bannerInfo?.summary
            val summaryLink = bannerInfo?.link

            // The entries are appended in a fixed order: AI paper, then organisation, then banner
            // summary. Any of them may be missing.
            aiPaperIntro?.id?.run {
                val reportService: IReportService? =
                    ARouter.getInstance().navigation(IReportService::class.java)
                // Without a report service, the entry is still added but with an empty link.
                val link: String = reportService?.formatDgAiPaperUrl(this.toString()) ?: ""
                list.add(StockRemindInfo("王牌脱水研报近期覆盖该标的，查看详情", link))
            }

            if (orgRemind?.orgId != null) {
                val orgLink: String =
                    CommonConfig.INSTANCE.mRobotWebBaseUrl + "/organization/info?id=" + orgRemind.orgId + "&hideNavBar=1"
                // Falls back to the fixed label when the organisation reminder has no content.
                list.add(StockRemindInfo(orgRemind.content ?: "顶流机构", orgLink, null, false, true))
            }

            // The banner entry needs a non-blank summary and a link starting with "http", a test
            // that "https" links also pass.
            if (!summaryInfo.isNullOrBlank()
                && summaryLink?.startsWith("http") == true
            ) {
                list.add(StockRemindInfo(summaryInfo, summaryLink, bannerInfo?.id, true))
            }

            // The list is posted even when it is empty, so observers always get a result for each
            // call.
            renownedOrgRemindResource.postValue(list)
        }
    }

    val stockBannerResource: MutableLiveData<List<StockBannerBean?>?> by lazy {
        MutableLiveData()
    }

    /**
     * Null items are dropped first. Items of type aiPaper and renownedOrg get their links built
     * here, APP:Stock items show their summary as the title, and other types pass through
     * unchanged. On failure, null is posted.
     */
    fun requestStockBanner(ticker: String?) {
        callNetwork(block = {
            val resList = request.service.fetchStockBanner(
                CommonConfig.INSTANCE.rrpMammonSubUrl, ticker
            ).data?.filterNotNull()
            resList?.forEach {
                if (it.type == "aiPaper") {
                    val reportService: IReportService? =
                        ARouter.getInstance().navigation(IReportService::class.java)
                    val link: String = reportService?.formatDgAiPaperUrl(it.id.toString()) ?: ""
                    it.link = link
                } else if (it.type == "renownedOrg") {
                    it.link =
                        (CommonConfig.INSTANCE.mRobotWebBaseUrl + "/organization/info?id=" + it.id + "&hideNavBar=1")
                } else if (it.type == "APP:Stock") {
                    it.title = it.summary
                }
            }
            stockBannerResource.postValue(resList)
        }, onFailed = {
            stockBannerResource.postValue(null)
        })
    }

    /**
     * A single Request instance serves every network call in this ViewModel.
     */
    val request = Request()

    private val selfStockService: ISelfStockService? by lazy {
        ARouter.getInstance().navigation(ISelfStockService::class.java)
    }

    /**
     * Has three outcomes: false for a blank ticker, null when the self-stock service cannot be
     * resolved, and otherwise the service's answer.
     */
    fun checkSelfStock(ticker: String?): Boolean? {
        return if (ticker.isNullOrBlank()) {
            false
        } else {
            selfStockService?.isContainsSelfStock(ticker)
        }
    }

    fun addSelfStock(context: Context, ticker: String?) {
        if (ticker.isNullOrBlank()) {
            addSelfStockResource.value = false
        } else {
            // When the service is missing, nothing is subscribed and addSelfStockResource stays
            // unchanged.
            val observable = selfStockService?.addSelfStockStock(context, ticker)
            observable?.compose(RxJavaUtils.observableIoToMain())
                ?.subscribe(object : NextErrorObserver<Boolean?>() {
                    override fun onNext(t: Boolean) {
                        addSelfStockResource.value = t
                    }

                    override fun onError(e: Throwable) {
                        onNext(false)
                    }
                })
        }
    }

    fun deleteSelfStock(context: Context, ticker: String?) {
        if (ticker.isNullOrBlank()) {
            deleteSelfStockResource.value = false
        } else {
            val observable = selfStockService?.removeSelfStock(context, ticker)
            observable?.compose(RxJavaUtils.observableIoToMain())
                ?.subscribe(object : NextErrorObserver<Boolean>() {
                    override fun onNext(t: Boolean) {
                        deleteSelfStockResource.value = t
                    }

                    override fun onError(e: Throwable) {
                        onNext(false)
                    }
                })
        }
    }

    fun alterStockGroup(context: Context, secId: String?) {
        if(secId.isNullOrBlank()) alterSelfStockGroupResource.value = false
        else {
            // The single security id is wrapped in a one-element list for the service call.
            val observable = selfStockService?.changeGroup(context, listOf(secId))
            observable?.compose(RxJavaUtils.observableIoToMain())
                ?.subscribe(object : NextErrorObserver<Boolean>() {
                    override fun onNext(t: Boolean) {
                        alterSelfStockGroupResource.value = t
                    }

                    override fun onError(e: Throwable) {
                        onNext(false)
                    }
                })
        }

    }

    /**
     * traceService is resolved lazily here if it was not resolved before.
     */
    fun jumpTracePage() {
        if (traceService == null) {
            ToastUtils.showShortToast(Utils.getContext(),"敬请期待～")
        } else {
            traceService?.jumpTracePage()
        }
    }

    companion object {
        private const val STOCK_DETAIL_VIEW_MODEL_NEWS_BUBBLE_CACHE =
            "STOCK_DETAIL_VIEW_MODEL_NEWS_BUBBLE_CACHE_1"
        /**
         * Loaded from shared preferences on first access and then kept in memory for the process,
         * shared by every StockDetailViewModel.
         */
        val stockNewsBubbleCache: MutableList<String> by lazy {
            return@lazy GsonUtils.fromArrayJson(
                SPUtils.getInstance()
                    .getString(
                        Utils.getContext(),
                        STOCK_DETAIL_VIEW_MODEL_NEWS_BUBBLE_CACHE
                    ),
                String::class.java
            ).toMutableList()
        }
    }
}
