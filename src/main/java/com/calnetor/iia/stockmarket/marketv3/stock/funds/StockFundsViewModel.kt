/*
 * Backs a stock's funds screen by fetching real-time fund flow, intraday flow series, margin trade
 * status and history, rank board and block trade data through IMarketV3Service on Dispatchers.IO.
 * Each response becomes a display bean or chart data, which is posted to a LiveData the screen
 * observes. startIntervalRequest runs a repeating loop that calls doIntervalTask, which refreshes
 * the real-time card and the flow chart; the other fetches run only when called. The last built
 * line sets are kept in fundsFlowList and marginTradeList, so showFundsFlowChart and
 * showFinSecBalance can redraw for a toggle without a new request; both lists are guarded by
 * synchronized blocks because fetches and toggles can run on different threads. On a code other
 * than 1, missing data or an exception, each fetch posts null or a default value, so observers
 * must handle that value.
 */
package com.calnetor.iia.stockmarket.marketv3.stock.funds

import android.graphics.Color
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.calnetor.common.net.ApiServiceGenerator
import com.calnetor.common_chart_v2.data.BaseLineDataSet
import com.calnetor.common_chart_v2.data.CommonLineEntry
import com.calnetor.common_utils.Utils
import com.calnetor.common_view.utils.SkinColorUtils
import com.calnetor.iia.module_common.CommonConfig
import com.calnetor.iia.module_common.utils.NumberFormatUtils
import com.calnetor.iia.module_common.utils.TimeUtils
import com.calnetor.iia.stockmarket.R
import com.calnetor.iia.stockmarket.marketv3.common.IMarketV3Service
import com.calnetor.iia.stockmarket.marketv3.common.view.SimplePieChartView
import com.calnetor.iia.stockmarket.marketv3.stock.funds.cards.BlockTradeInfo
import com.calnetor.iia.stockmarket.marketv3.stock.funds.cards.FundsFlowEnum
import com.calnetor.iia.stockmarket.marketv3.stock.funds.cards.RankBoardInfo
import com.calnetor.iia.stockmarket.marketv3.stock.funds.cards.RealTimeFundsBean
import com.calnetor.iia.stockmarket.marketv3.stock.funds.margintrade.TargetStatusEnum
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.CombinedData
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

open class StockFundsViewModel : ViewModel() {
    /**
     * Handle of the polling loop. It is replaced on each startIntervalRequest and cleared by
     * stopIntervalRequest.
     */
    private var job: Job? = null
    /**
     * Counts finished loop ticks. While it is 0 the market-hours check is skipped, so the first
     * tick always fetches once, even when the market is closed; stopIntervalRequest resets it, so
     * the next start gets that first fetch again.
     */
    private var intervalCount = 0

    val realTimeFundsResource: MutableLiveData<RealTimeFundsBean?> by lazy { MutableLiveData<RealTimeFundsBean?>() }
    val realTimeFundsChartResource: MutableLiveData<CombinedData?> by lazy { MutableLiveData<CombinedData?>() }
    /**
     * Latest flow chart sets keyed by series. They are rebuilt on each successful
     * fetchFundsFlowChartData and read by showFundsFlowChart. The map is empty until the first
     * success and is left unchanged when a later fetch fails; access it only inside
     * synchronized(fundsFlowList).
     */
    private val fundsFlowList: MutableMap<FundsFlowEnum, BaseLineDataSet> by lazy { mutableMapOf<FundsFlowEnum, BaseLineDataSet>() }
    val marginTradeSummaryResource: MutableLiveData<Pair<TargetStatusEnum, String?>> by lazy { MutableLiveData<Pair<TargetStatusEnum, String?>>() }
    val marginTradingChartResource: MutableLiveData<CombinedData?> by lazy { MutableLiveData<CombinedData?>() }
    /**
     * Latest margin sets in a fixed order: index 0 is the trade difference, 1 the price and 2 the
     * financing balance. The first chart and showFinSecBalance both slice by these positions, so
     * adding or reordering sets changes what each shows.
     */
    private val marginTradeList: MutableList<BaseLineDataSet> by lazy { mutableListOf<BaseLineDataSet>() }
    val rankBoardResource: MutableLiveData<RankBoardInfo?> by lazy { MutableLiveData<RankBoardInfo?>() }
    val blockTradeResource: MutableLiveData<BlockTradeInfo?> by lazy { MutableLiveData<BlockTradeInfo?>() }
    val apiService: IMarketV3Service by lazy { ApiServiceGenerator.createService(IMarketV3Service::class.java) }
    /**
     * Toggle state remembered so that each periodic refresh in fetchFundsFlowChartData redraws
     * with the in-flow and out-flow lines last chosen. The two flags are written only under the
     * fundsFlowList lock.
     */
    private var mainInFlowStatus = false//主力流入折线图展示状态
    private var mainOutFlowStatus = false//主力流出折线图展示状态

    fun startIntervalRequest() {
        // doIntervalTask only launches IO coroutines and returns at once, so a new tick starts
        // 3000 ms after the previous one whether or not its requests have finished.
        job = viewModelScope.launch(Dispatchers.Default) {
            while (true) {
                if (intervalCount != 0) {
                    // From the second tick on, the loop ends for good once judgeInOPenMarket
                    // returns false; it does not resume when that check turns true again unless
                    // startIntervalRequest is called again.
                    if (!TimeUtils.judgeInOPenMarket()) {
                        break
                    }
                }
                doIntervalTask()
                intervalCount++
                delay(3000)
            }
        }
    }

    /**
     * Cancelling stops future ticks, but fetch coroutines already launched on viewModelScope still
     * run and post their results.
     */
    fun stopIntervalRequest() {
        job?.cancel()
        job = null
        intervalCount = 0
    }

    /**
     * Work for one polling tick. Subclasses can override it to refresh other data; both calls here
     * only launch coroutines, so the method returns before any response arrives.
     */
    open protected fun doIntervalTask() {
        fetchRealTimeFundsData()
        fetchFundsFlowChartData()
    }

    override fun onCleared() {
        if (job?.isCancelled != true) {
            job?.cancel()
        }
    }

    /**
     * 初始化主题
     */
    var theme: String? = null
        set(value) {
            field = value
            // Only the value "light" switches the three colors to fixed light resources; any other
            // value, including null, keeps the current colors, which start as skin colors. Line
            // sets and beans already built keep their old colors, so the new ones apply from the
            // next fetch or format call.
            if (value == "light") {
                colorNeg = ContextCompat.getColor(Utils.getContext(), R.color.tc_market_die_light)
                colorPos = ContextCompat.getColor(Utils.getContext(), R.color.tc_market_zhang_light)
                colorNor =
                    ContextCompat.getColor(Utils.getContext(), R.color.tc_market_default_light)
            }
        }


    /**
     * The getter turns null into an empty string, so the ticker!! in each fetch never throws; an
     * unset ticker is sent as an empty string.
     */
    var ticker: String? = null
        get() = field ?: ""

    var name: String? = null
        get() = field ?: ""

    /**
     * Sign colors used by formatValueColor and by the in-flow and out-flow chart lines. They are
     * protected so subclasses that format their own values use the same mapping.
     */
    protected var colorNeg: Int = SkinColorUtils.getSkinColor(Utils.getContext(), "tc_market_die")
    protected var colorPos: Int = SkinColorUtils.getSkinColor(Utils.getContext(), "tc_market_zhang")
    protected var colorNor: Int = SkinColorUtils.getSkinColor(Utils.getContext(), "tc_market_default")

    /**
     * 请求实时资金流向数据
     */
    private fun fetchRealTimeFundsData() {
        viewModelScope.launch(Dispatchers.IO) {
            // Stays null unless the response has code 1 and non-null data, so a failed or empty
            // response posts null for the card.
            var marketCardBean: RealTimeFundsBean? = null
            try {
                apiService.fetchRealTimeFundsFlowData(CommonConfig.INSTANCE.marketAdvSubUrl, ticker!!).let { baseBean ->
                    val bean = baseBean.data
                    if (baseBean.code == 1 && bean != null) {
                        val mainInFlowRatio = bean.mainInFlowRatio
                        val smallInFlowRatio = bean.smallInFlowRatio
                        val smallOutFlowRatio = bean.smallOutFlowRatio
                        val mainOutFlowRatio = bean.mainOutFlowRatio

                        //饼状图数据
                        val pieList =
                            if (mainInFlowRatio == null && smallInFlowRatio == null && smallOutFlowRatio == null && mainOutFlowRatio == null) {
                                // The pie is null only when all four ratios are null; if any
                                // single ratio is non-null, even zero, a slice list is built.
                                null
                            } else {
                                // Builds two halves that each sum to 0.5, inflow slices first and
                                // then outflow. Each positive ratio gets ratio * 0.5 / (sum of the
                                // positive ratios on its side), and a side with no positive ratio
                                // gets one neutral 0.5 slice. Example: main in 0.3, small in 0.1,
                                // small out 0.2 and main out null give an in total of 0.4 and
                                // slices 0.375 and 0.125; the out total is 0.2, so small out gets
                                // 0.5, and the whole pie sums to 1.0.
                                ArrayList<SimplePieChartView.PieChartModel>().apply {
                                    var tempInTotal = 0.0
                                    var tempOutTotal = 0.0

                                    // compareTo(0.0) yields only a sign, so the checks below count
                                    // strictly positive ratios; null, zero and negative ratios are
                                    // left out of both the totals and the slices.
                                    val mainInFlowRatioValue = if (mainInFlowRatio != null) {
                                        mainInFlowRatio.compareTo(0.0)
                                    } else {
                                        0
                                    }

                                    val smallInFlowRatioValue = if (smallInFlowRatio != null) {
                                        smallInFlowRatio.compareTo(0.0)
                                    } else {
                                        0
                                    }

                                    val smallOutFlowRatioValue = if (smallOutFlowRatio != null) {
                                        smallOutFlowRatio.compareTo(0.0)
                                    } else {
                                        0
                                    }

                                    val mainOutFlowRatioValue = if (mainOutFlowRatio != null) {
                                        mainOutFlowRatio.compareTo(0.0)
                                    } else {
                                        0
                                    }
                                    //计算入场的部分占比情况
                                    if (mainInFlowRatioValue > 0) {
                                        tempInTotal += mainInFlowRatio!!
                                    }
                                    if (smallInFlowRatioValue > 0) {
                                        tempInTotal += smallInFlowRatio!!
                                    }

                                    //计算出场的部分占比情况
                                    if (smallOutFlowRatioValue > 0) {
                                        tempOutTotal += smallOutFlowRatio!!
                                    }
                                    if (mainOutFlowRatioValue > 0) {
                                        tempOutTotal += mainOutFlowRatio!!
                                    }

                                    // Slices are added in this order: main in, small in, neutral
                                    // in, small out, main out, neutral out. The view receives them
                                    // in that order.
                                    if (mainInFlowRatioValue > 0) {
                                        val ratio = bean.mainInFlowRatio!! * 0.5 / tempInTotal
                                        val color = Color.parseColor("#FF736B")
                                        add(SimplePieChartView.PieChartModel(ratio.toFloat(), color))
                                    }

                                    if (smallInFlowRatioValue > 0) {
                                        val ratio = bean.smallInFlowRatio!! * 0.5 / tempInTotal
                                        val color = Color.parseColor("#FF4439")
                                        add(SimplePieChartView.PieChartModel(ratio.toFloat(), color))
                                    }

                                    // The neutral slice appears only when neither inflow ratio is
                                    // positive, which keeps the inflow half at 0.5.
                                    if (mainInFlowRatioValue <= 0 && smallInFlowRatioValue <= 0) {
                                        val color = if (SkinColorUtils.isLight()) {
                                            Color.parseColor("#E1E1E1")
                                        } else {
                                            Color.parseColor("#50FFFFFF")
                                        }
                                        add(SimplePieChartView.PieChartModel(0.5f, color))
                                    }

                                    if (smallOutFlowRatioValue > 0) {
                                        val ratio = bean.smallOutFlowRatio!! * 0.5 / tempOutTotal
                                        val color = Color.parseColor("#45de76")
                                        add(SimplePieChartView.PieChartModel(ratio.toFloat(), color))
                                    }

                                    if (mainOutFlowRatioValue > 0) {
                                        val ratio = bean.mainOutFlowRatio!! * 0.5 / tempOutTotal
                                        val color = Color.parseColor("#17B449")
                                        add(SimplePieChartView.PieChartModel(ratio.toFloat(), color))
                                    }

                                    if (smallOutFlowRatioValue <= 0 && mainOutFlowRatioValue <= 0) {
                                        val color = if (SkinColorUtils.isLight()) {
                                            Color.parseColor("#E1E1E1")
                                        } else {
                                            Color.parseColor("#50FFFFFF")
                                        }
                                        add(SimplePieChartView.PieChartModel(0.5f, color))
                                    }
                                }
                            }

                        // Each card row pairs its display text with a sign color. Only the two
                        // net-flow totals carry the 元 suffix, and each of the four in/out rows is
                        // null when both its amount and its ratio are null.
                        marketCardBean = RealTimeFundsBean(
                            Pair(formatValueStr(bean.mainNetFlow, n = 1, hasYuan = true),
                                formatValueColor(bean.mainNetFlow)),
                            Pair(
                                formatValueStr(bean.smallNetFlow, n = 1, hasYuan = true),
                                formatValueColor(bean.smallNetFlow)
                            ),
                            Pair(
                                formatValueStr(bean.mainNetFlowXL, n = 1),
                                formatValueColor(bean.mainNetFlowXL)
                            ),
                            Pair(
                                formatValueStr(bean.mainNetFlowL, n = 1),
                                formatValueColor(bean.mainNetFlowL)
                            ),
                            Pair(
                                formatValueStr(bean.smallNetFlowM, n = 1),
                                formatValueColor(bean.smallNetFlowM)
                            ),
                            Pair(
                                formatValueStr(bean.smallNetFlowS, n = 1),
                                formatValueColor(bean.smallNetFlowS)
                            ),
                            formatPieChgData(bean.mainInFlow, bean.mainInFlowRatio),
                            formatPieChgData(bean.smallInFlow, bean.smallInFlowRatio),
                            formatPieChgData(bean.smallOutFlow, bean.smallOutFlowRatio),
                            formatPieChgData(bean.mainOutFlow, bean.mainOutFlowRatio),
                            pieList
                        )
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Posted after the try, so each call updates the card exactly once, whether the
            // request succeeded, returned no usable data or threw.
            realTimeFundsResource.postValue(marketCardBean)
        }
    }

    /**
     * 获取饼状图数据
     */
    private fun formatPieChgData(flow: Double?, flowPct: Double?): Pair<String, String>? {
        // Returns null only when both values are missing; if just one is present, the missing side
        // shows "--". Example: flow null and flowPct 0.12 give "--" paired with
        // formatPercentValue(0.12).
        if (flow == null && flowPct == null) {
            return null
        }
        return Pair(
            formatValueStr(flow, n = 1),
            formatPercentValue(flowPct))
    }

    /**
     * 实时资金流向折线图数据获取
     */
    private fun fetchFundsFlowChartData() {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                apiService.fetchFundsFlowTimeSharing(CommonConfig.INSTANCE.marketAdvSubUrl, ticker!!).let { baseBean ->
                    val list = baseBean.data
                    if (baseBean.code == 1 && list != null && list.isNotEmpty()) {
                        val entryDataMap: MutableMap<FundsFlowEnum, MutableList<Entry>> = mutableMapOf()
                        // Always builds 241 slots with x equal to the index. Slots past the end of
                        // the response get NaN entries, so the x range stays fixed while the day
                        // fills in; response items beyond index 240 are ignored.
                        for (i in 0 until 241) {
                            val time = list.getOrNull(i)
                            // Each list is taken from the map or created fresh. The null checks
                            // after the branch store a new list only on the first pass, so later
                            // passes append to the same lists.
                            val priceList: MutableList<Entry> = entryDataMap[FundsFlowEnum.STOCK_PRICE] ?: mutableListOf()
                            val mainNetFlowList: MutableList<Entry> = entryDataMap[FundsFlowEnum.MAIN_NET_FLOW] ?: mutableListOf()
                            val mainInFlowList: MutableList<Entry> = entryDataMap[FundsFlowEnum.MAIN_IN_FLOW] ?: mutableListOf()
                            val mainOutFlowList: MutableList<Entry> = entryDataMap[FundsFlowEnum.MAIN_OUT_FLOW] ?: mutableListOf()
                            if (time != null) {
                                // Each real point carries the response item, its barTime and a
                                // preformatted label; price uses number2Round and the flows use a
                                // unit format.
                                priceList.add(
                                    CommonLineEntry(
                                        i.toFloat(),
                                        time.lastPrice.toFloat(),
                                        time,
                                        time.barTime,
                                        NumberFormatUtils.number2Round(time.lastPrice)
                                    )
                                )
                                mainNetFlowList.add(
                                    CommonLineEntry(
                                        i.toFloat(),
                                        time.mainNetFlow.toFloat(),
                                        time,
                                        time.barTime,
                                        NumberFormatUtils.anyNumber2StringWithUnit(time.mainNetFlow)
                                    )
                                )
                                mainInFlowList.add(
                                    CommonLineEntry(
                                        i.toFloat(),
                                        time.mainInFlow.toFloat(),
                                        time,
                                        time.barTime,
                                        NumberFormatUtils.anyNumber2StringWithUnit(time.mainInFlow)
                                    )
                                )
                                mainOutFlowList.add(
                                    CommonLineEntry(
                                        i.toFloat(),
                                        time.mainOutFlow.toFloat(),
                                        time,
                                        time.barTime,
                                        NumberFormatUtils.anyNumber2StringWithUnit(time.mainOutFlow)
                                    )
                                )
                            } else {
                                // Empty slots get NaN y values and no item or label.
                                priceList.add(CommonLineEntry(i.toFloat(), Float.NaN))
                                mainNetFlowList.add(CommonLineEntry(i.toFloat(), Float.NaN))
                                mainInFlowList.add(CommonLineEntry(i.toFloat(), Float.NaN))
                                mainOutFlowList.add(CommonLineEntry(i.toFloat(), Float.NaN))
                            }

                            if (entryDataMap[FundsFlowEnum.STOCK_PRICE] == null) {
                                entryDataMap[FundsFlowEnum.STOCK_PRICE] = priceList
                            }
                            if (entryDataMap[FundsFlowEnum.MAIN_NET_FLOW] == null) {
                                entryDataMap[FundsFlowEnum.MAIN_NET_FLOW] = mainNetFlowList
                            }
                            if (entryDataMap[FundsFlowEnum.MAIN_IN_FLOW] == null) {
                                entryDataMap[FundsFlowEnum.MAIN_IN_FLOW] = mainInFlowList
                            }
                            if (entryDataMap[FundsFlowEnum.MAIN_OUT_FLOW] == null) {
                                entryDataMap[FundsFlowEnum.MAIN_OUT_FLOW] = mainOutFlowList
                            }
                        }

                        /**
                         * 根据数据生成折线图实例
                         */
                        synchronized(fundsFlowList) {
                        // Each successful fetch replaces all four sets, so the toggles in
                        // showFundsFlowChart always choose from one response. Net flow, in flow
                        // and out flow use the right axis; price uses the left.
                        fundsFlowList[FundsFlowEnum.MAIN_NET_FLOW] =
                            BaseLineDataSet(
                                entryDataMap[FundsFlowEnum.MAIN_NET_FLOW],
                                "主力净流入"
                            ).apply {
                                this.color = Color.parseColor("#3D7DFF")
                                axisDependency = YAxis.AxisDependency.RIGHT
                                mode = LineDataSet.Mode.LINEAR
                            }
                        fundsFlowList[FundsFlowEnum.STOCK_PRICE] =
                            BaseLineDataSet(
                                entryDataMap[FundsFlowEnum.STOCK_PRICE],
                                "股价"
                            ).apply {
                                this.color = Color.parseColor("#999999")
                                axisDependency = YAxis.AxisDependency.LEFT
                                mode = LineDataSet.Mode.LINEAR
                            }
                        fundsFlowList[FundsFlowEnum.MAIN_IN_FLOW] =
                            BaseLineDataSet(
                                entryDataMap[FundsFlowEnum.MAIN_IN_FLOW],
                                "主力流入"
                            ).apply {
                                this.color = colorPos
                                axisDependency = YAxis.AxisDependency.RIGHT
                                mode = LineDataSet.Mode.LINEAR
                            }
                        fundsFlowList[FundsFlowEnum.MAIN_OUT_FLOW] =
                            BaseLineDataSet(
                                entryDataMap[FundsFlowEnum.MAIN_OUT_FLOW],
                                "主力流出"
                            ).apply {
                                this.color = colorNeg
                                axisDependency = YAxis.AxisDependency.RIGHT
                                mode = LineDataSet.Mode.LINEAR
                            }

                        // Redraws and posts with the stored toggles while this thread still holds
                        // the fundsFlowList lock. JVM monitors are reentrant, so taking the same
                        // lock again inside showFundsFlowChart does not block.
                        showFundsFlowChart(mainInFlowStatus, mainOutFlowStatus)
                        }
                        // Skips the null post below; only the no-data path and the catch clear the
                        // chart.
                        return@launch
                    }
                }
                // Reached on a code other than 1 or an empty or missing list. The chart is
                // cleared, but fundsFlowList still holds the previous sets, so a later toggle
                // draws that older data again.
                realTimeFundsChartResource.postValue(null)
            } catch (e: Exception) {
                e.printStackTrace()
                realTimeFundsChartResource.postValue(null)
            }
        }
    }

    /**
     * 融资融券标的及是否有数据
     */
    fun fetchMarginTradeData() {
        viewModelScope.launch(Dispatchers.IO) {
            // These defaults are what gets posted when the code is not 1 or the data is null.
            var status: TargetStatusEnum = TargetStatusEnum.IS_NOT_TARGET
            var summary: String? = "暂无数据"
            try {
                apiService.fetchMarginTradeSummary(CommonConfig.INSTANCE.marketAdvSubUrl, ticker!!).let { statusBean ->
                    val bean = statusBean.data
                    if (statusBean.code == 1 && bean != null) {
                        // Only isTarget == 1 together with hasData gives IS_TARGET_AND_HAS_DATA. A
                        // target without data and a non-target both give IS_NOT_TARGET with the
                        // same summary text.
                        if (bean.isTarget == 1) {
                            if (bean.hasData) {
                                status = TargetStatusEnum.IS_TARGET_AND_HAS_DATA
                                // A blank summary becomes null while the status stays
                                // IS_TARGET_AND_HAS_DATA, so observers must allow a null summary
                                // with that status.
                                summary = if (bean.summary.isNullOrBlank()) {
                                    null
                                } else {
                                    bean.summary
                                }
                            } else {
                                status = TargetStatusEnum.IS_NOT_TARGET
                                summary = "非融资融券标的"
                            }
                        } else {
                            status = TargetStatusEnum.IS_NOT_TARGET
                            summary = "非融资融券标的"
                        }
                    }
                }
                // Posted on every path. After an exception, the pair holds whatever was set before
                // the throw, usually the defaults.
                marginTradeSummaryResource.postValue(Pair(status, summary))
            } catch (e: Exception) {
                e.printStackTrace()
                marginTradeSummaryResource.postValue(Pair(status, summary))
            }
        }
    }

    /**
     * 融资融券数据信息
     */
    fun requestMarginTradeData() {
        viewModelScope.launch(Dispatchers.IO) {
            var lineData: CombinedData? = null
            try {
                apiService.fetchMarginTradeInfo(CommonConfig.INSTANCE.marketAdvSubUrl, ticker!!).let { baseBean ->
                    val list = baseBean.data
                    if (baseBean.code == 1 && list != null && list.isNotEmpty()) {
                        val createDiffEntries: MutableList<Entry> = mutableListOf()
                        val priceEntries: MutableList<Entry> = mutableListOf()
                        val finValsEntries: MutableList<Entry> = mutableListOf()
                        // The response is reversed before indexing, so its last item gets x = 0
                        // and its first item the largest x.
                        list.reversed().forEachIndexed { index, bean ->
                            val closePriceStr = if (bean.closePrice == null) { "--" } else { NumberFormatUtils.number2Round(bean.closePrice!!) }
                            val tradeDiffValueStr = NumberFormatUtils.anyNumber2StringWithUnit(bean.tradeDiff)
                            val finValsStr = NumberFormatUtils.anyNumber2StringWithUnit(bean.finVal)

                            // Trade difference and financing balance are divided by 100000000f for
                            // the plotted y, while the label formats the unscaled value with its
                            // unit. Example: a tradeDiff of 250000000 plots at 2.5.
                            createDiffEntries.add(CommonLineEntry(
                                index.toFloat(),
                                bean.tradeDiff.toFloat() / 100000000f,
                                bean,
                                bean.tradeDate,
                                tradeDiffValueStr
                            ))
                            // A null close price plots as NaN and is labelled "--".
                            priceEntries.add(CommonLineEntry(
                                index.toFloat(),
                                bean.closePrice?.toFloat() ?: Float.NaN,
                                bean,
                                bean.tradeDate,
                                closePriceStr
                            ))
                            finValsEntries.add(CommonLineEntry(
                                index.toFloat(),
                                bean.finVal.toFloat() / 100000000f,
                                bean,
                                bean.tradeDate,
                                finValsStr
                            ))
                        }

                        // Clearing and refilling happen under the same lock that showFinSecBalance
                        // uses, so a toggle never reads a half-built list.
                        synchronized(marginTradeList) {
                        if (marginTradeList.isNotEmpty()) {
                            marginTradeList.clear()
                        }

                        /**
                         * 根据数据生成折线图实例
                         */
                        marginTradeList.add(BaseLineDataSet(
                            createDiffEntries,
                            "融资融券差值"
                        ).apply {
                            this.color = ContextCompat.getColor(
                                Utils.getContext(),
                                R.color.color_B13
                            )
                            this.axisDependency = YAxis.AxisDependency.LEFT
                            this.mode = LineDataSet.Mode.LINEAR
                        })
                        marginTradeList.add(BaseLineDataSet(
                            priceEntries,
                            "股价"
                        ).apply {
                            this.color = ContextCompat.getColor(
                                Utils.getContext(),
                                R.color.color_999999
                            )
                            this.axisDependency = YAxis.AxisDependency.RIGHT
                            this.mode = LineDataSet.Mode.LINEAR
                        })
                        marginTradeList.add(BaseLineDataSet(
                            finValsEntries,
                            "融资余额"
                        ).apply {
                            this.color = ContextCompat.getColor(
                                Utils.getContext(),
                                R.color.color_R7
                            )
                            this.axisDependency = YAxis.AxisDependency.LEFT
                            this.mode = LineDataSet.Mode.LINEAR
                        })

                        // The first chart shows only sets 0 and 1; the financing balance line is
                        // added only through showFinSecBalance.
                        lineData = CombinedData().apply {
                            this.setData(LineData(marginTradeList.subList(0, 2).toList()))
                        }
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Null when the request failed, the code was not 1 or the list was empty, which clears
            // the chart.
            marginTradingChartResource.postValue(lineData)
        }
    }

    /**
     * 请求龙虎榜数据
     */
    fun fetchRankBoardData() {
        viewModelScope.launch(Dispatchers.IO) {
            var data: RankBoardInfo? = null
            try {
                apiService.fetchRankBoardInfo(CommonConfig.INSTANCE.marketAdvSubUrl, ticker!!).let { baseBean ->
                    if (baseBean.code == 1 && baseBean.data != null) {
                        baseBean.data.apply {
                            val latestInfo = this.latestItem
                            // The first field is true when countInMonth is above 0. The inner
                            // detail is null when latestItem is null, while the outer bean still
                            // carries that flag.
                            data = RankBoardInfo(
                                countInMonth > 0,
                                if (latestInfo == null) {
                                    null
                                } else {
                                    RankBoardInfo.InnerInfo(
                                        this.summary,
                                        latestInfo.tradeDate,
                                        Pair(
                                            NumberFormatUtils.anyNumber2StringWithPercent(
                                                latestInfo.changePct
                                            ),
                                            formatValueColor(latestInfo.changePct)
                                        ),
                                        latestInfo.firstReason,
                                        Pair(
                                            formatValueStr(latestInfo.total),
                                            formatValueColor(latestInfo.total)
                                        ),
                                        formatValueStr(latestInfo.totalBuy),
                                        formatValueStr(latestInfo.totalSell)
                                    )
                                }
                            )
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            rankBoardResource.postValue(data)
        }
    }

    /**
     * 请求大宗交易数据
     */
    fun fetchBlockTradeData() {
        viewModelScope.launch(Dispatchers.IO) {
            var data: BlockTradeInfo? = null
            try {
                apiService.fetchBlockTradeInfo(CommonConfig.INSTANCE.marketAdvSubUrl, ticker!!).let { baseBean ->
                    if (baseBean.code == 1 && baseBean.data != null) {
                        baseBean.data.run {
                            val latestInfo = this.latestItem
                            data = BlockTradeInfo(
                                summary,
                                latestInfo.tradeDate,
                                Pair(NumberFormatUtils.anyNumber2StringWithPercent(latestInfo.changePct),
                                    formatValueColor(latestInfo.changePct)),
                                latestInfo.buyerBD, latestInfo.sellerBD,
                                Pair(formatValueStr(latestInfo.tradeVal * 10000),
                                    formatValueColor(latestInfo.tradeVal)),
                                NumberFormatUtils.number2Round(latestInfo.tradePrice),
                                Pair(NumberFormatUtils.anyNumber2StringWithPercent(latestInfo.overFlowRate),
                                    formatValueColor(latestInfo.overFlowRate))
                            )
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Null when the request failed or the code was not 1, so observers clear the card.
            blockTradeResource.postValue(data)
        }
    }

    //格式化数值的显示
    private fun formatValueStr(value: Double?, n: Int = 2, hasYuan: Boolean = false): String {
        // A null value gives "--" without the 元 suffix. An exact 0.0 gives "0.0" without calling
        // the formatter. Other values go through anyNumber2StringWithUnit with n as the digit
        // argument. Example: 0.0 with hasYuan gives "0.0元".
        return value?.let {
            (if (it == 0.0) {
                "0.0"
            } else {
                NumberFormatUtils.anyNumber2StringWithUnit(it, false, n)
            }) + if (hasYuan) { "元" } else { "" }
        } ?: "--"
    }

    /**
     * Values above 0 map to colorPos and values below 0 to colorNeg. Null, zero and NaN fall to
     * colorNor, because NaN fails both comparisons.
     */
    protected fun formatValueColor(value: Double?): Int {
        return if (value == null) {
            colorNor
        } else {
            if (value > 0) {
                colorPos
            } else {
                if (value < 0) {
                    colorNeg
                } else {
                    colorNor
                }
            }
        }
    }

    protected fun formatPercentValue(value: Double?): String {
        return (value?.let {
            // Scales a fraction by 100 and rounds with 0 as the digit argument before appending %.
            // Example: 0.256 is passed as 25.6. Null gives "--".
            NumberFormatUtils.number2Round(it * 100, 0) + "%"
        } ?: "--")
    }

    /**
     * 是否展示融资余额的折线
     */
    fun showFinSecBalance(status: Boolean) {
        synchronized(marginTradeList) {
        // A size above 2 means a successful requestMarginTradeData has filled all three sets;
        // before that, this call posts nothing. status true shows all three sets; false shows the
        // first two.
        if (marginTradeList.size > 2) {
            CombinedData().apply {
                this.setData(LineData(
                    if (status) {
                        marginTradeList.toList()
                    } else {
                        // This is a copy of the first two sets, so a later clear in
                        // requestMarginTradeData does not change what this data object sees.
                        marginTradeList.subList(0, 2).toList()
                    }
                ))
                marginTradingChartResource.postValue(this)
            }
        }
        }
    }

    /**
     * 管理资金流向折线图展示
     */
    fun showFundsFlowChart(inStatus: Boolean, outStatus: Boolean) {
        synchronized(fundsFlowList) {
        // The toggles are stored even when nothing can be drawn yet, so the first successful flow
        // fetch applies them.
        mainInFlowStatus = inStatus
        mainOutFlowStatus = outStatus
        // Empty until the first successful flow fetch, so toggling earlier posts no chart.
        if (fundsFlowList.isNotEmpty()) {
            CombinedData().apply {
                // Net flow and price are always drawn, in that order. The in-flow and then
                // out-flow sets are appended only when their toggles are on.
                var lineData = LineData(fundsFlowList[FundsFlowEnum.MAIN_NET_FLOW], fundsFlowList[FundsFlowEnum.STOCK_PRICE])
                if (inStatus) {
                    lineData.addDataSet(fundsFlowList[FundsFlowEnum.MAIN_IN_FLOW])
                }
                if (outStatus) {
                    lineData.addDataSet(fundsFlowList[FundsFlowEnum.MAIN_OUT_FLOW])
                }

                this.setData(lineData)
                realTimeFundsChartResource.postValue(this)
            }
        }
        }
    }
}
