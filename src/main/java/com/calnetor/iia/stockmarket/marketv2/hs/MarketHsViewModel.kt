/*
 * Coordinates the market home page by sending each card's request to the matching child view model
 * and by tracking two pre-open time windows on trade days. onTimeChanged recomputes the
 * isOn0915To0925 and isOn0915To0930 flags, and their LiveData emits only when a flag flips.
 * requestCard reads the first flag to hold back segment requests. A separate remind flag compares
 * a stored click timestamp with today's 06:00 to 23:59:59 span.
 */
package com.calnetor.iia.stockmarket.marketv2.hs

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.calnetor.common_storage.SPUtils
import com.calnetor.common_utils.Utils
import com.calnetor.common_view.inter.view.ILifeView
import com.calnetor.iia.module_common.manager.time.IiaTimeManager
import com.calnetor.iia.stockmarket.StockMarket
import com.calnetor.iia.stockmarket.marketv2.common.BaseViewModel
import com.calnetor.iia.stockmarket.marketv2.hs.chart.HsChartMarketCard
import com.calnetor.iia.stockmarket.marketv2.hs.chart.HsChartMarketHeadCard
import com.calnetor.iia.stockmarket.marketv2.hs.chart.HsChartMarketViewModel
import com.calnetor.iia.stockmarket.marketv2.hs.clue.ClueClusterCard
import com.calnetor.iia.stockmarket.marketv2.hs.clue.ClueClusterViewModel
import com.calnetor.iia.stockmarket.marketv2.hs.index.IndexMarketCard
import com.calnetor.iia.stockmarket.marketv2.hs.index.IndexMarketViewModel
import com.calnetor.iia.stockmarket.marketv2.hs.segment.SegmentCard
import com.calnetor.iia.stockmarket.marketv2.hs.segment.SegmentViewModel
import com.calnetor.iia.stockmarket.marketv2.hs.sort.HsMarketSortCard
import com.calnetor.iia.stockmarket.marketv2.hs.sort.HsMarketSortViewModel

import java.util.Calendar
import java.util.Locale

import kotlinx.coroutines.launch

class MarketHsViewModel : BaseViewModel() {
    /**
     * Each child view model is assigned from outside; while one is null, requests for its card are
     * silently dropped.
     */
    var indexViewModel: IndexMarketViewModel? = null
    var segmentViewModel: SegmentViewModel? = null
    var marketSortViewModel: HsMarketSortViewModel? = null
    var chartViewModel: HsChartMarketViewModel? = null
    var clueClusterViewModel: ClueClusterViewModel? = null

    val topOrgRemindResource: MutableLiveData<Boolean> by lazy { MutableLiveData<Boolean>() }

    override fun start() {
        super.start()
        checkTopOrgRemind()
    }

    /**
     * Matching is on exact class identity, so card classes not listed here, including subclasses,
     * get no request.
     */
    override fun requestCard(card: Class<out ILifeView>) {
        when (card) {
            IndexMarketCard::class.java -> {
                indexViewModel?.sendIndexCardRequest()
            }
            SegmentCard::class.java -> {
                // Segment data is not requested while the clock is between 09:15 and 09:25 on a
                // weekday trade day.
                if (!isOn0915To0925) {
                    segmentViewModel?.sendSegmentCardRequest()
                }
            }
            HsMarketSortCard::class.java -> {
                marketSortViewModel?.sendRankRequest()
            }
            HsChartMarketHeadCard::class.java -> {
                chartViewModel?.sendChartHeadRequest()
            }
            HsChartMarketCard::class.java -> {
                chartViewModel?.sendChartRequest()
            }
            ClueClusterCard::class.java -> {
                clueClusterViewModel?.sendZipSignalDataRequest()
            }
        }
    }

    /**
     * Both flags start false and change only in onTimeChanged.
     */
    var isOn0915To0925: Boolean = false
    var isOn0915To0930: Boolean = false

    val timeOn0915To0925 = MutableLiveData<Boolean>()
    val timeOn0915To0930 = MutableLiveData<Boolean>()

    override fun onTimeChanged(t: Long) {
        val isStart: Boolean
        val isLimitUp: Boolean
        // On non-trade days and at weekends both windows are reported as closed.
        if (IiaTimeManager.isTradeDay()) {
            val cal = IiaTimeManager.getSafeCurCalendar(Locale.CHINESE)
            val dayOfWeek = cal[Calendar.DAY_OF_WEEK]
            if (dayOfWeek in Calendar.MONDAY..Calendar.FRIDAY) {
                // minutes since midnight: 555 = 09:15, 564 = 09:24, 569 = 09:29
                val minute: Int = cal[Calendar.HOUR_OF_DAY] * 60 + cal[Calendar.MINUTE]
                // Both ranges are inclusive in whole minutes. At 09:27 the minute is 567, so
                // isStart is false and isLimitUp is true.
                isStart = minute in 555..564
                isLimitUp = minute in 555..569
            } else {
                isStart = false
                isLimitUp = false
            }
        } else {
            isStart = false
            isLimitUp = false
        }
        // A value is posted only on a transition, not on every tick; postValue also allows calls
        // from a non-main thread.
        if (isOn0915To0925 != isStart) {
            isOn0915To0925 = isStart
            timeOn0915To0925.postValue(isStart)
        }
        if (isOn0915To0930 != isLimitUp) {
            isOn0915To0930 = isLimitUp
            timeOn0915To0930.postValue(isOn0915To0930)
        }
    }

    private companion object {
        @Deprecated("")
        private const val MARKET_HOME_TOP_ORG_REMIND_KEY = "marketHomeTopOrgRemindKey"
    }

    /**
     * Stores the current server time as the moment the remind was clicked; any exception is
     * printed and the click is not recorded.
     */
    fun recordClickRemind() {
        try {
            val currentTimeMillis = IiaTimeManager.getServerTimeStamp()
            SPUtils.getInstance().put(Utils.getContext(), MARKET_HOME_TOP_ORG_REMIND_KEY, currentTimeMillis, StockMarket.INSTANCE)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Runs inside viewModelScope, so the check is cancelled when the view model is cleared.
     */
    fun checkTopOrgRemind() {
        viewModelScope.launch {
            try {
                // A missing stored value becomes 0L, which means never clicked.
                val storeTimeMillis = SPUtils.getInstance().get(Utils.getContext(), MARKET_HOME_TOP_ORG_REMIND_KEY, 0L, StockMarket.INSTANCE) as Long?
                        ?: 0L
                val currentTimeMillis = IiaTimeManager.getServerTimeStamp()
                val cal = IiaTimeManager.getSafeCurCalendar(Locale.CHINA)
                cal.set(Calendar.HOUR_OF_DAY, 6)
                cal.set(Calendar.MINUTE, 0)
                cal.set(Calendar.SECOND, 0)
                val aM6TimeMillis = cal.timeInMillis
                cal.set(Calendar.HOUR_OF_DAY, 23)
                cal.set(Calendar.MINUTE, 59)
                cal.set(Calendar.SECOND, 59)
                val bM11TimeMillis = cal.timeInMillis
                // A click counts only if it falls in today's 06:00:00 to 23:59:59 span. A click at
                // 20:00 yesterday or at 05:00 today is outside it, so after 06:00 today the remind
                // is posted as true.
                val hasRead = storeTimeMillis != 0L && storeTimeMillis in aM6TimeMillis..bM11TimeMillis
                topOrgRemindResource.postValue(currentTimeMillis > aM6TimeMillis && !hasRead)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
