/*
 * Loads a paged list of live shows, the live tabs and the booking state, and publishes results to
 * the UI through LiveData. setLiveTabId stores a tab id that every list request reads, so it
 * should be set before paging starts. The base class's startRequest sends page numbers to
 * fetchLiveList, which passes results to the inherited list helpers.
 */
package com.calnetor.iia.video.pages.live

import androidx.lifecycle.MutableLiveData
import com.calnetor.common_utils.log.LogUtils
import com.calnetor.iia.module_common.CommonConfig
import com.calnetor.iia.module_common.base.viewmodel.BasePageViewModel
import com.calnetor.iia.module_common.ext.callNetwork
import com.calnetor.iia.module_common.net.ApiServiceGenerator
import com.calnetor.iia.video.net.IService
import com.calnetor.iia.video.net.bean.LiveTabBeanWrapper
import com.calnetor.irr.rrp_api.video.bean.LiveBean

class LiveViewModel : BasePageViewModel<LiveBean>() {

    private val apiService: IService by lazy {
        ApiServiceGenerator.createService(IService::class.java)
    }

    val liveTabResource: MutableLiveData<LiveTabBeanWrapper> by lazy {
        MutableLiveData()
    }

    /**
     * Maps a live id to its new booked state; null means the request failed or was rejected.
     */
    val liveBookResource: MutableLiveData<Map<Long, Boolean>?> by lazy {
        MutableLiveData()
    }

    /**
     * When this is null, list requests send an empty string as the tab id.
     */
    private var tabId: Long? = null

    fun fetchLiveTab() {
        callNetwork(this, {
            liveTabResource.postValue(LiveTabBeanWrapper(apiService.fetchLiveTab(CommonConfig.INSTANCE.rrpMammonSubUrl).data))
        }, {
            liveTabResource.postValue(LiveTabBeanWrapper(null))
        })
    }

    fun fetchLiveList(page: Int) {
        callNetwork(this, {
            LogUtils.i("tabId=$tabId, page=$page")
            val liveResp = apiService.fetchLiveList(CommonConfig.INSTANCE.rrpMammonSubUrl, tabId?.toString() ?: "", page).data
            // If the response is missing, the page size falls back to 20 and the total becomes
            // unbounded.
            val size = liveResp?.pageSize ?: 20
            val total = liveResp?.actualTotal ?: Int.MAX_VALUE
            val liveList = liveResp?.list
            // An empty page keeps the loaded list, and onNoData runs only when nothing was loaded
            // before.
            if (liveList.isNullOrEmpty()) {
                val list = this@LiveViewModel.list
                if (list.isNullOrEmpty()) onNoData()
                else {
                    setList(list, list.size)
                }
            } else if (liveList.size < size) {
                // a short page is the last one, so the total is everything loaded so far
                val totalSize = liveList.size + if (curPage == 0) 0 else list?.size ?: 0
                onNewDataList(liveList, totalSize)
            } else {
                // A full page uses the server's total, so more pages can still be requested.
                onNewDataList(liveList, total)
            }
        })
    }

    fun onSubscribe(liveId: Long?) {
        callNetwork(this, {
            val result = apiService.liveshowsBook(CommonConfig.INSTANCE.rrpMammonSubUrl, liveId?.toString() ?: "").data
            liveBookResource.postValue(if (result?.result == true) mapOf(Pair(liveId!!, true)) else null)
        }, {
            liveBookResource.postValue(null)
        })
    }

    fun cancelSubscribe(liveId: Long?) {
        callNetwork(this, {
            val result = apiService.cancelLiveshowsBook(CommonConfig.INSTANCE.rrpMammonSubUrl, liveId?.toString() ?: "").data
            // No failure handler is passed here, unlike onSubscribe.
            liveBookResource.postValue(if (result?.result == true) mapOf(Pair(liveId!!, false)) else null)
        })
    }

    fun setLiveTabId(tabId: Long?) {
        this.tabId = tabId
    }

    override fun startRequest(pageNum: Int) {
        fetchLiveList(pageNum)
    }
}
