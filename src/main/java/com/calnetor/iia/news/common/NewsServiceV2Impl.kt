/*
 * Provides plate news for NewsServiceV2 by passing paging, ticker and type to a Retrofit
 * interface. It prefixes the call with a sub URL from CommonConfig.
 */
package com.calnetor.iia.news.common

import android.content.Context
import com.calnetor.common.net.RetrofitUtils

import com.calnetor.iia.module_common.CommonConfig
import com.calnetor.iia.news.common.net.IServiceKt
import com.calnetor.irr.rrp_api.base.BaseRoboBean
import com.calnetor.irr.rrp_api.news.NewsServiceV2
import com.calnetor.irr.rrp_api.news.bean.NewsPlateBean

import io.reactivex.Observable

class NewsServiceV2Impl : NewsServiceV2 {
    /**
     * Created on the first fetch from the base Retrofit service.
     */
    private val apiService: IServiceKt by lazy {
        RetrofitUtils.newInstance().getBaseService(IServiceKt::class.java)
    }

    override fun init(context: Context?) {
    }

    override fun fetchPlateNewsList(pageNow: Int, pageSize: Int,
                                    ticker: String, type: String): Observable<BaseRoboBean<NewsPlateBean>> {
        // The arguments are reordered for the API: sub URL first, then type before ticker, and
        // paging last.
        return apiService.fetchPlateNewsInfos(CommonConfig.INSTANCE.rrpInfoSubUrl, type, ticker, pageNow, pageSize)
    }
}
