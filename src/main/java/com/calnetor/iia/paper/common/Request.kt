/*
 * Builds one Retrofit service per instance on first use and exposes four suspend fetches. Each
 * fetch passes the current Paper sub-URL and the caller's date straight to the matching IServiceKt
 * call and returns its BaseRoboBean as is.
 */
package com.calnetor.iia.paper.common

import com.calnetor.common.net.RetrofitHelper
import com.calnetor.iia.module_common.CommonClient
import com.calnetor.iia.module_common.CommonConfig
import com.calnetor.iia.paper.Paper
import com.calnetor.iia.paper.common.beans.response.PaperHeatGrowthV2Bean
import com.calnetor.iia.paper.common.beans.response.PaperMessageSummaryBean
import com.calnetor.iia.paper.common.beans.response.PaperReportBean
import com.calnetor.iia.paper.common.beans.response.PaperSelfImportClueBean
import com.calnetor.irr.rrp_api.base.BaseRoboBean

class RequestKt {

    /**
     * Lazy, so the HTTP client and gateway base URL are read once, at the first fetch; later
     * config changes do not reach this instance.
     */
    private val mApiService: IServiceKt by lazy {
        RetrofitHelper(CommonClient.client.client, CommonConfig.INSTANCE.getGateWayBaseUrl())
            .build()
            .create(IServiceKt::class.java)
    }

    //热门新闻
    suspend fun fetchHotNews(date: String): BaseRoboBean<PaperMessageSummaryBean> {
        // subUrl is read fresh on every call.
        return mApiService.fetchHotNews(Paper.INSTANCE.subUrl, date)
    }

    //热门单条舆情
    suspend fun fetchHotFeeds(date: String): BaseRoboBean<PaperSelfImportClueBean> {
        return mApiService.fetchHotFeeds(Paper.INSTANCE.subUrl, date)
    }

    //机构偏好
    suspend fun fetchReportList(date: String): BaseRoboBean<PaperReportBean> {
        return mApiService.fetchReportList(Paper.INSTANCE.subUrl, date)
    }

    //股票讨论与情绪、热度增速
    suspend fun fetchHeatGrowthInfo(date: String): BaseRoboBean<PaperHeatGrowthV2Bean> {
        return mApiService.fetchHeatGrowthInfo(Paper.INSTANCE.subUrl, date)
    }
}
