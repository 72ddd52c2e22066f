/*
 * Feeds Hong Kong stock rank rows into a LiveData builder scope and keeps refreshing them. When a
 * new rank type arrives, it is stored on the view model and placeholder rows are emitted first.
 * Each pass then calls one of three API methods chosen by the rank type, maps the response into
 * HkRankInfo rows with formatted value slots, and emits the list, or null if the request throws.
 * The model's rankType, selectedTime and dayType are shared state read or written here. Polling
 * ends after the first pass that finds the market closed.
 */
package com.calnetor.iia.stockmarket.marketv2.hk

import androidx.lifecycle.LiveDataScope
import com.calnetor.iia.module_common.CommonConfig
import com.calnetor.iia.module_common.utils.NumberFormatUtils
import com.calnetor.iia.module_common.utils.TimeUtils
import com.calnetor.iia.stockmarket.marketv2.hk.rank.HkRankEnum
import com.calnetor.iia.stockmarket.marketv2.hk.rank.HkRankInfo
import com.calnetor.iia.stockmarket.marketv2.kc.common.StockSortEnum
import kotlinx.coroutines.delay

/**
 * If type is null, no placeholders are emitted and the function returns before its first fetch, so
 * nothing is emitted at all.
 */
internal suspend fun LiveDataScope<List<HkRankInfo>?>.stockRankLoop(
    type: HkRankEnum?,
    model: MarketHkViewModel
) {
    // Re-entering with the same type skips the placeholders, so the previous rows stay visible
    // until the first fetch completes.
    if (type != null && type != model.rankType) {
        model.rankType = type
        // Placeholder rows shown while the new rank type loads
        emit(ArrayList<HkRankInfo>().apply {
            var i = 0
            // The check runs before the increment, so i takes the values 0 through 19 and exactly
            // 20 rows are added, the same count the requests below ask for.
            while (i < 20) {
                i++
                add(HkRankInfo(type))
            }
        })
    }
    // Reloads every 3 seconds while the market is open
    while (true) {
        if (type == null) return
        // A fresh list is built on each pass so that rows do not pile up across polls.
        val list = ArrayList<HkRankInfo>()
        try {
            when (type) {
                HkRankEnum.CHANGE_PCT_RISE -> {
                    // Asks for the first page, with offset 0 and size 20, sorted by
                    // CHANGE_PCT_RISE; "D" and "HK" are passed through as given.
                    val bean = model.apiService.fetchStockRankList(
                        CommonConfig.INSTANCE.marketAdvSubUrl,
                        StockSortEnum.CHANGE_PCT_RISE.name,
                        "D",
                        0,
                        20,
                        "HK"
                    )
                    // Any code other than 1 leaves the list empty, and that empty list is still
                    // emitted below.
                    if (bean.code == 1) {
                        bean.data.list?.forEach {
                            list.add(
                                HkRankInfo(HkRankEnum.CHANGE_PCT_RISE).apply {
                                    name = it.name
                                    code = it.ticker
                                    value1 = NumberFormatUtils.number2Round(it.lastPrice)
                                    value2 = model.formatValue(it.changePct)
                                    themeColor = model.formatThemeColor(it.changePct)
                                }
                            )
                        }
                    }
                }
                HkRankEnum.ACTIVE -> {
                    // Keeps the first 10 characters and drops the hyphens, so a yyyy-MM-dd prefix
                    // becomes yyyyMMdd. Shorter values skip the request and emit an empty list.
                    if (model.selectedTime.length >= 10) {
                        val bean = model.apiService.fetchHkActiveRankList(
                            CommonConfig.INSTANCE.marketAdvSubUrl, model.selectedTime.substring(0, 10).replace("-", "")
                        )
                        if (bean.code == 1) {
                            bean.data?.forEach {
                                list.add(
                                    HkRankInfo(HkRankEnum.ACTIVE).apply {
                                        name = it.secShortName
                                        code = it.tickerSymbol
                                        value1 = NumberFormatUtils.number2StringWithUnit(it.buyValue)
                                        value2 = NumberFormatUtils.number2StringWithUnit(it.sellValue)
                                        value3 = NumberFormatUtils.number2StringWithUnit(it.totalValue)
                                        value4 = NumberFormatUtils.anyNumber2StringWithUnit(it.netValue, true)
                                        // netValue sets both value4 and the row colour, so a
                                        // negative net value shows up in both.
                                        themeColor = model.formatThemeColor(it.netValue)
                                    }
                                )
                            }
                        }
                    }
                }
                else -> {
                    // Every other rank type goes to the hold-rank endpoint, keyed by the enum name
                    // and the model's dayType.
                    val bean = model.apiService.fetchHkHoldRankList(
                        CommonConfig.INSTANCE.marketAdvSubUrl,
                        type.name,
                        model.dayType.day,
                        0,
                        20
                    )
                    if (bean.code == 1) {
                        bean.data?.forEach {
                            list.add(
                                HkRankInfo(type).apply {
                                    // Missing names and tickers become "--", and a missing
                                    // changePct colours the row as if it were 0.0.
                                    name = it.stockName ?: "--"
                                    code = it.ticker ?: "--"
                                    themeColor = model.formatThemeColor(it.changePct ?: 0.0)
                                    // Each type fills its own value slots; any other type leaves
                                    // all of them unset.
                                    when (type) {
                                        HkRankEnum.NET_FLOW -> {
                                            value1 = if (it.netFlow != null) NumberFormatUtils.number2StringWithUnit(it.netFlow.toDouble()) else "--"
                                            value2 = if (it.changePct != null) model.formatValue(it.changePct) else "--"
                                        }
                                        HkRankEnum.INC_HOLD -> {
                                            value1 = if (it.incHoldRatio != null) NumberFormatUtils.number2Round(it.incHoldRatio.toDouble()) + "%" else "--"
                                            value2 = if (it.holdRatio != null) NumberFormatUtils.number2Round(it.holdRatio.toDouble()) + "%" else "--"
                                            value3 = if (it.changePct != null) model.formatValue(it.changePct) else "--"
                                        }
                                        HkRankEnum.HEAVY_HOLD -> {
                                            value1 = if (it.holdMarketValue != null) NumberFormatUtils.number2StringWithUnit(it.holdMarketValue.toDouble()) else "--"
                                            value2 = if (it.holdRatio != null) NumberFormatUtils.number2Round(it.holdRatio.toDouble()) + "%" else "--"
                                            value3 = if (it.changePct != null) model.formatValue(it.changePct) else "--"
                                        }
                                        else -> {}
                                    }
                                }
                            )
                        }
                    }

                }
            }
            // This emits on every successful pass, even when the list is empty.
            emit(list)
        } catch (e: Exception) {
            // Emitting null rather than an empty list lets observers tell a failure apart from no
            // data. The loop still goes on, so during market hours it retries after the delay.
            emit(null)
        }
        // Outside market hours only one pass runs before the function returns.
        if (TimeUtils.judgeInOPenMarket()) {
            delay(3000)
        } else {
            return
        }
    }
}
