/*
 * Fetches data for the money-flow screen's three cards (chart, segment and stock list) through
 * Request and publishes each result to its own LiveData. requestCard picks a card by its class and
 * re-requests that card's data, using the stored tab or 0 if none is set. Chart tabs 0 to 2 map to
 * one of three index ids, and the reply is turned into a map of net flows by secId plus a list of
 * MoneyFlowEntry points. A failed segment or stock request publishes null, while a chart request
 * with no result keeps the last chart.
 */
package com.calnetor.iia.stockmarket.marketv2.moneyflow

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.calnetor.common_chart_v2.controller_calnetor.moneyflow.MoneyFlowData
import com.calnetor.common_chart_v2.controller_calnetor.moneyflow.MoneyFlowEntry
import com.calnetor.common_view.inter.view.ILifeView
import com.calnetor.iia.stockmarket.marketv2.common.BaseViewModel
import com.calnetor.iia.stockmarket.marketv2.moneyflow.card.ChartCard
import com.calnetor.iia.stockmarket.marketv2.moneyflow.card.SegmentCard
import com.calnetor.iia.stockmarket.marketv2.moneyflow.card.StockFlowCard
import com.calnetor.iia.stockmarket.marketv2.moneyflow.common.MoneyFlowItemData

import kotlinx.coroutines.launch

class MarketMoneyFlowViewModel : BaseViewModel() {

    private val moneyFlowRequest = Request()
    /**
     * The index and the segment type last asked for. The timer asks again every second, so an
     * earlier request is not cancelled; its reply is dropped once another index or type was asked.
     */
    @Volatile
    private var chartSecId: String? = null
    @Volatile
    private var segmentType = -1
    /**
     * Holds the selected chart tab from 0 to 2; while it is empty, 0 is used.
     */
    val curChartTab = MutableLiveData<Int>()
    val switchLiveData = MutableLiveData<Map<String, Double>>()
    val chartLiveData = MutableLiveData<MoneyFlowData>()

    val curSegmentTab = MutableLiveData<Int>()
    val segmentData = MutableLiveData<MoneyFlowItemData?>()

    val stockData = MutableLiveData<MoneyFlowItemData?>()

    /**
     * Any class other than the three cards is ignored.
     */
    override fun requestCard(card: Class<out ILifeView>) {
        if ((card == ChartCard::class.java)) {
            getCurChartTab().let {
                setCurChartTab(it)
            }
        } else if (card == SegmentCard::class.java) {
            getCurSegmentTab().let {
                setCurSegmentTab(it)
            }
        } else if (card == StockFlowCard::class.java) {

            getStockData()

        }
    }

    fun getCurChartTab(): Int {
        return curChartTab.value ?: 0
    }

    fun setCurChartTab(tab: Int) {
        // Observers are notified only when the tab changes, but data is fetched every time.
        // Because postValue is asynchronous, getCurChartTab may still return the old tab right
        // after this call.
        if (curChartTab.value == null || curChartTab.value!! != tab)
            curChartTab.postValue(tab)
        getChartData(tab)
    }

    private fun getChartData(tab: Int) {
        // A tab outside 0 to 2 sends no request and leaves chartSecId unchanged.
        when (tab) {
            0 -> {
                requestChartData(HU)
            }
            1 -> {
                requestChartData(SHEN)
            }
            2 -> {
                requestChartData(CHUANG)
            }
        }
    }

    private fun requestChartData(secId: String) {
        chartSecId = secId
        viewModelScope.launch {
            // A null result, or one for an index no longer asked for, leaves both chart LiveData
            // unchanged, so the last chart stays shown.
            moneyFlowRequest.getIndexData(secId)?.takeIf { secId == chartSecId }?.let { bean ->
                bean.lastFlowList?.let { list ->
                    val map = mutableMapOf<String, Double>()
                    // If a secId appears more than once, the later entry overwrites the earlier
                    // one.
                    list.forEach {
                        map[it.secId] = it.netflowT
                    }
                    // viewModelScope runs on the main dispatcher, so setting value directly is
                    // allowed here.
                    switchLiveData.value = map
                }
                bean.pointList?.let { pointList ->
                    val list = mutableListOf<MoneyFlowEntry>()
                    pointList.forEach {
                        val entry = MoneyFlowEntry()
                        entry.barTime = it.barTime
                        // Prices and flows are narrowed to Float, as the chart entry requires,
                        // which loses precision on large values.
                        entry.closePrice = it.closePrice.toFloat()
                        entry.openPrice = it.openPrice.toFloat()
                        entry.flow = it.netflowT.toFloat()
                        entry.mainFlow = it.netflowL.toFloat()
                        list.add(entry)
                    }
                    chartLiveData.value = MoneyFlowData().apply {
                        setFlowData(list)
                    }
                }
            }
        }
    }


    fun getCurSegmentTab() = curSegmentTab.value ?: 0


    fun setCurSegmentTab(tab: Int) {
        // Unlike the chart tab, this posts even when the tab is unchanged, so observers are always
        // notified.
        curSegmentTab.postValue(tab)
        getSegmentData(tab)
    }

    fun getSegmentData(type: Int) {
        segmentType = type
        viewModelScope.launch {
            try {
                val data = moneyFlowRequest.getSegmentData(type)
                // A reply for a type that has since been replaced is dropped.
                if (type == segmentType) segmentData.value = data
            } catch (e: Exception) {
                segmentData.value = null
            }
        }
    }

    fun getStockData() {
        viewModelScope.launch {
            try {
                // There is no staleness check here, so whichever reply finishes last wins.
                stockData.value = moneyFlowRequest.getStockData()
            } catch (e: Exception) {
                stockData.value = null
            }
        }
    }

    /**
     * These are the index ids requested for chart tabs 0, 1 and 2, in that order.
     */
    companion object {
        //沪
        const val HU = "000001.XSHG"

        //深
        const val SHEN = "399001.XSHE"

        //创
        const val CHUANG = "399006.XSHE"

    }
}
