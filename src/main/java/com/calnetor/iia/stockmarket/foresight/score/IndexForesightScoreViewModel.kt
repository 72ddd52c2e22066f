/*
 * Fetches the index prediction accuracy list and exposes it as LiveData. The liveData builder runs
 * the suspending request once it is observed. It emits the response's data, or null when any
 * exception is thrown.
 */
package com.calnetor.iia.stockmarket.foresight.score

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import com.calnetor.iia.module_common.CommonConfig
import com.calnetor.iia.module_common.net.ApiServiceGenerator
import com.calnetor.iia.stockmarket.common.IServiceKt
import com.calnetor.iia.stockmarket.foresight.common.bean.ForesightPredictBean

/**
 * @description: 指数预测得分
 */
class IndexForesightScoreViewModel : ViewModel() {

    // 得到apiService对象
    private val apiService: IServiceKt by lazy {
        ApiServiceGenerator.createService(IServiceKt::class.java)
    }

    /**
     * A null emission can mean either a failed call or a response whose data was null.
     */
    fun requestScoreData(): LiveData<List<ForesightPredictBean>?> = liveData {
        try {
            // 返回成功
            emit(apiService.fetchPredictScoreInfo(CommonConfig.INSTANCE.rrpMammonSubUrl).data)
        } catch (e: Exception) {
            // 返回失败
            emit(null)
        }
    }
}
