/*
 * Loads robot info off the main thread and exposes it as LiveData for the activity. Any failure
 * posts null instead of a bean.
 */
package com.calnetor.iia.forecast.main.v4

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.calnetor.iia.forecast.common.Request
import com.calnetor.iia.module_common.base.rxjava.observer.NextErrorObserver
import com.calnetor.iia.module_common.utils.RxJavaUtils
import com.calnetor.irr.rrp_api.forecast.bean.RobotInfoBean

class ForecastMainViewModel :ViewModel(){

    private val request : Request by lazy { Request() }

    val robotInfoResource: MutableLiveData<RobotInfoBean> = MutableLiveData()

    fun fetchRobotInfo() {
        // Only a response with code 1 passes its data on. Errors reach onError, which posts null,
        // and the activity then shows "--".
        request.robotInfo
            .map { baseDataBean -> if (baseDataBean.code == 1) baseDataBean.data else null }
            .compose(RxJavaUtils.observableIoToMain())
            .subscribe(object : NextErrorObserver<RobotInfoBean>() {
                override fun onNext(robotInfoBean: RobotInfoBean) {
                    robotInfoResource.postValue(robotInfoBean)
                }

                override fun onError(e: Throwable) {
                    robotInfoResource.postValue(null)
                }
            })
    }
}
