/*
 * Loads organisation tab names and top-of-page organisation info and publishes each through its
 * own LiveData. fetchTabList puts a fixed local tab ahead of the tab names from the API, and falls
 * back to that local tab alone. fetchTopInfo runs three requests at once and merges their results
 * into one bean. The two fetches share only the lazily created API service and do not depend on
 * each other's order.
 */
package com.calnetor.iia.fund.topflow.pages.main

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.calnetor.iia.fund.common.FundClient
import com.calnetor.iia.fund.common.FundsApiService
import com.calnetor.iia.fund.common.beans.OrgTabBean
import com.calnetor.iia.fund.common.beans.OrgTopInfoBean
import com.calnetor.iia.module_common.CommonConfig
import com.calnetor.iia.module_common.ext.callNetwork
import kotlinx.coroutines.async

class TopFlowOrgViewModel: ViewModel() {

    private val api: FundsApiService by lazy {
        FundClient.INSTANCE.retrofit.create(FundsApiService::class.java)
    }

    val tabListResource by lazy { MutableLiveData<List<OrgTabBean>>() }

    val topFlowInfoResource by lazy { MutableLiveData<OrgTopInfoBean>() }

    fun fetchTabList() {
        callNetwork({
            val bean = api.fetchOrgTabList(CommonConfig.INSTANCE.rrpMammonSubUrl)
            val list = mutableListOf<OrgTabBean>()
            // The local tab always comes first, so API data of [a, b] yields [local, a, b].
            list.addAll(localTabData())
            if (!bean.data.isNullOrEmpty()) {
                bean.data!!.forEach { 
                    // Each API string fills both constructor arguments of OrgTabBean.
                    list.add(OrgTabBean(it, it))
                }
            }
            tabListResource.postValue(list)
        }, {
            // In the second block, observers still get a list holding the one local tab.
            tabListResource.postValue(localTabData())
        })
    }
    
    private fun localTabData(): List<OrgTabBean> {
        return mutableListOf(OrgTabBean("推荐"))
    }

    fun fetchTopInfo() {
        callNetwork({
            // each request fails independently to null so the others still show
            val topClue = viewModelScope.async {
                try {
                    api.fetchOrgTopClue(CommonConfig.INSTANCE.rrpMammonSubUrl)
                } catch (e: Exception) {
                    null
                }
            }
            val orgBszjInfo = viewModelScope.async {
                try {
                    api.fetchOrgBszjInfo(CommonConfig.INSTANCE.marketAdvSubUrl)
                } catch (e: Exception) {
                    null
                }
            }
            val orgTopInfo = viewModelScope.async {
                try {
                    api.fetchOrgTopInfo(CommonConfig.INSTANCE.marketAdvSubUrl)
                } catch (e: Exception) {
                    null
                }
            }
            // All three requests start before the first await, so they overlap instead of running
            // one after another.
            val clueBean = topClue.await()?.data
            val bszjBean = orgBszjInfo.await()?.data
            // Only the first top-info item is used, and an empty list gives null.
            val topFlowBean = orgTopInfo.await()?.data?.firstOrNull()
            // Arguments go clue, Bszj info, then the first top-info item.
            val bean = OrgTopInfoBean(clueBean, bszjBean, topFlowBean)
            topFlowInfoResource.postValue(bean)
        }, {
            // Observers receive null rather than a bean here, so they must handle a null value.
            topFlowInfoResource.postValue(null)
        })
    }
    
}
