/*
 * Lists, removes and saves PDF records grouped by an int type, each call returning an Observable.
 */
package com.calnetor.irr.rrp_api.report

import com.alibaba.android.arouter.facade.template.IProvider
import com.calnetor.irr.rrp_api.report.bean.LocalPDFBean
import io.reactivex.Observable

/**
 * 本地下载的 PDF。
 */
interface LocalPDFService : IProvider {

    fun fetchPDFList(type: Int): Observable<MutableList<LocalPDFBean>>

    /**
     * ids is an IntArray, so several records of one type can go in a single call.
     */
    fun removePDF(type: Int, ids: IntArray): Observable<Boolean>

    /**
     * Every parameter is a non-null Kotlin type, and the dates are passed as strings.
     */
    fun savePDF(id: Int, type: Int, title: String, source: String, createTime: String, publishTime: String, downloadUrl: String, principleName: String): Observable<Boolean>
}
