/*
 * Loads browse history page by page from BrowseHistoryService, turns each item into a
 * ReportBrowseHistoryInfo row for the list wrapper, and can clear all history. startRequest is the
 * paging entry point: page 1 shows loading and resets the cached raw items, then the page is
 * fetched. Results go to onNewDataList with the server total, and failures go to onFail. Both
 * LiveData fields are set with postValue, so they can be updated from whatever thread the
 * subscription calls back on.
 */
package com.calnetor.irr.my.history

import androidx.lifecycle.MutableLiveData

import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.iia.module_common.base.rxjava.observer.NextErrorObserver
import com.calnetor.iia.module_common.base.viewmodel.BasePageViewModel
import com.calnetor.iia.module_common.utils.TimeUtils
import com.calnetor.irr.rrp_api.history.BrowseHistoryEnum
import com.calnetor.irr.rrp_api.history.BrowseHistoryService
import com.calnetor.irr.rrp_api.history.bean.BrowseHistoryListBean

class MyBrowseHistoryViewModel : BasePageViewModel<ReportBrowseHistoryInfo>() {

    /**
     * Found lazily through ARouter and may be null. Then no request is made and no callback fires.
     */
    private val browseHistoryService: BrowseHistoryService? by lazy {
        ARouter.getInstance().navigation(BrowseHistoryService::class.java)
    }

    /**
     * Raw server items are kept next to the mapped rows. They are cleared on page 1 and after a
     * successful clear.
     */
    private val dataList = mutableListOf<BrowseHistoryListBean.ItemBean>()

    val emptyDataResource = MutableLiveData<Boolean>()

    val clearHistoryResource = MutableLiveData<Boolean>()

    override fun startRequest(page: Int) {
        if (page == 1) {
            loading()
            dataList.clear()
        }
        fetchBrowseHistoryList(page)
    }

    private fun fetchBrowseHistoryList( pageNow: Int) {
        if (pageNow == 1) {
            dataList.clear()
        }

        // Page size is 20.
        browseHistoryService?.fetchBrowseHistory(pageNow,
                20)?.subscribe(object : NextErrorObserver<BrowseHistoryListBean>() {
            override fun onNext(t: BrowseHistoryListBean) {
                // The empty flag comes from the server total, not from the size of this page.
                emptyDataResource.postValue(t.total == 0)
                val totalCount = t.total
                val list = t.list.map {
                    // originId becomes the Long id used for navigation. The publish time is
                    // formatted relative to now, and the type string is mapped by
                    // BrowseHistoryEnum.typeOf.
                    ReportBrowseHistoryInfo(it.originId.toLong(),
                            it.title,
                            it.sourceName,
                            "",
                            TimeUtils.formatDateByCompareNow(it.publishTime),
                            "",
                            BrowseHistoryEnum.typeOf(it.type),
                            infoUrl = it.infoUrl,
                            copyrightLock = it.copyrightLock
                    )
                }.toMutableList()
                if (list.isNotEmpty()) {
                    dataList.addAll(t.list)
                }
                // The server total is passed along with the mapped page.
                onNewDataList(list, totalCount)
            }

            override fun onError(e: Throwable) {
                onFail()
            }
        })
    }

    fun clearAllHistory() {
        browseHistoryService?.clearAllHistory()?.subscribe(object : NextErrorObserver<Boolean>() {
            override fun onNext(t: Boolean) {
                clearHistoryResource.postValue(t)
                // Only a true result clears the cache and marks the list empty.
                if (t) {
                    dataList.clear()
                    emptyDataResource.postValue(true)
                }
            }

            override fun onError(e: Throwable) {
                // An error is sent through the same onNext as false, so observers get a single
                // result signal and the cache is kept.
                onNext(false)
            }
        })
    }
}
