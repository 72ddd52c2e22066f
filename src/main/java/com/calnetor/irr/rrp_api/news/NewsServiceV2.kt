/*
 * Declares an ARouter provider that takes a page number and size plus ticker and type, and emits a
 * BaseRoboBean-wrapped NewsPlateBean through an Observable.
 */
package com.calnetor.irr.rrp_api.news

import com.alibaba.android.arouter.facade.template.IProvider
import com.calnetor.irr.rrp_api.base.BaseRoboBean
import com.calnetor.irr.rrp_api.news.bean.NewsPlateBean

import io.reactivex.Observable

interface NewsServiceV2 : IProvider {
    fun fetchPlateNewsList(
        pageNow: Int,
        pageSize: Int,
        ticker: String,
        type: String
    ): Observable<BaseRoboBean<NewsPlateBean>>
}
