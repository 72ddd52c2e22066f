/*
 * Loads Hong Kong capital-flow chart data and emits it into a LiveData scope, re-fetching every
 * three seconds while intraday data is shown during trading hours. The request and the branch on
 * period read the view model's capitalFlowType, periodIndex and fundsType. The passed pair decides
 * whether the load runs at all, which flow tag goes into the result, and whether polling
 * continues.
 */
package com.calnetor.iia.stockmarket.marketv2.hk

import androidx.lifecycle.LiveDataScope
import com.calnetor.iia.module_common.CommonConfig
import com.calnetor.iia.module_common.utils.TimeUtils
import com.calnetor.iia.stockmarket.common.bean.HkCapitalFlowBean
import com.calnetor.iia.stockmarket.marketv2.hk.funds.HkFundsData
import com.calnetor.iia.stockmarket.marketv2.hk.funds.HkFundsFlowEnum
import com.calnetor.iia.stockmarket.marketv2.hk.funds.HkFundsPeriodEnum
import com.calnetor.iia.stockmarket.utils.HkTimeUtils
import kotlinx.coroutines.delay

/**
 * 资金
 */
internal suspend fun LiveDataScope<HkFundsData?>.emitCapitalFlow(capitalFlowType: Pair<HkFundsFlowEnum, HkFundsPeriodEnum>?,viewModel: MarketHkViewModel) {
    // A null pair emits nothing.
    capitalFlowType ?: return
    do {
        // Only DAY and THREE_MONTH are loaded; any other period returns without emitting.
        if (capitalFlowType.second != HkFundsPeriodEnum.THREE_MONTH && capitalFlowType.second != HkFundsPeriodEnum.DAY) { return }
        // Both lists pair a time label with a value: net flow in xTimeList, close price in
        // xQuoteList.
        val xTimeList = mutableListOf<Pair<String, Float>>()
        val xQuoteList = mutableListOf<Pair<String, Float>>()
        // Any exception, such as a failed non-null assertion or last() on an empty list, is caught
        // and becomes a null emission.
        val fundsData: HkFundsData? = try {
            val response = viewModel.apiService.fetchHkCapitalFlow(CommonConfig.INSTANCE.marketAdvSubUrl, viewModel.capitalFlowType.direction, viewModel.periodIndex.name, viewModel.fundsType.name, false)
            // A response code other than 1 yields null.
            if (response.code == 1) {
                val dataList : List<HkCapitalFlowBean?> = response.data
                when (viewModel.periodIndex) {
                    HkFundsPeriodEnum.DAY -> {
                        var tempList = dataList
                        // With more than 30 points, entries at index 0 to 30 are dropped and the
                        // slot count is 331 for SOUTH or 241 otherwise; with 30 or fewer, nothing
                        // is dropped and the count is 361 or 271. Example: 50 SOUTH points leave
                        // 19, which fill 19 of 331 slots.
                        val rangeCount = if (tempList.size > 30) {
                            tempList = tempList.filterIndexed { index, _ -> index > 30 }
                            if (viewModel.capitalFlowType == HkFundsFlowEnum.SOUTH) 330 + 1 else 240 + 1
                        } else if (viewModel.capitalFlowType == HkFundsFlowEnum.SOUTH) 360 + 1 else 270 + 1
                        // Slots beyond the data get the label "--" and NaN values, so the axis
                        // keeps a fixed length.
                        for (i in 0 until rangeCount) {
                            val item = tempList.getOrNull(i)
                            val xTime = item?.barTime ?: "--"
                            xTimeList.add(xTime to (item?.netValue?.toFloat() ?: Float.NaN))
                            xQuoteList.add(xTime to (item?.closePrice?.toFloat() ?: Float.NaN))
                        }
                        // The true flag marks the intraday series; the fourth argument is the last
                        // bar time of the trimmed list.
                        HkFundsData(true, xTimeList, xQuoteList, tempList.last()?.barTime, capitalFlowType.first)
                    }
                    HkFundsPeriodEnum.THREE_MONTH -> {
                        dataList.forEach {
                            val barTime = it!!.barTime!!
                            // Labels drop the first five characters of barTime, and a null net
                            // value becomes 0 rather than NaN.
                            xTimeList.add(barTime.substring(5) to (it.netValue?.toFloat() ?: 0f))
                            xQuoteList.add(barTime.substring(5) to (it.closePrice.toFloat()))
                        }
                        HkFundsData(false, xTimeList, xQuoteList, dataList.last()?.barTime, capitalFlowType.first)
                    }
                    // K_LINE builds no chart data and gives null.
                    HkFundsPeriodEnum.K_LINE -> null
                }
            } else { null }
        } catch ( e: Exception) {
            null
        }
        // Every pass emits, null included, before the code decides whether to poll again.
        emit(fundsData)
        // Only DAY data polls: NORTH keeps looping while judgeInOPenMarket holds, and other
        // directions loop while checkHkInTradeTime holds; every other case stops after one
        // emission.
        if (capitalFlowType.first == HkFundsFlowEnum.NORTH && TimeUtils.judgeInOPenMarket() && capitalFlowType.second == HkFundsPeriodEnum.DAY) {
            // 北向盘中数据需要刷新
            delay(3000)
        } else if (capitalFlowType.first != HkFundsFlowEnum.NORTH && HkTimeUtils.checkHkInTradeTime() && capitalFlowType.second == HkFundsPeriodEnum.DAY) {
            // 南向盘中数据需要刷新
            delay(3000)
        } else {
            break
        }
    } while (true)
}
