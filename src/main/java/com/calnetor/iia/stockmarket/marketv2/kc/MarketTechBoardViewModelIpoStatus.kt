/*
 * Fetches the IPO subscription status for the STAR board and emits it into a LiveData scope,
 * emitting null for both a non-success code and a thrown exception.
 */
package com.calnetor.iia.stockmarket.marketv2.kc

import androidx.lifecycle.LiveDataScope

import com.calnetor.iia.module_common.CommonConfig
import com.calnetor.iia.stockmarket.common.bean.KcIPOStatusBean

/**
 * 申购
 */
internal suspend fun MarketTechBoardViewModel.loadIpoStatus(scope: LiveDataScope<KcIPOStatusBean?>) {
    try {
        // 申购状态
        val data = apiService.fetchIPOStatus(CommonConfig.INSTANCE.adventureSubUrl)
        // Only code 1 counts as success.
        if (data.code == 1) {
            scope.emit(data.data)
        } else {
            scope.emit(null)
        }
    } catch (e: Exception) {
        scope.emit(null)
    }
}
