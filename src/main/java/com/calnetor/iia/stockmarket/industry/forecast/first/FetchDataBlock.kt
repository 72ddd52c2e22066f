/*
 * Loads one page of industry predictions into `dataList` and passes the list to `onNewDataList`.
 * Page 1 clears the list first, and later pages append to it.
 */
package com.calnetor.iia.stockmarket.industry.forecast.first

import com.calnetor.iia.module_common.CommonConfig
import com.calnetor.iia.stockmarket.industry.common.bean.PredictionNetBean
import com.calnetor.irr.rrp_api.base.BaseRoboBean

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun IndustryForecastViewModel.fetchDataBlock(page: Int) {
    // Clearing happens before the fetch, so a failed first page leaves an empty list without
    // notifying observers.
    if (page == 1){
        dataList.clear()
    }
    try {
        val baseRoboBean: BaseRoboBean<PredictionNetBean> = service.fetchPrediction(CommonConfig.INSTANCE.rrpMammonSubUrl)
        // A code other than 1 or missing data returns early, so `onNewDataList` is not called.
        if (baseRoboBean.code != 1 || baseRoboBean.data == null) {
            return
        }
        withContext(Dispatchers.IO) {
            convertPrediction(baseRoboBean)
        }
        // Passes the whole accumulated list and its current size.
        onNewDataList(dataList, dataList.size)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
