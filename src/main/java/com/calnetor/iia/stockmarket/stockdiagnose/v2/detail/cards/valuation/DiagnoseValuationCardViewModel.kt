/*
 * Loads valuation data for one ticker and exposes it to a card as a summary bean plus a combined
 * line chart. Setting `ticker` or switching tab calls `startRequest`, which picks an endpoint from
 * the current tab. A response that still matches the selected tab goes through `refreshData`. That
 * applies the time filter, writes the description text, posts the bean and rebuilds the chart via
 * `refreshChart` and `analysisChartList`. The members `curTabData`, `curTimeFilter`,
 * `timeFilterList` and `curIndustry` are read when these run, so they must be set before the call
 * that uses them.
 */
package com.calnetor.iia.stockmarket.stockdiagnose.v2.detail.cards.valuation

import android.graphics.Color
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.calnetor.common_chart_v2.data.BaseCombinedData
import com.calnetor.common_chart_v2.data.BaseLineDataSet
import com.calnetor.common_chart_v2.data.CommonLineEntry
import com.calnetor.common_utils.Utils
import com.calnetor.iia.module_common.CommonConfig
import com.calnetor.iia.module_common.ext.callNetwork
import com.calnetor.iia.module_common.manager.time.IiaTimeManager
import com.calnetor.iia.module_common.utils.NumberFormatUtils
import com.calnetor.iia.stockmarket.R
import com.calnetor.iia.stockmarket.common.Client
import com.calnetor.iia.stockmarket.common.IServiceKt
import com.calnetor.iia.stockmarket.common.bean.DiagnoseValBean
import com.github.mikephil.charting.data.CombinedData
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineDataSet
import java.util.Locale

class DiagnoseValuationCardViewModel : ViewModel() {

    /**
     * Created on first access, which is the first request.
     */
    private val service: IServiceKt by lazy {
        Client.rrpRetrofit.create(IServiceKt::class.java)
    }
    var ticker : String = ""
        set(value) {
            field = value
            // Each assignment starts a request, even with an unchanged value, so `curIndustry` and
            // the tab must already be set when `ticker` is assigned.
            startRequest()
        }
    // tabs 页面
    val curTabData = MutableLiveData(0) // 0：ai 1：市盈 2：市净 3：市销
    // 数据 bean
    val valuationData : MutableLiveData<DiagnoseValBean> = MutableLiveData()
    val chartData : MutableLiveData<CombinedData> = MutableLiveData()
    /**
     * Index into `timeFilterList`; the default 2 selects the third label, and an index past the
     * end yields an empty show type because of `getOrNull`.
     */
    var curTimeFilter = 2 // 0:近一年 1:近三年 2:近五年
    /**
     * Replaced by the response's menu tabs in `refreshData`; `curTimeFilter` is not clamped to the
     * new list's size.
     */
    var timeFilterList = listOf("近一年","近三年","近五年")
    var curIndustry = "" // 为 "II" 时使用 PEV 估值
    // 筛选参数切换就重新发起请求
    fun changeTab(pos:Int){
        // Reselecting the current tab sends no request.
        if(curTabData.value==pos){
            return
        }
        curTabData.value = pos
        startRequest()
    }
    // 请求总数据
    fun startRequest(){
        // The tab is read when the request starts; a response for a tab that is no longer
        // selected is dropped.
        val curTab = curTabData.value ?: 0
        callNetwork({
            // 根据 tab 选择执行请求
            val response = when(curTab){
                0->service.fetchDiagnoseAi(CommonConfig.INSTANCE.intelligenceSubUrl, ticker) // AI估值
                1->service.fetchDiagnosePe(CommonConfig.INSTANCE.intelligenceSubUrl, ticker) // 市盈
                // Tab 2 has two endpoints: with `curIndustry` equal to "II" it fetches PEV data,
                // otherwise price-to-book.
                2->
                    if(curIndustry=="II") service.fetchDiagnoseInPe(CommonConfig.INSTANCE.intelligenceSubUrl, ticker) // 使用PEV
                    else service.fetchDiagnosePb(CommonConfig.INSTANCE.intelligenceSubUrl, ticker)// 市净
                3->service.fetchDiagnosePs(CommonConfig.INSTANCE.intelligenceSubUrl, ticker) // 市销
                else->null
            }
            // 有响应数据的更新
            val data = response?.data as DiagnoseValBean?
            if(curTab != (curTabData.value ?: 0)){
                // 已切换到其他 tab，丢弃本次结果
            }else if(data!=null){
                // A non-null bean for the still-selected tab is processed; a null bean clears both
                // the bean and the chart.
                refreshData(curTab,data)
            }else{
                valuationData.postValue(null)
                chartData.postValue(null)
            }
        },{
            // On failure both values are cleared only if the user has not moved to another tab in
            // the meantime.
            if(curTab == (curTabData.value ?: 0)){
                valuationData.postValue(null)
                chartData.postValue(null)
            }
        })
    }
    // 用当前数据刷新
    fun refreshCurData(){
        // Reprocesses the last posted bean without a new request and keeps the current
        // `timeFilterList`.
        refreshData(curTabData.value?:0)
    }
    // 更新整体的数据 先赋值然后刷新数据
    private fun refreshData(curTab: Int, inData : DiagnoseValBean?=null) {
        // With no fresh bean, falls back to the last posted one; if that is null too, null is
        // posted and the chart is left unchanged.
        val data = inData?:valuationData.value
        // Only a fresh response replaces the filter labels.
        inData?.let { timeFilterList = it.getMenuTab() }
        data?.refreshCurTime(timeFilterList.getOrNull(curTimeFilter) ?: "")
         // 需要手动 更新课tab show的值
        data?.initTabTime()
        // 需要调用下 tab 类型更新 desc 的text值
        getValuationDesc(curTab,data)
        // 避免有直接赋值的情况 自己更新下data
        valuationData.postValue(data)
        // 根据新的数据和time过滤 参数更新
        refreshChart(data)
    }
    // 图表变化逻辑
    private fun refreshChart(inData: DiagnoseValBean? = null) {
        val data = inData ?: valuationData.value
        if (data != null) {
            val showType = timeFilterList.getOrNull(curTimeFilter) ?: ""
            val curTab = curTabData.value
            // 初始化传参
            data.refreshCurTime(showType)
            // 需要将历史数据录入折线图
            val historyList: MutableList<Entry> = ArrayList()
            val highList: MutableList<Entry> = ArrayList()
            val midList: MutableList<Entry> = ArrayList()
            val lowList: MutableList<Entry> = ArrayList()
            // Example: for five graph points where `value` exists at indices 0–2 and `high` exists
            // everywhere, history gets 3 entries, high gets 5 and the result is (3, 4).
            val startEndInfo = analysisChartList(data.curTabTime, historyList, highList, midList, lowList)
            if (historyList.isNotEmpty()) {
                // 刷新图表逻辑
                val combinedData = BaseCombinedData()
                // The tinted background spans from the first point with bands but no history to
                // the last point; (-1, -1) when no such point exists.
                combinedData.setBgStartX(startEndInfo.first)
                combinedData.setBgEndX(startEndInfo.second)
                combinedData.setBackGroundColor(Color.parseColor("#12FF4439"))
                val historySet = BaseLineDataSet(historyList.toList(), getValueName())
                historySet.color = ContextCompat.getColor(Utils.getContext(), R.color.color_B13)
                historySet.setMode(LineDataSet.Mode.LINEAR)
                // 有了预测数据就需要展示这些数据了
                val highSet = BaseLineDataSet(highList.toList(), "估值上限")
                highSet.color = ContextCompat.getColor(Utils.getContext(), R.color.color_R7)
                val midSet = BaseLineDataSet(midList.toList(), "估值中枢")
                midSet.color = ContextCompat.getColor(Utils.getContext(), R.color.color_Y4)
                val lowSet = BaseLineDataSet(lowList.toList(), "估值下限")
                lowSet.color = ContextCompat.getColor(Utils.getContext(), R.color.color_9E00FF)
                // Tab 0 keeps the library's default line style; other tabs fill the history area
                // and draw the three bands dashed (8 on, 4 off).
                if (curTab != null && curTab == 0) {
                    // 保留原来的逻辑
                } else {
                    // 区分虚线 实心 修改线条颜色
                    historySet.setDrawFilled(true)
                    historySet.color = Color.parseColor("#9ACAE3")
                    historySet.setFillColor(historySet.color)
                    highSet.enableDashedLine(8f, 4f, 0f)
                    midSet.enableDashedLine(8f, 4f, 0f)
                    lowSet.enableDashedLine(8f, 4f, 0f)
                }
                // History is passed last, after the three band sets.
                combinedData.setLineData(
                    highSet,
                    midSet,
                    lowSet,
                    historySet
                )
                chartData.postValue(combinedData)
            } else {
                // Without any history point the chart is cleared, even if band points exist.
                chartData.postValue(null)
            }
        }
    }
    // 解析图表数据，返回背景区间的起止下标
    private fun analysisChartList(curTabTimeInfo : DiagnoseValBean.TabTime?, historyList: MutableList<Entry>, highList: MutableList<Entry>, midList: MutableList<Entry>, lowList: MutableList<Entry>) : Pair<Int, Int> {
        var startEndIndex = Pair(-1,-1)
        // 需要将历史数据录入折线图
        curTabTimeInfo?.graph?.forEachIndexed { index, graphDTO ->
            val history = graphDTO.value?.toFloat() ?: Float.NaN
            // A missing per-point bound falls back to the tab-level bound, and only then to NaN,
            // which skips that entry.
            val high = graphDTO.high?.toFloat() ?: curTabTimeInfo.high?.toFloat() ?: Float.NaN
            val mid = graphDTO.mid?.toFloat() ?: curTabTimeInfo.mid?.toFloat() ?: Float.NaN
            val low = graphDTO.low?.toFloat() ?: curTabTimeInfo.low?.toFloat() ?: Float.NaN
            val timeStamp = graphDTO.timeStamp ?: 0L
            // 转换为要显示的时间格式
            graphDTO.timeStr = IiaTimeManager.format(Locale.CHINA, "yyyy-MM-dd", timeStamp)
            // Only tab 0 (share price) gets a currency unit on the formatted values.
            val unit = if(curTabData.value==0) "元" else ""
            if (!history.isNaN()) {
                historyList.add(CommonLineEntry(index.toFloat(), history, graphDTO, graphDTO.timeStr ?: "", NumberFormatUtils.number2Round(history.toDouble())+unit))
            }
            if (!high.isNaN()) {
                // Records the start only once, at the first point that has a band but no history
                // value; the end is always the last graph index.
                if (history.isNaN() && startEndIndex.first == -1) {
                    startEndIndex = Pair(index,(curTabTimeInfo.graph?.size?.minus(1))?.toInt() ?: -1)
                }
                highList.add(CommonLineEntry(index.toFloat(), high, graphDTO, graphDTO.timeStr ?: "", NumberFormatUtils.number2Round(high.toDouble())+unit))
            }
            if (!mid.isNaN()) {
                midList.add(CommonLineEntry(index.toFloat(), mid, graphDTO, graphDTO.timeStr ?: "", NumberFormatUtils.number2Round(mid.toDouble())+unit))
            }
            if (!low.isNaN()) {
                lowList.add(CommonLineEntry(index.toFloat(), low, graphDTO, graphDTO.timeStr ?: "", NumberFormatUtils.number2Round(low.toDouble())+unit))
            }
        }
        return startEndIndex
    }
    // 针对动态的展示文案的更新处理
    private fun getValuationDesc(curTab: Int,data : DiagnoseValBean?) {
        val curTabTimeInfo = data?.curTabTime
        // Writes into the bean's current time-range object, so `refreshData` calls this before
        // posting the bean.
        curTabTimeInfo?.desc = when(curTab){
            0->"“PF”估值模型使用AI算法学习股价（Price)与公司历史基本面指标(Fundamentals)的关系，以Ai盈利预测的结果对未来股价的合理估值区间进行预测。"
            1->"估值区间根据历史平均市盈率，采用历史分位点划分正常估值区间。"
            2->    // 使用PEV
                if (curIndustry=="II"){
                    "估值区间根据历史平均PEV，采用历史分位点划分正常估值区间。"
                }else{
                    "估值区间根据历史平均市净率，采用历史分位点划分正常估值区间。"
                }
            3->"估值区间根据历史平均市消率，采用历史分位点划分正常估值区间。"
            else->""
        }
    }
    // 直接通过tab类型 获取文案
    fun getValueName() : String{
        // Reads the tab at call time and follows the same tab and `curIndustry` mapping as
        // `startRequest`; an unknown tab gives an empty name.
        return when(curTabData.value){
            0->"股价"
            1->"市盈率"
            3->"市销率"
            2->if (curIndustry=="II"){
                "PEV估值"
            }else{
                "市净率"
            }
            else->""
        }
    }
}
