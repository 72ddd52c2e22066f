/*
 * Polls the funds-flow snapshot endpoint and emits a map of snapshots keyed by market. Each
 * snapshot gets a formatted balance, a formatted flow and a skin colour chosen by the sign of the
 * flow. Polling starts only when loop is true and stops once the model is not visible. Otherwise
 * it repeats every three seconds while HkTimeUtils reports trading time, and outside trading time
 * it emits once and ends.
 */
package com.calnetor.iia.stockmarket.marketv2.hk

import androidx.lifecycle.LiveDataScope

import com.calnetor.common_utils.Utils
import com.calnetor.common_view.utils.SkinColorUtils
import com.calnetor.iia.module_common.CommonConfig
import com.calnetor.iia.module_common.utils.NumberFormatUtils
import com.calnetor.iia.stockmarket.common.bean.HkFundsFlowSnapshotBean
import com.calnetor.iia.stockmarket.marketv2.hk.funds.HkFundsTypeEnum
import com.calnetor.iia.stockmarket.utils.HkTimeUtils

import kotlinx.coroutines.delay

suspend fun LiveDataScope<Map<String, HkFundsFlowSnapshotBean>?>.hkFundsFlowSource(
    loop: Boolean?,
    model: MarketHkViewModel
) {
    // A null or false loop flag returns without fetching or emitting.
    if (loop != true) return
    while (true) {
        if (!model.visible) {
            break
        }
        // A fresh map is built each round, so markets absent from the latest response do not carry
        // over.
        val dataMap = mutableMapOf<String, HkFundsFlowSnapshotBean>()
        try {
            val response = model.apiService.fetchHkFundsFlowSnapshot(
                CommonConfig.INSTANCE.marketAdvSubUrl, model.capitalFlowType.direction, model.fundsType.name
            )
            // Any code other than 1 leaves the map empty, and that empty map is still emitted
            // below.
            if (response.code == 1) {
                val list = response.data
                if (!list.isNullOrEmpty()) {
                    list.forEach { item ->
                        item.run {
                            balance = quotaBalance?.let { NumberFormatUtils.number2StringWithUnit(it) } ?: "--"
                            val flow =
                                (if (model.fundsType == HkFundsTypeEnum.NET_TURNOVER) netTurnover else usedAmt)
                            flowStr = flow?.let { flowValue ->
                                NumberFormatUtils.anyNumber2StringWithUnit(flowValue, true)
                            } ?: "--"
                            // A positive flow maps to tc_market_zhang and a negative flow to
                            // tc_market_die. A zero or null flow maps to tc_market_default.
                            color = SkinColorUtils.getSkinColor(
                                Utils.getContext(), when {
                                    flow == null -> {
                                        "tc_market_default"
                                    }

                                    flow > 0 -> {
                                        "tc_market_zhang"
                                    }

                                    flow < 0 -> {
                                        "tc_market_die"
                                    }

                                    else -> {
                                        "tc_market_default"
                                    }
                                }
                            )
                            // Items sharing a market key overwrite earlier ones, so the last one
                            // in the list wins.
                            dataMap[market] = this
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        emit(dataMap)
        // The trading-time check runs after the emit, so the final snapshot outside trading hours
        // is still delivered.
        if (!HkTimeUtils.checkHkInTradeTime()) {
            //不在交易时段就不轮询了
            break
        }
        delay(3000L)
    }
}
