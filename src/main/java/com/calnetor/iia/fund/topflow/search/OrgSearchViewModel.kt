/*
 * Runs org searches through IFundService, looked up lazily via ARouter, and publishes each result
 * in orgListResource for the screen to observe; a new call cancels the previous search job first.
 */
package com.calnetor.iia.fund.topflow.search

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.iia.module_common.ext.callNetwork
import com.calnetor.irr.rrp_api.fund.IFundService
import com.calnetor.irr.rrp_api.fund.bean.OrgSearchBean
import kotlinx.coroutines.Job

class OrgSearchViewModel: ViewModel() {

    val orgListResource: MutableLiveData<List<OrgSearchBean.Item>?> by lazy {
        MutableLiveData()
    }

    private val fundService: IFundService? by lazy {
        ARouter.getInstance().navigation(IFundService::class.java)
    }

    // The pending search, cancelled by a newer one so its late reply never overwrites the newer.
    private var searchJob: Job? = null

    fun searchOrgList(input: String) {
        searchJob?.cancel()
        searchJob = callNetwork({
            // If no service is registered, fundService is null, so data is null and the else
            // branch posts null, the same as the failure block.
            val data = fundService?.searchOrgList(input)
            if (data != null) {
                // Null entries in items are dropped; a null items list posts null, which the
                // screen shows as empty.
                orgListResource.postValue(data.items?.filterNotNull())
            } else {
                orgListResource.postValue(null)
            }

        }, {
            orgListResource.postValue(null)
        })
    }
}
