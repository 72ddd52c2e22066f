/*
 * Keeps paged home-feed state for a list screen. sendFeedV3 asks for the first page when curPage
 * is 1 and a later page otherwise. It splits results into pinned cards (onTop == 1) in topCardList
 * and the rest in normalCardList, and always emits pinned cards first. lastFeedId and
 * lastFeedTime, taken from the last received item, are the cursor for the next request, and a
 * load-more request also sends the pinned ids. reset clears the cursor and both lists. onVisible
 * starts a refresh once more than an hour has passed since lastFetchTime, and results go out
 * through listData, onNoData or onFail.
 */
package com.calnetor.irr.home.main.clue.common.viewmodel

import androidx.lifecycle.MutableLiveData

import com.calnetor.common_utils.collection.CollectionUtils
import com.calnetor.iia.module_common.base.rxjava.observer.NextErrorObserver
import com.calnetor.iia.module_common.base.rxjava.observer.NextObserver
import com.calnetor.iia.module_common.base.viewmodel.BasePageViewModel
import com.calnetor.iia.module_common.utils.RxJavaUtils
import com.calnetor.iia.news.common.bean.FeedListBean
import com.calnetor.irr.home.common.FeedRequest
import com.calnetor.irr.home.utils.HomeTrackUtils

import io.reactivex.Observable

import java.util.ArrayList
import java.util.concurrent.TimeUnit

/**
 * @Desc 首页feed流
 *
 */
abstract class BaseFeedListViewModel() :
    BasePageViewModel<FeedListBean.DataBean.ListBean>() {

    val request = FeedRequest()

    /**
     * -1 means no cursor yet. Both values are set by refreshTime and restored by reset.
     */
    private var lastFeedId = -1L
    private var lastFeedTime: Long = -1L

    /**
     * Copied from each successful response, and isAllLoaded returns its inverse.
     */
    var hasMore = true

    // 最近一次url时间戳
    var lastFetchTime: Long = 0L
    var isOnV5Request = false

    // 顶置卡片列表
    protected val topCardList = mutableListOf<FeedListBean.DataBean.ListBean>()
    protected val normalCardList = mutableListOf<FeedListBean.DataBean.ListBean>()

    /**
     * Posts true only when an auto refresh is due and a cached list exists. What to do next is
     * left to the observer.
     */
    val autoRefreshData = MutableLiveData<Boolean>()
    /**
     * Holds the request source paired with "已刷新", set after a successful first page when a list
     * was already present.
     */
    val countUpdateTipsData = MutableLiveData<Pair<String, String>>()


    /**
     * 显示界面刷新，大于1小时未刷新的话需要触发刷新
     */
    open fun onVisible() {
        if (shouldAutoRefresh()) {// 首次进来自动刷新
            // With nothing cached it refreshes at once. Otherwise it resets state and signals
            // autoRefreshData after 160 ms.
            if (list.isNullOrEmpty()) {
                onRefresh()
            } else {// 有缓存的话先重置，再延时触发自动刷新
                reset()
                Observable.timer(160, TimeUnit.MILLISECONDS).subscribe(object : NextObserver<Long>() {
                    override fun onNext(t: Long) {
                        autoRefreshData.postValue(true)
                    }
                })
            }
        }
    }


    override fun isAllLoaded(): Boolean {
        return !hasMore
    }

    /**
     * reset runs first so the page, the cursor and the card lists are cleared before the base
     * refresh runs.
     */
    override fun onRefresh() {
        reset()
        super.onRefresh()
    }

    fun sendFeedOnlySelfStockV3() {
        sendFeedV3(source = "recommonend", onlySelfStock = true, onlyFollow = false)
    }

    fun sendFeedOnlyFollowV3() {
        sendFeedV3(source = "follow", onlySelfStock = false, onlyFollow = true)
    }

    fun sendFeedV3(source: String = "follow") {
        sendFeedV3(source = source, onlySelfStock = false, onlyFollow = false)
    }

    private fun sendFeedV3(source: String, onlySelfStock: Boolean, onlyFollow: Boolean) {
        // The first page sends an empty id string. Later pages send the ids from
        // getLoadMoreFeedIds.
        if (curPage == 1) {
            loading()
            request.getHomeFeedListV3(lastFeedTime, "", true, onlySelfStock, onlyFollow,"")
                .map { value ->
                    if (value.code == 1) {
                        value.data?.let {
                            val list = it.list
                            formatListData(list)
                            HomeTrackUtils.requestId = it.requestId
                            HomeTrackUtils.algorithmId = it.algorithmId
                        }
                    }
                    value
                }
                .compose(RxJavaUtils.observableIoToMain())
                .subscribe(object : NextErrorObserver<FeedListBean>() {
                    override fun onNext(t: FeedListBean) {
                        // A code other than 1 or null data is sent to onError, which ends in
                        // onFail.
                        if (t.code != 1 || t.data == null) {
                            onError(Throwable(t.message))
                        } else {
                            t.data?.let {
                                hasMore = it.isHasMore
                                if (list != null) {
                                    countUpdateTipsData.value = Pair(source, "已刷新")
                                }
                                // The cursor comes from the reordered list, so it is the last
                                // normal card, or the last pinned card when the page has no normal
                                // ones.
                                val newDataList = analysisFeedRefresh(it.list)
                                refreshTime(newDataList)
                                // Int.MAX_VALUE is passed as the max count, so no page-size limit
                                // is set here.
                                onNewDataList(newDataList, Int.MAX_VALUE)
                            }
                        }
                    }

                    override fun onError(e: Throwable) {
                        onFail()
                    }
                })
        } else {
            val loadMoreFeedIds = getLoadMoreFeedIds(lastFeedId)
            request.getHomeFeedListV3(lastFeedTime, loadMoreFeedIds, true, onlySelfStock, onlyFollow,"")
                .map { value ->
                    if (value.code == 1) {
                        value.data?.let {
                            val list = it.list
                            formatListData(list)
                        }
                    }
                    value
                }
                .compose(RxJavaUtils.observableIoToMain())
                .subscribe(object : NextErrorObserver<FeedListBean>() {
                    override fun onNext(t: FeedListBean) {
                        if (t.code != 1 || t.data == null) {
                            onError(Throwable(t.message))
                        } else {
                            t.data?.let {
                                hasMore = it.isHasMore
                                val newDataList = analysisFeedMore(it.list)
                                // Unlike the first page, the cursor comes from the raw page. An
                                // empty page leaves the cursor unchanged.
                                refreshTime(it.list)
                                onNewDataList(newDataList, Int.MAX_VALUE)
                            }
                        }
                    }

                    override fun onError(e: Throwable) {
                        onFail()
                    }
                })
        }
    }

    /**
     * Only reads sPublishTime and sChgPct for type-1 targets and discards the values, so whatever
     * those getters compute happens during the map step.
     */
    fun formatListData(list: List<FeedListBean.DataBean.ListBean>?) {
        list?.forEach { itemListBean ->
            itemListBean.sPublishTime
            itemListBean.targetList?.forEach {
                if (it.type == 1) {
                    it.sChgPct
                }
            }
        }
    }

    /**
     * 分析Feed列表数据
     *
     */
    fun analysisFeedRefresh(newList: List<FeedListBean.DataBean.ListBean>): List<FeedListBean.DataBean.ListBean> {
        // For a response [A(onTop=1), B, C(onTop=1)], the lists become [A, C] and [B], and the
        // result is [A, C, B].
        topCardList.clear()
        normalCardList.clear()
        newList.forEach {
            if (it.onTop == 1) topCardList.add(it) else normalCardList.add(it)
        }
        val listData = mutableListOf<FeedListBean.DataBean.ListBean>()
        listData.addAll(topCardList)
        listData.addAll(normalCardList)
        return listData
    }

    /**
     * Pinned cards from the last refresh stay on top, and the new page is appended after the
     * normal cards without removing duplicates.
     */
    private fun analysisFeedMore(newList: List<FeedListBean.DataBean.ListBean>): List<FeedListBean.DataBean.ListBean> {
        normalCardList.addAll(newList)
        val listData = mutableListOf<FeedListBean.DataBean.ListBean>()
        listData.addAll(topCardList)
        listData.addAll(normalCardList)
        return listData
    }

    fun refreshTime(list: List<FeedListBean.DataBean.ListBean>?) {
        list?.lastOrNull()?.let {
            lastFeedId = it.id
            lastFeedTime = it.publishTime
            lastFetchTime = System.currentTimeMillis()
        }
    }

    /**
     * mutableSetOf keeps insertion order and drops duplicates. For lastFeedId 42 and pinned ids 7
     * and 42 it returns "42,7". Pinned ids of 0 or below are skipped, but lastFeedId is added even
     * when it is -1.
     */
    private fun getLoadMoreFeedIds(lastFeedId: Long): String {
        val idSets = mutableSetOf<Long>()
        idSets.add(lastFeedId)
        if (topCardList.isNotEmpty()) {
            for (listBean in topCardList) {
                if (listBean.id > 0) {
                    idSets.add(listBean.id)
                }
            }
        }
        return idSets.joinToString(",")
    }

    /**
     * An empty or null list sets both sizes to 0 and calls onNoData. Otherwise it posts a copy of
     * the list.
     */
    override fun onNewDataList(dataList: List<FeedListBean.DataBean.ListBean>, maxCount: Int) {
        maxSize = maxCount
        list = dataList
        if (CollectionUtils.isEmpty(list)) {
            curSize = 0
            maxSize = 0
            onNoData()
        } else {
            curSize = list!!.size
            listData.postValue(ArrayList(list!!))
        }
    }

    /**
     * 是否需要自动刷新
     */
    protected open fun shouldAutoRefresh(): Boolean {
        // 上一次更新到现在大于1小时才进行刷新
        if (System.currentTimeMillis() - lastFetchTime > 60 * 60 * 1000) {
            // The limit is 3,600,000 ms. reset sets lastFetchTime to 0, so the first check after a
            // reset is always true. Both card lists are cleared as a side effect of a true result.
            topCardList.clear()
            normalCardList.clear()
            return true
        }
        return false
    }

    /**
     * Restores the first-page state. Because lastFetchTime becomes 0, the next shouldAutoRefresh
     * returns true.
     */
    override fun reset() {
        curPage = 1
        lastFetchTime = 0
        lastFeedId = -1
        lastFeedTime = -1
        hasMore = true
        topCardList.clear()
        normalCardList.clear()
    }

}
