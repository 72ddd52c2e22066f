/*
 * Loads the browse-mode feed page by page. Each request sends the ids of every item fetched so
 * far, plus a second id list picked by type and module type. The map steps record the response and
 * filter it. RxJavaUtils.observableIoToMain then delivers the result, which is merged with the
 * current list and published through onNewDataList. isOnV5Request allows only one request at a
 * time.
 */
package com.calnetor.irr.home.browse

import android.annotation.SuppressLint
import com.calnetor.iia.module_common.base.rxjava.observer.NextErrorObserver
import com.calnetor.iia.module_common.utils.RxJavaUtils
import com.calnetor.iia.news.common.bean.FeedListBean
import com.calnetor.irr.home.main.clue.common.viewmodel.BaseFeedListViewModel
import com.calnetor.irr.home.utils.HomeTrackUtils

class BrowseModeViewModel: BaseFeedListViewModel() {

    /**
     * Both id strings only grow for the life of the view model; nothing here resets them.
     */
    private var reportIds: String = ""
    private var feedsIds: String = ""

    /**
     * Every call is a non-refresh request, so new items are appended unless lastFetchTime is still
     * 0.
     */
    override fun startRequest(page: Int) {
        sendFeedV5(false)
    }

    @SuppressLint("CheckResult")
    private fun sendFeedV5(isRefresh: Boolean) {
        // Guards against overlapping requests; the flag is cleared on error or on any result.
        if (isOnV5Request) {
            return
        }
        isOnV5Request = true
        loading()

        request.getHomeFeedListV7(feedsIds, reportIds, "")
            .map { feedListBean ->
                val code = feedListBean.code
                // Only a code of 1 with non-null data updates hasMore, the id strings and the
                // tracking ids. Any other response passes through unchanged: the next map still
                // filters its list if one is present, and turns a missing data or list into an
                // empty list.
                if (code == 1 && feedListBean.data != null) {
                    hasMore = feedListBean.data.isHasMore
                    val list = feedListBean.data.list
                    val currentListFeedId = list.joinToString(",") { bean -> bean.id.toString() }
                    if (currentListFeedId.isNotEmpty()) {
                        // Example: feedsIds "11,12" plus a page with ids 13 and 14 becomes
                        // "11,12,13,14". An empty page leaves the string unchanged, so no stray
                        // comma is added.
                        feedsIds = feedsIds + if (feedsIds.isNotEmpty()) "," + currentListFeedId else currentListFeedId
                    }
                    val reportIdsList = list.filter { it.type == 5 && it.moduleType == 8 }
                    val currentReporIdStr = reportIdsList.joinToString(",") { bean -> bean.id.toString() }
                    if (currentReporIdStr.isNotEmpty()) {
                        reportIds = reportIds + if (reportIds.isNotEmpty()) "," + currentReporIdStr else currentReporIdStr
                    }
                    // formatListData sees the unfiltered list, before the type and content-type
                    // filter below.
                    formatListData(list)
                    HomeTrackUtils.requestId = feedListBean.data.requestId
                    HomeTrackUtils.algorithmId = feedListBean.data.algorithmId
                }
                feedListBean
            }
            .map { data ->
                // keep only items that are neither type 5 nor of content type 2, 3 or 4
                data.data?.list?.filter { bean ->
                    bean.type != 5 && bean.contentType != 2 && bean.contentType != 3 && bean.contentType != 4
                } ?: emptyList()
            }
            .compose(RxJavaUtils.observableIoToMain())
            .subscribe(object : NextErrorObserver<List<FeedListBean.DataBean.ListBean>>() {

                override fun onError(e: Throwable) {
                    onFail()
                    isOnV5Request = false
                }

                override fun onNext(dataList: List<FeedListBean.DataBean.ListBean>) {
                    isOnV5Request = false
                    // An empty filtered page publishes nothing and leaves the old list in place;
                    // the flag has already been cleared.
                    if (dataList.isNotEmpty()) {
                        val updateDataList: MutableList<FeedListBean.DataBean.ListBean>
                        // While lastFetchTime is 0, the page goes through analysisFeedRefresh
                        // alone. Otherwise a refresh replaces the list and posts the refreshed
                        // tip, but only if a list already existed. A load-more keeps the current
                        // items and appends the new ones.
                        if (lastFetchTime == 0L) {
                            updateDataList = analysisFeedRefresh(dataList).toMutableList()
                        } else {
                            updateDataList = mutableListOf<FeedListBean.DataBean.ListBean>()
                            if (isRefresh) {
                                updateDataList.addAll(dataList)
                                if (list != null) {
                                    countUpdateTipsData.value = Pair("recommonend", "已刷新")
                                }
                            } else {
                                if (list != null) {
                                    updateDataList.addAll(list!!)
                                }
                                updateDataList.addAll(dataList)
                            }
                        }
                        // refreshTime gets only the new page, not the merged list.
                        refreshTime(dataList)
                        onNewDataList(updateDataList, Int.MAX_VALUE)
                        isOnV5Request = false
                    }
                }
            })
    }
}
