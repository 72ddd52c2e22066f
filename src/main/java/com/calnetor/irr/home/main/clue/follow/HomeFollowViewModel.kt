/*
 * Loads the follow tab feed. It picks between the general feed and the follow-only feed from the
 * login state and a cached flag saying whether the user follows any column. The flag is re-checked
 * only on pull-to-refresh for a logged-in user; paging reuses it. Each data batch is given a
 * leading header card, either my-follow or recommended columns, before it reaches the base class.
 */
package com.calnetor.irr.home.main.clue.follow

import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.common_cloud.user.User
import com.calnetor.iia.module_common.base.rxjava.observer.NextErrorObserver
import com.calnetor.iia.news.common.bean.FeedListBean.DataBean.ListBean
import com.calnetor.irr.home.homev2.main.card.ECardType
import com.calnetor.irr.home.main.clue.common.viewmodel.BaseFeedListViewModel
import com.calnetor.irr.rrp_api.feed.column.IColumnAttentionService

import io.reactivex.Observable

/**
 * 首页-关注
 */
class HomeFollowViewModel : BaseFeedListViewModel() {

    /**
     * Resolved through ARouter on first use only.
     */
    private val columnService: IColumnAttentionService by lazy {
        ARouter.getInstance().navigation(IColumnAttentionService::class.java)
    }

    /**
     * 当前关注列表中是否存在有效栏目
     */
    private var isFollowNotEmpty = false

    /**
     * A loading state is shown only for page 1 with an empty list; a null list skips it. Later
     * pages keep the cached follow flag.
     */
    override fun startRequest(page: Int) {
        //第一页且当前列表没数据，展示loading页面
        if (page == 1) {
            if (list?.isEmpty() == true) {
                loading()
            }
        }
        //兼容只关注场景逻辑
        fetchFeedListData(false)
    }

    /**
     * Resets before fetching, and passes true so the follow list is checked again.
     */
    override fun onRefresh() {
        reset()
        //兼容只关注场景逻辑
        fetchFeedListData(true)
    }

    /**
     * Guarantees a header card at index 0. For example, logged in with follows and a batch of [A,
     * B] where A is not MY_FOLLOW_CARD gives [MY_FOLLOW_CARD, A, B]. An empty batch becomes a
     * single header card. Headers get publishTime -1.
     */
    override fun onNewDataList(dataList: List<ListBean>, maxCount: Int) {
        // Copies the input into a mutable list so the header can be inserted.
        val dataList = dataList.toMutableList()
        dataList.apply {
            if (dataList.isEmpty()) {//如果信息流无数据，直接添加栏目card
                if (User.INSTANCE.isLogin() && isFollowNotEmpty) {
                    val emptyBean = ListBean()
                    emptyBean.type = ECardType.MY_FOLLOW_CARD.type
                    emptyBean.publishTime = -1
                    add(emptyBean)
                } else {
                    val recommentBean = ListBean()
                    recommentBean.type = ECardType.RECOMMEND_COLUMN_LIST.type
                    recommentBean.publishTime = -1
                    add(recommentBean)
                }
            } else {
                val firstBean = dataList.first()
                if (User.INSTANCE.isLogin() && isFollowNotEmpty) {//如果有部分关注的栏目，添加关注card
                    // Skips insertion when the header is already first, so a batch that already
                    // starts with it gets no second copy.
                    if (firstBean.type != ECardType.MY_FOLLOW_CARD.type) {
                        val emptyBean = ListBean()
                        emptyBean.type = ECardType.MY_FOLLOW_CARD.type
                        emptyBean.publishTime = -1
                        add(0, emptyBean)
                    }
                } else {//如果无关注栏目，添加推荐数据
                    if (firstBean.type !=  ECardType.RECOMMEND_COLUMN_LIST.type) {
                        val recommendBean = ListBean()
                        recommendBean.type = ECardType.RECOMMEND_COLUMN_LIST.type
                        recommendBean.publishTime = -1
                        add(0, recommendBean)
                    }
                }
            }
        }
        super.onNewDataList(dataList, maxCount)
    }

    /**
     * 未登录：sendFeedV3
     * 已登录没关注：sendFeedV3
     * 已登录有关注：sendFeedOnlyFollowV3
     */
    private fun fetchFeedListData(isRefresh: Boolean) {
        // Logged out: general feed. Logged in with refresh: waits for the follow check, then
        // chooses a feed. Logged in without refresh: chooses from the cached flag.
        if (User.INSTANCE.isLogin()) {//已登录
            if (isRefresh) {//需要刷新数据，需要判断登录关注
                checkMyFollowList().subscribe(object : NextErrorObserver<Boolean>() {
                    override fun onNext(t: Boolean) {
                        isFollowNotEmpty = t
                        if (!isFollowNotEmpty) {
                            sendFeedV3()
                        } else {
                            sendFeedOnlyFollowV3()
                        }
                    }
                    // If the follow check fails, it falls back to the general feed and leaves the
                    // cached flag unchanged.
                    override fun onError(e: Throwable) {
                        sendFeedV3()
                    }
                })
            } else {
                if (!isFollowNotEmpty) {
                    sendFeedV3()
                } else {
                    sendFeedOnlyFollowV3()
                }
            }
        } else {//未登录
            sendFeedV3()
        }
    }

    /**
     * True when the user's follow list has at least one entry.
     */
    private fun checkMyFollowList(): Observable<Boolean> {
        return columnService.userFollowsSafe.map {
            it.isNotEmpty()
        }
    }

}
