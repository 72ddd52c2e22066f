/*
 * Loads tech flash-news pages for one column and shows them grouped by publish day. startRequest
 * fetches a page using mColumnId and the mLastTimeStamp cursor. getCellBean then drops ids it has
 * already seen and adds each new item to its day group in mGroupMap, and the observer turns the
 * whole accumulated map into header and item rows for the view. mGroupMap, mIdSet, mLastTimeStamp
 * and mHasMore carry state from page to page until onRefresh resets them, and mColumnId must be
 * set before the first request.
 */
package com.calnetor.iia.news.main_v2.technology.flash

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.calnetor.common.net.rx.BaseNetObserver
import com.calnetor.common_utils.collection.CollectionUtils
import com.calnetor.common_view.presenter.BasePagePresenter
import com.calnetor.iia.module_common.manager.time.IiaTimeManager
import com.calnetor.iia.module_common.utils.RxJavaUtils
import com.calnetor.iia.module_common.utils.TimeUtils
import com.calnetor.iia.news.common.bean.TechNewsBean
import com.calnetor.iia.news.common.net.Request
import com.calnetor.iia.news.main_v2.flash.FlashCellBean
import com.calnetor.iia.news.main_v2.flash.IContract
import com.calnetor.iia.news.main_v2.flash.RvWrapper
import com.calnetor.iia.news.main_v2.flash.TagBean
import com.calnetor.iia.news.utils.NewsTrackUtils
import com.trello.rxlifecycle3.LifecycleTransformer
import io.reactivex.ObservableTransformer
import io.reactivex.functions.Function
import java.util.ArrayList
import java.util.Calendar
import java.util.HashSet
import java.util.LinkedHashMap
import java.util.Locale

/**
 * 科技快讯
 */
class Presenter(
    context: Context?,
    view: RvWrapper,
    lifecycleTransformer: LifecycleTransformer<*>) : BasePagePresenter<FlashCellBean>(context, view, lifecycleTransformer), IContract.IPresenter {
    private val mView: IContract.IView
    private val mRequest = Request()
    /**
     * Column sent with every request; it stays 0 unless set from outside, as the fragment does.
     */
    var mColumnId: Long = 0
    /**
     * Paging cursor passed to getTechNews. It is -1 before the first page and after onRefresh;
     * otherwise it holds the publish time of the last raw item in the latest page, duplicates
     * included.
     */
    private var mLastTimeStamp: Long = -1
    private var mHasMore = true
    /**
     * Ids already turned into cells, so a page that overlaps the previous one adds no repeated
     * rows.
     */
    private val mIdSet = HashSet<Long>()
    /**
     * Maps each day label to its cells and keeps growing across pages. As a LinkedHashMap it keeps
     * groups in the order their dates first appeared.
     */
    private val mGroupMap = LinkedHashMap<String, MutableList<FlashCellBean>>()
    override fun start() {
        // Requests only when the view has no items, so starting again with rows already shown
        // sends no request.
        if (CollectionUtils.isEmpty(mPageView.getList())) {
            startRequest(curPage, pageSize)
        }
    }

    /**
     * Clears the cursor, seen ids and groups before the base refresh, so the reloaded page is
     * built from scratch rather than added to the old day groups.
     */
    override fun onRefresh() {
        mHasMore = true
        mLastTimeStamp = -1
        mIdSet.clear()
        mGroupMap.clear()
        super.onRefresh()
    }

    override fun isAllLoaded(): Boolean {
        return !mHasMore
    }

    override fun onDestroy() {}
    /**
     * Both branches build the same chain. Only the last getTechNews argument differs: false for
     * page 1 and true for every later page.
     */
    override fun startRequest(curPage: Int, pageSize: Int) {
        if (CollectionUtils.isEmpty(mView.getList())) {
            mView.showLoading()
        }
        if (curPage == 1) {
            mRequest.getTechNews(mColumnId, pageSize, mLastTimeStamp, "", false)
                .compose(this.lifecycleTransformer as ObservableTransformer<TechNewsBean, TechNewsBean>)
                .map(Function { netBean -> getCellBean(netBean) })
                .compose(RxJavaUtils.observableIoToMain())
                .subscribe(getObserver())
        } else {
            mRequest.getTechNews(mColumnId, pageSize, mLastTimeStamp, "", true)
                .compose(this.lifecycleTransformer as ObservableTransformer<TechNewsBean, TechNewsBean>)
                .map(Function { netBean -> getCellBean(netBean) })
                .compose(RxJavaUtils.observableIoToMain())
                .subscribe(getObserver())
        }
    }

    /**
     * Returns the whole accumulated map, not just this page. A negative code, null data or an
     * empty list leaves the map unchanged, so the view is redrawn with what it already had.
     * mHasMore follows the server flag even when the list is empty.
     */
    private fun getCellBean(netBean: TechNewsBean): Map<String, MutableList<FlashCellBean>> {
        if (netBean.code >= 0) {
            val data = netBean.data
            if (data != null) {
                mHasMore = data.isHasMore
                val infoList = data.infoList
                if (!CollectionUtils.isEmpty(infoList)) {
                    // Page 1 starts the id set anew; every page then skips the ids already taken.
                    if (curPage == 1) {
                        mIdSet.clear()
                    }
                    for (bean in infoList) {
                        if (mIdSet.contains(bean.infoId.toLong())) {
                            continue
                        }
                        mIdSet.add(bean.infoId.toLong())
                        val flashCellBean = FlashCellBean(bean.infoId.toLong())
                        flashCellBean.newsUrl = bean.infoUrl
                        flashCellBean.isCopyrightLock = bean.isCopyrightLock
                        flashCellBean.time = TimeUtils.formatMillionSecond(bean.publishTimestamp, "HH:mm:ss")
                        flashCellBean.title = bean.title
                        // The summary becomes the content only when a title exists and differs
                        // from it, so a summary that repeats the title is not shown twice.
                        if (bean.title != null && bean.title != bean.summary) {
                            flashCellBean.content = bean.summary
                        }
                        flashCellBean.tags = setFlashCellBeanTags(bean)
                        flashCellBean.`object` = bean
                        val date: String = getDate(bean.publishTimestamp)
                        mGroupMap?.let {
                            var list: MutableList<FlashCellBean> = ArrayList()
                            val groupList = mGroupMap.get(date)
                            if (groupList != null) {
                                list = groupList
                            }
                            list.add(flashCellBean)
                            mGroupMap.put(date, list)
                        }
                    }
                    mLastTimeStamp = infoList[infoList.size - 1].publishTimestamp
                }
            }
        }
        return mGroupMap
    }

    private fun getObserver(): BaseNetObserver<Map<String, List<FlashCellBean>>> {
        return object : BaseNetObserver<Map<String, List<FlashCellBean>>>() {
            /**
             * Rebuilds the full list on every page. For each date it adds a header cell with id -1
             * and isHeader and sticky set, then that date's cells. For example, groups D1 [a, b]
             * and D2 [c] give header D1, a, b, header D2, c.
             */
            override fun doNext(groupMap: Map<String, List<FlashCellBean>>) {
                mView.hideLoading()
                val list: MutableList<FlashCellBean> = ArrayList<FlashCellBean>()
                for ((key, value) in groupMap) {
                    val bean = FlashCellBean(-1)
                    bean.isHeader = true
                    bean.sticky = true
                    bean.date = key
                    list.add(bean)
                    list.addAll(value)
                }
                mView.setList(onSuccess(ArrayList<FlashCellBean>(), list, mMaxSize))
            }

            override fun doError(throwable: Throwable) {
                mView.onNetFail(throwable)
            }

            override fun doComplete() {}
        }
    }

    /**
     * Builds the group label from the timestamp. Month and day go through TimeUtils.dateAddZero
     * with 月 and 日; Calendar.MONTH counts from 0, so March gives 2 and +1 makes it 3. A year
     * followed by 年 is put in front only when it differs from the current year.
     */
    private fun getDate(timestamp: Long): String {
        val now = IiaTimeManager.getCurCalendar(Locale.CHINESE)
        val temp = IiaTimeManager.getSafeCurCalendar(Locale.CHINESE)
        temp.timeInMillis = timestamp
        var date = ""
        date = if (now.get(Calendar.YEAR) == temp.get(Calendar.YEAR)) {
            TimeUtils.dateAddZero(temp.get(Calendar.MONTH) + 1) + "月" +
                    TimeUtils.dateAddZero(temp.get(Calendar.DAY_OF_MONTH)) + "日"
        } else {
            temp.get(Calendar.YEAR).toString() + "年" +
                    TimeUtils.dateAddZero(temp.get(Calendar.MONTH) + 1) + "月" +
                    TimeUtils.dateAddZero(temp.get(Calendar.DAY_OF_MONTH)) + "日"
        }
        return date
    }

    /**
     * Makes at most two tags, from the first two starBoardList entries, and skips null entries. A
     * missing or empty list gives no tags.
     */
    private fun setFlashCellBeanTags(itemNews: TechNewsBean.DataBean.InfoListBean): MutableList<TagBean> {
        val tags = ArrayList<TagBean>()
        if (itemNews.starBoardList != null && !itemNews.starBoardList.isEmpty()) {
            for (i in 0..1) {
                var starBoardListBean: TechNewsBean.DataBean.InfoListBean.StarBoardListBean? = null
                if (itemNews.starBoardList.size > i) {
                    starBoardListBean = itemNews.starBoardList[i]
                }
                if (starBoardListBean != null) {
                    tags.add(TagBean(starBoardListBean.stockName, starBoardListBean.chgPct, 2, starBoardListBean))
                }
            }
        }
        return tags
    }

    /**
     * Finds the first row whose id equals newsId and passes its position, with the list, to
     * NewsTrackUtils.clickFlashTrack. When no row matches, nothing is tracked.
     */
    override fun clickTrack(newsId: Long, recyclerView: RecyclerView) {
        val list = mView.getList()
        if (!CollectionUtils.isEmpty(list)) {
            for (i in 0 until list.size) {
                if (list[i].id == newsId) {
                    NewsTrackUtils.clickFlashTrack(newsId, list, i, recyclerView)
                    break
                }
            }
        }
    }

    init {
        mView = view
    }
}
