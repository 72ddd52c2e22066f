/*
 * Loads one page of announcement clue items for the current type and turns each into a
 * CollectionListNetBean.ListBean for the paging base class. startRequest calls loading(), sends
 * the request, converts the response inside map, then routes it through
 * RxJavaUtils.observableIoToMain() to one observer. Success and error both post to hideLoading and
 * call onNewDataList, so the loader is cleared either way, and an error becomes an empty page.
 */
package com.calnetor.iia.announce.event.main.data.clue

import androidx.lifecycle.MutableLiveData

import com.calnetor.iia.announce.common.beans.response.AnnounceEventDataClueNetBean
import com.calnetor.iia.announce.common.net.Request
import com.calnetor.iia.module_common.base.rxjava.observer.NextErrorObserver
import com.calnetor.iia.module_common.base.viewmodel.BasePageViewModel
import com.calnetor.iia.module_common.manager.time.IiaTimeManager
import com.calnetor.iia.module_common.utils.RxJavaUtils
import com.calnetor.irr.rrp_api.collection.bean.CollectionListNetBean

import java.util.Locale

class AnnounceClueViewModel : BasePageViewModel<CollectionListNetBean.ListBean>() {

    private val request = Request()

    /**
     * Sent unchanged as the first request argument; it stays -1 unless a caller sets it before a
     * page is requested.
     */
    var type: Int = -1

    /**
     * Only the event matters, not its empty-string value; postValue lets the callbacks post from
     * any thread.
     */
    public val hideLoading = MutableLiveData<String>()

    override fun startRequest(page: Int) {
        loading()
        request.getAnnounceEventDataClue(type, page, 20).map {

            // RxJava 2 turns a null returned from map into an error, so a code other than 1,
            // missing data or an empty list ends in onError and shows an empty page.
            if (it.code == 1 && it.data != null && it.data.list.isNotEmpty()) {
                val listData: MutableList<CollectionListNetBean.ListBean> = mutableListOf()

                it.data.list.forEach {
                    val listBean = CollectionListNetBean.ListBean().apply {
                        objectId = it.feedId.toString()
                        title = it.feedTitle
                        publishDate = IiaTimeManager.safeFormat(Locale.CHINA, "yyyy-MM-dd", it.feedPublishTime)
                        name = it.columnName
                        logo = it.columnLogo

                        val valueBean = if (it.feedImageUrl.isNotEmpty()) {
                            CollectionListNetBean.ListBean.ValueBean().apply {
                                imgUrl = it.feedImageUrl
                            }
                        } else {
                            null
                        }
                        // An item with an image gets a one-element list holding its URL; an empty
                        // feedImageUrl gives an empty list, never null.
                        value = valueBean?.let { listOf(it) } ?: listOf()
                    }
                    listData.add(listBean)
                }
                listData
            } else {
                null
            }

        }.compose(RxJavaUtils.observableIoToMain()).subscribe(object : NextErrorObserver<MutableList<CollectionListNetBean.ListBean>>() {
            override fun onError(t: Throwable) {
                hideLoading.postValue("")
                onNewDataList(mutableListOf(), 100)
            }

            override fun onNext(t: MutableList<CollectionListNetBean.ListBean>) {
                hideLoading.postValue("")
                onNewDataList(t, 100)
            }

        })
    }

}
