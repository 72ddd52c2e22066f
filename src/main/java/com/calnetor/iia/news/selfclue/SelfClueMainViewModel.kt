/*
 * Holds the state for a screen that shows how many clues exist for the stocks in the selected
 * self-stock group. initStockGroup settles the selected group and the total stock count.
 * requestSelfClueCount then reads that group, sends its distinct stock codes to the API and posts
 * the returned count. changeCurStockGroup replaces the selection, so a later count request uses
 * the new group. The stock service is found through ARouter and may be null, in which case every
 * lookup yields null or an empty list.
 */
package com.calnetor.iia.news.selfclue

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.iia.module_common.CommonConfig
import com.calnetor.iia.module_common.ext.callNetwork
import com.calnetor.iia.news.common.bean.SelfClueMonitorPostBean
import com.calnetor.iia.news.common.net.IServiceKt
import com.calnetor.irr.rrp_api.selfstock.ISelfStockService
import com.calnetor.irr.rrp_api.selfstock.bean.SelfStockBean
import com.calnetor.irr.rrp_api.selfstock.bean.SelfStockGroupBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SelfClueMainViewModel: ViewModel() {
    val clueCountResource:MutableLiveData<Int?> by lazy {
        MutableLiveData<Int?>()
    }

    val stockGroupResource: MutableLiveData<SelfStockGroupBean?> by lazy {
        MutableLiveData<SelfStockGroupBean?>()
    }

    val updateTimeResource : MutableLiveData<String?> by lazy {
        MutableLiveData<String?>()
    }

    val allSelfStockCountResource:MutableLiveData<Int?> by lazy{
        MutableLiveData<Int?>()
    }

    val curGroupStockCountResource:MutableLiveData<Int?> by lazy{
        MutableLiveData<Int?>()
    }

    private val selfstockService: ISelfStockService? by lazy {
        ARouter.getInstance().navigation(ISelfStockService::class.java)
    }

    private val apiService: IServiceKt by lazy {
        IServiceKt.createApiService()
    }

    /**
     * Keeps a group that is already selected, so calling this again does not reset the user's
     * choice; only with no selection does it take the service's first group, which is null for an
     * empty group list.
     */
    fun initStockGroup(){
        var firstGroup:SelfStockGroupBean?
        if(stockGroupResource.value == null){
            firstGroup = selfstockService?.groupList?.firstOrNull()
        }else{
            firstGroup = stockGroupResource.value
        }
        val allSelfStocks = selfstockService?.selfStockBeans
        allSelfStockCountResource.value = allSelfStocks?.size
        stockGroupResource.value = firstGroup
    }


    fun requestSelfClueCount(){
        var selfStocks:List<SelfStockBean>?
        if(stockGroupResource.value == null){
            selfStocks = null
        }else{
            // The non-null assertion depends on the null check just above it.
            selfStocks = selfstockService?.getSelfStockList(stockGroupResource.value!!.groupId)
        }
        // An empty or missing stock list skips the request and posts 0 for both the clue count and
        // the group stock count.
        if(selfStocks?.isNotEmpty() == true){
            callNetwork({
                // The codes are rebuilt from the service here rather than taken from selfStocks,
                // and null is posted when there are none.
                if(formatCurGroupStocks().isEmpty()){
                    clueCountResource.postValue(null)
                }else{
                    val request = SelfClueMonitorPostBean(emptyList(), formatCurGroupStocks())
                    val statusResponse =
                        apiService.fetchSelfClueCountInfos(CommonConfig.INSTANCE.rrpInfoSubUrl, request)
                    val statusBean = statusResponse.data
                    clueCountResource.postValue(statusBean?.clueCount)
                }
            }, {
                // This block posts null, while an empty group posts 0 above.
                clueCountResource.postValue(null)
            })
        }else{
            curGroupStockCountResource.postValue(0)
            clueCountResource.postValue(0)
        }
    }

    /**
     * Passing null clears the selection without telling the service.
     */
    fun changeCurStockGroup(groupBean:SelfStockGroupBean?){
        stockGroupResource.value = groupBean
        if(groupBean != null){
            selfstockService?.setCurGroup(groupBean.groupId)
        }
    }

    private fun formatCurGroupStocks():List<String>{
        // -1 means no group is selected: take all self stocks
        val groupId = stockGroupResource.value?.groupId ?: -1L
        val groupStocks = if(groupId == -1L){
            selfstockService?.selfStocks
        }else{
            selfstockService?.getSelfStockList(groupId)
        }
        // Duplicates are dropped, so codes 600000, 600000 and 000001 become 600000 and 000001.
        return groupStocks?.map { it.stockBean.code }?.distinct() ?: emptyList()
    }

    fun refreshUpdateTime(){
        // loadUpdateTime runs on Dispatchers.IO inside viewModelScope, so it is cancelled when the
        // ViewModel is cleared.
        viewModelScope.launch {
            withContext(Dispatchers.IO){
                loadUpdateTime()
            }
        }
    }
}
