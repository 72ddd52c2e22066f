/*
 * Loads announcement events for date on a background coroutine and turns them into CellBean rows
 * for the paged list in BasePageViewModel. Each event group becomes a title cell followed by one
 * event cell that holds all of that group's items. The rows are handed on through onNewDataList.
 * isShowLoading is posted false when a non-empty result arrives or the request throws, which is
 * what ImportantEventCard watches to hide its status view.
 */
package com.calnetor.iia.paper.evening.main.msg.important

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.calnetor.common_utils.collection.CollectionUtils
import com.calnetor.iia.announce.event.AnnounceEventUtils
import com.calnetor.iia.announce.event.common.event.ECellType
import com.calnetor.iia.announce.event.common.event.EventItemUtils
import com.calnetor.iia.announce.event.common.event.bean.CellBean
import com.calnetor.iia.module_common.CommonConfig
import com.calnetor.iia.module_common.base.viewmodel.BasePageViewModel
import com.calnetor.iia.module_common.net.ApiServiceGenerator
import com.calnetor.iia.paper.evening.common.IService
import com.calnetor.irr.rrp_api.announce.bean.event.ListBean

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ImportantEventViewModel : BasePageViewModel<CellBean>() {
    /**
     * Lazy, so the API service is created on the first request rather than when the ViewModel is
     * built.
     */
    private val serviceDelegate = lazy {
        ApiServiceGenerator.createService(IService::class.java)
    }

    private val service : IService
        get() = serviceDelegate.value
    var isShowLoading: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * Passed unchanged as the date argument of every request.
     */
    var date = ""

    override fun startRequest(page: Int) {
        // Only page 1 calls loading(); the page number itself is never sent to the service.
        if (1 == page) {
            loading()
        }
        fetchImportantEventData()
    }

    private fun fetchImportantEventData() {
        // The request runs on the IO dispatcher, so LiveData is updated with postValue, not
        // setValue.
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val response = service.fetchAnnouncementEventInfo(CommonConfig.INSTANCE.adventureSubUrl, date)
                // When the code is not 1 or data is null, the coroutine returns without posting
                // isShowLoading or calling onNewDataList.
                if (response.code != 1 || response.data == null) {
                    return@launch
                }
                response.data?.run {
                    val dataList: MutableList<CellBean> = mutableListOf()
                    if (!CollectionUtils.isEmpty(events)) {
                        for (eventsBean in events) {
                            // A group of type 2 sets its title cell's last-position flag; for
                            // example, groups of types 1 and 2 give four cells: title (false),
                            // events, title (true), events.
                            val isLastPosition = eventsBean.type == 2
                            dataList.add(CellBean(
                                AnnounceEventUtils.getEventNameByType(eventsBean.type),
                                ECellType.PAPER_TITLE_CELL, EventItemUtils.getType(eventsBean.type), isLastPosition
                            ))
                            val list: List<ListBean> = eventsBean.list
                            for (listBean in list) {
                                // Sets a flag on each item from the response before it is wrapped
                                // in the event cell.
                                listBean.isShouldRenderBackground = true
                            }
                            dataList.add(CellBean(
                                list,
                                ECellType.EVENT_CELL, EventItemUtils.getType(eventsBean.type)
                            ))
                        }
                    }
                    // An empty result leaves isShowLoading unchanged, but it still delivers an
                    // empty list with size 0.
                    if (dataList.isNotEmpty()) {
                        isShowLoading.postValue(false)
                    }
                    onNewDataList(dataList, dataList.size)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                isShowLoading.postValue(false)
                // On failure, loading is ended and an empty list is delivered, so the page gets an
                // empty result rather than no result.
                onNewDataList(mutableListOf<CellBean>(), 0)
            }
        }
    }
}
