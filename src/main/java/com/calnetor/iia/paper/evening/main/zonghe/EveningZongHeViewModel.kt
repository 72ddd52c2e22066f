/*
 * Loads the evening report's summary sections from the network and turns each response into
 * display-ready text, lists and flags that screens observe through LiveData. Each public fetch or
 * get method launches one coroutine on the IO dispatcher in viewModelScope. That coroutine calls
 * one or two IService endpoints with CommonConfig.INSTANCE.adventureSubUrl and the shared date
 * field, formats numbers through NumberFormatUtils, and publishes results with postValue. The
 * signal-stock, energy-performance and similar-K-line sections keep their built lists in maps, so
 * switching tabs reuses them; the energy and similar-K-line maps are refilled only after their
 * clean method empties them. Every network path catches and prints exceptions, and several paths
 * post empty lists so a section does not keep showing old rows.
 */
package com.calnetor.iia.paper.evening.main.zonghe

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.ColorUtils
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.calnetor.common.net.ApiServiceGenerator
import com.calnetor.iia.module_common.CommonConfig
import com.calnetor.iia.module_common.utils.NumberFormatUtils
import com.calnetor.iia.paper.R
import com.calnetor.iia.paper.evening.common.IService
import com.calnetor.iia.paper.evening.common.bean.EveningBestPerformanceBean
import com.calnetor.iia.paper.evening.common.bean.EveningDailyBannerBean
import com.calnetor.iia.paper.evening.common.bean.EveningDailyPromoteBean
import com.calnetor.iia.paper.evening.common.bean.EventEnergyPerformanceNetBean
import com.calnetor.iia.paper.evening.common.bean.MainFundsFlowBean
import com.calnetor.iia.paper.evening.common.bean.SimilarKLineNetBean
import com.calnetor.iia.paper.evening.main.zonghe.allstatus.AllStatusData
import com.calnetor.iia.paper.evening.main.zonghe.energyperformance.EnergyPerformanceCellBean
import com.calnetor.iia.paper.evening.main.zonghe.energyperformance.EnergyPerformanceEnum
import com.calnetor.iia.paper.evening.main.zonghe.fundsreview.FundsFlowInfo
import com.calnetor.iia.paper.evening.main.zonghe.fundsreview.FundsIncomeInfo
import com.calnetor.iia.paper.evening.main.zonghe.fundsreview.RankBoardContentInfo
import com.calnetor.iia.paper.evening.main.zonghe.fundsreview.RankBoardEnum
import com.calnetor.iia.paper.evening.main.zonghe.fundsreview.RankBoardNormalInfo
import com.calnetor.iia.paper.evening.main.zonghe.signalstock.DividerInfo
import com.calnetor.iia.paper.evening.main.zonghe.signalstock.SignalContentInfo
import com.calnetor.iia.paper.evening.main.zonghe.signalstock.SignalSectionInfo
import com.calnetor.iia.paper.evening.main.zonghe.signalstock.StockItemInfo
import com.calnetor.iia.paper.evening.main.zonghe.signalstock.StockSectionInfo
import com.calnetor.iia.paper.evening.main.zonghe.similarkline.SimilarKLineCellBean
import com.calnetor.iia.paper.evening.main.zonghe.similarkline.SimilarKLineEnum
import com.calnetor.iia.paper.evening.main.zonghe.stockchange.StockChangeItemInfo
import com.calnetor.iia.paper.evening.main.zonghe.updownlimit.UpDownLimitSummaryCardBean
import com.calnetor.iia.paper.evening.main.zonghe.updownlimit.view.UpDownLimitItemView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import java.util.concurrent.ConcurrentHashMap
import kotlin.math.abs

class EveningZongHeViewModel : ViewModel() {

    /**
     * Created on first access, so the service is built only when a fetch actually runs; being
     * internal, other code in the same module can use this same instance.
     */
    internal val service: IService by lazy {
        ApiServiceGenerator.createService(IService::class.java)
    }

    /**
     * Resolved colour integers, looked up once on first use and reused for every stock-change row;
     * the similar-K-line and limit sections pass raw resource ids instead.
     */
    private val colorR7: Int by lazy { ColorUtils.getColor(R.color.color_R7) }
    private val colorG3: Int by lazy { ColorUtils.getColor(R.color.color_G3) }

    /** 最佳表现 **/
    val bestPerformanceData: MutableLiveData<EveningBestPerformanceBean> by lazy {
        MutableLiveData<EveningBestPerformanceBean>()
    }

    /** 资金流向 **/
    val fundsReviewSummaryResource: MutableLiveData<String> by lazy {
        MutableLiveData<String>()
    }
    val fundsFlowResource: MutableLiveData<List<FundsFlowInfo>> by lazy {
        MutableLiveData<List<FundsFlowInfo>>()
    }
    val fundsIncomeResource: MutableLiveData<List<FundsIncomeInfo>> by lazy {
        MutableLiveData<List<FundsIncomeInfo>>()
    }

    /** 龙虎榜 **/
    val rankBoardSummaryResource: MutableLiveData<String> by lazy {
        MutableLiveData<String>()
    }
    /**
     * Rows for the rank-board table: a HEADER entry, one content row per stock, then an optional
     * MORE entry.
     */
    val rankBoardResource: MutableLiveData<List<MultiItemEntity>> by lazy {
        MutableLiveData<List<MultiItemEntity>>()
    }

    /**
     * Trading date sent with every request. It is read when each coroutine runs, so it must be
     * assigned before the fetch methods are called. Changing it does not empty any of the cached
     * maps.
     */
    var date: String = ""

    val stockChangeResource = MutableLiveData<List<StockChangeItemInfo>>()

    /** 信号个股 **/
    val signalStockResource = MutableLiveData<List<MultiItemEntity>>()
    /**
     * Built signal-stock rows keyed by tab index. It is a ConcurrentHashMap because fetches for
     * different tabs write to it from IO threads. An empty entry counts as missing, so a tab whose
     * response produced no rows is requested again next time.
     */
    private val signalStockMap: MutableMap<Int, List<MultiItemEntity>> = ConcurrentHashMap()

    /** 能量表现 **/
    var currentEnergyPerformanceData: MutableLiveData<List<EnergyPerformanceCellBean>> = MutableLiveData()
    /** 能量表现卡片是否可见 **/
    var energyPerformanceCardVisible: MutableLiveData<Boolean> = MutableLiveData()
    /** 能量表现 默认tab **/
    var energyPerformanceDefaultTab: MutableLiveData<Int> = MutableLiveData()
    /** 能量表现，查看更多 **/
    var energyPerformanceCheckMore: MutableLiveData<Boolean> = MutableLiveData()
    private val energyPerformanceMap: MutableMap<EnergyPerformanceEnum, List<EnergyPerformanceCellBean>> = mutableMapOf()
    /**
     * Held for the whole check, fetch and post sequence, so a second tab switch waits for the
     * first fetch and then reads its cached lists instead of issuing another request.
     */
    private val energyPerformanceMutex = Mutex()

    /** 相似K线 **/
    var currentSimilarKLineData: MutableLiveData<List<SimilarKLineCellBean>> = MutableLiveData()
    /** 相似K线卡片是否可见 **/
    var similarKLineCardVisible: MutableLiveData<Boolean> = MutableLiveData()
    /** 相似K线 默认tab **/
    var similarKLineDefaultTab: MutableLiveData<Int> = MutableLiveData()
    /** 相似K线，查看更多 **/
    var similarKLineCheckMore: MutableLiveData<Boolean> = MutableLiveData()
    /**
     * Holds the UP and DOWN lists from one response, each already cut to at most ten rows; it is
     * refilled only after cleanSimlarKLineMap empties it.
     */
    private val similarKLineMap: MutableMap<SimilarKLineEnum, List<SimilarKLineCellBean>> = mutableMapOf()

    /** 今日精选 **/
    val dailyPromoteData: MutableLiveData<Pair<EveningDailyPromoteBean, EveningDailyBannerBean>> by lazy {
        MutableLiveData<Pair<EveningDailyPromoteBean, EveningDailyBannerBean>>()
    }

    /** 市场情绪 **/
    var allStatusData: MutableLiveData<AllStatusData> = MutableLiveData()
    /** 连板天梯   数据**/
    var upDownLimitData: MutableLiveData<UpDownLimitSummaryCardBean> = MutableLiveData()
    /** 连板天梯 是否购买 **/
    var upDownLimitAuthData: MutableLiveData<Boolean> = MutableLiveData()
    /** 连板天梯卡片是否可见 **/
    var upDownLimitCardVisible: MutableLiveData<Boolean> = MutableLiveData()
    /** 连板天梯 是否有 查看更多 上涨/下跌标示 **/
    var upDownLimitCheckMore: MutableLiveData<Pair<Boolean, Boolean>> = MutableLiveData()

    /**
     * 资金流向
     */
    fun fetchMainFundsFlowInfo() {
        // All three handlers post to their own LiveData, so the summary, flow and income sections
        // update independently of each other.
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val bean = service.fetchMainFundsFlowData(CommonConfig.INSTANCE.adventureSubUrl, date)
                // Only a code of 1 is processed. Any other code clears the flow list but leaves
                // the summary and income LiveData holding their previous values.
                if (bean.code == 1) {
                    val data = bean.data
                    // 更新summary总结
                    handleMainFundsSummary(data.content)
                    // 更新top资金流向
                    handleTop3FundsFlow(data.inFlowTop3, data.outFlowTop3)
                    // 更新最近三天资金收益
                    handleRecent3DayFlow(data.flowCont3Days)
                } else {
                    // 数据会被全部清空
                    fundsFlowResource.postValue(arrayListOf())
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // handleTop3FundsFlow has no catch of its own, so an exception thrown there also
                // lands here and clears the flow list.
                fundsFlowResource.postValue(arrayListOf())
            }
        }
    }

    /**
     * Builds a markdown-style paragraph in which each stock name is a link of the form
     * [name](appBaseUrl/stock/detail?ticker=...). Its own catch means a malformed content block
     * skips the summary post without stopping the flow and income handlers that run after it.
     */
    private fun handleMainFundsSummary(contentInfo: MainFundsFlowBean.ContentBean) {
        try {
            val sb = StringBuilder()
            // The sentence about stocks with three straight days of net inflow is written only
            // when firstContent is true; the sentence about the day's top single stock further
            // down is always attempted.
            if (contentInfo.firstContent) {
                // 配置连续三日主力资金净流入文案
                sb.append("在${contentInfo.stockCount}只自选股中，")
                val count: Int = contentInfo.firstContentStocks.size
                // 只取前三个进行展示
                val displayStocks = if (count > 3) {
                    contentInfo.firstContentStocks.subList(0, 3)
                } else {
                    contentInfo.firstContentStocks
                }
                // Entries are expected as ticker_name, and an entry without an underscore adds
                // nothing. Example: ["T1_A", "T2_B", "T3_C", "T4_D"] gives a count of 4 and shows
                // the links A、B、C, and the sentence below then starts with 等.
                displayStocks.forEachIndexed { index, s ->
                    val ss = s.split("_")
                    if (ss.size >= 2) {
                        val name = ss[1]
                        val ticker = ss[0]
                        sb.append("[${name}](${CommonConfig.INSTANCE.appBaseUrl}/stock/detail?ticker=$ticker)")
                        if (index != displayStocks.size - 1) {
                            sb.append("、")
                        }
                    }
                }

                // 三日多支个股净流入
                if (count > 1) {
                    val countStr = if (count > 3) "等" else ""
                    sb.append("${countStr}连续三日主力资金净流入，主力资金较为看好。")
                } else {
                    sb.append("连续三日主力资金净流入，主力资金较为看好，三日累计净流入占流通市值比例${NumberFormatUtils.number2StringWithPercent(contentInfo.firstContentRatio)}，市场排名第${contentInfo.firstContentRank}。")
                }
            }

            val sArr = contentInfo.secondContentStock.split("_")
            if (sArr.size >= 2) {
                sb.append("[${sArr[1]}](${CommonConfig.INSTANCE.appBaseUrl}/stock/detail?ticker=${sArr[0]})")
            }
            // The first two elements of the formatter's array are joined to give the amount text;
            // if fewer than two come back, the index error is caught below and no summary is
            // posted.
            val flowArr = NumberFormatUtils.number2StringArray(contentInfo.secondContentFlow)
            sb.append("净流入${flowArr[0]}${flowArr[1]}，为自选股中单日净流入最高个股，流入金额在所属申万二级行业排名第${contentInfo.secondContentRank}。")
            fundsReviewSummaryResource.postValue(sb.toString())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun handleTop3FundsFlow(inFlowTop3: List<MainFundsFlowBean.ItemFlowBean>, outFlowTop3: List<MainFundsFlowBean.ItemFlowBean>) {
        // The largest absolute flow across both lists sets the bar scale. Example: inflows 5e8 and
        // 2e8 with an outflow of -8e8 give a maximum of 8e8 and widths 0.625, 0.25 and 1.0, so
        // every width lies between 0 and 1.
        val maxFlowBean: MainFundsFlowBean.ItemFlowBean? = (inFlowTop3 + outFlowTop3).maxByOrNull { abs(it.mainFlow) }
        // A null maximum means both lists were empty, which clears the flow list.
        if (maxFlowBean != null) {
            val maxFlowAbs: Double = abs(maxFlowBean.mainFlow)
            val list = arrayListOf<FundsFlowInfo>()
            // 流入处理
            for (bean in inFlowTop3) {
                // Flows are divided by 100,000,000 and rounded for display. The previous day's
                // figure goes in parentheses after 昨:, and the rank reads as rank/allCount.
                list.add(
                    FundsFlowInfo(
                        bean.stockName,
                        bean.ticker,
                        "(昨:${NumberFormatUtils.number2Round(bean.preMainFlow / 100000000.0)})",
                        NumberFormatUtils.number2Round(bean.mainFlow / 100000000.0).toString(),
                        "${bean.rank}/${bean.allCount}",
                        abs(bean.mainFlow) / maxFlowAbs
                    )
                )
            }
            // 流出处理
            for (bean in outFlowTop3) {
                // Same row shape as the inflow rows, plus a trailing 1 that inflow rows leave to
                // the constructor's default; inflow rows always come first in the posted list.
                list.add(
                    FundsFlowInfo(
                        bean.stockName,
                        bean.ticker,
                        "(昨:${NumberFormatUtils.number2Round(bean.preMainFlow / 100000000.0)})",
                        NumberFormatUtils.number2Round(bean.mainFlow / 100000000.0).toString(),
                        "${bean.rank}/${bean.allCount}",
                        abs(bean.mainFlow) / maxFlowAbs,
                        1
                    )
                )
            }
            fundsFlowResource.postValue(list)
        } else {
            // 数据会被全部清空
            fundsFlowResource.postValue(arrayListOf())
        }
    }

    /**
     * Maps each three-day entry to a row holding the formatted change, the raw change value and
     * the formatted ratio, in input order; an empty input posts an empty list.
     */
    private fun handleRecent3DayFlow(flowCont3Days: List<MainFundsFlowBean.FlowCont3Day>) {
        try {
            val list = arrayListOf<FundsIncomeInfo>()
            flowCont3Days.forEach { item ->
                list.add(
                    FundsIncomeInfo(
                        item.stockName,
                        item.ticker,
                        NumberFormatUtils.anyNumber2StringWithPercent(item.chgPct3Day, true),
                        item.chgPct3Day,
                        NumberFormatUtils.number2StringWithPercent(item.ratio)
                    )
                )
            }
            fundsIncomeResource.postValue(list)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 龙虎榜
     */
    fun fetchRankBoardData() {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // Requests the rank list with a third argument of 10; the MORE row further down
                // appears only when data.count exceeds that same 10.
                val result = service.fetchRankBoardList(CommonConfig.INSTANCE.adventureSubUrl, date, 10)
                if (result.code == 1) {
                    val data = result.data
                    val rankList = data.rankList
                    // A null or empty rankList clears the table, but the summary text posted by an
                    // earlier call is left as it was.
                    if (!rankList.isNullOrEmpty()) {
                        // summary文案
                        val sb = StringBuilder()
                        sb.append("龙虎榜共有${data.total}只个股，您的自选中，有${data.count}只上榜，分别为")
                        // With more than three stocks, only the first three are linked, with
                        // separators after indices 0 and 1 and a trailing ...; otherwise every
                        // name is listed. Example: five stocks give A、B、C... and two stocks give
                        // A、B.
                        if (rankList.size > 3) {
                            // 展示时只展示前三个
                            rankList.subList(0, 3).forEachIndexed { index, rankBean ->
                                sb.append("[${rankBean.secShortName}](${CommonConfig.INSTANCE.appBaseUrl}/stock/detail?ticker=${rankBean.ticker})")
                                if (index != 2) {
                                    sb.append("、")
                                }
                            }
                            sb.append("...")
                        } else {
                            rankList.forEachIndexed { index, rankBean ->
                                sb.append("[${rankBean.secShortName}](${CommonConfig.INSTANCE.appBaseUrl}/stock/detail?ticker=${rankBean.ticker})")
                                if (index != rankList.size - 1) {
                                    sb.append("、")
                                }
                            }
                        }

                        // 是否有连续上榜者
                        val serialList = data.serialRankList
                        // Stocks in serialRankList are all listed, with no cap of three, followed
                        // by the consecutive-listing sentence; without them the paragraph simply
                        // ends with a full stop.
                        if (!serialList.isNullOrEmpty()) {
                            // 需要配置连续上榜个股
                            sb.append("，其中")
                            serialList.forEachIndexed { index, rankBean ->
                                sb.append("[${rankBean.secShortName}](${CommonConfig.INSTANCE.appBaseUrl}/stock/detail?ticker=${rankBean.ticker})")
                                if (index != serialList.size - 1) {
                                    sb.append("、")
                                }
                            }
                            sb.append("连续3日上榜。")
                        } else {
                            // 句号
                            sb.append("。")
                        }
                        val summary = sb.toString()
                        rankBoardSummaryResource.postValue(summary)

                        // 设置table数据
                        val listData = arrayListOf<MultiItemEntity>()
                        // 添加table header
                        listData.add(RankBoardNormalInfo(RankBoardEnum.HEADER))
                        for (item in rankList) {
                            // The amount is formatted from the absolute value and the minus sign
                            // is added by hand. Example: a netBuyMoney of -2.5e7 is formatted from
                            // 2.5e7 and shown with a leading -.
                            val values = NumberFormatUtils.number2StringArray(abs(item.netBuyMoney))
                            listData.add(
                                RankBoardContentInfo(
                                    item.secShortName,
                                    item.ticker,
                                    "${if (item.netBuyMoney < 0) "-" else ""}${values[0]}${values[1]}",
                                    "${item.sideB}",
                                    "${item.sideS}"
                                )
                            )
                        }
                        // 是否显示查看更多
                        if (data.count > 10) {
                            listData.add(RankBoardNormalInfo(RankBoardEnum.MORE))
                        }
                        rankBoardResource.postValue(listData)
                    } else {
                        // 数据会被全部清空
                        rankBoardResource.postValue(arrayListOf())
                    }
                } else {
                    // 数据会被全部清空
                    rankBoardResource.postValue(arrayListOf())
                }
            } catch (e: Exception) {
                e.printStackTrace()
                rankBoardResource.postValue(arrayListOf())
            }
        }
    }

    /**
     * 持仓异动
     */
    fun fetchStockChangeData() {
        viewModelScope.launch(Dispatchers.IO) {
            // Created before the try, so a non-success code or null data still posts an empty
            // list; only an exception leaves the previous list in place.
            val updatedList = arrayListOf<StockChangeItemInfo>()
            try {
                val result = service.fetchStockWatchMsgTop3(CommonConfig.INSTANCE.adventureSubUrl, date)
                val data = result.data
                if (result.code == 1 && data != null) {
                    for (item in data) {
                        val msgList = arrayListOf<Pair<String, Int>>()
                        // At most five messages per stock are shown. Example: seven messages give
                        // five coloured entries plus a ... entry, six in total.
                        val displayMessages = if (item.messages.size > 5) {
                            // 只显示最多五条，后面追加占位
                            item.messages.subList(0, 5)
                        } else {
                            item.messages
                        }
                        for (msg in displayMessages) {
                            // The sign of the flag picks the colour: positive uses colorR7,
                            // negative uses colorG3, and zero passes -1.
                            msgList.add(Pair(msg.name, when {
                                msg.flag > 0 -> {
                                    colorR7
                                }
                                msg.flag == 0 -> {
                                    // 默认颜色
                                    -1
                                }
                                else -> {
                                    colorG3
                                }
                            }))
                        }
                        // 特殊处理，若超过五条信息则追加点点点占位
                        if (item.messages.size > 5) {
                            msgList.add(Pair("...", -1))
                        }
                        val chgText = NumberFormatUtils.anyNumber2StringWithPercent(item.chgPct, true)
                        // The change text is always given colorR7, whatever the sign of chgPct.
                        updatedList.add(StockChangeItemInfo(item.stockName, item.ticker, chgText, colorR7, msgList))
                    }
                }
                stockChangeResource.postValue(updatedList)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * 信号个股
     */
    fun fetchSignalStockData(tab: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // Works on a copy of any cached list, so appending rows never alters the stored
                // entry. A non-empty cache skips the request entirely and posts the stored rows
                // again.
                val list = signalStockMap[tab]?.toMutableList() ?: arrayListOf()
                if (list.isEmpty()) {
                    // The request index is one higher than the tab, so tab 0 is sent as 1.
                    val result = service.fetchSignalStockData(CommonConfig.INSTANCE.adventureSubUrl, date, tab + 1)
                    if (result.code == 1) {
                        val data = result.data
                        if (!data.isNullOrEmpty()) {
                            // Tab 1 is laid out flat. Each item becomes a section header parsed
                            // from its ticker_name name plus one content row of up to ten strings,
                            // and ... is added as an eleventh string when more exist. An item
                            // whose name lacks an underscore still gets a divider.
                            if (tab == 1) {
                                // 内部不存在 层级
                                for (item in data) {
                                    val ss = item.name.split("_")
                                    if (ss.size >= 2) {
                                        list.add(StockSectionInfo(ss[1], ss[0]))
                                        if (item.list.size > 10) {
                                            val displayList = item.list.subList(0, 10).toMutableList()
                                            displayList.add("...")
                                            list.add(SignalContentInfo(displayList))
                                        } else {
                                            list.add(SignalContentInfo(item.list.toMutableList()))
                                        }
                                    }
                                    // 添加间隔
                                    list.add(DividerInfo())
                                }
                            } else {
                                // 内部存在层级
                                for (item in data) {
                                    // 第一级
                                    list.add(
                                        SignalSectionInfo(item.name)
                                    )
                                    // 第二级
                                    val displayList = if (item.list.size > 10) {
                                        // 只显示了前十条
                                        item.list.subList(0, 10)
                                    } else {
                                        item.list
                                    }
                                    for (s in displayList) {
                                        val ss = s.split("_")
                                        if (ss.size >= 2) {
                                            list.add(StockItemInfo(ss[1], ss[0]))
                                        }
                                    }
                                    // 超过10条数据需要追加【查看更多】占位
                                    if (item.list.size > 10) {
                                        // The placeholder row has the name ... and an empty
                                        // ticker.
                                        list.add(StockItemInfo("...", ""))
                                    }
                                    // 添加间隔
                                    list.add(DividerInfo())
                                }
                            }
                        }
                    }
                    // Stored even when the response was unusable. An empty list counts as a cache
                    // miss on the next call, so only non-empty results are served from the cache.
                    signalStockMap[tab] = list
                }
                signalStockResource.postValue(list)
            } catch (e: Exception) {
                e.printStackTrace()
                // Nothing is cached on error, so this tab is requested again on the next call.
                signalStockResource.postValue(arrayListOf())
            }
        }
    }

    /**
     * 能量表现
     */
    fun cleanEnergyPerformanceMap() {
        // Nothing else empties this map, so this must be called before
        // getCurrentEnergyPerformanceData when new data is wanted; otherwise the old lists keep
        // being served.
        energyPerformanceMap.clear()
    }

    /**
     * Posts the cached list for epe once the map is filled. A null epe, or a failed fetch that
     * leaves the map empty, posts null. A successful fetch with no rows posts an empty list.
     */
    fun getCurrentEnergyPerformanceData(epe: EnergyPerformanceEnum?) {
        viewModelScope.launch(Dispatchers.IO) {
            energyPerformanceMutex.withLock {
            try {
                // The four lists are fetched together once. Later calls with a different enum only
                // read from the map until cleanEnergyPerformanceMap empties it. This check and the
                // writes below run on IO threads under energyPerformanceMutex.
                if (energyPerformanceMap.isEmpty()) {
                    val result = service.fetchEnergyPerformance(CommonConfig.INSTANCE.adventureSubUrl, date)
                    if (result.code == 1 && result.data != null) {
                        // 处理数据
                        val data = result.data
                        // The capacity lists go to the LARGE tabs and the shrinking lists to the
                        // REDUCE tabs. Null or empty source lists become empty lists, so all four
                        // enum keys are present after any successful fetch.
                        val cacheUp: MutableList<EnergyPerformanceCellBean> = generateEnergyPerformanceItems(data.capacityUp)
                        val cacheDown: MutableList<EnergyPerformanceCellBean> = generateEnergyPerformanceItems(data.capacityDown)
                        val normalUp: MutableList<EnergyPerformanceCellBean> = generateEnergyPerformanceItems(data.shrinkingUp)
                        val normalDown: MutableList<EnergyPerformanceCellBean> = generateEnergyPerformanceItems(data.shrinkingDown)
                        // 缓存数据
                        energyPerformanceMap[EnergyPerformanceEnum.LARGE_UP] = cacheUp
                        energyPerformanceMap[EnergyPerformanceEnum.LARGE_DOWN] = cacheDown
                        energyPerformanceMap[EnergyPerformanceEnum.REDUCE_UP] = normalUp
                        energyPerformanceMap[EnergyPerformanceEnum.REDUCE_DOWN] = normalDown
                        // 设置卡片是否可见，仅需要初始化时设置
                        energyPerformanceCardVisible.postValue(cacheUp.size + cacheDown.size + normalUp.size + normalDown.size > 0)
                        // 设置首次tab，按照放大上涨》放大下跌》缩小上涨》缩小下跌顺序
                        val tabIndex = when {
                            cacheUp.isNotEmpty() -> { 0 }
                            cacheDown.isNotEmpty() -> { 1 }
                            normalUp.isNotEmpty() -> { 2 }
                            normalDown.isNotEmpty() -> { 3 }
                            else -> { 0 }
                        }
                        energyPerformanceDefaultTab.postValue(tabIndex)
                        // 设置查看更多
                        val checkMore =
                            (cacheUp.isNotEmpty() && cacheUp.size > 10)
                                    || (cacheDown.isNotEmpty() && cacheDown.size > 10)
                                    || (normalUp.isNotEmpty() && normalUp.size > 10)
                                    || (normalDown.isNotEmpty() && normalDown.size > 10)
                        energyPerformanceCheckMore.postValue(checkMore)
                   } else {
                        // 卡片隐藏
                        energyPerformanceCardVisible.postValue(false)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Posted after the catch and still inside the lock, so the requested tab gets a value
            // even when the fetch failed.
            currentEnergyPerformanceData.postValue(energyPerformanceMap[epe])
            }
        }

    }

    /**
     * Formats each entry's corr with a unit and both change values as percentages, using the
     * CheckNull formatters for missing values, and keeps the input order.
     */
    private fun generateEnergyPerformanceItems(data: MutableList<EventEnergyPerformanceNetBean.Bean>?): MutableList<EnergyPerformanceCellBean> {
        val updatedList = arrayListOf<EnergyPerformanceCellBean>()
        if (!data.isNullOrEmpty()) {
            data.forEach {
                updatedList.add(
                    EnergyPerformanceCellBean(
                        it.ticker,
                        it.secShortName,
                        NumberFormatUtils.anyNumber2StringWithUnitCheckNull(it.corr),
                        NumberFormatUtils.anyNumber2StringWithPercentCheckNull(it.chgPct),
                        NumberFormatUtils.anyNumber2StringWithPercentCheckNull(it.chgPct10)
                    )
                )
            }
        }
        return updatedList
    }

    /**
     * 相似K线
     */
    fun cleanSimlarKLineMap() {
        // Nothing else empties this map, so this must be called before getCurrentSimilarKLineData
        // can fetch again.
        similarKLineMap.clear()
    }

    fun getCurrentSimilarKLineData(skle: SimilarKLineEnum?) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // Only the first call after clearing goes to the network. Later calls just post
                // the stored list for skle, or null when skle is null or the fetch failed.
                if (similarKLineMap.isEmpty()) {
                    val result = service.fetchSimilarKLine(CommonConfig.INSTANCE.adventureSubUrl, date)
                    if (result.code == 1 && result.data != null) {
                        // 处理数据
                        val data = result.data
                        // One response is split by ten-day change: strictly positive goes to UP,
                        // zero or negative goes to DOWN. Example: ten-day values 3.1, 0 and -2
                        // give one UP row and two DOWN rows.
                        val updatedUp = generateSimilarKLineItems(data, true)
                        val updatedDown = generateSimilarKLineItems(data, false)
                        // 超过10条处理
                        similarKLineMap[SimilarKLineEnum.UP] = if (updatedUp.size > 10) {
                            updatedUp.subList(0, 10)
                        } else {
                            updatedUp
                        }
                        similarKLineMap[SimilarKLineEnum.DOWN] = if (updatedDown.size > 10) {
                            updatedDown.subList(0, 10)
                        } else {
                            updatedDown
                        }
                        // 设置卡片是否可见，仅需要初始化时设置
                        similarKLineCardVisible.postValue(updatedUp.size + updatedDown.size > 0)
                        // 设置首次tab，按照上涨》下跌顺序
                        val tabIndex = when {
                            updatedUp.isNotEmpty() -> { 0 }
                            updatedDown.isNotEmpty() -> { 1 }
                            else -> { 0 }
                        }
                        similarKLineDefaultTab.postValue(tabIndex)
                        // 设置查看更多
                        val checkMore =
                            (updatedUp.isNotEmpty() && updatedUp.size > 10)
                                    || (updatedDown.isNotEmpty() && updatedDown.size > 10)
                        similarKLineCheckMore.postValue(checkMore)
                    } else {
                        // 卡片隐藏
                        similarKLineCardVisible.postValue(false)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            currentSimilarKLineData.postValue(similarKLineMap[skle])
        }

    }

    private fun generateSimilarKLineItems(data: List<SimilarKLineNetBean>?, needUp: Boolean): MutableList<SimilarKLineCellBean> {
        val updatedList = arrayListOf<SimilarKLineCellBean>()
        if (!data.isNullOrEmpty()) {
            data.forEach {
                if ((needUp && it.chgPct10Day > 0) || (!needUp && it.chgPct10Day <= 0)) {
                    updatedList.add(
                        SimilarKLineCellBean(
                            it.ticker,
                            it.stockName,
                            NumberFormatUtils.anyNumber2StringWithPercentCheckNull(it.chgPct),
                            when {
                                // Colours are resource ids, not resolved colours: R7 for positive,
                                // G3 for negative and W1 for zero, chosen separately for the day
                                // change and for the ten-day change.
                                it.chgPct > 0 -> { R.color.color_R7}
                                it.chgPct < 0 -> { R.color.color_G3}
                                else -> { R.color.color_W1}
                            },
                            NumberFormatUtils.anyNumber2StringWithPercentCheckNull(it.chgPct10Day),
                            when {
                                it.chgPct10Day > 0 -> { R.color.color_R7}
                                it.chgPct10Day < 0 -> { R.color.color_G3}
                                else -> { R.color.color_W1}
                            }
                        )
                    )
                }
            }
        }
        return updatedList
    }

    fun fetchBestPerformance() {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val result = service.fetchBestPerformance(CommonConfig.INSTANCE.adventureSubUrl, date)
                // Any non-negative code is accepted here, whereas the other sections require
                // exactly 1. The formatted strings are written onto the response bean itself
                // before it is posted. On failure nothing is posted, so the old value stays.
                if (result.code >= 0 && result.data != null) {
                    val data = result.data.apply {
                        chgPctStr = NumberFormatUtils.anyNumber2StringWithPercent(chgPct, true)
                        chgPctUntilAddStr = NumberFormatUtils.anyNumber2StringWithPercent(chgPctUntilAdd, true)
                    }
                    bestPerformanceData.postValue(data)
                }
                // 不处理空数据情况
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * 今日精选
     */
    fun fetchDailyPromote() {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // coroutineScope runs the two async requests at the same time and ties them
                // together: if either throws, the other is cancelled and the exception reaches the
                // catch below.
                coroutineScope {
                val resultPromote = async {
                    service.fetchDailyPromote(CommonConfig.INSTANCE.adventureSubUrl, date).data
                }
                val resultBanner = async {
                    service.fetchDailyBanner(CommonConfig.INSTANCE.adventureSubUrl, "eveningPaperBanner").data
                }
                val promoteResponse = resultPromote.await()
                // Only the first banner is used. An empty banner list makes get(0) throw; that is
                // caught, and no pair is posted.
                val bannerResponse = resultBanner.await()?.get(0)
                // The pair is posted only when both parts are present, so observers never see half
                // of the section.
                if (promoteResponse != null && bannerResponse != null) {
                    // 发送完整的数据
                    dailyPromoteData.postValue(Pair(promoteResponse, bannerResponse))
                }
                // 不处理空数据情况
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /** 市场情绪 数据**/
    fun getAllStatusData_2() {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val result = service.fetchAllStatus(CommonConfig.INSTANCE.adventureSubUrl, date)
                if (result.code == 1 && result.data != null) {
                    // 处理数据
                    val data = result.data
                    // The counts are passed in the order all, rise, flat, suspension, fall; a
                    // failed request posts nothing, and the previous value stays.
                    allStatusData.postValue(AllStatusData(data.all, data.rise, data.flat, data.suspension, data.fall))
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
    /** 连板天梯 数据 **/
    fun getUpDownLimitData_2() {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val result = service.fetchUpDownLimit(CommonConfig.INSTANCE.adventureSubUrl, date)
                if (result.code == 1 && result.data != null) {
                    // 处理数据
                    val data = result.data
                    // Each side shows at most its first three entries. Example: five up-limit
                    // stocks give three rows and checkMoreUp true; exactly three give three rows
                    // and false.
                    val dataUp = if(data.upLimitList.size > 3) data.upLimitList.subList(0, 3) else data.upLimitList
                    val dataDown = if(data.downLimitList.size > 3) data.downLimitList.subList(0, 3) else data.downLimitList

                    // 是否已购买
                    upDownLimitAuthData.postValue(data.isHasGoodsAuth)
                    // 设置卡片是否可见，仅需要初始化时设置
                    upDownLimitCardVisible.postValue(dataUp.size + dataDown.size > 0)

                    // Elements are read with ?. and fall back to -- or 0.0, so a null entry in the
                    // list still produces a row. The leading true marks up-limit rows and goes
                    // with color_R7 and the up-limit probability label; the down list below uses
                    // false and color_G3.
                    val listUp = dataUp.map {
                        UpDownLimitItemView.DataBean(
                            true,
                            data.isHasGoodsAuth,
                            //涨停
                            "当日消息情感：${getSentimentLabel(it?.sentiment)}",
                            "封板类型：${it?.limitType ?: "--"}",
                            it?.sentiment ?: 0.0,
                            it?.secShortName ?: "--",
                            it?.ticker ?: "--",
                            NumberFormatUtils.anyNumber2StringWithPercentCheckNull(it?.chgPct),
                            R.color.color_R7,
                            "下一交易日涨停概率",
                            NumberFormatUtils.anyNumber2StringWithPercentCheckNull(it?.predProb),
                            NumberFormatUtils.anyNumber2StringWithUnitCheckNull(it?.bidVolume),
                            NumberFormatUtils.anyNumber2StringWithPercentCheckNull(it?.sealingRatio),
                            it?.firstLimit  ?: "--",
                            "${it?.limitNum ?: "--"}连板",
                            NumberFormatUtils.anyNumber2StringWithUnitCheckNull(it?.bidValue),
                            "${it?.openLimitTimes ?: "--"}次",
                            it?.lastLimit  ?: "--",
                            NumberFormatUtils.anyNumber2StringWithUnitCheckNull(it?.negMarketValue)
                        )
                    }

                    val listDown = dataDown.map {
                        UpDownLimitItemView.DataBean(
                            false,
                            data.isHasGoodsAuth,
                            //跌停
                            "当日消息情感：${getSentimentLabel(it?.sentiment)}",
                            "封板类型：${it?.limitType ?: "--"}",
                            it?.sentiment ?: 0.0,
                            it?.secShortName ?: "--",
                            it?.ticker ?: "--",
                            NumberFormatUtils.anyNumber2StringWithPercentCheckNull(it?.chgPct),
                            R.color.color_G3,
                            "下一交易日跌停概率",
                            NumberFormatUtils.anyNumber2StringWithPercentCheckNull(it?.predProb),
                            NumberFormatUtils.anyNumber2StringWithUnitCheckNull(it?.bidVolume),
                            NumberFormatUtils.anyNumber2StringWithPercentCheckNull(it?.sealingRatio),
                            it?.firstLimit  ?: "--",
                            "${it?.limitNum ?: "--"}连板",
                            NumberFormatUtils.anyNumber2StringWithUnitCheckNull(it?.bidValue),
                            "${it?.openLimitTimes ?: "--"}次",
                            it?.lastLimit  ?: "--",
                            NumberFormatUtils.anyNumber2StringWithUnitCheckNull(it?.negMarketValue)
                        )
                    }

                    // The range text joins lowerLimitRatio and topLimitRatio with ～. The counts
                    // come from upLimitNum and downLimitNum, which can exceed the three rows
                    // shown.
                    val updatedData= UpDownLimitSummaryCardBean(
                        "今日全市场封流比上下限值："+NumberFormatUtils.anyNumber2StringWithPercentCheckNull(data.lowerLimitRatio) +
                                "～" + NumberFormatUtils.anyNumber2StringWithPercentCheckNull(data.topLimitRatio),
                        "(涨停数：${data.upLimitNum}只)",
                        "(跌停数：${data.downLimitNum}只)",

                        listUp,
                        listDown
                    )
                    upDownLimitData.postValue(updatedData)
                    // 设置查看更多：完整列表超过展示的三条时才有更多
                    val checkMoreUp = (dataUp.isNotEmpty() && data.upLimitList.size > 3)
                    val checkMoreDown = (dataDown.isNotEmpty() && data.downLimitList.size > 3)
                    upDownLimitCheckMore.postValue(Pair(checkMoreUp,checkMoreDown))
                } else {
                    // A non-success response hides the card but leaves upDownLimitData unchanged.
                    upDownLimitCardVisible.postValue(false)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Maps the sign of a sentiment score to a label: null gives --, positive gives 利好, negative
     * gives 利空, and zero falls to 中性. A NaN also reaches 中性, because both comparisons are false
     * for it.
     */
    private fun getSentimentLabel(d: Double?) : String {
        return when {
            d ==null -> {"--"}
            d > 0-> {"利好"}
            d < 0 -> {"利空"}
            else -> {"中性"}
        }
    }
}
