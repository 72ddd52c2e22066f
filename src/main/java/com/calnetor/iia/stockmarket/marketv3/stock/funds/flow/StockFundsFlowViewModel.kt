/*
 * Polls three funds-flow endpoints for the current ticker and turns each response into LiveData
 * for the view: a formatted quote snapshot, a per-day list of main net flow scaled against the
 * largest absolute value, and line data sets for a history chart. doIntervalTask starts all three
 * requests on each poll. The history request stores its data sets in fundsHistoryList, and
 * showFundsHistoryChart builds the chart from that list and showIndustryStatus. Because of this,
 * toggling the industry line reuses the last fetched data without a new request. A failed or empty
 * flow or history response posts null.
 */
package com.calnetor.iia.stockmarket.marketv3.stock.funds.flow

import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.calnetor.common_chart_v2.data.BaseLineDataSet
import com.calnetor.common_chart_v2.data.CommonLineEntry
import com.calnetor.common_utils.Utils
import com.calnetor.iia.module_common.CommonConfig
import com.calnetor.iia.module_common.utils.NumberFormatUtils
import com.calnetor.iia.stockmarket.R
import com.calnetor.iia.stockmarket.common.bean.FundsMoneyFlowHkBean
import com.calnetor.iia.stockmarket.marketv3.stock.funds.StockFundsViewModel
import com.calnetor.iia.stockmarket.marketv3.stock.funds.flow.history.FundsHistoryInfo
import com.calnetor.iia.stockmarket.marketv3.stock.funds.flow.mainflow.MainFundsFlowInfo
import com.calnetor.iia.stockmarket.utils.MarketViewUtils
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.CombinedData
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import kotlin.math.abs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class StockFundsFlowViewModel : StockFundsViewModel() {
    val fundsMoneyFlowData by lazy { MutableLiveData<FundsMoneyFlowHkBean>() }

    val mainFundsFlowResource = MutableLiveData<MainFundsFlowInfo>()

    val fundsFlowHistoryResource = MutableLiveData<FundsHistoryInfo>()
    /**
     * Holds the three data sets in a fixed order: main net inflow, price, industry.
     * showFundsHistoryChart depends on this order and takes only the first two when the industry
     * line is hidden.
     */
    private val fundsHistoryList = mutableListOf<BaseLineDataSet>()

    /**
     * Kept between fetches so that a polling refresh keeps the current industry toggle.
     */
    private var showIndustryStatus = false
    /**
     * Holds the last requested day count, which doIntervalTask reuses so that polling keeps the
     * range chosen through fetchFundsFlowHistoryData.
     */
    private var historyDays = 20

    //轮询资金流向相关数据
    override fun doIntervalTask() {
        // Each request launches its own coroutine, so the three run concurrently and post in
        // whatever order they finish.
        requestFundsMoneyFlow()
        requestMainFundsFlowData()
        fetchFundsFlowHistoryData(historyDays)
    }

    // 请求资产流向
    private fun requestFundsMoneyFlow() {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // If ticker is null, the !! throws; the catch only prints it, so nothing is
                // posted.
                val data = apiService.getFundsMoneyFlowHk(CommonConfig.INSTANCE.marketAdvSubUrl, ticker!!)
                // This request accepts any non-negative code, while the other two require exactly
                // 1. A null data field is still posted.
                if (data.code >= 0) {
                    data.data?.let {
                        // The display strings are written onto the bean before posting, so
                        // observers receive values that are already formatted.
                        it.chgPctStr = NumberFormatUtils.anyNumber2StringWithPercentCheckNull(it.chgPct, true)
                        it.lastPriceStr = NumberFormatUtils.number2RoundCheckNull(it.lastPrice, 2)
                    }
                    fundsMoneyFlowData.postValue(data.data)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    // 请求资金流向数据
    private fun requestMainFundsFlowData() {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val data = apiService.fetchFiveDayMoneyFlowInfo(CommonConfig.INSTANCE.marketAdvSubUrl, ticker!!)
                if (data.code == 1 && !data.data.isNullOrEmpty()) {
                    data.data.let { dataItems ->
                        val maxMainFlow: Double? = dataItems.map { abs(it.mainNetFlow) }.maxOrNull()
                        val totalNetFlow = dataItems.map { it.mainNetFlow }.sum()
                        // If every flow is zero, the maximum is 0 and nothing is posted, so the
                        // previous value stays.
                        if (maxMainFlow != null && maxMainFlow > 0) {
                            val itemFlowList = dataItems.map {
                                val widthScale = abs(it.mainNetFlow) / maxMainFlow
                                // Keeps the characters at indexes 5 to 9. A tradeDate shorter than
                                // 10 characters throws here, which leads to a null post.
                                val date = it.tradeDate!!.substring(5, 10)
                                // A zero-width bar shows the literal "0.0" instead of a formatted
                                // amount.
                                val mainFlow = if(widthScale == 0.0) "0.0" else NumberFormatUtils.anyNumber2StringWithUnit(it.mainNetFlow, true, 1)
                                // Zero counts as inflow.
                                val status = it.mainNetFlow >= 0
                                MainFundsFlowInfo.ItemFlowInfo(date, mainFlow, widthScale, status)
                            }.toMutableList()
                            val totalFlow = NumberFormatUtils.anyNumber2StringWithUnit(totalNetFlow, true, 1)
                            // The total's colour follows the sign of the summed flow.
                            val color = MarketViewUtils.getMarketThemeColor(totalNetFlow)
                            mainFundsFlowResource.postValue(MainFundsFlowInfo(Pair(totalFlow, color), itemFlowList))
                        }
                    }
                } else {
                    mainFundsFlowResource.postValue(null)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                mainFundsFlowResource.postValue(null)
            }
        }
    }

    // 资金流向的历史数据
    fun fetchFundsFlowHistoryData(day: Int = 20) {
        historyDays = day
        // Unlike the other two requests, this one runs on viewModelScope's main dispatcher, so
        // fundsHistoryList and showIndustryStatus are changed on the main thread.
        viewModelScope.launch {
            try {
                val data = apiService.fetchFundsFlowHistory(CommonConfig.INSTANCE.marketAdvSubUrl, ticker!!, historyDays)
                if (data.code == 1 && !data.data.isNullOrEmpty()) {
                    data.data.let { historyList ->
                        val moneyList = mutableListOf<Entry>()
                        val closePriceList = mutableListOf<Entry>()
                        val industryList = mutableListOf<Entry>()
                        // The list index is used as the x value, so points are spaced evenly by
                        // their position in the response, not by date.
                        historyList.forEachIndexed { index, bean ->
                            val mainFlowText = NumberFormatUtils.anyNumber2StringWithUnit(bean.mainNetFlow)
                            val closePriceText = NumberFormatUtils.number2Round(bean.closePrice)
                            val industriesText = NumberFormatUtils.anyNumber2StringWithUnit(bean.industryMoneyFlow)
                            moneyList.add(CommonLineEntry(index.toFloat(), bean.mainNetFlow.toFloat(), bean, bean.tradeDate, mainFlowText))
                            closePriceList.add(CommonLineEntry(index.toFloat(), bean.closePrice.toFloat(), bean, bean.tradeDate, closePriceText))
                            industryList.add(CommonLineEntry(index.toFloat(), bean.industryMoneyFlow.toFloat(), bean, bean.tradeDate, industriesText))
                        }

                        // The header figure is the last entry's main net flow, not a sum over the
                        // period.
                        val totalFlow = NumberFormatUtils.anyNumber2StringWithUnit(historyList.last().mainNetFlow, true, 1)
                        val color = formatValueColor(historyList.last().mainNetFlow)
                        val totalNetFlow = Pair(totalFlow, color)

                        // Clearing first keeps exactly three sets in the list after each
                        // successful fetch.
                        if (fundsHistoryList.isNotEmpty()) fundsHistoryList.clear()
                        fundsHistoryList.add(BaseLineDataSet(moneyList, "主力净流入").apply {
                            this.color = ContextCompat.getColor(Utils.getContext(), R.color.color_B13)
                            // Flow and industry values share the right axis, while price uses the
                            // left axis.
                            axisDependency = YAxis.AxisDependency.RIGHT
                            mode = LineDataSet.Mode.LINEAR
                        })
                        fundsHistoryList.add(BaseLineDataSet(closePriceList, "股价").apply {
                            this.color = ContextCompat.getColor(Utils.getContext(), R.color.color_999999)
                            axisDependency = YAxis.AxisDependency.LEFT
                            mode = LineDataSet.Mode.LINEAR
                        })
                        fundsHistoryList.add(BaseLineDataSet(industryList, "行业指数").apply {
                            this.color = ContextCompat.getColor(Utils.getContext(), R.color.color_R7)
                            axisDependency = YAxis.AxisDependency.RIGHT
                            mode = LineDataSet.Mode.LINEAR
                        })
                        // Passes the stored toggle so that the refreshed chart keeps the current
                        // industry visibility.
                        showFundsHistoryChart(showIndustryStatus, totalNetFlow)
                    }
                } else {
                    fundsFlowHistoryResource.postValue(null)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                fundsFlowHistoryResource.postValue(null)
            }
        }
    }

    /**
     * @param- status 是否展示行业信息
     * @param- totalInfo 如果为空则不刷新
     * */
    fun showFundsHistoryChart(status: Boolean, totalInfo: Pair<String, Int>? = null) {
        showIndustryStatus = status
        // Three or fewer sets means no history fetch has succeeded yet. The status is still stored
        // first, so the toggle takes effect after the next fetch.
        if (fundsHistoryList.size <= 2) {
            return
        }
        val chartList = if (status) {
            fundsHistoryList.toList()
        } else {
            // toList copies the sub-list, so a later clear of fundsHistoryList does not change the
            // chart's data.
            fundsHistoryList.subList(0, 2).toList()
        }
        // Reuses the currently posted object. When totalInfo is null, its totalNetFlow stays as it
        // was, so a toggle does not change the header.
        val fundsHistoryInfo = fundsFlowHistoryResource.value ?: FundsHistoryInfo()
        val combinedData = CombinedData().apply {
            setData(LineData(chartList))
        }
        fundsHistoryInfo.combinedData = combinedData
        if (totalInfo != null) fundsHistoryInfo.totalNetFlow = totalInfo
        // postValue delivers the value asynchronously, even when called on the main thread.
        fundsFlowHistoryResource.postValue(fundsHistoryInfo)
    }
}
