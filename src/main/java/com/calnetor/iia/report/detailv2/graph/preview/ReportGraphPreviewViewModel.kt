/*
 * Keeps the favourite state of each chart the preview pages through, keyed by chart id.
 * fetchFavoriteStatus asks the server once per id and stores each answer in graphFavoriteCache.
 * addFavorite and removeFavorite change an entry only after the server confirms. Every stored
 * change posts true to favoriteStatusResource, so the observer re-reads the state through
 * checkFavoriteStatus. doFavorite decides between adding and removing from that cache, so ids
 * never fetched or confirmed count as not favourite and are added.
 */
package com.calnetor.iia.report.detailv2.graph.preview

import androidx.collection.LongSparseArray
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.calnetor.common_cloud.webmail.bean.BaseNetBean
import com.calnetor.common_utils.Utils
import com.calnetor.common_utils.toast.ToastUtils
import com.calnetor.iia.module_common.CommonConfig
import com.calnetor.iia.module_common.base.rxjava.observer.NextErrorObserver
import com.calnetor.iia.module_common.base.rxjava.observer.NextObserver
import com.calnetor.iia.module_common.utils.RxJavaUtils
import com.calnetor.iia.report.common.bean.FavoriteBean
import com.calnetor.iia.report.common.bean.FavoriteRequestBean
import com.calnetor.iia.report.common.bean.FavoriteStatusBean
import com.calnetor.iia.report.common.net.ReportServiceKt

/**
 * The favorites of the charts the preview pages through (favorite type 14, a chart): the state of
 * each chart as the server last answered, and adding or removing the current one.
 * favoriteStatusResource gets true whenever a state changed.
 */
class ReportGraphPreviewViewModel : ViewModel() {

    companion object {
        /**
         * The same type code goes into the status query, the add request body and the delete call.
         */
        private const val GRAPH_FAVORITE_TYPE = 14
    }

    private val reportService: ReportServiceKt by lazy { ReportServiceKt.INSTANCE }

    /**
     * A missing id means its state is unknown, and it reads as not favourite.
     */
    private val graphFavoriteCache = LongSparseArray<Boolean>()

    /**
     * The value only signals a change; which chart changed is not carried, so observers look up
     * the state in the cache.
     */
    val favoriteStatusResource = MutableLiveData<Boolean>()

    /**
     * Each id gets its own request and answers may come back in any order; each answer is stored
     * and signalled on its own.
     */
    fun fetchFavoriteStatus(graphIdList: List<Long>) {
        graphIdList.forEach { id ->
            reportService.fetchFavoriteStatus(CommonConfig.INSTANCE.adventureSubUrl, id, GRAPH_FAVORITE_TYPE)
                .compose(RxJavaUtils.observableIoToMain())
                .subscribe(object : NextObserver<FavoriteStatusBean>() {
                    override fun onNext(t: FavoriteStatusBean) {
                        // Favourite only when code is 1 and info is the exact string "true"; code
                        // 1 with info "false", or any other code, stores false.
                        graphFavoriteCache.put(id, t.code == 1 && t.info == "true")
                        favoriteStatusResource.value = true
                    }
                })
        }
    }

    fun checkFavoriteStatus(graphId: Long): Boolean {
        // An id with no cached answer gives false.
        return graphFavoriteCache.get(graphId) ?: false
    }

    /**
     * The cache decides the action: a chart cached as true is removed, and a chart cached false or
     * never fetched is added.
     */
    fun doFavorite(graphId: Long) {
        if (checkFavoriteStatus(graphId)) {
            removeFavorite(graphId)
        } else {
            addFavorite(graphId)
        }
    }

    private fun addFavorite(graphId: Long) {
        val requestBean = FavoriteRequestBean().apply {
            objectId = graphId
            type = GRAPH_FAVORITE_TYPE
        }
        reportService.addFavorite(CommonConfig.INSTANCE.adventureSubUrl, requestBean)
            .compose(RxJavaUtils.observableIoToMain())
            .subscribe(object : NextErrorObserver<FavoriteBean>() {
                override fun onError(e: Throwable) {
                    ToastUtils.showShortToast(Utils.getContext(), "收藏失败")
                }

                override fun onNext(t: FavoriteBean) {
                    // A code other than 1 or a missing favorite object counts as failure: a
                    // failure toast shows and the cache keeps its old value.
                    if (t.code != 1 || t.favorite == null) {
                        ToastUtils.showShortToast(Utils.getContext(), "收藏失败")
                        return
                    }
                    graphFavoriteCache.put(graphId, true)
                    favoriteStatusResource.value = true
                    ToastUtils.showShortToast(Utils.getContext(), "收藏成功！请至我的收藏-研报数据查看")
                }
            })
    }

    private fun removeFavorite(graphId: Long) {
        reportService.deleteFavorite(CommonConfig.INSTANCE.adventureSubUrl, GRAPH_FAVORITE_TYPE, graphId)
            .compose(RxJavaUtils.observableIoToMain())
            .subscribe(object : NextErrorObserver<BaseNetBean>() {
                override fun onError(e: Throwable) {
                    ToastUtils.showShortToast(Utils.getContext(), "取消收藏失败")
                }

                override fun onNext(t: BaseNetBean) {
                    // Any code other than 1 leaves the cache at true, so the next doFavorite tries
                    // the removal again.
                    if (t.code != 1) {
                        ToastUtils.showShortToast(Utils.getContext(), "取消收藏失败")
                        return
                    }
                    graphFavoriteCache.put(graphId, false)
                    favoriteStatusResource.value = true
                    ToastUtils.showShortToast(Utils.getContext(), "取消收藏")
                }
            })
    }
}
