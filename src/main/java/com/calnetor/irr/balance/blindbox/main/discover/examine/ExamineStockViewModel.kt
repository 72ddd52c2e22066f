/*
 * Loads the data for a stock-examination screen and publishes it through three LiveData streams.
 * requestNet starts one top-list request per ExamineStockTopEnum value and one score request, each
 * run through callNetwork with a success block and a failure block. Every outcome posts a value,
 * and failure posts null. A top response is flattened by parseStockTopData into table rows: a
 * pinned leading stock whose statistic rows come from handleInnerData and the format helpers, then
 * one row per record. The score bean gets its percentage strings filled in before it is posted,
 * and nothing here orders when the separate responses arrive.
 */
package com.calnetor.irr.balance.blindbox.main.discover.examine

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.calnetor.iia.module_common.CommonConfig
import com.calnetor.iia.module_common.ext.callNetwork
import com.calnetor.iia.module_common.utils.NumberFormatUtils
import com.calnetor.irr.balance.blindbox.main.discover.examine.stocktable.StockTableInfo
import com.calnetor.irr.balance.common.ApiService
import com.calnetor.irr.balance.common.beans.MagicStockScoreBean
import com.calnetor.irr.balance.common.beans.MagicStockTopBean
import com.calnetor.iia.module_common.net.ApiServiceGenerator

class ExamineStockViewModel : ViewModel() {
    /**
     * Receives the parsed list only for ExamineStockTopEnum.INCREASE; null means that request
     * failed, while an empty list means the response carried no data.
     */
    val positiveStockResource: MutableLiveData<List<StockTableInfo>> by lazy {
        MutableLiveData<List<StockTableInfo>>()
    }
    /**
     * Receives the list for every enum value other than INCREASE, so if several such values exist
     * they overwrite each other and the last response to arrive wins.
     */
    val chgPctTop10StockResource: MutableLiveData<List<StockTableInfo>> by lazy {
        MutableLiveData<List<StockTableInfo>>()
    }
    /**
     * Null when the request fails, the bean is missing, or predictionNum is null or zero;
     * otherwise the bean with its four percentage strings set.
     */
    val stockScoreResource: MutableLiveData<MagicStockScoreBean?> by lazy {
        MutableLiveData<MagicStockScoreBean?>()
    }
    private val apiService: ApiService by lazy {
        ApiServiceGenerator.createService(ApiService::class.java)
    }

    /**
     * Each call re-requests everything and posts fresh values to all three LiveData, so it can be
     * used for refresh.
     */
    fun requestNet() {
        ExamineStockTopEnum.values().forEach {
            requestStockTopData(it)
        }
        requestStockScoreData()
    }

    /**
     * top 数据
     */
    private fun requestStockTopData(type: ExamineStockTopEnum) {
        callNetwork(this, {
            // The enum constant's name string is sent as the type parameter, so renaming a
            // constant changes the request.
            val stockTopBase = apiService.fetchMagicStockTop(CommonConfig.INSTANCE.adventureSubUrl, type.name)
            val stockTopBean = stockTopBase.data
            val stockTopList = parseStockTopData(type, stockTopBean)
            if (type == ExamineStockTopEnum.INCREASE) {
                positiveStockResource.postValue(stockTopList)
            } else {
                chgPctTop10StockResource.postValue(stockTopList)
            }
        }, {
            // Posting null on failure, not leaving the old value, lets observers tell a failed
            // load from an empty list.
            if (type == ExamineStockTopEnum.INCREASE) {
                positiveStockResource.postValue(null)
            } else {
                chgPctTop10StockResource.postValue(null)
            }
        })
    }

    private fun requestStockScoreData() {
        callNetwork(this, {
            val stockScoreBase = apiService.fetchMagicStockScore(CommonConfig.INSTANCE.adventureSubUrl)
            val stockScoreBean = stockScoreBase.data
            // The predictionNum > 0 check keeps the denominator nonzero. Example: 20 predictions,
            // 15 succeeded, 5 failed, so success 0.75 and fail 0.25.
            if (stockScoreBean != null && (stockScoreBean.predictionNum ?: 0) > 0) {
                val predictionNum = stockScoreBean.predictionNum!!.toDouble()
                val successPctNum = (stockScoreBean.successPredictionNum?.toDouble() ?: 0.0) / predictionNum
                val failPctNum = (stockScoreBean.failPredictionNum?.toDouble() ?: 0.0) / predictionNum
                val positivePctNum: Double
                val negativePctNum: Double
                // Positive and negative shares are taken over successful predictions, not all
                // predictions: 9 positive of 15 successes gives 0.6. Without this guard the Double
                // division by zero would give NaN or Infinity.
                if ((stockScoreBean.successPredictionNum ?: 0) > 0) {
                    val successNums = (stockScoreBean.successPredictionNum ?: 0)
                    positivePctNum = (stockScoreBean.positiveNum?.toDouble() ?: 0.0) / successNums
                    negativePctNum = (stockScoreBean.negativeNum?.toDouble() ?: 0.0) / successNums
                } else {
                    positivePctNum = 0.0
                    negativePctNum = 0.0
                }
                // The formatted strings are written onto the bean itself, so observers get the raw
                // counts and display text in one object.
                stockScoreBean.successPctStr = NumberFormatUtils.anyNumber2StringWithPercent(successPctNum, false, 0)
                stockScoreBean.failPctStr = NumberFormatUtils.anyNumber2StringWithPercent(failPctNum, false, 0)
                stockScoreBean.positivePctStr = NumberFormatUtils.anyNumber2StringWithPercent(positivePctNum, false, 0)
                stockScoreBean.negativePctStr = NumberFormatUtils.anyNumber2StringWithPercent(negativePctNum, false, 0)
                stockScoreResource.postValue(stockScoreBean)
            } else {
                stockScoreResource.postValue(null)
            }
        }, {
            stockScoreResource.postValue(null)
        })
    }

    /**
     * 解析周内涨跌幅top数据
     */
    private fun parseStockTopData(type: ExamineStockTopEnum, stockTopBean: MagicStockTopBean?): List<StockTableInfo> {
        // Returns an empty list, never null, when the bean is missing.
        return mutableListOf<StockTableInfo>().apply {
            if (stockTopBean != null) {
                // 第一行数据（置顶）
                val stockTableInfo = StockTableInfo(
                    stockTopBean.name ?: "--",
                    stockTopBean.firstTickerSymbol ?: "",
                    stockTopBean.weeklyChgPct,
                    formatNumber2Str(stockTopBean.weeklyChgPct),
                    stockTopBean.industry?.industryName ?: "--",
                    stockTopBean.industry?.industryCode ?: "",
                    stockTopBean.industry?.industryWeeklyChgPct,
                    formatNumber2Str(stockTopBean.industry?.industryWeeklyChgPct)
                )
                // 显示其它数据
                handleInnerData(stockTableInfo, type, stockTopBean)
                // The pinned stock is added first, so index 0 is always the leading stock when a
                // bean exists.
                add(stockTableInfo)
                // 显示周内涨跌幅前10
                if (!stockTopBean.records.isNullOrEmpty()) {
                    // Null records are dropped, and each remaining record becomes one row in
                    // server order.
                    stockTopBean.records?.filterNotNull()?.forEach {
                        val innerStockTableInfo = StockTableInfo(
                            it.name ?: "--",
                            it.ticker ?: "",
                            it.weeklyChgPct,
                            formatNumber2Str(it.weeklyChgPct),
                            it.industry ?: "--",
                            it.industryCode,
                            null,
                            formatNumber2Str(it.weeklyChgPct)
                        )
                        // On record rows, chgPctStr is set to the record's amplitude, formatted
                        // without a sign.
                        innerStockTableInfo.chgPctStr = formatNumber2Str(it.amplitude, false)
                        add(innerStockTableInfo)
                    }
                }
            }
        }
    }

    /**
     * 显示其它数据
     */
    private fun handleInnerData(stockTableInfo: StockTableInfo, type: ExamineStockTopEnum, topBean: MagicStockTopBean) {
        // When firstStockStatistic is null, the pinned row gets no statistic rows. Otherwise
        // INCREASE adds six rows and other types add five, in the order written below.
        topBean.firstStockStatistic?.run {
            stockTableInfo.otherList.run {
                // 换手率
                add(formatOtherInfo("换手率", turnOverRate))
                // 当日或日均振幅
                if (type == ExamineStockTopEnum.INCREASE) {
                    add(formatOtherInfo("当日振幅(近5日)", amplitude))
                    add(formatOtherInfo("日均振幅(近5日)", averageAmplitude))
                } else {
                    add(formatOtherInfo("平均振幅(近5日)", averageAmplitude))
                }
                // 绝对收益率
                add(formatOtherInfo("绝对收益率", absoluteReturns))
                // 市值
                add(formatMarketValue(currencyValue))
                // 连板数
                add(formatLimitUp(limitUpNum))
            }
        }
    }

    /**
     * 格式化具体表格中的数据
     */
    private fun formatOtherInfo(key: String, item: MagicStockTopBean.FirstStockStatistic.ItemValueBean?): StockTableInfo.OtherInfo {
        // Values are shown unsigned, and performance is mapped to a level label and also passed
        // through raw.
        return StockTableInfo.OtherInfo(key, formatNumber2Str(item?.value, false), formatLevelStr(item?.performance), item?.performance)
    }

    /**
     * 格式化市值
     */
    private fun formatMarketValue(item: MagicStockTopBean.FirstStockStatistic.ItemValueBean?): StockTableInfo.OtherInfo {
        // These defaults remain when the item, its value or its performance is missing.
        var valueStr = "无"
        var levelStr = "/"
        if (item != null) {
            if (item.value != null) {
                // Dividing by 100_000_000 expresses the value in the unit of the 亿 label, e.g.
                // 2_500_000_000 becomes 25.0 before rounding.
                valueStr = NumberFormatUtils.number2Round(item.value!! / 100_000_000)
            }
            if (item.performance != null) {
                // Unknown performance codes fall back to the neutral label.
                levelStr = when (item.performance) {
                    1 -> "大市值"
                    0 -> "一般"
                    -1 -> "小市值"
                    else -> "一般"
                }
            }
        }
        return StockTableInfo.OtherInfo("流通市值(亿)", valueStr, levelStr, item?.performance)
    }

    /**
     * 格式化连板数
     */
    private fun formatLimitUp(item: MagicStockTopBean.FirstStockStatistic.ItemValueBean?): StockTableInfo.OtherInfo {
        // The value is truncated to Int, so 3.0 gives "涨停3连板", while a null, zero or negative
        // value counts as no streak.
        val num = item?.value?.toInt() ?: 0
        var valueStr: String = "无"
        var levelStr: String = "/"
        if (num > 0) {
            valueStr = "涨停${num}连板"
            levelStr = formatLevelStr(item?.performance)
        } else {// 无连板
            // Sets the bean's performance to 0 so the raw level passed on below is neutral; when
            // item is null nothing is changed.
            item?.performance = 0
        }
        return StockTableInfo.OtherInfo("连板数", valueStr, levelStr, item?.performance)
    }

    /**
     * 格式化累积收益率、换手率
     */
    private fun formatNumber2Str(num: Double?, hasSign: Boolean = true): String {
        // Null becomes "--". hasSign defaults to true for change percentages, and the statistic
        // values pass false.
        return if (num == null) "--" else NumberFormatUtils.anyNumber2StringWithPercent(num, hasSign)
    }

    /**
     * 格式化其它描述状态（高/一般/低）
     */
    private fun formatLevelStr(level: Int?): String {
        // Null maps to "/", and any code outside 1, 0 and -1 maps to the neutral label.
        return if (level == null) "/" else {
            when (level) {
                1 -> "高"
                0 -> "一般"
                -1 -> "低"
                else -> "一般"
            }
        }
    }
}
