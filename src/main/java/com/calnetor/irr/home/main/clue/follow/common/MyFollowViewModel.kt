/*
 * Feeds the follow screen through three LiveData streams: the first five followed columns, up to
 * five recommended columns behind a header row, and the outcome of follow toggles. All data comes
 * from a column service looked up through ARouter, and the safe-call chains skip that work when no
 * service is found. Recommendations and toggles post from the io scheduler. Follow-list and
 * refresh updates use setValue, so they must run on the main thread.
 */
package com.calnetor.irr.home.main.clue.follow.common

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.calnetor.iia.module_common.base.rxjava.observer.NextErrorObserver
import com.calnetor.iia.module_common.utils.NumberFormatUtils
import com.calnetor.iia.module_common.utils.RxJavaUtils
import com.calnetor.irr.home.main.clue.follow.cards.follow.ColumnItem
import com.calnetor.irr.home.main.clue.follow.cards.recommend.RecommendColumnInfo
import com.calnetor.irr.rrp_api.feed.bean.FeedColumnBean
import com.calnetor.irr.rrp_api.feed.column.IColumnAttentionService
import io.reactivex.schedulers.Schedulers

class MyFollowViewModel : ViewModel() {

    /**
     * Resolved once on first use and null when no provider is registered.
     */
    private val columnServiceDelegate: IColumnAttentionService? by lazy {
        ARouter.getInstance().navigation(IColumnAttentionService::class.java)
    }

    //关注TOP5
    var followColumnResource = MutableLiveData<List<ColumnItem>>()


    //专栏推荐列表
    val recommendColumnResource by lazy {
        MutableLiveData<List<MultiItemEntity>>()
    }

    //关注请求结果
    val followStatusResource by lazy {
        MutableLiveData<Boolean>()
    }

    private fun getColumnService() = columnServiceDelegate

    fun fetchFollowColumnList() {
        // Keeps the first five follows; a missing name or logo becomes "--". With no service the
        // value becomes null.
        followColumnResource.value = getColumnService()
                ?.getUserFollows()
                ?.filterIndexed { index, _ -> index < 5 }
                ?.map {
                    ColumnItem(
                        it.id,
                        it.name ?: "--",
                        it.logo ?: "--",
                        getColumnService()?.columnHasRedPoint(it) ?: false,
                        it
                    ).apply { lecturer = it.lecturer }
                }?.toMutableList()
    }

    //拉取专栏推荐列表
    fun fetchRecommendColumnInfo() {
        getColumnService()?.fetchNextRecomemndList()
            ?.subscribeOn(Schedulers.io())
            ?.subscribe(object : NextErrorObserver<List<FeedColumnBean>>() {
                override fun onNext(t: List<FeedColumnBean>) {
                    val resList = mutableListOf<MultiItemEntity>()
                    // The type 0 header row is added only when there are recommendations, so an
                    // empty response posts an empty list.
                    if (t.isNotEmpty()) {
                        resList.add(object : MultiItemEntity {
                            override fun getItemType(): Int = 0
                        })
                        t.filterIndexed { index, _ -> index < 5 }
                            .forEach {
                                // Counts from 0 to 9999 are shown as they are, so 1234 gives
                                // "1234人关注"; larger or negative counts go through
                                // NumberFormatUtils. Follow status starts false until
                                // refreshColumnList runs.
                                resList.add(
                                    RecommendColumnInfo(
                                        it.id,
                                        it.name ?: "--",
                                        it.summary ?: "--",
                                        (if (it.followCount in 0..9999) {
                                            "${it.followCount}人关注"
                                        } else {
                                            "${
                                                NumberFormatUtils.number2StringWithUnit(
                                                    it.followCount
                                                )
                                            }人关注"
                                        }),
                                        it.logo ?: "",
                                        it.lecturer,
                                        false
                                    )
                                )
                            }
                    }
                    // postValue is needed because there is no observeOn, so this callback may run
                    // off the main thread.
                    recommendColumnResource.postValue(resList)
                }

                override fun onError(e: Throwable) {
                    // Posting null lets observers tell a failure apart from an empty result.
                    recommendColumnResource.postValue(null)
                }
            })
    }

    //关注请求
    fun doFollowRequest(id: Long) {
        // Toggles on the service's current status: a followed column is removed and any other
        // column is added.
        val request = if (getColumnService()?.checkFollowStatus(id) == true) {
            getColumnService()?.removeFollow(id)
        } else {
            getColumnService()?.addFollow(id)
        }
        request?.subscribeOn(Schedulers.io())
            ?.subscribe(object : NextErrorObserver<Boolean>() {
                override fun onNext(t: Boolean) {
                    followStatusResource.postValue(t)
                }

                override fun onError(e: Throwable) {
                    // An error is reported the same way as a false result.
                    onNext(false)
                }
            })


    }

    fun refreshColumnList() {
        val recommendList = recommendColumnResource.value
        if (!recommendList.isNullOrEmpty()) {
            // Items are changed in place, and then the same list is set again so observers are
            // notified. A null or empty list is left alone.
            recommendList.forEach {
                if (it is RecommendColumnInfo) {
                    it.followStatus = getColumnService()?.checkFollowStatus(it.columnId)
                        ?: false
                }
            }
            recommendColumnResource.value = recommendList
        }

    }

    fun setColumnRedPointRead(columnBean: FeedColumnBean) {
        getColumnService()?.setColumnRedPointReaded(columnBean)
    }

    fun refreshFollowColumns() {
        // The reloaded follows are ignored. Success only triggers refreshColumnList, which relies
        // on this transformer to deliver on the main thread. Errors are swallowed.
        getColumnService()?.getUserFollowsSafe()?.compose(RxJavaUtils.observableIoToMain())
            ?.subscribe(object : NextErrorObserver<List<FeedColumnBean>>() {
                override fun onNext(t: List<FeedColumnBean>) {
                    refreshColumnList()
                }

                override fun onError(e: Throwable) {
                }
            })
    }
}
