/*
 * Fetches HK fund-flow data for one ticker from a market service and exposes it as LiveData for
 * the UI: a money-flow summary, a polled snapshot, multi-period net-inflow history, a net-inflow
 * chart, a float-ratio chart and a paged hold-share list. start() first obtains the money-flow
 * bean. Only when that bean reports HK money flow and suspension is not 1 does it start a timer,
 * which refetches the snapshot each tick and loads the history and net-inflow chart once. Every
 * request runs on the IO dispatcher in viewModelScope, reads the shared ticker field, and writes
 * formatted strings onto the returned beans. Results are published with postValue only when the
 * response code is zero or more. Set ticker before start() and call stop() to halt the timer;
 * start() never triggers the float-ratio chart or the hold-share list.
 */
package com.calnetor.iia.stockmarket.marketv3.stock.funds.hk

import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.calnetor.common_chart_v2.data.BaseBarDataSet
import com.calnetor.common_chart_v2.data.BaseCombinedData
import com.calnetor.common_chart_v2.data.BaseLineDataSet
import com.calnetor.common_chart_v2.data.CommonLineEntry
import com.calnetor.common_utils.Utils
import com.calnetor.common_view.utils.SkinColorUtils
import com.calnetor.iia.module_common.CommonConfig
import com.calnetor.iia.module_common.base.rxjava.observer.NextObserver
import com.calnetor.iia.module_common.manager.time.IiaTimeManager
import com.calnetor.iia.module_common.manager.time.interval.TimerInterval
import com.calnetor.iia.module_common.utils.NumberFormatUtils
import com.calnetor.iia.stockmarket.R
import com.calnetor.iia.stockmarket.common.bean.FundsHkHistoryBean
import com.calnetor.iia.stockmarket.common.bean.FundsHkHoldShareBean
import com.calnetor.iia.stockmarket.common.bean.FundsHkSnapshotBean
import com.calnetor.iia.stockmarket.common.bean.FundsMoneyFlowHkBean
import com.calnetor.iia.stockmarket.marketv3.common.IMarketV3Service
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.CombinedData
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Locale

/**
 * Each LiveData is created lazily on first access, so observing it or reading its value before any
 * request is safe and yields null.
 */
class StockFundsHkViewModel : ViewModel() {
    private val service by lazy { createService() }
    /**
     * start() reads this value to decide whether the money flow must be fetched again.
     */
    val fundsMoneyFlowData by lazy { createFundsMoneyFlowData() }
    val fundsHkHistoryData by lazy { createFundsHkHistoryData() }
    val fundsHkSnapshotData by lazy { createFundsHkSnapshotData() }
    val fundsHkHistoryKlineData by lazy { createFundsHkHistoryKlineData() }
    val fundsHkFloatRatioKlineData by lazy { createFundsHkFloatRatioKlineData() }
    val fundsHkHoldShareData by lazy { createFundsHkHoldShareData() }

    /**
     * Read inside each coroutine when the request is built, so changing it affects every request
     * launched afterwards.
     */
    var ticker = ""
    /**
     * stop() touches this property, so calling stop() before start() still creates the interval
     * object.
     */
    private val timeInterval by lazy { createTimeInterval() }

    /**
     * With true, the money flow is always refetched and each timer tick refreshes it too; with
     * false, a cached value is reused and the timer refreshes only the snapshot.
     */
    fun start(isFlowDataInterval:Boolean = false) {
        if(isFlowDataInterval){
            // This callback runs on the IO dispatcher before the bean is posted, so polling can
            // begin before observers see the money flow.
            getFundsMoneyFlowHk {
                if(it.hasHKMoneyFlow && it.suspension != 1){
                    startFundsHkMoveCardRequest(true)
                }
            }
        }else{
            // A non-null value means the money flow was already fetched, so it is not fetched
            // again. Either way, polling starts only if the stock has HK money
            // flow and suspension is not 1.
            if(fundsMoneyFlowData.value == null){
                getFundsMoneyFlowHk {
                    if(it.hasHKMoneyFlow && it.suspension != 1){
                        startFundsHkMoveCardRequest(false)
                    }
                }
            }else{
                fundsMoneyFlowData.value?.let {
                    if(it.hasHKMoneyFlow && it.suspension != 1){
                        startFundsHkMoveCardRequest(false)
                    }
                }
            }
        }
    }

    // Polls the snapshot (and the money flow if requested) and loads the history data once
    private fun startFundsHkMoveCardRequest(needFlowHk:Boolean){
        // Each tick launches independent coroutines, so a slow response can overlap the next
        // tick's request.
        timeInterval.start(object : NextObserver<Long>() {
            override fun onNext(t: Long) {
                getFundsHkSnapshot()
                // The callback-less overload is used here, so a refreshed money flow never
                // restarts the timer.
                if(needFlowHk){
                    getFundsMoneyFlowHk()
                }
            }
        })
        // The history and net-inflow chart are fetched only when no value has been set yet; later
        // calls to start() reuse them.
        if(fundsHkHistoryData.value == null){
            getFundsHkHistory()
        }
        if(fundsHkHistoryKlineData.value == null){
            getFundsHkHistoryKline()
        }
    }

    /**
     * Only the timer stops; requests already launched still finish and post their results.
     */
    fun stop() {
        timeInterval.stop()
    }

    /**
     * The optional block sees the bean after its display strings are filled in and runs only when
     * data is present and the code is not negative.
     */
    fun getFundsMoneyFlowHk(block:((FundsMoneyFlowHkBean) -> Unit)? = null){
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val response = service.getFundsMoneyFlowHk(CommonConfig.INSTANCE.marketAdvSubUrl, ticker)
                // A negative code leaves every LiveData untouched, so observers keep showing the
                // previous value.
                if(response.code >= 0){
                    response.data?.let {
                        it.chgPctStr = NumberFormatUtils.anyNumber2StringWithPercentCheckNull(it.chgPct,true)
                        it.lastPriceStr = NumberFormatUtils.number2RoundCheckNull(it.lastPrice,2)
                        block?.invoke(it)
                    }

                    // Posted even when data is null, so a success code with no body clears the
                    // value to null, and start(false) will then fetch again.
                    fundsMoneyFlowData.postValue(response.data)
                }
            } catch (e: Exception) {
                // Network or parsing failures are only logged; nothing is posted and the block is
                // not called.
                e.printStackTrace()
            }
        }
    }

    /**
     * Called on each timer tick; each successful response replaces the previous snapshot.
     */
    fun getFundsHkSnapshot(){
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val response = service.getFundsHkSnapshot(CommonConfig.INSTANCE.marketAdvSubUrl, ticker)
                if(response.code >= 0){
                    response.data?.let {
                        it.marketValueStr = NumberFormatUtils.anyNumber2StringWithUnit(it.marketValue)
                        it.netInflowStr = NumberFormatUtils.anyNumber2StringWithUnit(it.netInflow, true)
                        // The ratio is divided by 100 before percent formatting, so a raw 12.5 is
                        // passed to the formatter as 0.125.
                        it.ratioStr = NumberFormatUtils.anyNumber2StringWithPercent(it.ratio / 100, false)

                        fundsHkSnapshotData.postValue(it)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Fills the 3, 5, 20 and 60 period net-inflow strings on one bean and posts it.
     */
    fun getFundsHkHistory(){
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val response = service.getFundsHkHistory(CommonConfig.INSTANCE.marketAdvSubUrl, ticker)
                if(response.code >= 0){
                    response.data?.let {
                        it.netInflow3DStr = NumberFormatUtils.anyNumber2StringWithUnit(it.netInflow3D)
                        it.netInflow5DStr = NumberFormatUtils.anyNumber2StringWithUnit(it.netInflow5D)
                        it.netInflow20DStr = NumberFormatUtils.anyNumber2StringWithUnit(it.netInflow20D)
                        it.netInflow60DStr = NumberFormatUtils.anyNumber2StringWithUnit(it.netInflow60D)
                        fundsHkHistoryData.postValue(it)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun getFundsHkHistoryKline(){
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // The request date comes from the server timestamp, not the device clock,
                // formatted as yyyyMMdd.
                val dateStr = IiaTimeManager.INSTANCE.format(Locale.CHINA, "yyyyMMdd", IiaTimeManager.INSTANCE.serverTimeStamp)
                val response = service.getFundsHkHistoryKline(CommonConfig.INSTANCE.marketAdvSubUrl, ticker, dateStr)
                if(response.code >= 0){
                    response.data?.let {
                        val lineEntry1 = ArrayList<Entry>()
                        val lineEntry2 = ArrayList<Entry>()
                        val lineEntry3 = ArrayList<Entry>()
                        val barEntry = ArrayList<BarEntry>()
                        // The x value of every entry is the list index, not a date, so the four
                        // series line up point by point: the third bean is at x = 2 in every set.
                        it.forEachIndexed { index, bean ->
                            bean.dateStr = IiaTimeManager.INSTANCE.format(Locale.CHINESE, "yyyy-MM-dd", bean.date ?: 0L)
                            bean.closePriceStr = NumberFormatUtils.number2RoundCheckNull(bean.closePrice)
                            bean.netInflowStr = NumberFormatUtils.anyNumber2StringWithUnit(bean.netInflow, false)
                            bean.accNetInflowStr = NumberFormatUtils.anyNumber2StringWithUnit(bean.accNetInflow, false)

                            // Each line entry carries its bean, date string and a formatted label
                            // with a currency suffix, alongside the plotted number.
                            lineEntry1.add(CommonLineEntry(index.toFloat(), bean.accNetInflow.toFloat(), bean, bean.dateStr, "${bean.accNetInflowStr}元"))
                            lineEntry2.add(CommonLineEntry(index.toFloat(), bean.closePrice.toFloat(), bean, bean.dateStr,  "${bean.closePriceStr}元"))
                            lineEntry3.add(CommonLineEntry(index.toFloat(), bean.netInflow.toFloat(), bean, bean.dateStr,  "${bean.netInflowStr}元"))
                            // Bars plot the same netInflow values as the third line series and
                            // share its x positions.
                            barEntry.add(BarEntry(index.toFloat(), bean.netInflow.toFloat(), bean))
                        }

                        val combinedBarData = BaseCombinedData()
                        val barDataSet = BaseBarDataSet(barEntry, "净流入").apply {
                            color = ContextCompat.getColor(Utils.getContext(), R.color.color_B13)
                            setDrawValues(false)
                        }
                        // The bars go into their own combined data object, the second element of
                        // the posted pair.
                        combinedBarData.setData(BarData(barDataSet))

                        val combinedLineData = BaseCombinedData()
                        // Cumulative inflow uses the left axis and close price uses the right
                        // axis, so the two scales stay independent.
                        val lineDataSet1 = BaseLineDataSet(lineEntry1, "累计净流入").apply {
                            mode = LineDataSet.Mode.LINEAR
                            setColor(SkinColorUtils.getSkinColor(Utils.getContext(), "chart_line_1"))
                            axisDependency = YAxis.AxisDependency.LEFT
                        }
                        val lineDataSet2 = BaseLineDataSet(lineEntry2, "收盘价").apply {
                            mode = LineDataSet.Mode.LINEAR
                            setColor(SkinColorUtils.getSkinColor(Utils.getContext(), "color_c0c0c0_999999"))
                            axisDependency = YAxis.AxisDependency.RIGHT
                        }
                        val lineDataSet3 = BaseLineDataSet(lineEntry3, "净流入").apply {
                            // This set is hidden but still part of the line data, so the line
                            // chart holds net-inflow entries at the same x positions as the bars.
                            isVisible = false
                            setColor(ContextCompat.getColor(Utils.getContext(), R.color.color_B13))
                        }
                        combinedLineData.setData(LineData(lineDataSet1,lineDataSet2,lineDataSet3))

                        // The pair's first element is the line data and the second is the bar
                        // data.
                        fundsHkHistoryKlineData.postValue(Pair(combinedLineData, combinedBarData))
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * start() never calls this method; the UI has to request it. The request date is built the
     * same way as for the net-inflow chart.
     */
    fun getFundsHkFloatRatioKline(){
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val dateStr = IiaTimeManager.INSTANCE.format(Locale.CHINA, "yyyyMMdd", IiaTimeManager.INSTANCE.serverTimeStamp)
                val response = service.getFundsHkFloatRatioKline(CommonConfig.INSTANCE.marketAdvSubUrl, ticker, dateStr)
                if(response.code >= 0){
                    response.data?.let {
                        val lineEntry1 = ArrayList<Entry>()
                        val lineEntry2 = ArrayList<Entry>()

                        it.forEachIndexed { index, bean ->
                            bean.closePriceStr = NumberFormatUtils.number2Round(bean.closePrice)
                            // floatRatio is divided by 100 only for the label; the plotted y value
                            // below uses the undivided number.
                            bean.floatRatioStr = NumberFormatUtils.anyNumber2StringWithPercentCheckNull(bean.floatRatio / 100)
                            bean.dateStr = IiaTimeManager.INSTANCE.format(Locale.CHINESE, "yyyy-MM-dd", bean.date ?: 0L)

                            // The ratio series plots floatRatio as received, for example 3.2
                            // rather than 0.032, against the left axis.
                            lineEntry1.add(CommonLineEntry(index.toFloat(), bean.floatRatio.toFloat(), bean, bean.dateStr, bean.floatRatioStr))
                            lineEntry2.add(CommonLineEntry(index.toFloat(), bean.closePrice.toFloat(), bean, bean.dateStr,  "${bean.closePriceStr}元"))
                        }

                        val combinedLineData = BaseCombinedData()
                        val lineDataSet1 = BaseLineDataSet(lineEntry1, "比例").apply {
                            mode = LineDataSet.Mode.LINEAR
                            axisDependency = YAxis.AxisDependency.LEFT
                        }
                        val lineDataSet2 = BaseLineDataSet(lineEntry2, "收盘价").apply {
                            mode = LineDataSet.Mode.LINEAR
                            axisDependency = YAxis.AxisDependency.RIGHT
                        }
                        combinedLineData.setData(LineData(lineDataSet1,lineDataSet2))

                        fundsHkFloatRatioKlineData.postValue(combinedLineData)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * start and end are sent as strings, and sortKey and sortType are forwarded unchanged; each
     * response replaces the whole posted bean.
     */
    fun getFundsHkHoldShare(start: Int, end: Int, sortKey: String, sortType: String) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val response = service.getFundsHkHoldShare(CommonConfig.INSTANCE.marketAdvSubUrl, ticker, start.toString(), end.toString(), sortKey, sortType)
                if(response.code >= 0){
                    response.data?.let {
                        // A null list skips formatting, but the bean is still posted.
                        it.list?.forEach { bean ->
                            bean.holdVolStr = NumberFormatUtils.anyNumber2StringWithUnit(bean.holdVol)
                            bean.increaseVolStr = NumberFormatUtils.anyNumber2StringWithUnit(bean.increaseVol)
                            bean.marketValueStr = NumberFormatUtils.anyNumber2StringWithUnit(bean.marketValue)
                        }

                        fundsHkHoldShareData.postValue(it)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * The service is built once, on first use, from the same sub-URL that every request also
     * passes.
     */
    private fun createService(): IMarketV3Service {
        return SourceServiceFactory.createSource(CommonConfig.INSTANCE.marketAdvSubUrl)
    }

    private fun createFundsMoneyFlowData(): MutableLiveData<FundsMoneyFlowHkBean> {
        return MutableLiveData()
    }

    private fun createFundsHkHistoryData(): MutableLiveData<FundsHkHistoryBean> {
        return MutableLiveData()
    }

    private fun createFundsHkSnapshotData(): MutableLiveData<FundsHkSnapshotBean> {
        return MutableLiveData()
    }

    private fun createFundsHkHistoryKlineData(): MutableLiveData<Pair<CombinedData, CombinedData>> {
        return MutableLiveData()
    }

    private fun createFundsHkFloatRatioKlineData(): MutableLiveData<CombinedData> {
        return MutableLiveData()
    }

    private fun createFundsHkHoldShareData(): MutableLiveData<FundsHkHoldShareBean> {
        return MutableLiveData()
    }

    /**
     * stop() halts whatever this returns, so the same object must be used for start and stop; lazy
     * initialization keeps it to one per view model.
     */
    private fun createTimeInterval(): TimerInterval {
        return WsDetailDyInterval.instance
    }
}
