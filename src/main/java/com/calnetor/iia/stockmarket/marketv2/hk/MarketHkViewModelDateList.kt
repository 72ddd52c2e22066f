/*
 * Fetches recent trade dates and picks the first one as the default date when none is selected. It
 * emits the list only when the view model's cached dateList is empty or starts with a different
 * date.
 */
package com.calnetor.iia.stockmarket.marketv2.hk

import androidx.lifecycle.LiveDataScope
import com.calnetor.iia.module_common.CommonConfig

/**
 * 月份
 */
internal suspend fun LiveDataScope<List<String>?>.emitDateList(needRefresh:Boolean,viewModel: MarketHkViewModel) {
    try {
        // Without a refresh request, null is emitted and no request is made.
        if (!needRefresh) {
            emit(null)
            return
        }
        val response = viewModel.apiService.fetchRecentMonthTradeDate(CommonConfig.INSTANCE.marketAdvSubUrl)
        if (response.code == 1 && response.data != null && response.data.isNotEmpty()) {
            val dataList: List<String> = response.data
            if (viewModel.selectedTime.isEmpty()) {
                viewModel.switchDateEvent.postValue(dataList.getOrNull(0))
            }
            // update trade date
            if (viewModel.dateList.isEmpty()) {
                viewModel.dateList.addAll(dataList)
                emit(dataList)
            } else if (viewModel.dateList.first() != dataList.first()) {
                viewModel.dateList.clear()
                viewModel.dateList.addAll(dataList)
                emit(dataList)
            }
        }
    } catch (e : Exception) {
        // A failed request emits null.
        emit(null)
    }
}
