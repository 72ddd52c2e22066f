/*
 * Fetches the stock list when fetchDemonStock is called, converts each entry with parse and
 * publishes the results through catchFairyResource as a map keyed by name. A null data field gives
 * null, and the second callback also posts null. The map keeps the response order, and a later
 * entry with a repeated name replaces the earlier one.
 */
package com.calnetor.irr.balance.blindbox.main.discover.catch_

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.calnetor.iia.module_common.CommonConfig
import com.calnetor.iia.module_common.ext.callNetwork
import com.calnetor.irr.balance.common.ApiService
import com.calnetor.irr.balance.common.beans.CatchFairyBean
import com.calnetor.iia.module_common.net.ApiServiceGenerator

class CatchStockViewModel : ViewModel() {
    private val apiService: ApiService by lazy { ApiServiceGenerator.createService(ApiService::class.java) }

    val catchFairyResource: MutableLiveData<Map<String, CatchFairyBean>> by lazy {
        MutableLiveData()
    }

    val currFairyStockResource: MutableLiveData<CatchFairyBean> by lazy {
        MutableLiveData()
    }


    fun fetchDemonStock() {
        callNetwork({
            val response = apiService
                    .fetchDemonStock(CommonConfig.INSTANCE.adventureSubUrl)
            catchFairyResource.postValue(response.data?.map { it.parse() }?.associateBy { it.name })
        }, {
            catchFairyResource.postValue(null)
        })
    }
}
