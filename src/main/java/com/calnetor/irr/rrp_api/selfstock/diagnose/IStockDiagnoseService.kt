/*
 * Declares an ARouter provider contract for stock diagnosis: a stored used version, float-view
 * close status, authorization read from cache or synced, navigation to diagnose pages, and friend
 * support info. Authorization is offered both as suspend functions and as RxJava Observables.
 */
package com.calnetor.irr.rrp_api.selfstock.diagnose

import androidx.lifecycle.MutableLiveData
import com.alibaba.android.arouter.facade.template.IProvider
import com.calnetor.irr.rrp_api.selfstock.bean.DiagnoseAuthBean
import com.calnetor.irr.rrp_api.selfstock.bean.FriendSupportBean
import io.reactivex.Observable

interface IStockDiagnoseService : IProvider {

    val usedVersion: Int

    /**
     * Lint flags integers outside the DiagnoseVersion codes here and in the other annotated
     * version parameters.
     */
    fun storeUsedVersion(@DiagnoseVersion version: Int)

    val authLiveData: MutableLiveData<DiagnoseAuthBean>

    fun storeCloseFloatStatus(@DiagnoseVersion version: Int)

    fun needFloatViewByVersion(@DiagnoseVersion version: Int): Observable<Boolean>

    suspend fun getAuthFromCacheKt(): DiagnoseAuthBean

    suspend fun syncAuthAndCacheKt(): DiagnoseAuthBean

    fun jumpDiagnoseSearch()

    fun jumpDiagnoseDetailPage(ticker: String, stockName: String)

    fun jumpDiagnoseGoodsDetailPage()

    fun getAuthFromCache(): Observable<DiagnoseAuthBean>

    fun syncAuthAndCache(): Observable<DiagnoseAuthBean>

    fun getFriendSupportInfo(needQrcode: Boolean): Observable<FriendSupportBean>
}
