/*
 * Two switchMap chains load the data on IO coroutines, each started by setting a trigger LiveData.
 * onVisible sets both triggers and onInvisible sets the sort trigger to null. Each new trigger
 * value builds a fresh liveData block, and switchMap stops observing the previous one. The visible
 * flag and the market hours end the ranking's polling loop.
 */
package com.calnetor.iia.stockmarket.marketv2.kc

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import com.calnetor.common.net.ApiServiceGenerator
import com.calnetor.iia.module_common.CommonConfig
import com.calnetor.iia.module_common.utils.TimeUtils
import com.calnetor.iia.stockmarket.common.bean.HsMarketRankNetBean
import com.calnetor.iia.stockmarket.common.bean.KcIPOStatusBean
import com.calnetor.iia.stockmarket.marketv2.common.IApiService
import com.calnetor.iia.stockmarket.marketv2.common.MarketTabEnum
import com.calnetor.iia.stockmarket.marketv2.kc.common.StockSortEnum
import com.calnetor.iia.stockmarket.marketv2.kc.common.fillSortValues
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay

/**
 * The tech board (STAR market) page: the IPO status card and the stock ranking in the sort that
 * the rank header selects (sortKeyEvent). The ranking reloads every 3 seconds while the market is
 * open and the page is visible.
 */
class MarketTechBoardViewModel : ViewModel() {
    internal val apiService: IApiService by lazy {
        ApiServiceGenerator.createService(IApiService::class.java)
    }

    /**
     * Written on the main thread by onVisible and onInvisible, and read by the polling loop on an
     * IO thread.
     */
    internal var visible = false

    /** The ranking's current sort; the header's first tab. */
    var type: StockSortEnum? = StockSortEnum.values()[0]

    private val ipoStatusEvent = MutableLiveData<Boolean>()
    /**
     * Setting ipoStatusEvent to any value starts a new load; the Boolean itself is never read.
     */
    val ipoStatusResource: LiveData<KcIPOStatusBean?> = ipoStatusEvent.switchMap {
        liveData(Dispatchers.IO) {
            loadIpoStatus(this)
        }
    }

    val sortKeyEvent = MutableLiveData<StockSortEnum?>()
    val stockRankResource: LiveData<List<HsMarketRankNetBean.DataBean>?> = sortKeyEvent.switchMap { sort ->
        liveData(Dispatchers.IO) {
            // A null sort, set by onInvisible, gives a block that emits nothing, so the ranking
            // stops being refreshed and the last list stays shown.
            if (sort != null) {
                // Remembered so that the next onVisible resumes the same sort tab.
                type = sort
                loadStockRank(sort, this)
            }
        }
    }

    fun onVisible(firstVisible: Boolean) {
        visible = true
        // The IPO status is loaded on the first show, or again if no status has arrived yet.
        if (firstVisible || ipoStatusResource.value == null) {
            ipoStatusEvent.value = true
        }
        // Setting even the same sort again builds a new liveData block, so each show restarts
        // polling.
        sortKeyEvent.value = type
    }

    fun onInvisible() {
        visible = false
        sortKeyEvent.value = null
    }

    private suspend fun loadStockRank(sort: StockSortEnum, scope: androidx.lifecycle.LiveDataScope<List<HsMarketRankNetBean.DataBean>?>) {
        // Each pass fetches the top 30, emits them, and then waits 3 seconds before the next pass.
        // A failed request or a code other than 1 emits nothing but still waits.
        while (true) {
            try {
                val bean = apiService.fetchStockRankList(CommonConfig.INSTANCE.marketAdvSubUrl,
                        sort.sortKey, sort.sortType, 0, 30, MarketTabEnum.KC.name)
                if (bean.code == 1) {
                    val list = bean.data?.list ?: emptyList()
                    list.forEach { it.fillSortValues(sort) }
                    scope.emit(list)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Checked after each attempt, so at least one load happens even when the market is
            // closed.
            if (visible && TimeUtils.judgeInOPenMarket()) {
                delay(3000)
            } else {
                return
            }
        }
    }
}
