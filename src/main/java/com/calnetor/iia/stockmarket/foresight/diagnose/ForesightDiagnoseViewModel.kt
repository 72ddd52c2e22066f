/*
 * Fetches the diagnosis for one ticker and publishes it through diagnoseResource for the activity
 * to observe. Both results use postValue, so the network block can run off the main thread.
 */
package com.calnetor.iia.stockmarket.foresight.diagnose

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.calnetor.iia.module_common.CommonConfig
import com.calnetor.iia.module_common.ext.callNetwork
import com.calnetor.iia.module_common.net.ApiServiceGenerator
import com.calnetor.iia.stockmarket.common.IServiceKt
import com.calnetor.iia.stockmarket.foresight.common.bean.StockDiagnoseBean

class ForesightDiagnoseViewModel : ViewModel() {

    private val apiService: IServiceKt by lazy {
        ApiServiceGenerator.createService(IServiceKt::class.java)
    }

    /**
     * The declared type is non-null, but the value can be null: after a failure, or when
     * response.data is null.
     */
    val diagnoseResource: MutableLiveData<StockDiagnoseBean> by lazy {
        MutableLiveData()
    }

    fun requestData(ticker: String) {
        callNetwork({
            val response =
                apiService.fetchStockDiagnoseInfo(CommonConfig.INSTANCE.rrpMammonSubUrl, ticker)
            diagnoseResource.postValue(response.data)
        }, {
            // This runs in the error branch passed to callNetwork and posts null, which the
            // observer skips.
            diagnoseResource.postValue(null)
        })
    }

}
