/*
 * Drives a stock's transaction-trend screen: it polls quote data on a timer, turns the network
 * beans into display beans with rise/fall colors, and posts them to LiveData for the views to
 * observe. `start` stores ticker, type and name, then each timer tick calls
 * `getTransactionTrendData`, which posts any cached bean first and the freshly parsed one
 * afterwards. `requestTrendPopupData`, `startImportantInfo` and the notice methods read those
 * stored fields, so `start` should run before them. The announcement notice keeps per-ticker
 * "closed" timestamps in its own SPUtils store, so a ticker is refetched at most once per server
 * day after it is closed.
 */
package com.calnetor.iia.stockmarket.marketv3.common

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.common_storage.IStorage
import com.calnetor.common_storage.SPUtils
import com.calnetor.common_utils.Utils
import com.calnetor.common_utils.time.DateUtil
import com.calnetor.common_view.utils.SkinColorUtils
import com.calnetor.iia.module_common.base.rxjava.observer.NextErrorObserver
import com.calnetor.iia.module_common.base.rxjava.observer.NextObserver
import com.calnetor.iia.module_common.dbcache.DbCacheManager
import com.calnetor.iia.module_common.manager.time.IiaTimeManager
import com.calnetor.iia.module_common.manager.time.interval.TimerInterval
import com.calnetor.iia.module_common.utils.NumberFormatUtils
import com.calnetor.iia.module_common.utils.TimeUtils
import com.calnetor.iia.stockmarket.marketv3.common.network.Request
import com.calnetor.iia.stockmarket.marketv3.common.network.bean.TransactionTrendNetBean
import com.calnetor.iia.stockmarket.marketv3.common.view.IndexChangingView
import com.calnetor.iia.stockmarket.marketv3.common.view.TransactionTrendView
import com.calnetor.iia.stockmarket.marketv3.common.view.popup.content.DetailContentView
import com.calnetor.iia.stockmarket.marketv3.common.view.popup.content.HeaderContentView
import com.calnetor.iia.stockmarket.marketv3.common.view.transaction.TransactionTrendAnnouncementView
import com.calnetor.iia.stockmarket.marketv3.common.view.transaction.TransactionTrendDetailView
import com.calnetor.iia.stockmarket.marketv3.common.view.transaction.TransactionTrendHKView
import com.calnetor.iia.stockmarket.marketv3.common.view.transaction.TransactionTrendHeaderView
import com.calnetor.irr.rrp_api.base.BaseRoboBean
import com.calnetor.irr.rrp_api.feed.IFeedStockClueService
import com.calnetor.irr.rrp_api.feed.bean.StockClueGroupBean
import io.reactivex.observers.DisposableObserver
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TransactionTrendViewModel : ViewModel() {

    private val request = Request()
    /**
     * Set by `start`; `ticker` is also read by `requestTrendPopupData`, `startAnnouncementNotice`
     * and `closeNotice`, which see an empty string if `start` has not run.
     */
    var ticker = ""
    var type = ""
    /**
     * Copied into the important-info bean by `startImportantInfo`, so it only carries the stock
     * name after `start` has set it.
     */
    var name = ""
    var isPopup = false

    /**
     * Created on first use as an anonymous `TimerInterval`; `start` and `stop` both act on this
     * single instance.
     */
    private val timeInterval by lazy { object : TimerInterval() {} }
    val transactionTrendLiveData = MutableLiveData<TransactionTrendView.DataBean>()
    val trendPopupLiveData by lazy { MutableLiveData<DetailContentView.DataBean>() }
    /**
     * Resolved through ARouter and may be null, in which case `fetchNoticeData` posts an empty
     * list.
     */
    private val feedStockClueService by lazy { ARouter.getInstance().navigation(IFeedStockClueService::class.java) }
    val announcementLiveData: MutableLiveData<List<StockClueGroupBean>> by lazy { MutableLiveData() }
    val importantInfoLiveData by lazy { MutableLiveData<TransactionTrendAnnouncementView.DataBean>() }

    fun startImportantInfo(ticker: String) {
        request.fetchTickerImportantInfo(ticker).subscribe(object : NextObserver<BaseRoboBean<TransactionTrendAnnouncementView.DataBean>>() {
            override fun onNext(result: BaseRoboBean<TransactionTrendAnnouncementView.DataBean>) {
                // A response with null data posts nothing, so observers keep whatever value they
                // last had.
                result.data?.let {
                    it.ticker = ticker
                    it.name = name
                    importantInfoLiveData.postValue(it)
                }
            }
        })
    }

    fun start(id: String, type: String, stockName: String?) {
        this.ticker = id
        this.type = type
        // Both a null and an empty stock name become "", so `name` is never null.
        this.name = if (TextUtils.isEmpty(stockName)) "" else stockName?:""
        // Each tick re-runs the full cache-then-network load with the id and type captured here.
        // Errors and completion are ignored, so later ticks depend only on `TimerInterval`.
        timeInterval.start(object : DisposableObserver<Long>() {
            override fun onNext(t: Long) {
                getTransactionTrendData(id, type)
            }

            override fun onError(e: Throwable) {}

            override fun onComplete() {}
        })
    }

    /**
     * Only stops the polling timer; requests already in flight still post their results.
     */
    fun stop() {
        timeInterval.stop()
    }

    internal fun getTransactionTrendData(ticker: String, type: String) {
        // The key includes both ticker and type, so the same ticker with a different type keeps
        // its own cached bean.
        val cacheKey = "TransactionTrendViewModel_getTransactionTrendData_ticker_${ticker}_${type}"

        val cacheDataBean = DbCacheManager.getCacheValue(cacheKey, TransactionTrendView.DataBean::class.java)
        // The cached bean is posted before the request, so the screen shows stale data at once and
        // is overwritten when the network result arrives.
        cacheDataBean?.let {
            transactionTrendLiveData.postValue(cacheDataBean)
        }

        request.getTransactionTrendDataV2(ticker, type)
                .map { netModel ->
                    val result = netModel.data
                    // Only code 1 with non-null data is parsed. Any other case maps to null, which
                    // RxJava 2 does not allow, so the stream ends in the empty `onError` and the
                    // live data keeps its previous value.
                    if (netModel.code == 1 && result != null) {
                        parseTrendDataV2(result, type)
                    } else {
                        null
                    }
                }
                .subscribe(object : NextErrorObserver<TransactionTrendView.DataBean>() {
                    override fun onNext(result: TransactionTrendView.DataBean) {
                        transactionTrendLiveData.postValue(result)
                    }

                    override fun onError(e: Throwable) {}
                })
    }

    fun requestTrendPopupData() {
        // Once popup data exists, it is reused while `judgeInOPenMarket` returns false and is only
        // refetched when that check is true.
        if (trendPopupLiveData.value != null && !TimeUtils.judgeInOPenMarket()) {
            return
        }
        // Uses the `ticker` and `type` fields stored by `start`, not parameters.
        request.getTransactionTrendDataV2Extra(ticker, type)
                .map { netModel ->
                    val result = netModel.data
                    // Same success rule as the trend request: only code 1 with non-null data
                    // reaches `handleTrendExtraData`; anything else ends the stream silently.
                    if (netModel.code == 1 && result != null) {
                        handleTrendExtraData(result)
                    } else {
                        null
                    }
                }
                .subscribe(object : NextErrorObserver<DetailContentView.DataBean>() {
                    override fun onNext(result: DetailContentView.DataBean) {
                        trendPopupLiveData.postValue(result)
                    }

                    override fun onError(e: Throwable) {}
                })
    }

    /**
     * Assembles the header, detail and optional HK section of the trend bean from one network
     * response. The skin colors are looked up on every call, so a skin change is reflected on the
     * next poll.
     */
    private fun parseTrendDataV2(originalData: TransactionTrendNetBean, type: String): TransactionTrendView.DataBean? {
        val colorRise = SkinColorUtils.getSkinColor(Utils.getContext(), "tc_market_zhang")
        val colorFall = SkinColorUtils.getSkinColor(Utils.getContext(), "tc_market_die")
        val colorNormal = SkinColorUtils.getSkinColor(Utils.getContext(), "tc_market_default")

        val industry = originalData.industry
        val industryName = industry?.name ?: ""
        // A missing industry gives 0.0, so the industry change is formatted from zero rather than
        // left empty.
        val industryRises = industry?.changePct ?: 0.0
        val industryChange = NumberFormatUtils.anyNumber2StringWithPercentCheckNull(industryRises, true)
        // The score is rounded to 0 decimals with the suffix appended, and the same rounding is
        // repeated for the header popup texts below.
        val score = NumberFormatUtils.number2RoundCheckNull(originalData.score, 0) + "分"

        val headerDataBean = HeaderContentView.DataBean(
                NumberFormatUtils.number2RoundCheckNull(originalData.score, 0) + "分",
                "该个股诊断综合评分为" + NumberFormatUtils.number2RoundCheckNull(originalData.score, 0) + "分",
                "L2", "Level-2高级行情", originalData.ticker, originalData.name)

        val headerData = TransactionTrendHeaderView.DataBean(
                industryName, industryChange, score, headerDataBean,
                industry?.ticker ?: "", industryName)

        val detailData = handleTrendDetailData(originalData, colorNormal, colorRise, colorFall, type)

        val hstock = originalData.hstock
        // With no `hstock` block, `hkData` is null and the HK section gets no data.
        val hkData = hstock?.let {
            val price = NumberFormatUtils.number2RoundCheckNull(it.lastPrice, 2)
            val change = NumberFormatUtils.anyNumber2StringWithUnitCheckNull(it.change, true)
            val changePct = NumberFormatUtils.anyNumber2StringWithPercentCheckNull(it.changePct, true)
            val priceFull = "$price $change $changePct"
            // The -1.0 fallback is never compared, because the null case is matched first. For
            // example, a changePct of 0.8 gives the rise color, and -0.3 gives the fall color.
            val direct = it.changePct ?: -1.0
            val priceColor = when {
                it.changePct == null -> colorNormal
                direct > 0 -> colorRise
                direct < 0 -> colorFall
                else -> colorNormal
            }
            val hkRatio = NumberFormatUtils.anyNumber2StringWithPercentCheckNull(it.ratio, true)
            // Same scheme as the price color: null gives the normal color, otherwise the sign of
            // the ratio picks rise or fall.
            val ratio = it.ratio ?: -1.0
            val ratioColor = when {
                it.ratio == null -> colorNormal
                ratio > 0 -> colorRise
                ratio < 0 -> colorFall
                else -> colorNormal
            }
            TransactionTrendHKView.DataBean(priceFull, priceColor, hkRatio, ratioColor)
        }

        // The raw network bean is passed along with the formatted parts, and the fourth section is
        // always null here.
        return TransactionTrendView.DataBean(headerData, detailData, hkData, null, originalData)
    }

    /**
     * Builds the detail panel: index header colors come from the sign of `change`, and high, low
     * and open colors come from comparing each price with the previous close.
     */
    private fun handleTrendDetailData(
        originalData: TransactionTrendNetBean, colorNormal: Int, colorRise: Int, colorFall: Int, type: String
    ): TransactionTrendDetailView.DataBean? {
        val ticker = originalData.ticker
        val name = originalData.name
        val lastPrice = NumberFormatUtils.number2RoundCheckNull(originalData.lastPrice, 2)
        val change = NumberFormatUtils.anyNumber2StringWithUnitCheckNull(originalData.change, true)
        val changePct = NumberFormatUtils.anyNumber2StringWithPercentCheckNull(originalData.changePct, true)
        val status = originalData.status
        val direct = originalData.change ?: -1.0
        val color = when {
            originalData.change == null -> colorNormal
            direct > 0 -> colorRise
            direct < 0 -> colorFall
            else -> colorNormal
        }
        // The background color is fixed, while the symbol background key below is chosen by the
        // same sign rule as the text color.
        val backgroundColor = SkinColorUtils.getSkinColor(Utils.getContext(), "stockmarket_six_index_background")
        val typeBgStr = when {
            originalData.change == null -> "stockmarket_clue_cluster_bg"
            direct > 0 -> "stockmarket_six_index_zhang"
            direct < 0 -> "stockmarket_six_index_die"
            else -> "stockmarket_clue_cluster_bg"
        }
        val symbolBgColor = SkinColorUtils.getSkinColor(Utils.getContext(), typeBgStr)

        val indexData = IndexChangingView.DataBean(ticker, name, lastPrice, change, changePct, status, color, backgroundColor, symbolBgColor)

        val date = originalData.date
        val time = originalData.time

        // A non-positive price is passed on as NaN instead of its raw value, so 0.0 is never
        // rounded and shown as a price.
        val highPrice = NumberFormatUtils.number2RoundCheckNull(
                if (originalData.highPrice > 0) originalData.highPrice else Double.NaN, 2)
        // Compared with the previous close: a high of 10.5 against a close of 10.0 gives the rise
        // color, and an equal value gives the normal color.
        val highPriceColor = when {
            originalData.highPrice == null || originalData.prevClosePrice == null -> colorNormal
            originalData.highPrice > originalData.prevClosePrice -> colorRise
            originalData.highPrice < originalData.prevClosePrice -> colorFall
            else -> colorNormal
        }

        // Same rule as the high price: non-positive becomes NaN, and the color comes from
        // comparing with the previous close.
        val lowPrice = NumberFormatUtils.number2RoundCheckNull(
                if (originalData.lowPrice > 0) originalData.lowPrice else Double.NaN, 2)
        val lowPriceColor = when {
            originalData.lowPrice == null || originalData.prevClosePrice == null -> colorNormal
            originalData.lowPrice > originalData.prevClosePrice -> colorRise
            originalData.lowPrice < originalData.prevClosePrice -> colorFall
            else -> colorNormal
        }

        // Open price follows the same NaN and coloring rule as the high and low prices.
        val openPrice = NumberFormatUtils.number2RoundCheckNull(
                if (originalData.openPrice > 0) originalData.openPrice else Double.NaN, 2)
        val openPriceColor = when {
            originalData.openPrice == null || originalData.prevClosePrice == null -> colorNormal
            originalData.openPrice > originalData.prevClosePrice -> colorRise
            originalData.openPrice < originalData.prevClosePrice -> colorFall
            else -> colorNormal
        }

        val turnoverRate = NumberFormatUtils.anyNumber2StringWithPercentCheckNull(originalData.turnoverRate)
        val totalShares = NumberFormatUtils.anyNumber2StringWithUnitCheckNull(originalData.totalShares)
        // Market value is formatted with an extra `false, 0` pair of arguments, unlike total
        // shares just above.
        val marketValue = NumberFormatUtils.anyNumber2StringWithUnitCheckNull(originalData.marketValue, false, 0)
        val pettm = NumberFormatUtils.anyNumber2StringWithUnitCheckNull(originalData.pettm)
        val value = NumberFormatUtils.anyNumber2StringWithUnitCheckNull(originalData.value)
        // Carries the popup bean from the currently posted trend data into the new detail bean, so
        // a poll does not drop previously loaded extra data.
        val trendExtra = transactionTrendLiveData.value?.detailData?.popupDataBean

        return TransactionTrendDetailView.DataBean(
                indexData, date, time, type, highPrice, highPriceColor, lowPrice, lowPriceColor,
                openPrice, openPriceColor, turnoverRate, totalShares, marketValue, pettm, value, trendExtra
        )
    }

    /**
     * Formats the popup's extended quote fields; unlike the detail panel, only the average price
     * gets a computed color.
     */
    private fun handleTrendExtraData(originalData: TransactionTrendNetBean): DetailContentView.DataBean {
        val colorRise = SkinColorUtils.getSkinColor(Utils.getContext(), "tc_market_zhang")
        val colorFall = SkinColorUtils.getSkinColor(Utils.getContext(), "tc_market_die")
        val colorNormal = SkinColorUtils.getSkinColor(Utils.getContext(), "tc_market_default")

        val limitUp = NumberFormatUtils.number2RoundCheckNull(originalData.limitUpPrice, 2)
        val avgPrice = NumberFormatUtils.number2RoundCheckNull(originalData.avgPrice, 2)
        // Same comparison with the previous close as the high, low and open prices: above gives
        // rise, below gives fall, and equal or missing gives normal.
        val avgPriceColor =
                if (originalData.avgPrice == null || originalData.prevClosePrice == null) {
                    colorNormal
                } else if (originalData.avgPrice > originalData.prevClosePrice) {
                    colorRise
                } else if (originalData.avgPrice < originalData.prevClosePrice) {
                    colorFall
                } else {
                    colorNormal
                }
        val limitDown = NumberFormatUtils.number2RoundCheckNull(originalData.limitDownPrice, 2)
        val amplitude = NumberFormatUtils.anyNumber2StringWithPercentCheckNull(originalData.amplitude)
        val turnoverRate = NumberFormatUtils.anyNumber2StringWithPercentCheckNull(originalData.turnoverRate)
        // Volume is divided by 100 before formatting and then given the suffix. For example,
        // 12,500 becomes 125. A null volume is formatted as 0.0.
        val volume = NumberFormatUtils.anyNumber2StringWithUnitCheckNull(originalData.volume?.div(100) ?: 0.0) + "手"
        val volumeRatio = NumberFormatUtils.anyNumber2StringWithUnitCheckNull(originalData.volumeRatio)
        val value = NumberFormatUtils.anyNumber2StringWithUnitCheckNull(originalData.value)
        val pettm = NumberFormatUtils.number2RoundCheckNull(originalData.pettm, 2)
        val pb = NumberFormatUtils.number2RoundCheckNull(originalData.pb, 2)
        val floatShares = NumberFormatUtils.anyNumber2StringWithUnitCheckNull(originalData.floatShares)
        val totalShares = NumberFormatUtils.anyNumber2StringWithUnitCheckNull(originalData.totalShares)
        val negMarketValue = NumberFormatUtils.anyNumber2StringWithUnitCheckNull(originalData.negMarketValue, false, 0)
        val marketValue = NumberFormatUtils.anyNumber2StringWithUnitCheckNull(originalData.marketValue, false, 0)

        // The limit-up price always uses the rise color and the limit-down price always uses the
        // fall color, whatever their values.
        return DetailContentView.DataBean(
                limitUp, colorRise, avgPrice, avgPriceColor, limitDown, colorFall, amplitude, turnoverRate,
                volume, volumeRatio, value, pettm, pb, floatShares, totalShares, negMarketValue, marketValue
        )
    }

    /**
     * Created once per ViewModel by `initNoticeConfig`; until then it is null and is passed as
     * null to SPUtils.
     */
    private var noticeStorage: NoticeStorage? = null

    /**
     * Names the SPUtils store that holds the announcement timestamp and the per-ticker close
     * times.
     */
    inner class NoticeStorage: IStorage {
        override fun getName(): String = "calnetor_iia_stockmarket_notice"
    }

    private fun initNoticeConfig() {
        // The clear check runs before the timestamp is rewritten. Otherwise the stored date would
        // always be today and the check would never see an old value.
        if (noticeStorage == null) {
            noticeStorage = NoticeStorage()
            storagePeriodicClear()
            // The timestamp is refreshed each time a new ViewModel first opens the store. The
            // 7-day clear therefore only fires after a gap of more than 7 days between such
            // openings.
            SPUtils.getInstance().put(Utils.getContext(), "key_announcement_timestamp", DateUtil.currentDatetime(), noticeStorage)
        }
    }

    // Clears the notice storage when the stored timestamp is more than 7 days old
    private fun storagePeriodicClear() {
        // On first use there is no stored value, so the current datetime is the default and the
        // day difference is 0.
        val storageTimestamp = SPUtils.getInstance().get(Utils.getContext(), "key_announcement_timestamp", DateUtil.currentDatetime(), noticeStorage) as String
        val days = DateUtil().getDayDiff(DateUtil.str2Date(storageTimestamp), DateUtil.now())
        if (days > 7) {
            // Clearing also removes every ticker's close timestamp, so all tickers fetch notices
            // again.
            SPUtils.getInstance().clear(Utils.getContext(), noticeStorage)
        }
    }

    /**
     * Fetches notices when the ticker has no close timestamp, or when that timestamp falls on a
     * different day than the server time. A closed notice therefore stays hidden for the rest of
     * that day.
     */
    fun startAnnouncementNotice() {
        initNoticeConfig()
        val key = ticker
        val storageTimestamp = SPUtils.getInstance().get(Utils.getContext(), key, "", noticeStorage) as String
        if (storageTimestamp.isEmpty()) {
            fetchNoticeData(key)
        } else {
            try {
                // The stored value is a millisecond string written by `closeNotice`. If it cannot
                // be parsed, `toLong` throws, the error is only printed, and no fetch happens.
                val isSamDay = TimeUtils.isSameDay(storageTimestamp.toLong(), IiaTimeManager.getServerTimeStamp())
                if (!isSamDay) {
                    fetchNoticeData(key)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Stores the current server time under the ticker; this is the value `startAnnouncementNotice`
     * later compares against.
     */
    fun closeNotice() {
        SPUtils.getInstance().put(Utils.getContext(), ticker, IiaTimeManager.getServerTimeStamp().toString(), noticeStorage)
    }

    fun fetchNoticeData(ticker: String) {
        // Runs on the IO dispatcher and is cancelled with the ViewModel. `postValue` hands the
        // list to the main thread, and a null result is posted as an empty list.
        this.viewModelScope.launch(Dispatchers.IO) {
            val list = feedStockClueService?.fetchTransactionTrendNotices(ticker)
            this@TransactionTrendViewModel.announcementLiveData.postValue(list?: emptyList())
        }
    }

    /**
     * Runs `callback` on IO and then `mainCall` on Main. If `callback` throws, `mainCall` is
     * skipped. Exceptions from either block are printed and not rethrown.
     */
    fun onIoThread(callback: () -> Unit, mainCall: () -> Unit) {
        this.viewModelScope.launch(Dispatchers.IO) {
            try {
                callback.invoke()
                withContext(Dispatchers.Main) {
                    mainCall.invoke()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
