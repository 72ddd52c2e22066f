/*
 * Loads a paged list of Hong Kong holdings for one ticker. startRequest turns a page number into a
 * row range, and the fetch runs on the IO dispatcher through a lazily built service. Each row's
 * numeric fields are formatted into display strings, then the list goes to onNewDataList on the
 * main thread, or onFail is called. ticker, sortKey and sortType are read at request time, so they
 * must be set before paging starts.
 */
package com.calnetor.iia.stockmarket.marketv3.stock.funds.hk.handlist

import androidx.lifecycle.viewModelScope

import com.calnetor.iia.module_common.CommonConfig
import com.calnetor.iia.module_common.base.viewmodel.BasePageViewModel
import com.calnetor.iia.module_common.utils.NumberFormatUtils
import com.calnetor.iia.stockmarket.common.bean.FundsHkHoldShareListBean
import com.calnetor.iia.stockmarket.marketv3.common.IMarketV3Service
import com.calnetor.iia.stockmarket.marketv3.stock.funds.hk.SourceServiceFactory

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FundsHkHandListViewModel : BasePageViewModel<FundsHkHoldShareListBean>() {

    private val service: IMarketV3Service by lazy {
        createService()
    }
    //标的ticker
    var ticker: String = ""
    //默认按持股市值排序
    var sortKey: String = "marketValue"
    //默认降序
    var sortType: String = "down"


    /**
     * Returns true only when the key actually changes; passing the current key leaves state
     * untouched and returns false.
     */
    fun setSortKeyValue(key: String): Boolean {
        if (sortKey != key) {
            sortKey = key
            return true
        }

        return false
    }

    /**
     * Same contract as setSortKeyValue: true only when the sort direction really changed.
     */
    fun setSortTypeValue(type: String): Boolean {
        if (sortType != type) {
            sortType = type
            return true
        }

        return false
    }

    /**
     * start and end are sent as strings and mark a half-open window of 20 rows computed by
     * startRequest.
     */
    private fun getFundsHkHoldShare(start: Int, end: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val response = service.getFundsHkHoldShare(
                    CommonConfig.INSTANCE.marketAdvSubUrl,
                    ticker,
                    start.toString(),
                    end.toString(),
                    sortKey,
                    sortType,
                )
                // A negative code or missing data is reported as a failed load.
                if (response.code >= 0 && response.data != null) {

                    // Display strings are filled on the IO thread, so the main thread receives
                    // rows ready to render.
                    response.data.list?.forEach {
                        it.holdVolStr = NumberFormatUtils.anyNumber2StringWithUnit(it.holdVol)
                        it.increaseVolStr = NumberFormatUtils.anyNumber2StringWithUnit(it.increaseVol)
                        it.marketValueStr = NumberFormatUtils.anyNumber2StringWithUnit(it.marketValue)
                    }

                    // onNewDataList runs on the main thread; a null list is reported as a
                    // failed load.
                    withContext(Dispatchers.Main) {
                        response.data.list?.let {
                            onNewDataList(
                                it.toMutableList(),
                                response.data.totalCount
                            )
                        } ?: onFail()
                    }
                } else {
                    onFail()
                }
            } catch (e: Exception) {
                // Any network or parsing exception ends in onFail, the same result as a bad
                // response code.
                e.printStackTrace()
                onFail()
            }
        }
    }

    /**
     * Pages are 1-based, and page 0 or below sends no request. Only page 1 shows the loading
     * state. For example, page 3 asks for start 40, end 60.
     */
    override fun startRequest(page: Int) {
        if (page > 0) {
            if (page == 1) {
                loading()
            }
            getFundsHkHoldShare((page - 1) * 20, page * 20)
        }
    }

    /**
     * Runs once, on the first access to service, and uses the same base URL that each request
     * passes along.
     */
    private fun createService(): IMarketV3Service {
        return SourceServiceFactory.createSource(CommonConfig.INSTANCE.marketAdvSubUrl)
    }
}
