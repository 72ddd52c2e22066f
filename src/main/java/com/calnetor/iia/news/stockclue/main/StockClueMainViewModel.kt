/*
 * Loads stock clue groups for one ticker into two LiveData fields. startRequest fetches every
 * group into clueListResource as StockClueItemInfo rows. requestSubClueList fetches one subtype,
 * writes its clues into the matching cached rows and posts the group to stockClueExpandResource.
 */
package com.calnetor.iia.news.stockclue.main

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.calnetor.common.net.ApiServiceGenerator
import com.calnetor.iia.module_common.CommonConfig
import com.calnetor.iia.module_common.ext.callNetwork
import com.calnetor.iia.news.common.net.IServiceKt
import com.calnetor.iia.news.stockclue.main.infos.StockClueItemInfo
import com.calnetor.iia.news.utils.StockClueHelper
import com.calnetor.irr.rrp_api.feed.bean.StockClueGroupBean

class StockClueMainViewModel(val ticker: String?) : ViewModel() {
    val clueListResource by lazy {
        MutableLiveData<List<MultiItemEntity>?>()
    }
    val stockClueExpandResource by lazy {
        MutableLiveData<StockClueGroupBean?>()
    }

    private val apiService: IServiceKt by lazy {
        ApiServiceGenerator.createService(IServiceKt::class.java)
    }

    fun startRequest() {
        requestClueList()
    }

    /**
     * A null ticker skips the call, giving an empty list and a null post.
     */
    private fun requestClueList() {
        (callNetwork({
            val dataList = mutableListOf<MultiItemEntity>()
            ticker?.let {
                val groupListBeanBaseRoboBean = apiService.fetchStockClueAllList(CommonConfig.INSTANCE.rrpInfoSubUrl, ticker)
                // Only response code 1 counts as success; any other code leaves the list empty.
                if (groupListBeanBaseRoboBean.code == 1) {
                    groupListBeanBaseRoboBean.data?.forEach {
                        StockClueHelper.formatClueExtraData(it.clues)
                        dataList.add(StockClueItemInfo(it))
                    }
                }
            }
            // An empty result posts null, the same value the second block posts.
            if (dataList.isNotEmpty()) {
                clueListResource.postValue(dataList)
            } else {
                clueListResource.postValue(null)
            }
        }, {
            clueListResource.postValue(null)
        }))
    }

    /**
     * Requires a non-null ticker, which is asserted with !!. Only the first returned group is
     * used, and it is posted even when it is null or has no clues.
     */
    fun requestSubClueList(subType: Int) {
        (callNetwork({
            val stockClueGroupListBeanBaseRoboBean = apiService.fetchStockClueSubList(CommonConfig.INSTANCE.rrpInfoSubUrl, ticker!!, subType.toString())
            val groupBean = stockClueGroupListBeanBaseRoboBean.data?.firstOrNull()
            if (groupBean != null) {
                val clues = groupBean.clues
                if(clues != null && clues.size > 0) {
                    StockClueHelper.formatClueExtraData(groupBean.clues)
                    //保存到缓存中
                    val data = clueListResource.value
                    data?.let {
                        it.forEach {
                            // Every cached row with the group's subType receives the new clues, so
                            // later binds of those rows show them.
                            if (it is StockClueItemInfo && (groupBean.subType == (it.clueBean.subType))) {
                                (it as StockClueItemInfo).clueBean.clues = groupBean.clues
                            }
                        }
                    }
                }
            }
            stockClueExpandResource.postValue(groupBean)
        }, {
            stockClueExpandResource.postValue(null)
        }))
    }
}
