/*
 * Fetches one page of event data filtered by type and ticker and hands the returned ListBean list
 * unchanged to the paging base class. Success and error both post to hideLoading and call
 * onNewDataList, so the loader is cleared either way.
 */
package com.calnetor.iia.announce.event.main.data.search

import androidx.lifecycle.MutableLiveData

import com.calnetor.iia.announce.common.net.Request
import com.calnetor.iia.module_common.base.rxjava.observer.NextErrorObserver
import com.calnetor.iia.module_common.base.viewmodel.BasePageViewModel
import com.calnetor.iia.module_common.utils.RxJavaUtils
import com.calnetor.irr.rrp_api.announce.bean.event.EventDataBean
import com.calnetor.irr.rrp_api.announce.bean.event.ListBean

class AnnounceDataSearchViewModel : BasePageViewModel<ListBean>() {


    private val request = Request()

    var type: Int = -1
    var ticker: String = ""

    public val hideLoading = MutableLiveData<String>()

    override fun startRequest(page: Int) {

        loading()

        // The two empty strings and 20 are fixed, so only page, type and ticker change between
        // calls.
        request.requestEventData("", "", page, 20, type, ticker).map {
            // Returning null makes RxJava 2 raise an error, so a failed or empty response reaches
            // onError and yields an empty page.
            if (it.code == 1 && it.data != null && it.data.list.isNotEmpty()) {
                it.data.list
            } else {
                null
            }
        }.compose(RxJavaUtils.observableIoToMain()).subscribe(object : NextErrorObserver<MutableList<ListBean>>() {
            override fun onError(t: Throwable) {
                hideLoading.postValue("")
                onNewDataList(mutableListOf(), 100)
            }

            override fun onNext(t: MutableList<ListBean>) {
                hideLoading.postValue("")
                onNewDataList(t, 100)
            }

        })
    }
}
