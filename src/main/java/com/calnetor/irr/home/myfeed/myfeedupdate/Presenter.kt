/*
 * Loads the purchased-updates feed page by page for a paged list view, using a cursor made of the
 * last item's publish time and id. A refresh resets the cursor and requests page 1. Each
 * successful response sets the view's list from onSuccess, records whether more exist and moves
 * the cursor to the last item. After a first-page load, its items are kept so their ids can be
 * sent with every later load-more request. Errors and null data only close the loading and refresh
 * indicators.
 */
package com.calnetor.irr.home.myfeed.myfeedupdate

import android.content.Context
import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.common_utils.collection.CollectionUtils
import com.calnetor.common_view.inter.contract.IPageContract
import com.calnetor.common_view.presenter.BasePagePresenter
import com.calnetor.iia.module_common.base.rxjava.observer.NextErrorObserver
import com.calnetor.iia.module_common.base.rxjava.observer.NextObserver
import com.calnetor.iia.module_common.utils.RxJavaUtils
import com.calnetor.iia.news.common.bean.FeedListBean
import com.calnetor.irr.home.common.FeedRequest
import com.calnetor.irr.rrp_api.feed.bean.FeedColumnBean
import com.calnetor.irr.rrp_api.feed.column.IColumnAttentionService
import com.trello.rxlifecycle3.LifecycleTransformer
import io.reactivex.ObservableTransformer

/**
 * @Description: 已购更新
 */
class Presenter(ctx: Context,
                mPageView: IPageContract.IPageView<FeedListBean.DataBean.ListBean>,
                lifecycleTransformer: LifecycleTransformer<*>
) :
        BasePagePresenter<FeedListBean.DataBean.ListBean>(ctx, mPageView, lifecycleTransformer) {

    /**
     * Resolved through ARouter on first use, which happens in checkColumnData.
     */
    private val columnService: IColumnAttentionService by lazy {
        ARouter.getInstance().navigation(IColumnAttentionService::class.java)
    }
    private val mRequest = FeedRequest()
    //是否还有更多数据
    private var mHasMore = true
    /**
     * -1 is the reset value for both cursor fields, and it is sent as the timestamp for the first
     * page after a refresh.
     */
    private var mLastTimeStamp = -1L
    private var mLastFeedId = -1L
    /**
     * Copy of the items from the last first-page load, rebuilt by onFeedRefresh.
     */
    private val mOnTopList = ArrayList<FeedListBean.DataBean.ListBean>()

    override fun start() {
        onRefresh()
    }

    /**
     * Subscribes to the followed-columns stream and ignores each value it emits.
     */
    fun checkColumnData() {
        columnService.userFollowsSafe.subscribe(object : NextObserver<List<FeedColumnBean>>() {
            override fun onNext(t: List<FeedColumnBean>) {
            }
        })
    }

    override fun onRefresh() {
        // mHasMore is false after a refresh, so isAllLoaded reports true until a response sets it.
        mHasMore = false
        mLastTimeStamp = -1L
        mLastFeedId = -1L
        super.onRefresh()
    }

    override fun isAllLoaded(): Boolean {
        return !mHasMore
    }

    override fun startRequest(cur: Int, pageSize: Int) {
        // The loading view shows only when the list is empty, so a load-more on a filled list
        // shows none.
        if (CollectionUtils.isEmpty(mPageView.list)) {
            mPageView.showLoading()
        }
        // Page 1 sends an empty id string, while later pages send the last feed id followed by the
        // ids in mOnTopList.
        if (cur == 1) {
            mRequest.getHomeFeedListV3Ordered(mLastTimeStamp, "")
                    .compose(RxJavaUtils.observableIoToMain())
                    .compose(lifecycleTransformer as ObservableTransformer<FeedListBean, FeedListBean>)
                    .subscribe(object : NextErrorObserver<FeedListBean>() {
                        override fun onNext(bean: FeedListBean) {
                            // A negative code is a server-side failure and goes through onFail; a
                            // null data with a non-negative code only closes the loading and refresh indicators.
                            if (bean.code >= 0) {
                                if (bean.data != null) {
                                    // The list onSuccess builds from the view's current list and
                                    // the new items sets the cursor, refills mOnTopList and
                                    // replaces the view's list.
                                    val list: MutableList<FeedListBean.DataBean.ListBean> = onSuccess(
                                            mPageView.list,
                                            bean.data.list,
                                            -1
                                    )
                                    mHasMore = bean.data.isHasMore
                                    refreshTime(list)
                                    // Only the first-page path rebuilds mOnTopList, and load-more
                                    // responses leave it unchanged.
                                    onFeedRefresh(list)
                                    mPageView.list = list
                                } else {
                                    mPageView.hideLoading()
                                    mPageView.onRefreshComplete()
                                }
                            } else {
                                onFail(Throwable(bean.message))
                            }
                        }

                        // A failed request only closes the indicators, and the cursor and mHasMore
                        // keep their previous values.
                        override fun onError(e: Throwable) {
                            mPageView.hideLoading()
                            mPageView.onRefreshComplete()
                        }
                    })
        } else {
            mRequest.getHomeFeedListV3Ordered(mLastTimeStamp, getLoadMoreFeedIds(mLastFeedId))
                    .compose(RxJavaUtils.observableIoToMain())
                    .compose(lifecycleTransformer as ObservableTransformer<FeedListBean, FeedListBean>)
                    .subscribe(object : NextErrorObserver<FeedListBean>() {
                        override fun onNext(bean: FeedListBean) {
                            if (bean.code >= 0) {
                                if (bean.data != null) {
                                    val list: MutableList<FeedListBean.DataBean.ListBean> = onSuccess(
                                            mPageView.list,
                                            bean.data.list,
                                            -1
                                    )
                                    mHasMore = bean.data.isHasMore
                                    refreshTime(list)
                                    mPageView.list = list
                                } else {
                                    mPageView.hideLoading()
                                    mPageView.onRefreshComplete()
                                }
                            } else {
                                onFail(Throwable(bean.message))
                            }
                        }

                        override fun onError(e: Throwable) {
                            mPageView.hideLoading()
                            mPageView.onRefreshComplete()
                        }
                    })
        }

    }

    fun onFeedRefresh(list: List<FeedListBean.DataBean.ListBean>?) {
        mOnTopList.clear()
        if (list != null && !list.isEmpty()) {
            for (i in list.indices) {
                val bean = list[i]
                mOnTopList.add(bean)
            }
        }
    }

    /**
     * Builds a comma-separated string that starts with ts and then lists each mOnTopList id in
     * order, with no trailing comma. Example: ts 42 with ids 7 and 9 gives "42,7,9"; with an empty
     * mOnTopList the result is just "42".
     */
    fun getLoadMoreFeedIds(ts: Long): String {
        val builder = StringBuilder(ts.toString())
        if (!CollectionUtils.isEmpty(mOnTopList)) {
            builder.append(",")
            var index = 0
            while (index < mOnTopList.size) {
                if (mOnTopList.size - 1 == index) {
                    builder.append(mOnTopList[index].id.toString())
                } else {
                    builder.append(mOnTopList[index].id.toString()).append(",")
                }
                index++
            }
        }
        return builder.toString()
    }

    /**
     * An empty list leaves both cursor fields unchanged, so the next load-more repeats the
     * previous cursor.
     */
    private fun refreshTime(list: MutableList<FeedListBean.DataBean.ListBean>) {
        if (!list.isEmpty()) {
            val bean = list[list.size - 1]
            mLastTimeStamp = bean.publishTime
            mLastFeedId = bean.id
        }
    }

    /**
     * Overrides the base onDestroy with an empty body, so the fragment's call to it does nothing.
     */
    override fun onDestroy() {}
}
