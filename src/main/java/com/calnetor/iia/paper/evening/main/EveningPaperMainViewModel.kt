/*
 * Fetches the evening-paper status for one date on the IO dispatcher and publishes it through
 * LiveData. getEveningPaperInfo calls the service with the configured sub-URL, derives
 * tradeDateStr from tradeDate as yyyyMMdd and then posts the bean. The activity reads the result
 * through getEveningInfoData.
 */
package com.calnetor.iia.paper.evening.main

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.calnetor.iia.module_common.CommonConfig
import com.calnetor.iia.module_common.manager.time.IiaTimeManager
import com.calnetor.iia.module_common.net.ApiServiceGenerator
import com.calnetor.iia.paper.evening.common.IService
import com.calnetor.iia.paper.evening.common.bean.EveningStatusBean
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class EveningPaperMainViewModel : ViewModel() {

    /**
     * The service is created lazily, on the first fetch.
     */
    private val service: IService by lazy { ApiServiceGenerator.createService(IService::class.java) }

    private val eveningInfoData: MutableLiveData<EveningStatusBean> = MutableLiveData<EveningStatusBean>()
    fun getEveningInfoData() = eveningInfoData

    fun getEveningPaperInfo(date: String) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val url = CommonConfig.INSTANCE.adventureSubUrl
                val eveningInfoResult = service.fetchEveningPaperInfo(url, date)
                // A negative code or missing data posts nothing, so observers keep their previous
                // value. Exceptions are printed and likewise post nothing.
                if (eveningInfoResult.code >= 0 && eveningInfoResult.data != null) {
                    val tradeDateStr = IiaTimeManager.format(Locale.CHINESE, "yyyyMMdd", eveningInfoResult.data!!.tradeDate)
                    eveningInfoResult.data!!.tradeDateStr = tradeDateStr
                    // Uses postValue because this coroutine runs off the main thread. If several
                    // values are posted before the main thread runs, only the last one is
                    // delivered.
                    eveningInfoData.postValue(eveningInfoResult.data)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

}
