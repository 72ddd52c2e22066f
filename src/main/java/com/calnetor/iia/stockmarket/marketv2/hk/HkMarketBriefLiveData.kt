/*
 * Fetches Hong Kong index data, turns each returned item into a formatted display bean and emits
 * the result, repeating while trading time lasts. The view model supplies the API service and
 * holds the previous change for each of the two entries, read and overwritten on every pass to
 * give the move since the last poll.
 */
package com.calnetor.iia.stockmarket.marketv2.hk

import androidx.lifecycle.LiveDataScope

import com.calnetor.iia.module_common.CommonConfig
import com.calnetor.iia.module_common.utils.NumberFormatUtils
import com.calnetor.iia.stockmarket.common.bean.HkMarketBriefBean
import com.calnetor.iia.stockmarket.common.bean.HkMarketBriefBean.ItemBean
import com.calnetor.iia.stockmarket.utils.HkTimeUtils

import kotlinx.coroutines.delay

// Polls the HK market brief every 3 seconds while the HK market is in trading time
suspend fun LiveDataScope<HkMarketBriefBean?>.emitHkMarketBrief(loopRefresh: Boolean, viewModel: MarketHkViewModel) {
    // Returns before any fetch or emit.
    if (!loopRefresh) return
    while (true) {
        try {
            val result = viewModel.apiService.fetchHkMarketInfo(CommonConfig.INSTANCE.marketAdvSubUrl)
            var hkBean: ItemBean? = null
            var hk100Bean: ItemBean? = null
            // Only code 1 fills the beans; any other code still emits a bean with both entries
            // null.
            if (result.code == 1) {
                result.data?.forEach { item ->
                    val chgPct = NumberFormatUtils.anyNumber2StringWithPercent(item.chgPct, true)
                    val netTurnover = NumberFormatUtils.anyNumber2StringWithUnit(item.netTurnover.toDouble(), true)
                    val turnover = NumberFormatUtils.anyNumber2StringWithUnit(item.usedAmt.toDouble())
                    // The CES100 item goes to hk100Bean and any other item to hkBean, so if
                    // several non-CES100 items arrive the last one wins.
                    if (item.ticker == "CES100") {
                        hk100Bean = ItemBean(
                                item.indexName,
                                NumberFormatUtils.number2Round(item.lastPrice, 3),
                                NumberFormatUtils.anyNumber2StringWithUnit(item.change, true, 3),
                                chgPct,
                                netTurnover,
                                turnover,
                                item.change >= 0.0,
                                item.netTurnover >= 0L,
                                (item.change - viewModel.lastHk100Change)
                        )
                        // Updated only after the delta is built so the next pass compares against
                        // this one.
                        viewModel.lastHk100Change = item.change
                    } else {
                        hkBean = ItemBean(
                                item.indexName,
                                NumberFormatUtils.number2Round(item.lastPrice),
                                NumberFormatUtils.anyNumber2StringWithUnit(item.change, true),
                                chgPct,
                                netTurnover,
                                turnover,
                                item.change >= 0.0,
                                item.netTurnover >= 0L,
                                (item.change - viewModel.lastHkChange)
                        )
                        viewModel.lastHkChange = item.change
                    }
                }
            }
            emit(HkMarketBriefBean(hkBean, hk100Bean))
        } catch (e: Exception) {
            // Any exception, including formatting failures, emits null and still reaches the
            // trading-time check.
            emit(null)
        }
        // Checked after each emit, so one fetch always happens even outside trading hours.
        if (HkTimeUtils.checkHkInTradeTime()) {
            delay(3000L)
        } else {
            break
        }
    }
}
