/*
 * Fetches an analyst profile by id through a lazily created API service and publishes the
 * unwrapped data to LiveData. Observers watch analystData, and each successful call to
 * getAnalystInfo posts a new value.
 */
package com.calnetor.irr.gongyong.modules.zhuhu.connection.timeline.analyst.detail.v2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.calnetor.iia.module_common.CommonConfig
import com.calnetor.iia.module_common.base.bean.BaseRrpBean
import com.calnetor.iia.module_common.base.rxjava.observer.NextObserver
import com.calnetor.iia.module_common.net.ApiServiceGenerator
import com.calnetor.irr.gongyong.modules.zhuhu.connection.timeline.analyst.detail.AnalystApiService

class AnalystNewViewModel : ViewModel() {

    private val service : AnalystApiService? by lazy {
        ApiServiceGenerator.createService(AnalystApiService::class.java)
    }

    val analystData by lazy {
        MutableLiveData<AnalystNewBean>()
    }

    /**
     * A null or empty id sends no request, leaving analystData unchanged.
     */
    fun getAnalystInfo(id: String?){
        if(!id.isNullOrEmpty()){
            service?.getAnalystInfoV2(
                CommonConfig.INSTANCE.adventureSubUrl,
                id)
                ?.subscribe(object : NextObserver<BaseRrpBean<AnalystNewBean>>(){
                    override fun onNext(t: BaseRrpBean<AnalystNewBean>) {
                        // Responses with null data are dropped; postValue delivers on the main
                        // thread whichever thread onNext runs on.
                        t.data?.let {
                            analystData.postValue(it)
                        }
                    }
                })
        }
    }



}
