/*
 * Loads the columns the user follows and other suggested columns, and shows them as one flat list
 * of CellBean sections. startRequest zips the two service calls, caches both source lists and
 * builds the list. addAttention moves one column between the caches after a follow call succeeds,
 * then rebuilds the list without refetching. Both paths lock mUserFollows while touching the
 * caches, and onDestroy clears every subscription added to mDisposables.
 */
package com.calnetor.iia.news.clue.follow

import android.content.Context
import android.widget.Toast

import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.common_utils.collection.CollectionUtils
import com.calnetor.common_view.inter.contract.IPageContract
import com.calnetor.common_view.presenter.BasePagePresenter
import com.calnetor.iia.module_common.base.rxjava.observer.NextErrorObserver
import com.calnetor.iia.module_common.utils.RxJavaUtils
import com.calnetor.irr.rrp_api.feed.bean.FeedColumnBean
import com.calnetor.irr.rrp_api.feed.column.IColumnAttentionService

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction

class Presenter(context: Context, view: IPageContract.IPageView<CellBean>) : BasePagePresenter<CellBean>(context, view) {

    /**
     * Resolved once through ARouter; if it is null, both request methods return without doing
     * anything.
     */
    private val mFeedAttentionService: IColumnAttentionService? by lazy { ARouter.getInstance().navigation(IColumnAttentionService::class.java) }
    /**
     * addAttention edits these caches in place, so its rebuilt list reflects server data only
     * after startRequest has filled them.
     */
    private val mUserFollows: ArrayList<FeedColumnBean> by lazy { ArrayList<FeedColumnBean>() }
    private val mOtherUserFollows: ArrayList<FeedColumnBean> by lazy { ArrayList<FeedColumnBean>() }
    private val mDisposables = CompositeDisposable()

    override fun onDestroy() {
        mDisposables.clear()
    }

    override fun start() {
        startRequest(curPage, pageSize)
    }

    override fun startRequest(curPage: Int, pageSize: Int) {
        if (mFeedAttentionService == null) {
            return
        }
        // The loader appears only while the view has no items, so a refresh on resume replaces the
        // list without it.
        if (CollectionUtils.isEmpty(mPageView.list)) {
            mPageView.showLoading()
        }

        // zip pairs one emission from each call; an error from either goes to onError and no list
        // is built.
        val zip = Observable.zip(mFeedAttentionService!!.userFollowsSafe, mFeedAttentionService!!.otherColumnsSafe, BiFunction<List<FeedColumnBean>, List<FeedColumnBean>, List<CellBean>> { userFollows, otherColumns ->
            synchronized(mUserFollows) {
            mUserFollows.clear()
            mOtherUserFollows.clear()


            val list = ArrayList<CellBean>()

            // Order: a type 1 header, then one type 0 cell per followed column or a single type 3
            // cell if there are none, then a type 2 header and the other columns; for example, 2
            // followed and 3 others give 1+2+1+3 = 7 cells.
            list.add(CellBean(1, desc = "我的关注"))
            if (!CollectionUtils.isEmpty(userFollows)) {
                mUserFollows.addAll(userFollows)
                list.addAll(
                    userFollows.map {
                        CellBean(0, feedColumnBean = it)
                    }
                )
            } else {
                list.add(CellBean(3, desc = ""))
            }

            list.add(CellBean(2, desc = "大家都爱看"))
            // An empty other list adds no placeholder, leaving only the header.
            if (!CollectionUtils.isEmpty(otherColumns)) {
                mOtherUserFollows.addAll(otherColumns)
                list.addAll(
                    otherColumns.map {
                        CellBean(0, feedColumnBean = it)
                    }
                )
            }

            list
            }
        })

        zip.compose(RxJavaUtils.observableIoToMain()).doOnSubscribe { mDisposables.add(it) }.subscribe(object : NextErrorObserver<List<CellBean>>() {
            override fun onNext(t: List<CellBean>) {
                mPageView.run {
                    hideLoading()
                    setList(t)
                }
            }

            override fun onError(e: Throwable) {
                mPageView.hideLoading()
                onFail(e)

            }
        })

    }

    fun addAttention(column: FeedColumnBean, follow: Boolean) {
        if (mFeedAttentionService == null) {
            return
        }
        // The map body runs once addFollow emits; true means the change succeeded.
        mFeedAttentionService!!.addFollow(column).map {
            synchronized(mUserFollows) {
            if (it) {
                // column.follow picks the direction: false drops it from the followed cache and
                // appends it to the other cache, while true inserts it first among followed and
                // removes it from the other cache.
                if (!column.follow) {
                    if (mUserFollows.contains(column)) {
                        mUserFollows.remove(column)
                    }
                    // This check compares ids while the removals use equals, so a column with the
                    // same id blocks a duplicate.
                    if (mOtherUserFollows.find { it.id == column.id } == null) {
                        mOtherUserFollows.add(column)
                    }
                } else {
                    if (!mUserFollows.contains(column)) {
                        mUserFollows.add(0, column)
                    }
                    if (mOtherUserFollows.contains(column)) {
                        mOtherUserFollows.remove(column)
                    }
                }


                val list = ArrayList<CellBean>()

                list.add(CellBean(1, desc = "我的关注"))
                if (!CollectionUtils.isEmpty(mUserFollows)) {
                    list.addAll(
                        mUserFollows.map {
                            CellBean(0, feedColumnBean = it)
                        }
                    )
                } else {
                    list.add(CellBean(3, desc = ""))
                }

                list.add(CellBean(2, desc = "大家都爱看"))
                if (!CollectionUtils.isEmpty(mOtherUserFollows)) {
                    list.addAll(
                        mOtherUserFollows.map {
                            CellBean(0, feedColumnBean = it)
                        }
                    )
                }

                list
            } else {
                // RxJava 2 treats a null from map as an error, so a false result ends in onError
                // and its toast.
                null
            }
            }

        }.compose(RxJavaUtils.observableIoToMain()).doOnSubscribe { mDisposables.add(it) }.subscribe(object : NextErrorObserver<List<CellBean>>() {
            override fun onNext(t: List<CellBean>) {
                mPageView.run {
                    setList(t)
                }
            }

            override fun onError(e: Throwable) {
                // The follow flag only chooses the wording of the failure message.
                Toast.makeText(mContext, if (follow) "添加关注失败" else "取消关注失败", Toast.LENGTH_SHORT).show()
            }

        })
    }


}
