/*
 * Runs one keyword search as two news queries at once and turns the joined answer into a flat list
 * of display cells for a page view. doSearch zips both responses through combineNews, which keeps
 * each payload only when its code is 1, and then through buildCells, which adds a tips row, a news
 * section and a big-V section. The finished list goes to mPageView, which also gets the loading,
 * failure and empty-result signals. doSubscribe changes the keyword's subscription through a
 * service looked up by ARouter, leaving fixed keywords alone.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.main_v2.tab.news.v2

import android.content.Context

import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.common.net.rx.BaseNetObserver
import com.calnetor.common_utils.collection.CollectionUtils
import com.calnetor.common_view.inter.contract.IPageContract
import com.calnetor.common_view.presenter.BasePagePresenter
import com.calnetor.iia.module_common.utils.RxJavaUtils
import com.calnetor.iia.module_common.utils.TimeUtils
import com.calnetor.iia.news.common.bean.SearchNewsCombineBean
import com.calnetor.iia.news.common.net.Request
import com.calnetor.iia.news.custom.FixedNewsHelper
import com.calnetor.iia.news.search.common.ISearchBean
import com.calnetor.iia.news.search.common.beans.DividerCellBean
import com.calnetor.iia.news.search.common.beans.HeaderCellBean
import com.calnetor.iia.news.search.common.beans.MoreCellBean
import com.calnetor.iia.news.search.common.beans.NewsCellBean
import com.calnetor.iia.news.search.common.beans.TopTipsCellBean
import com.calnetor.iia.news.search.common.beans.VSaidCellBean
import com.calnetor.irr.rrp_api.news.INewsSubscribeService
import com.calnetor.irr.rrp_api.news.bean.SearchNewsBean
import com.trello.rxlifecycle3.LifecycleTransformer

import io.reactivex.Observable
import io.reactivex.functions.BiFunction

class NewsSearchPresenter(context: Context, view: IPageContract.IPageView<ISearchBean>,
                          lifecycleTransformer: LifecycleTransformer<Any>)
    : BasePagePresenter<ISearchBean>(context, view, lifecycleTransformer) {

    private val request = Request()
    /**
     * Resolved on first access and then cached; it may be null, and then every subscription call
     * through it is skipped by the safe calls below.
     */
    private val newsSubscribeService: INewsSubscribeService? by lazy {
        ARouter.getInstance().navigation(INewsSubscribeService::class.java)
    }

    override fun start() {
        startRequest(curPage, pageSize)
    }

    override fun startRequest(pageNo: Int, pageSize: Int) {

    }

    override fun onDestroy() {

    }

    fun doSearch(input: CharSequence) {
        // Loading is hidden in doNext only; doError passes the throwable to onNetFail instead.
        mPageView.showLoading()
        // the second query (type 1) returns the big-V posts
        Observable.zip(
                request.searchNewsInfoRequest(input.toString(), 1, 3, null),
                request.searchNewsInfoRequest(input.toString(), 1, 3, 1),
                BiFunction { t1: SearchNewsBean, t2: SearchNewsBean ->
                    combineNews(t1, t2)
                })
                .compose(lifecycleTransformer as LifecycleTransformer<SearchNewsCombineBean>)
                .map { buildCells(input, this, it)  }
                .compose(RxJavaUtils.observableIoToMain<List<ISearchBean>>())
                .subscribe(object : BaseNetObserver<List<ISearchBean>>() {

                    override fun doError(e: Throwable) {
                        mPageView.onNetFail(e)
                    }

                    // The list is set even when it is empty, so old cells are replaced before
                    // onNoDataFail shows the empty state.
                    override fun doNext(list: List<ISearchBean>) {
                        mPageView.hideLoading()
                        mPageView.setList(list)
                        if (CollectionUtils.isEmpty(list)) {
                            mPageView.onNoDataFail()
                        }
                    }

                    override fun doComplete() {

                    }

                })
    }

    /**
     * A response whose code is not 1, or whose searchResultDetail is null, leaves its slot null.
     * buildCells treats that the same as a count of 0, so if both queries fail the list comes out
     * empty.
     */
    private fun combineNews(newsBean: SearchNewsBean, vSaidBean: SearchNewsBean): SearchNewsCombineBean {
        val combineBean = SearchNewsCombineBean()
        if (newsBean.code == 1) {
            newsBean.searchResultDetail?.let { combineBean.newsBean = it.searchNewsResult }
        }
        if (vSaidBean.code == 1) {
            vSaidBean.searchResultDetail?.let { combineBean.vSaidBean = it.searchNewsResult }
        }
        return combineBean
    }


    /**
     * Cell order is tips row, then news section, then big-V section. Each section is divider,
     * header, up to three item cells and an optional More cell. With both sections full the list
     * holds 1 + 6 + 6 = 13 cells, so 6 is only a starting capacity.
     */
    private fun buildCells(input: CharSequence, presenter: NewsSearchPresenter, combineBean: SearchNewsCombineBean): ArrayList<ISearchBean> {
        val list = ArrayList<ISearchBean>(6)
        val newsSearchResult = combineBean.newsBean
        val vSaidBean = combineBean.vSaidBean
        val hasNews = newsSearchResult != null && newsSearchResult.count > 0
        val hasVSaidNews = vSaidBean != null && vSaidBean.count > 0
        if (hasNews || hasVSaidNews) {
            // The keyword counts as subscribed if it is in the fixed list; the service is asked
            // only when it is not found there.
            var isSubscribed = !CollectionUtils.isEmpty(FixedNewsHelper.getFixedNewsList()) && FixedNewsHelper.getFixedNewsList().contains(input.toString())
            if (!isSubscribed && presenter.newsSubscribeService != null) {
                isSubscribed = presenter.newsSubscribeService?.contains(input.toString()) ?: false
            }
            list.add(TopTipsCellBean(input, isSubscribed))
        }
        // The null check repeats what hasNews already proves, so Kotlin can smart-cast
        // newsSearchResult.
        if (hasNews && newsSearchResult != null) {
            val searchNewsItemList = newsSearchResult.searchNewsItemList
            list.add(DividerCellBean())
            list.add(HeaderCellBean("资讯"))
            // Only indices 0, 1 and 2 pass the break, so at most three items are shown however
            // long the list is.
            for (i in 0 until searchNewsItemList.size) {
                if (i > 2) {
                    break
                }
                val newsItem = searchNewsItemList[i]
                // A null rNewsId throws here, and that exception ends the stream with an error
                // instead of a partial list.
                val cellBean = NewsCellBean(newsItem.rNewsId!!)
                cellBean.infoUrl = newsItem.url
                cellBean.isCopyrightLock = newsItem.isCopyrightLock
                cellBean.title = newsItem.highlightTitle
                if (!CollectionUtils.isEmpty(newsItem.highlightBody)) {
                    cellBean.content = newsItem.highlightBody[0]
                } else {
                    // Items with no highlighted body show "--" so the content line is never blank.
                    cellBean.content = "--"
                }
                cellBean.bottomLeft = newsItem.source
                val publishTime = newsItem.publishTime
                if (publishTime != null) {
                    cellBean.bottomRight = TimeUtils.getDayFromTodayString(publishTime, true)
                }
                list.add(cellBean)
            }
            // This checks the server count and not the list size. For example, a count of 5 gives
            // three item cells plus More, and a count of 3 gives three cells and no More.
            if (newsSearchResult.count > 3) {
                list.add(MoreCellBean("资讯"))
            }
        }
        if (hasVSaidNews && vSaidBean != null) {
            val searchNewsItemList = vSaidBean.searchNewsItemList
            list.add(DividerCellBean())
            list.add(HeaderCellBean("大V说"))
            for (i in 0 until searchNewsItemList.size) {
                if (i > 2) {
                    break
                }
                val newsItem = searchNewsItemList[i]
                val bigVPhotoUrl = newsItem.bigVPhoto
                // Big-V cells also carry the poster's photo URL, and their bottom-left text is the
                // poster's name instead of the source.
                val cellBean = VSaidCellBean(newsItem.rNewsId!!, bigVPhotoUrl)
                cellBean.infoUrl = newsItem.url
                cellBean.isCopyrightLock = newsItem.isCopyrightLock
                cellBean.title = newsItem.highlightTitle
                if (!CollectionUtils.isEmpty(newsItem.highlightBody)) {
                    cellBean.content = newsItem.highlightBody[0]
                } else {
                    cellBean.content = "--"
                }
                cellBean.bottomLeft = newsItem.bigVName
                // As in the news section, without a publish time the bottom-right text is left
                // unset.
                val publishTime = newsItem.publishTime
                if (publishTime != null) {
                    cellBean.bottomRight = TimeUtils.getDayFromTodayString(publishTime, true)
                }
                list.add(cellBean)
            }
            // Same rule as the news section: More appears only when the count is above the three
            // cells shown.
            if (vSaidBean.count > 3) {
                list.add(MoreCellBean("大V说"))
            }
        }
        return list

    }

    /**
     * operateStatus true adds the keyword and false deletes it. Keywords that FixedNewsHelper
     * reports as fixed are never passed to the service.
     */
    fun doSubscribe(keyword: CharSequence, operateStatus: Boolean) {
        if (!FixedNewsHelper.isFixedNews(keyword.toString())) {
            if (operateStatus) {
                newsSubscribeService?.add(keyword.toString())
            } else {
                newsSubscribeService?.delete(keyword.toString())
            }
        }
    }


}
