/*
 * Holds the member level for search screens: requestVipType fetches it through a service found
 * with ARouter and posts it to vipTypeResource, posting null when the call fails.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.main_v2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.iia.module_common.ext.callNetwork
import com.calnetor.irr.rrp_api.rrpvip.RrpVipService
import com.calnetor.irr.rrp_api.rrpvip.beans.RrpVipBean

class SearchCommonViewModel : ViewModel() {

    //会员等级，为null未请求到
    val vipTypeResource by lazy {
        MutableLiveData<RrpVipBean>()
    }

    private val vipService by lazy {
        ARouter.getInstance().navigation(RrpVipService::class.java)
    }

    fun requestVipType() {
        callNetwork(this,
                {
                    // Posts null when no RrpVipService is found through ARouter, since vipService
                    // is nullable.
                    vipTypeResource.postValue(vipService?.fetchMemberType())
                },
                {
                    vipTypeResource.postValue(null)
                })
    }

}
