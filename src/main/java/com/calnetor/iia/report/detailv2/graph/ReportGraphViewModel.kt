/*
 * Loads the charts of one report and tracks whether each chart is favorited. A page request
 * fetches the chart list, which feeds both the paging base class and graphListResource, and then
 * sends one favorite-status request per chart id. Each status result is stored in
 * graphFavoriteCache, and -1 is posted to favoriteStatusResource to trigger a general refresh.
 * doFavorite reads the cache to choose between adding and removing a favorite. After the server
 * confirms, the cache is updated and the list index of the changed chart is published. Chart ids
 * that are not in the cache count as not favorited.
 */
package com.calnetor.iia.report.detailv2.graph

import androidx.collection.LongSparseArray
import androidx.lifecycle.MutableLiveData

import com.calnetor.common_cloud.webmail.bean.BaseNetBean
import com.calnetor.common_utils.Utils
import com.calnetor.common_utils.toast.ToastUtils
import com.calnetor.iia.module_common.CommonConfig
import com.calnetor.iia.module_common.base.rxjava.observer.NextErrorObserver
import com.calnetor.iia.module_common.base.rxjava.observer.NextObserver
import com.calnetor.iia.module_common.base.viewmodel.BasePageViewModel
import com.calnetor.iia.module_common.net.ApiServiceGenerator
import com.calnetor.iia.module_common.utils.RxJavaUtils
import com.calnetor.iia.report.common.bean.FavoriteBean
import com.calnetor.iia.report.common.bean.FavoriteRequestBean
import com.calnetor.iia.report.common.bean.FavoriteStatusBean
import com.calnetor.iia.report.common.bean.ReportGraphListBean
import com.calnetor.iia.report.common.bean.ReportGraphListBean.GraphItemBean
import com.calnetor.iia.report.common.net.ReportServiceKt

class ReportGraphViewModel(private val reportId: Long) : BasePageViewModel<GraphItemBean>() {

    /**研报正文图数据*/
    val graphListResource = MutableLiveData<List<GraphItemBean>>()
    /**缓存图表列表的收藏状态*/
    private val graphFavoriteCache = LongSparseArray<Boolean>()
    /**收藏状态改变*/
    val favoriteStatusResource = MutableLiveData<Int>()

    /**
     * The service is created on first use, which is the first request, and is then reused by every
     * call below.
     */
    private val reportService by lazy {
        ApiServiceGenerator.createService(ReportServiceKt::class.java)
    }

    /**
     * Only the first page shows the loading state. Every page refetches the whole chart list,
     * because the fetch does not use page.
     */
    override fun startRequest(page: Int) {
        if (page == 1) {
            loading()
        }
        fetchReportGraphInfo()
    }

    private fun fetchReportGraphInfo() {
        val baseUrl = CommonConfig.INSTANCE.adventureSubUrl
        // A response whose code is not 1 is mapped to null instead of to its data. The base URL is
        // read again on every request.
        reportService.fetchReportGraphList(baseUrl, reportId)
                .map { if (it.code == 1) it.data else null }
                .compose(RxJavaUtils.observableIoToMain())
                .subscribe(object : NextErrorObserver<ReportGraphListBean>() {
                    // Marks the page as empty and posts null, so observers of graphListResource
                    // see that there is no list.
                    override fun onError(e: Throwable) {
                        onNoData()
                        graphListResource.postValue(null)
                    }

                    override fun onNext(t: ReportGraphListBean) {
                        // The whole list arrives in one response, so its size is passed as the
                        // total count.
                        onNewDataList(t.imageList.toMutableList(), t.imageList.size)
                        graphListResource.postValue(t.imageList)
                        // Status requests are only sent when at least one chart exists.
                        if (!t.imageList.isNullOrEmpty()) {
                            fetchFavoriteStatus(t.imageList.map { it.id })
                        }
                    }
                })
    }

    /**
     * Reads the list last stored in graphListResource. It does nothing before a list has arrived
     * or when the list is empty.
     */
    fun refetchFavoriteStatus() {
        val itemList = graphListResource.value
        if (!itemList.isNullOrEmpty()) {
            fetchFavoriteStatus(itemList.map { it.id })
        }
    }

    /**
     * Sends one request per id, all at once, with no ordering between the responses. Each response
     * triggers its own refresh. If a request fails, the cached value for that id is left
     * unchanged.
     */
    private fun fetchFavoriteStatus(graphIdList: List<Long>, type: Int = 14) {
        graphIdList.forEach { id ->
            val baseUrl = CommonConfig.INSTANCE.adventureSubUrl
            reportService.fetchFavoriteStatus(baseUrl, id, type)
                    .compose(RxJavaUtils.observableIoToMain())
                    .subscribe(object : NextObserver<FavoriteStatusBean>() {
                        override fun onNext(t: FavoriteStatusBean) {
                            // Counts as favorited only when code is 1 and info is exactly the
                            // string "true". Every other response caches false.
                            val status = t.code == 1 && t.info == "true"
                            graphFavoriteCache.put(id, status)
                            //这里无需传具体的key了，只是刷新一下布局
                            favoriteStatusResource.postValue(-1)
                        }
                    })
        }
    }

    fun checkFavoriteStatus(graphId: Long): Boolean {
        // Ids that have never been fetched return false.
        return graphFavoriteCache.get(graphId) ?: false
    }

    /**
     * Toggles based on the cached state. For example, an id that is absent or cached as false gets
     * added, and one cached as true gets removed.
     */
    fun doFavorite(graphId: Long, type: Int = 14) {
        val isCollected = checkFavoriteStatus(graphId)
        if (isCollected) {
            removeFavorite(graphId, type)
        } else {
            addFavorite(graphId, type)
        }
    }

    private fun addFavorite(graphId: Long, type: Int = 14) {
        val baseUrl = CommonConfig.INSTANCE.adventureSubUrl
        val requestBean = FavoriteRequestBean().apply {
            objectId = graphId
            this.type = type
        }
        reportService.addFavorite(baseUrl, requestBean)
                .compose(RxJavaUtils.observableIoToMain())
                .subscribe(object : NextErrorObserver<FavoriteBean>() {
                    override fun onError(e: Throwable) {
                        ToastUtils.showShortToast(Utils.getContext(), "收藏失败")
                    }

                    override fun onNext(t: FavoriteBean) {
                        // A code of 1 still counts as a failure when favorite is null.
                        if (t.code != 1 || t.favorite == null) {
                            ToastUtils.showShortToast(Utils.getContext(), "收藏失败")
                            return
                        }
                        // The cache changes only after the server confirms, so a failed call
                        // leaves the old state in place.
                        graphFavoriteCache.put(graphId, true)
                        onFavoriteStatusChanged(graphId)
                        ToastUtils.showShortToast(Utils.getContext(), "收藏成功！请至我的收藏-研报数据查看")
                    }
                })
    }

    private fun removeFavorite(graphId: Long, type: Int = 14) {
        val baseUrl = CommonConfig.INSTANCE.adventureSubUrl
        reportService.deleteFavorite(baseUrl, type, graphId)
                .compose(RxJavaUtils.observableIoToMain())
                .subscribe(object : NextErrorObserver<BaseNetBean>() {
                    override fun onError(e: Throwable) {
                        ToastUtils.showShortToast(Utils.getContext(), "取消收藏失败")
                    }

                    override fun onNext(t: BaseNetBean) {
                        if (t.code != 1) {
                            ToastUtils.showShortToast(Utils.getContext(), "取消收藏失败")
                            return
                        }

                        // The removal is only recorded once the server returns code 1.
                        graphFavoriteCache.put(graphId, false)
                        onFavoriteStatusChanged(graphId)
                        ToastUtils.showShortToast(Utils.getContext(), "取消收藏")
                    }
                })
    }

    /**
     * Publishes the index of the chart whose state changed. It sets value directly rather than
     * posting it, which LiveData only allows on the main thread.
     */
    private fun onFavoriteStatusChanged(id: Long? = null) {
        val key = run {
            if (id == null) return@run -1
            // Gives -1 when id is null, when no list is loaded, or when no chart matches. With
            // duplicate ids, the last match wins. For example, with ids [7, 9, 12], id 9 gives 1
            // and id 5 gives -1.
            val itemList = graphListResource.value ?: return@run -1
            var index = -1
            itemList.withIndex().forEach { data ->
                if (id == data.value.id) {
                    index = data.index
                }
            }
            return@run index
        }
        favoriteStatusResource.value = key
    }
}
