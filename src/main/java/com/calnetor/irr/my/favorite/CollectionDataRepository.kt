/*
 * Wraps two data sources in Observables for the favorites screen. Network favorites go through
 * Request, and the response code is checked here. Downloaded PDFs are delegated to whatever
 * LocalPDFService ARouter resolves. Nothing is subscribed here, so callers pick the scheduler and
 * own the subscriptions.
 */
package com.calnetor.irr.my.favorite

import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.irr.my.common.bean.FavoriteNetBean
import com.calnetor.irr.my.common.network.Request
import com.calnetor.irr.rrp_api.report.LocalPDFService
import com.calnetor.irr.rrp_api.report.bean.LocalPDFBean
import io.reactivex.Observable

class CollectionDataRepository {
    private val request = Request()

    fun requestCollectionFavoriteList(type : Int) : Observable<FavoriteNetBean.FavoriteList> {
        // A code other than 1 makes the mapper return null, which RxJava 2 rejects, so the
        // subscriber gets onError instead of an empty list.
        return request.requestCollectionFavorites(type).map { favoriteList ->
            var favoriteNetBean : FavoriteNetBean.FavoriteList? = null
            if (favoriteList.code == 1){
                favoriteNetBean = favoriteList.favoriteList
            }
             favoriteNetBean
        }
    }

    fun removeCollectionFavorites(type: Int, ids: String) : Observable<Boolean> {
        return request.removeCollectionFavorites(type, ids).map {
            if (it.code == 1) return@map true else return@map false
        }
    }


    /**
     * Resolved on first use, so the ARouter lookup happens only when a PDF method is first called.
     */
    private val service by lazy {
        ARouter.getInstance().navigation(LocalPDFService::class.java)
    }

    fun requestCollectionPdfList(type: Int): Observable<MutableList<LocalPDFBean>> {
        return service.fetchPDFList(type)
    }

    fun removeCollectionPdf(type: Int, ids: IntArray): Observable<Boolean> {
        return  service.removePDF(type, ids)
    }
}
