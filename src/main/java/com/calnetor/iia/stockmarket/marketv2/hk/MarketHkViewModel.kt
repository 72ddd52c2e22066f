/*
 * Holds the Hong Kong market screen's selection state and drives its data loads through event
 * LiveData. Each event is switch-mapped to a liveData block on Dispatchers.IO that calls a loader
 * with the event value and this view model. Setting an event therefore restarts the matching load
 * and replaces the previous source. onVisible replays the stored selections into the events, and
 * onInvisible sends false or null. Forever observers copy choices into the fields and chain
 * further events.
 */
package com.calnetor.iia.stockmarket.marketv2.hk

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap

import com.calnetor.common.net.ApiServiceGenerator
import com.calnetor.iia.module_common.utils.NumberFormatUtils
import com.calnetor.iia.stockmarket.common.bean.HkFundsFlowSnapshotBean
import com.calnetor.iia.stockmarket.common.bean.HkMarketBriefBean
import com.calnetor.iia.stockmarket.marketv2.common.IApiService
import com.calnetor.iia.stockmarket.marketv2.hk.funds.HkFundsData
import com.calnetor.iia.stockmarket.marketv2.hk.funds.HkFundsFlowEnum
import com.calnetor.iia.stockmarket.marketv2.hk.funds.HkFundsPeriodEnum
import com.calnetor.iia.stockmarket.marketv2.hk.funds.HkFundsTypeEnum
import com.calnetor.iia.stockmarket.marketv2.hk.rank.HkRankEnum
import com.calnetor.iia.stockmarket.marketv2.hk.rank.HkRankInfo
import com.calnetor.iia.stockmarket.marketv2.hk.rank.HkRankPeriodEnum
import com.github.mikephil.charting.data.CombinedData

import kotlinx.coroutines.Dispatchers

class MarketHkViewModel : ViewModel() {
    internal val apiService: IApiService by lazy {
        ApiServiceGenerator.createService(IApiService::class.java)
    }
    internal var lastHkChange = 0.0
    internal var lastHk100Change = 0.0
    var onlyShowChartData = false
    internal var visible = false

    var capitalFlowType = HkFundsFlowEnum.NORTH
    var periodIndex = HkFundsPeriodEnum.DAY
    var selectedTime = ""
    var rankType = HkRankEnum.CHANGE_PCT_RISE
    var dayType = HkRankPeriodEnum.DAY_1
    var fundsType: HkFundsTypeEnum = HkFundsTypeEnum.USED_AMT

    fun onVisible(firstVisible: Boolean) {
        visible = true
        // Replaying the stored pair reloads both capital-flow sources, and its observer writes the
        // same values back.
        capitalFlowEvent.value = Pair(capitalFlowType,periodIndex)
        hkFundsFlowEvent.value = true
        // In chart-only mode, loading stops after the capital-flow and funds-flow events.
        if (onlyShowChartData) {
            return
        }
        hkMarketEvent.value = true
        if (firstVisible) {
            dateListEvent.value = true
        }
        // An empty selectedTime means no date has been picked yet, so the rank list is not
        // requested.
        if (selectedTime.isNotEmpty()) {
            stockRankEvent.value = rankType
        }
    }

    fun onInvisible() {
        visible = false
        // Off screen, each switch-mapped source is rebuilt with false or null; the capital-flow
        // observer skips null.
        hkMarketEvent.value = false
        capitalFlowEvent.value = null
        stockRankEvent.value = null
    }

    /**
     * Positive values get a leading "+"; zero and negatives get no added sign.
     */
    internal fun formatValue(value: Double) =
        if (value > 0) "+" + NumberFormatUtils.number2StringWithPercent(value)
        else NumberFormatUtils.number2StringWithPercent(value)

    /**
     * Returns a colour resource name by sign; 0.0 and NaN fail both comparisons and give
     * "tc_market_default".
     */
    internal fun formatThemeColor(upDownStop: Double) =
        if (upDownStop > 0) "tc_market_zhang"
        else if (upDownStop < 0) "tc_market_die"
        else "tc_market_default"

    /**
     * 港股通资金流向
     */
    val hkFundsFlowEvent = MutableLiveData<Boolean>()
    val hkFundsFlowResource: LiveData<Map<String, HkFundsFlowSnapshotBean>?> = hkFundsFlowEvent.switchMap {
        liveData(Dispatchers.IO) {
            hkFundsFlowSource(it, this@MarketHkViewModel)
        }
    }

    /**
     * 港股市场层面信息
     */
    private val hkMarketEvent = MutableLiveData<Boolean>()
    val hkMarketBriefResource: LiveData<HkMarketBriefBean?> = hkMarketEvent.switchMap {
        liveData(Dispatchers.IO) {
            emitHkMarketBrief(it, this@MarketHkViewModel)
        }
    }

    /**
     * 日期切换回调
     */
    val switchDateEvent = MutableLiveData<String>().apply {
        // Runs only once a value is set after construction, so stockRankEvent, declared below, is
        // already initialized. Empty dates are ignored here but still reach currentDateResource.
        observeForever {
            if (it.isNotEmpty()) {
                selectedTime = it
                stockRankEvent.value = rankType
            }
        }
    }
    /**
     * Exposes each date as read-only LiveData, empty ones included.
     */
    val currentDateResource: LiveData<String> = switchDateEvent.switchMap { MutableLiveData(it) }

    internal val dateList = mutableListOf<String>()
    private val dateListEvent = MutableLiveData<Boolean>()
    val dateListResource: LiveData<List<String>> = Transformations.switchMap(dateListEvent) {
        liveData(Dispatchers.IO) {
            emitDateList(it, this@MarketHkViewModel)
        }
    }

    val capitalFlowEvent = MutableLiveData<Pair<HkFundsFlowEnum, HkFundsPeriodEnum>>().apply {
        // Stores the last requested flow type and period so onVisible can replay them.
        observeForever {
            it?.let {
                it.first?.let {
                    capitalFlowType = it
                }
                it.second?.let {
                    periodIndex = it
                }
            }
        }
    }
    val capitalFlowResource: LiveData<HkFundsData> = Transformations.switchMap(capitalFlowEvent) {
        liveData(Dispatchers.IO) {
            emitCapitalFlow(it, this@MarketHkViewModel)
        }
    }
    //资金流向图
    val fundsFlowKLineResource: LiveData<CombinedData> = Transformations.switchMap(capitalFlowEvent) {
        liveData(Dispatchers.IO) {
            fundsFlowKLineSource(it, this@MarketHkViewModel)
        }
    }

    /**
     * The hold ranks reload for the chosen holding period.
     */
    val switchPeriodEvent = MutableLiveData<HkRankPeriodEnum>().apply {
        observeForever {
            // dayType is stored before the rank event fires, so it is already set when the rank
            // source is rebuilt with this view model.
            dayType = it
            stockRankEvent.value = rankType
        }
    }

    val stockRankEvent = MutableLiveData<HkRankEnum>().apply {
        observeForever {
            // Choosing ACTIVE also reloads the date list; postValue delivers it on a later
            // main-thread pass.
            if (it == HkRankEnum.ACTIVE) {
                dateListEvent.postValue(true)
            }
        }
    }
    val stockRankResource: LiveData<List<HkRankInfo>> = Transformations.switchMap(stockRankEvent) {
        liveData(Dispatchers.IO) {
            stockRankLoop(it, this@MarketHkViewModel)
        }
    }
}
