/*
 * Loads an author's page through two independent requests: the author info, whose result feeds
 * authorInfo, and the author's feed cards. The feed pages by a cursor: after each page,
 * lastFeedTime takes the publish time of that page's last card, and the next startRequest sends
 * it. hasMore from each response decides isAllLoaded.
 */
package com.calnetor.irr.home.homev2.person

import androidx.lifecycle.MutableLiveData
import com.calnetor.iia.module_common.base.bean.BaseRrpBean
import com.calnetor.iia.module_common.base.rxjava.observer.NextErrorObserver
import com.calnetor.iia.module_common.base.viewmodel.BasePageViewModel
import com.calnetor.iia.module_common.utils.RxJavaUtils
import com.calnetor.iia.news.common.bean.FeedListBean
import com.calnetor.iia.news.common.bean.RoboNumberInfoBean
import com.calnetor.irr.home.common.FeedRequest
import com.calnetor.irr.home.common.Request

/**
 * An author's page: the author's name (whitelist/author) and the feed cards the author published
 * (feed list v3, page type 3), paged by the publish time of the last card.
 */
class PersonHomeViewModel : BasePageViewModel<FeedListBean.DataBean.ListBean>() {

    var author: String = ""

    val authorInfo = MutableLiveData<RoboNumberInfoBean>()

    private val feedRequest by lazy { FeedRequest() }
    private val request by lazy { Request() }

    private var lastFeedTime = 0L
    private var hasMore = false

    /**
     * hasMore starts false, so the list counts as fully loaded until a response says otherwise.
     */
    override fun isAllLoaded(): Boolean = !hasMore

    fun start() {
        loading()
        // A failure or non-success answer here is ignored; the title simply stays as it was.
        request.fetchRoboNumberInfo(author)
            .compose(RxJavaUtils.observableIoToMain())
            .subscribe(object : NextErrorObserver<BaseRrpBean<RoboNumberInfoBean>>() {
                override fun onNext(t: BaseRrpBean<RoboNumberInfoBean>) {
                    if (t.code == 1 && t.data != null) {
                        authorInfo.value = t.data
                    }
                }

                override fun onError(e: Throwable) {
                }
            })
        startRequest(curPage)
    }

    override fun startRequest(page: Int) {
        // Page 1 is a fresh load, so the cursor goes back to 0 instead of continuing after the
        // last card already shown.
        if (page == 1) {
            lastFeedTime = 0L
        }
        feedRequest.getRoboFeedList(lastFeedTime, "", author)
            .compose(RxJavaUtils.observableIoToMain())
            .subscribe(object : NextErrorObserver<FeedListBean>() {
                override fun onNext(t: FeedListBean) {
                    val data = t.data
                    // A non-success code or missing data goes through onError, so it ends in
                    // onFail like a network error.
                    if (t.code != 1 || data == null) {
                        onError(Throwable(t.message))
                        return
                    }
                    hasMore = data.isHasMore
                    val list = data.list ?: emptyList()
                    // An empty page leaves the cursor unchanged.
                    list.lastOrNull()?.let { lastFeedTime = it.publishTime }
                    onNewDataList(list, Int.MAX_VALUE)
                }

                override fun onError(e: Throwable) {
                    onFail()
                }
            })
    }
}
