/*
 * Drives a market chart screen. It holds the selected chart mode (intraday time-sharing, five-day
 * time-sharing or one K-line period), fetches the matching data through ARouter-resolved services
 * and publishes it through LiveData for the view to observe. start() stores the security and
 * starts a repeating timer whose ticks refresh whichever modes are on, while setCurChartType()
 * switches modes and can fetch at once. K-line data is cached per period. With no usable cache it
 * loads a full window, otherwise it fetches only bars after the last cached one, and older history
 * goes to a separate load-more LiveData. Bonus-transfer and institutional-holding dates are
 * fetched alongside and mark matching day bars.
 */
package com.calnetor.iia.stockmarket.marketv3.chart

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.common_chart_v2.controller_calnetor.kline.KLineBean
import com.calnetor.common_chart_v2.controller_calnetor.kline.KlineChartData
import com.calnetor.common_chart_v2.controller_calnetor.timesharing.TimeSharingChartData
import com.calnetor.common_cloud.user.User
import com.calnetor.iia.module_common.base.rxjava.observer.NextErrorObserver
import com.calnetor.iia.module_common.base.rxjava.observer.NextObserver
import com.calnetor.iia.module_common.manager.time.IiaTimeManager
import com.calnetor.iia.module_common.manager.time.interval.TimerInterval
import com.calnetor.iia.module_common.utils.RxJavaUtils
import com.calnetor.iia.module_common.utils.TimeUtils
import com.calnetor.iia.stockmarket.common.bean.response.OrgHoldResponseBean
import com.calnetor.iia.stockmarket.common.f10service.F10Service
import com.calnetor.iia.stockmarket.common.f10service.bean.BonusTransferItemBean
import com.calnetor.iia.stockmarket.common.f10service.bean.OrgHoldSharesBean
import com.calnetor.iia.stockmarket.marketv3.chart.timesharing.TimeSharingDataHelper
import com.calnetor.iia.stockmarket.marketv3.chart.timesharing.model.FiveDaysTimeSharingChartModel
import com.calnetor.iia.stockmarket.marketv3.chart.timesharing.model.RestTimeSharingChartModel
import com.calnetor.iia.stockmarket.marketv3.chart.timesharing.model.StockTimeSharingChartModel
import com.calnetor.irr.rrp_api.servicestock.IStockKlineService
import com.calnetor.irr.rrp_api.servicestock.setting.KLineSettingsService
import com.calnetor.irr.rrp_api.servicestock.type.EKlineType
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.TimeUnit

class ChartViewModel : ViewModel() {
    companion object {
        /**
         * The counter lives in the companion object, so every ChartViewModel instance shares it.
         * klineNew increments it before each full load and passes it to every K-line request.
         * Incremental and load-more requests reuse the latest value.
         */
        var klineChartIndex: Int = 0
    }

    /**
     * Null means no K-line period is shown. Then requestKlineRequest and requestMoreKline do
     * nothing, and getKlineTabPosition returns 0 unless five-day mode is on.
     */
    var curKlineType: EKlineType? = null
    /**
     * Set when klineNew starts and cleared in its callbacks. One flag covers all periods, so while
     * any K-line request is pending, timer ticks skip the K-line refresh.
     */
    private var isKlineOnRequest = false
    /**
     * Raised by klineMore and cleared when its response or error arrives. klineMore itself does
     * not check it, so callers must read it before asking for more history.
     */
    var isKlineMoreOnRequest = false
    /**
     * Starts true, so the intraday chart is refreshed from the first tick even before any
     * setCurChartType call; five-day mode starts off.
     */
    var isOnTimeSharing = true
    private var isOnFiveTimeSharing = false
    /**
     * Set by start(). type is compared with "stock" and "index" to pick services and routes; any
     * other value is treated as a plate, whose name goes to the landscape route as market.
     */
    var ticker = ""
    var type = ""
    var name = ""

    /**
     * Passed to the KlineChartData constructor for every full load. The request size sent to the
     * service is then read back from chartData.requestCount.
     */
    var CHART_MAX_COUNT = 60
    var CHART_REQUEST_COUNT = 200

    /**
     * Created on first use in start(). The lambda repeats the checks that start's onNext makes:
     * tick 0, trading time, or auction time while the auction setting allows it.
     */
    private val timeInterval: TimerInterval by lazy {
        TimerInterval(
            0L,
            2500L,
            TimeUnit.MILLISECONDS,
            false,
            { it == 0L || TimeUtils.isTradeTime() || (TimeUtils.checkInAuction() && isOpenAuction()) }
        )
    }

    val kLineHighlightData = MutableLiveData<KLineBean>()

    //K线分红送转
    val kLineFenHongData = MutableLiveData<List<BonusTransferItemBean>>()

    //K线机构持股日期
    val kLineOrgHoldDateList = MutableLiveData<List<OrgHoldSharesBean>?>()

    //当前主图高亮显示的机构持股数据
    val curOrgHoldDay = MutableLiveData<KLineBean?>()

    //K线机构持股列表
    val kLineOrgHoldList = MutableLiveData<OrgHoldResponseBean>()

    /**
     * Resolved through ARouter on first access, so each service is looked up only when a request
     * needs it.
     */
    private val klineService: IStockKlineService by lazy {
        ARouter.getInstance().navigation(IStockKlineService::class.java)
    }

    val settingService: KLineSettingsService by lazy {
        ARouter.getInstance().navigation(KLineSettingsService::class.java)
    }

    private val f10Service: F10Service by lazy {
        ARouter.getInstance().navigation(F10Service::class.java)
    }

    /**
     * Stocks use the stock model and every other type the rest model, as chosen in
     * requestTimeSharingData.
     */
    val stockTimeSharingChartModel: StockTimeSharingChartModel by lazy {
        StockTimeSharingChartModel()
    }

    val restTimeSharingChartModel: RestTimeSharingChartModel by lazy {
        RestTimeSharingChartModel()
    }

    private val fiveDaysTimeSharingChartModel: FiveDaysTimeSharingChartModel by lazy {
        FiveDaysTimeSharingChartModel()
    }

    /**
     * Used only by covertDate, which parses with the dashed pattern and formats with the compact
     * one.
     */
    private val dateFormat1: SimpleDateFormat by lazy {
        IiaTimeManager.INSTANCE.getSafeDateFomat(Locale.CHINA, "yyyy-MM-dd")
    }
    private val dateFormat2: SimpleDateFormat by lazy {
        IiaTimeManager.INSTANCE.getSafeDateFomat(Locale.CHINA, "yyyyMMdd")
    }

    fun start(code: String, type: String, name: String) {
        ticker = code
        this.type = type
        this.name = name
        // Tick 0 or trading time refreshes every mode that is on. During the call auction with the
        // setting on, only the intraday chart refreshes; K-line and five-day charts are left as
        // they are.
        timeInterval.start(object : NextObserver<Long>() {
            override fun onNext(t: Long) {
                if (t == 0L || TimeUtils.isTradeTime()) {
                    // Does nothing inside requestKlineRequest when no period is selected or a
                    // K-line request is still pending.
                    requestKlineRequest()
                    if (isOnTimeSharing) {
                        requestTimeSharingData()
                    }
                    if (isOnFiveTimeSharing) {
                        requestFiveDaysTimeSharingData()
                    }
                } else if (TimeUtils.checkInAuction() && isOpenAuction() && isOnTimeSharing) {
                    requestTimeSharingData()
                }
            }
        })
    }

    /**
     * Stops the repeating refresh. start() must be called again, with the security, to resume it.
     */
    fun stop() {
        timeInterval.stop()
    }

    private fun isOpenAuction(): Boolean {
        // The setting's intro text picks the behaviour. The first label defers to
        // TimeSharingDataHelper.judgeInCallAuction, the second always allows the auction, and any
        // other text disables it.
        return when (settingService.callAuctionSettings.intro) {
            "智能开启" -> {
                TimeSharingDataHelper.judgeInCallAuction()
            }
            "保持开启" -> {
                true
            }
            else -> {
                false
            }
        }
    }

    /**
     * Updates all three mode fields in this order. With request false only the state changes, so
     * the next timer tick is the first fetch. A null klineType clears the period, which stops
     * K-line refreshes.
     */
    fun setCurChartType(
        timeSharing: Boolean,
        fiveTimeSharing: Boolean,
        klineType: EKlineType?,
        request: Boolean = true
    ) {
        isOnTimeSharing = timeSharing
        if (timeSharing && request) {
            requestTimeSharingData()
        }

        isOnFiveTimeSharing = fiveTimeSharing
        if (fiveTimeSharing && request) {
            requestFiveDaysTimeSharingData()
        }

        curKlineType = klineType
        if (klineType != null && request) {
            klineNew(klineType)
        }
    }

    fun goToLandscape() {
        // Does nothing until start() has set both ticker and type.
        if (ticker.isNotEmpty() && type.isNotEmpty()) {
            val tab = getKlineTabPosition()
            when (type) {
                "stock" -> {
                    ARouter.getInstance()
                        .build("/stock/detail/land")
                        .withSerializable("ticker", ticker)
                        .withInt("tab", tab)
                        .navigation()
                }
                "index" -> {
                    // Index routes take a secId built from the ticker plus the .ZICN suffix, while
                    // stocks pass the ticker as is.
                    ARouter.getInstance()
                        .build("/stock/index/detail/land")
                        .withString("secId", "$ticker.ZICN")
                        .withInt("tab", tab)
                        .navigation()
                }
                else -> {
                    ARouter.getInstance()
                        .build("/market/plate/detail/land")
                        .withString("id", ticker)
                        .withString("type", type)
                        .withString("market", name)
                        .withInt("tab", tab)
                        .navigation()
                }
            }
        }
    }

    /**
     * Maps the current mode to the landscape screen's tab index. Five-day mode keeps the default
     * 1, and no period gives 0. A period gives its position, with DAY falling through to 1, plus
     * one for stocks. Examples: a stock on WEEK gives 2 then 3, an index on MIN_5 gives 7, and a
     * stock on DAY gives 2.
     */
    private fun getKlineTabPosition(): Int {
        var tab = 1
        if (!isOnFiveTimeSharing) {
            if (curKlineType != null) {
                when (curKlineType) {
                    EKlineType.WEEK -> tab = 2
                    EKlineType.MONTH -> tab = 3
                    EKlineType.QUARTER -> tab = 4
                    EKlineType.YEAR -> tab = 5
                    EKlineType.MIN_1 -> tab = 6
                    EKlineType.MIN_5 -> tab = 7
                    EKlineType.MIN_15 -> tab = 8
                    EKlineType.MIN_30 -> tab = 9
                    EKlineType.MIN_60 -> tab = 10
                    EKlineType.MIN_120 -> tab = 11
                    else -> {
                    }
                }
                if (type == "stock") {
                    tab++
                }
            } else {
                tab = 0
            }
        }
        return tab
    }

    /**
     * Both branches post null on error, so observers of timeSharingData must treat null as a
     * failed fetch.
     */
    fun requestTimeSharingData() {
        if (type == "stock") {
            stockTimeSharingChartModel.requestData(ticker, type)
                .subscribe(object : NextErrorObserver<TimeSharingChartData>() {
                    override fun onError(e: Throwable) {
                        timeSharingData.postValue(null)
                    }

                    override fun onNext(t: TimeSharingChartData) {
                        timeSharingData.postValue(t)
                    }
                })
        } else {
            restTimeSharingChartModel.requestData(ticker, type)
                .subscribe(object : NextErrorObserver<TimeSharingChartData>() {
                    override fun onError(e: Throwable) {
                        timeSharingData.postValue(null)
                    }

                    override fun onNext(t: TimeSharingChartData) {
                        timeSharingData.postValue(t)
                    }
                })
        }
    }

    /**
     * The same model serves every type; a failure posts null to fiveDaysTimeSharingData.
     */
    fun requestFiveDaysTimeSharingData() {
        fiveDaysTimeSharingChartModel.requestFiveDaysData(ticker, type)
            .subscribe(object : NextErrorObserver<TimeSharingChartData>() {
                override fun onError(e: Throwable) {
                    fiveDaysTimeSharingData.postValue(null)
                }

                override fun onNext(t: TimeSharingChartData) {
                    fiveDaysTimeSharingData.postValue(t)
                }
            })
    }

    /**
     * date is passed unchanged to klineMore. Nothing happens without a selected period or without
     * a cached chart for it.
     */
    fun requestMoreKline(date: String) {
        curKlineType?.let {
            klineMore(it, date)
        }
    }

    /**
     * The pending check keeps timer ticks from stacking overlapping K-line refreshes while an
     * earlier response is still outstanding.
     */
    fun requestKlineRequest() {
        curKlineType?.let {
            if (!isKlineOnRequest) {
                klineNew(it)
            }
        }
    }

    /**
     * Loads or refreshes the chart for one period. It first triggers the bonus and holding-date
     * requests, whose markers apply to the day beans. Then it does a full load or an incremental
     * fetch, depending on the cached chart.
     */
    private fun klineNew(klineType: EKlineType) {
        requestFenHongData()
        requestOrgHoldDate()
        isKlineOnRequest = true
        val data = getKlineData(klineType)
        // chartData is a var because a cache built under a different adjustment setting is dropped
        // below and rebuilt.
        var chartData = data.value
        if (settingService != null && chartData != null) {
            //K线的复权设置发生变化，应该重新请求
            if (chartData.curFuQuan != settingService.chufuquanSettings) {
                chartData = null
            }
        }

        // Full load: a new KlineChartData is built, the shared counter is bumped, and the window
        // is requested up to the server time from getCurTimeStr.
        if (chartData == null) {
            chartData = KlineChartData(CHART_MAX_COUNT, CHART_REQUEST_COUNT, 60)
            klineChartIndex++
            klineService.getStockKlineData(
                ticker,
                klineType,
                chartData.requestCount,
                1,
                getCurTimeStr(),
                type,
                klineChartIndex
            ).map {
                // The response's isStart flag is recorded inside map, ahead of the
                // observableIoToMain transform; chartData is published only later, in onNext.
                chartData.setDataAllLoaded(it.isStart)
                mapKlineBean(it.kline)
            }.compose(RxJavaUtils.observableIoToMain())
                .subscribe(object : NextObserver<List<KLineBean>>() {
                    override fun onNext(t: List<KLineBean>) {
                        // The average and adjustment settings are read when the response arrives,
                        // not when the request was sent.
                        chartData.setData(
                            t,
                            settingService.avgLineSettings,
                            settingService.chufuquanSettings
                        )
                        // Assigned with value rather than postValue, which LiveData allows only on
                        // the main thread, so this onNext must run there.
                        data.value = chartData
                        isKlineOnRequest = false
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        // On error the LiveData is left unchanged, so the next tick goes through
                        // the same cache checks and tries again.
                        isKlineOnRequest = false
                    }
                })
        } else {
            // Incremental refresh. An empty cached bean list sends no request.
            val klineBeans = chartData.kLineBeans
            if (!klineBeans.isNullOrEmpty()) {
                val lastData = klineBeans.last()
                val timeStr = lastData.barTime
                val timeStr2 = if (TextUtils.isEmpty(timeStr)) {
                    "000000"
                } else {
                    timeStr
                }
                // The last bar's date loses its dashes and barTime its colons, and an empty
                // barTime becomes 000000. A yyyy-MM-dd day bar therefore yields its eight date
                // digits plus six zeros, the same 14-digit shape getCurTimeStr produces.
                val time =
                    "${lastData.date}$timeStr2".replace("-", "").replace(":", "")
                // Passes 0 where the full load passes 1, and reuses the current counter value
                // instead of incrementing it.
                klineService.getStockKlineData(
                    ticker, klineType, chartData.requestCount, 0, time, type,
                    klineChartIndex
                ).map {
                    mapKlineBean(it.kline)
                }.compose(RxJavaUtils.observableIoToMain())
                    .subscribe(object : NextObserver<List<KLineBean>>() {
                        override fun onNext(t: List<KLineBean>) {
                            // An empty response merges nothing but still clears isKlineOnRequest,
                            // so later timer ticks keep refreshing this kline type.
                            if (t.isNotEmpty()) {
                                // The averages setting is read once and used for both the reset
                                // check and the merge, so the two cannot disagree.
                                val newSettings = settingService.avgLineSettings
                                chartData.checkMaSettingAndReset(newSettings)
                                chartData.refreshData(t, newSettings)
                                data.value = chartData
                            }
                            isKlineOnRequest = false
                        }

                        override fun onError(e: Throwable) {
                            isKlineOnRequest = false
                            super.onError(e)
                        }
                    })
            }
        }
    }

    /**
     * Fetches history older than date, only for a period whose chart is already cached. Results
     * are merged into the same KlineChartData but published through the load-more LiveData, so the
     * view can tell appended history from a live refresh. An empty reply publishes nothing.
     */
    private fun klineMore(klineType: EKlineType, date: String) {
        val data = getKlineData(klineType)
        data.value?.let { chartData ->
            isKlineMoreOnRequest = true
            klineService.loadMoreStockKlineData(
                ticker,
                klineType,
                chartData.requestCount,
                date,
                type,
                klineChartIndex
            ).map {
                chartData.setDataAllLoaded(it.isStart)
                mapKlineBean(it.kline)
            }
                .compose(RxJavaUtils.observableIoToMain())
                .subscribe(object : NextObserver<List<KLineBean>>() {
                    override fun onNext(t: List<KLineBean>) {
                        if (t.isNotEmpty()) {
                            chartData.setData(
                                t,
                                settingService.avgLineSettings,
                                settingService.chufuquanSettings
                            )
                            getKlineLoadMoreData(klineType).value = chartData
                        }
                        isKlineMoreOnRequest = false
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        isKlineMoreOnRequest = false
                    }
                })
        }
    }

    /**
     * Converts service beans to chart beans field by field, and a null chgPct becomes 0f. Bars
     * whose date equals any bonus-transfer or holding date are flagged. If those lists have not
     * arrived yet, the flags stay unset; requestFenHongData and requestOrgHoldDate patch
     * already-mapped day beans when their lists come in.
     */
    private fun mapKlineBean(t: List<com.calnetor.irr.rrp_api.servicestock.bean.KLineBean.DataBean>): List<KLineBean> {
        val fuquanList = kLineFenHongData.value
        val orgHoldList = kLineOrgHoldDateList.value
        return t.map {
            val bean = KLineBean()
            bean.high = it.high
            bean.low = it.low
            bean.open = it.open
            bean.close = it.close
            bean.preClose = it.preClose
            bean.chg = it.chg
            if (it.chgPct != null) {
                bean.chgPct = it.chgPct
            } else {
                bean.chgPct = 0f
            }
            bean.volume = it.volume
            bean.value = it.value
            bean.maIndex0 = it.maIndex0
            bean.maIndex1 = it.maIndex1
            bean.maIndex2 = it.maIndex2
            bean.maIndex3 = it.maIndex3
            bean.maIndex4 = it.maIndex4
            bean.maVolume5 = it.maVolume5
            bean.maVolume10 = it.maVolume10
            bean.maValue5 = it.maValue5
            bean.maValue10 = it.maValue10
            bean.emaF = it.emaF
            bean.emaS = it.emaS
            bean.dea = it.dea
            bean.diff = it.diff
            bean.macd = it.macd
            bean.date = it.date
            bean.turnover = it.turnover
            bean.pettm = it.pettm
            bean.marketValue = it.marketValue
            bean.kdjK = it.kdjK
            bean.kdjD = it.kdjD
            bean.kdjJ = it.kdjJ
            bean.bollM = it.bollM
            bean.bollU = it.bollU
            bean.bollL = it.bollL
            bean.barTime = it.barTime
            // any is false for an empty list, so only an actual date match sets the flag; a fresh
            // bean is never unflagged here.
            fuquanList?.any { fenghong ->
                fenghong.date == bean.date
            }?.let { hasFuQuan ->
                if (hasFuQuan) {
                    bean.isFuQuan = true
                }
            }
            orgHoldList?.any { date ->
                date.date == bean.date
            }?.let { hasOrgHold ->
                if (hasOrgHold) {
                    bean.isOrgHold = true
                }
            }
            return@map bean
        }
    }

    /**
     * The when is exhaustive over EKlineType, so a new period constant will not compile until it
     * gets its own LiveData here and in getKlineLoadMoreData. Each period keeps its own cached
     * chart, so switching back reuses it and only an incremental fetch follows.
     */
    fun getKlineData(klineType: EKlineType): MutableLiveData<KlineChartData> {
        return when (klineType) {
            EKlineType.DAY -> klineDayData
            EKlineType.WEEK -> klineWeekData
            EKlineType.MONTH -> klineMonthData
            EKlineType.QUARTER -> klineSeasonData
            EKlineType.YEAR -> klineYearData
            EKlineType.MIN_1 -> klineMin1Data
            EKlineType.MIN_5 -> klineMin5Data
            EKlineType.MIN_15 -> klineMin15Data
            EKlineType.MIN_30 -> klineMin30Data
            EKlineType.MIN_60 -> klineMin60Data
            EKlineType.MIN_120 -> klineMin120Data
        }
    }

    /**
     * Same period mapping, for the separate LiveData that klineMore publishes to.
     */
    fun getKlineLoadMoreData(klineType: EKlineType): MutableLiveData<KlineChartData> {
        return when (klineType) {
            EKlineType.DAY -> klineDayLoadMoreData
            EKlineType.WEEK -> klineWeekLoadMoreData
            EKlineType.MONTH -> klineMonthLoadMoreData
            EKlineType.QUARTER -> klineSeasonLoadMoreData
            EKlineType.YEAR -> klineYearLoadMoreData
            EKlineType.MIN_1 -> klineMin1LoadMoreData
            EKlineType.MIN_5 -> klineMin5LoadMoreData
            EKlineType.MIN_15 -> klineMin15LoadMoreData
            EKlineType.MIN_30 -> klineMin30LoadMoreData
            EKlineType.MIN_60 -> klineMin60LoadMoreData
            EKlineType.MIN_120 -> klineMin120LoadMoreData
        }
    }

    /**
     * Loads bonus-transfer records for stocks while kLineFenHongData is still null. An empty reply
     * posts nothing, so the next klineNew asks again. Matching day bars already cached are flagged
     * and refreshKlineFuQuan is called; other periods' caches are not patched.
     */
    private fun requestFenHongData() {
        if (type == "stock") {
            if (kLineFenHongData.value == null) {
                f10Service.getBonusTransferData(ticker, "ALL", 100)
                    .subscribe(object : NextObserver<List<BonusTransferItemBean>>() {
                        override fun onNext(t: List<BonusTransferItemBean>) {
                            if (t.isNotEmpty()) {
                                val chartData = getKlineData(EKlineType.DAY).value
                                val klineBeans = chartData?.kLineBeans
                                if (!klineBeans.isNullOrEmpty()) {
                                    klineBeans.forEach { item ->
                                        t.firstOrNull { fenhong -> fenhong.date == item.date }
                                            ?.let {
                                                item.isFuQuan = true
                                            }
                                    }
                                    chartData?.refreshKlineFuQuan()
                                }
                                // postValue works from any thread, and no thread transform is
                                // applied to this subscription.
                                kLineFenHongData.postValue(t)
                            }
                        }
                    })
            }
        }
    }

    /**
     * Fetches institutional-holding report dates within the day chart's range, for logged-in users
     * only. For non-stocks or any period but DAY the list is reset to null, so returning to the
     * day chart fetches it again. A logged-out user returns early without that reset.
     */
    private fun requestOrgHoldDate() {
        if(!User.INSTANCE.isLogin()){
            return
        }
        if (type != "stock" || curKlineType != EKlineType.DAY) {
            kLineOrgHoldDateList.postValue(null)
            return
        }
        if (kLineOrgHoldDateList.value == null) {
            // The range comes from the first and last cached day bars. With no day data yet, both
            // bounds are empty strings, and covertDate returns "" for them.
            val klineBeansData = getKlineData(EKlineType.DAY).value
            val klineBeans = klineBeansData?.kLineBeans
            val firstDate = klineBeans?.getOrNull(0)?.date ?: ""
            val beginDate = covertDate(firstDate)
            val lastBean = klineBeans?.getOrNull(klineBeans.size - 1)
            val lastDate = lastBean?.date ?: ""
            val endDate = covertDate(lastDate)
            f10Service.getOrgHoldDate(ticker, beginDate, endDate)
                .subscribe(object : NextErrorObserver<List<OrgHoldSharesBean>>() {
                    override fun onNext(t: List<OrgHoldSharesBean>) {
                        // Exceptions while flagging beans are caught and printed; in that case the
                        // list may not be posted.
                        try {
                            if (t.isNotEmpty()) {
                                //k线上加上机构持股的标识
                                if (!klineBeans.isNullOrEmpty()) {
                                    klineBeans.forEach { item ->
                                        t.firstOrNull { orgHold -> orgHold.date == item.date }
                                            ?.let {
                                                item.isOrgHold = true
                                            }
                                    }
                                    klineBeansData?.refreshKlineOrgHold()
                                }
                                kLineOrgHoldDateList.postValue(t)
                            } else {
                                // An empty reply is stored as null, so the next klineNew requests
                                // the range again.
                                kLineOrgHoldDateList.postValue(null)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    override fun onError(e: Throwable) {
                        kLineOrgHoldDateList.postValue(null)
                    }
                })

        } else {
            // Already loaded for this stock's day chart; kept as is.
        }
    }

    /**
     * Converts a yyyy-MM-dd date to yyyyMMdd. It returns an empty string when parsing fails, for
     * example on empty input.
     */
    private fun covertDate(dateStr: String): String {
        return try {
            dateFormat2.format(dateFormat1.parse(dateStr)?.time)
        } catch (e: Exception) {
            e.printStackTrace()
            return ""
        }
    }

    /**
     * Loads institutional holdings for stocks only, passing both nullable arguments through
     * unchanged. A failure posts null to kLineOrgHoldList.
     */
    fun requestOrgHold(tradeDate: String? = null, pageNow: Int? = null) {
        if (type == "stock") {
            f10Service.getOrgHold(ticker, tradeDate, pageNow)
                .subscribe(object : NextErrorObserver<OrgHoldResponseBean>() {
                    override fun onNext(t: OrgHoldResponseBean) {
                        kLineOrgHoldList.postValue(t)
                    }

                    override fun onError(e: Throwable) {
                        kLineOrgHoldList.postValue(null)
                    }
                })
        }
    }

    /**
     * Current chart per period, returned by getKlineData and replaced by klineNew; each is created
     * on first lookup.
     */
    private val klineDayData: MutableLiveData<KlineChartData> by lazy {
        MutableLiveData<KlineChartData>()
    }
    private val klineWeekData: MutableLiveData<KlineChartData> by lazy {
        MutableLiveData<KlineChartData>()
    }
    private val klineMonthData: MutableLiveData<KlineChartData> by lazy {
        MutableLiveData<KlineChartData>()
    }
    private val klineSeasonData: MutableLiveData<KlineChartData> by lazy {
        MutableLiveData<KlineChartData>()
    }
    private val klineYearData: MutableLiveData<KlineChartData> by lazy {
        MutableLiveData<KlineChartData>()
    }
    private val klineMin1Data: MutableLiveData<KlineChartData> by lazy {
        MutableLiveData<KlineChartData>()
    }
    private val klineMin5Data: MutableLiveData<KlineChartData> by lazy {
        MutableLiveData<KlineChartData>()
    }
    private val klineMin15Data: MutableLiveData<KlineChartData> by lazy {
        MutableLiveData<KlineChartData>()
    }
    private val klineMin30Data: MutableLiveData<KlineChartData> by lazy {
        MutableLiveData<KlineChartData>()
    }
    private val klineMin60Data: MutableLiveData<KlineChartData> by lazy {
        MutableLiveData<KlineChartData>()
    }
    private val klineMin120Data: MutableLiveData<KlineChartData> by lazy {
        MutableLiveData<KlineChartData>()
    }

    /**
     * Load-more targets per period, returned by getKlineLoadMoreData and set only by klineMore.
     * Each holds the same KlineChartData object as the matching current chart.
     */
    private val klineDayLoadMoreData: MutableLiveData<KlineChartData> by lazy {
        MutableLiveData<KlineChartData>()
    }
    private val klineWeekLoadMoreData: MutableLiveData<KlineChartData> by lazy {
        MutableLiveData<KlineChartData>()
    }
    private val klineMonthLoadMoreData: MutableLiveData<KlineChartData> by lazy {
        MutableLiveData<KlineChartData>()
    }
    private val klineSeasonLoadMoreData: MutableLiveData<KlineChartData> by lazy {
        MutableLiveData<KlineChartData>()
    }
    private val klineYearLoadMoreData: MutableLiveData<KlineChartData> by lazy {
        MutableLiveData<KlineChartData>()
    }
    private val klineMin1LoadMoreData: MutableLiveData<KlineChartData> by lazy {
        MutableLiveData<KlineChartData>()
    }
    private val klineMin5LoadMoreData: MutableLiveData<KlineChartData> by lazy {
        MutableLiveData<KlineChartData>()
    }
    private val klineMin15LoadMoreData: MutableLiveData<KlineChartData> by lazy {
        MutableLiveData<KlineChartData>()
    }
    private val klineMin30LoadMoreData: MutableLiveData<KlineChartData> by lazy {
        MutableLiveData<KlineChartData>()
    }
    private val klineMin60LoadMoreData: MutableLiveData<KlineChartData> by lazy {
        MutableLiveData<KlineChartData>()
    }
    private val klineMin120LoadMoreData: MutableLiveData<KlineChartData> by lazy {
        MutableLiveData<KlineChartData>()
    }

    /**
     * Intraday and five-day results; both receive null when a fetch fails.
     */
    val timeSharingData = MutableLiveData<TimeSharingChartData>()
    val fiveDaysTimeSharingData = MutableLiveData<TimeSharingChartData>()
    val timeShareTextData = MutableLiveData<String>()

    /**
     * 获取当前的时间(和服务器时间保持一致)
     */
    private fun getCurTimeStr(): String {
        // Formats the server timestamp as yyyyMMddHHmmss in the China locale. This is the time
        // string sent with a full K-line load.
        return IiaTimeManager.INSTANCE.safeFormat(
            Locale.CHINA,
            "yyyyMMddHHmmss",
            IiaTimeManager.INSTANCE.serverTimeStamp
        )
    }


}
