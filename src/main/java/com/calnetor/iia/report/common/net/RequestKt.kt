/*
 * Wraps some ReportServiceKt calls behind fixed path segments, so callers pass only their own
 * arguments. Each instance lazily builds its own OkHttpClient, then its Retrofit, then its service
 * on the first request, independent of ReportServiceKt.INSTANCE. The segment for the type-list and
 * search calls is taken once, at construction. The other methods read theirs from
 * CommonConfig.INSTANCE on every call.
 */
package com.calnetor.iia.report.common.net

import com.calnetor.common.net.RetrofitHelper
import com.calnetor.iia.module_common.CommonConfig
import com.calnetor.iia.module_common.ESubUrl
import com.calnetor.iia.report.common.bean.AiDehydrationConfigBean
import com.calnetor.iia.report.common.bean.DehydrationReportFeedBean
import com.calnetor.iia.report.common.bean.DfgsSignatureBean
import com.calnetor.iia.report.common.bean.ReportListBean
import com.calnetor.iia.report.common.bean.ReportTypeListBean
import com.calnetor.iia.report.search.filter.bean.FilterOptionGroup
import com.calnetor.irr.rrp_api.base.BaseRoboBean
import com.calnetor.irr.rrp_api.report.bean.AiPaperUpdateBean
import com.calnetor.irr.rrp_api.report.bean.AiReportAuthBean

import io.reactivex.Observable

import okhttp3.OkHttpClient

import retrofit2.Retrofit

class RequestKt {
    /**
     * Each RequestKt gets its own client; no other instance shares it.
     */
    private val oKHttpClient: OkHttpClient by lazy { buildOKHttpClient() }
    private val retrofit: Retrofit by lazy {
        // The base URL is read once, on first use; a later change to CommonConfig.INSTANCE.gateWayBaseUrl
        // does not reach this instance.
        RetrofitHelper(oKHttpClient, CommonConfig.INSTANCE.gateWayBaseUrl).build()
    }
    private val service: ReportServiceKt by lazy {
        retrofit.create(ReportServiceKt::class.java)
    }
    /**
     * Evaluated eagerly when the object is constructed, unlike the lazy members above, and used by
     * the first three request methods only.
     */
    private val mSubPath = ESubUrl.ADVENTURE.url

    fun requestReportTypeList(): Observable<BaseRoboBean<ReportTypeListBean>> {
        return service.fetchReportTypeList(mSubPath)
    }

    fun requestReportList(paramsMap: Map<String, String>)
            : Observable<BaseRoboBean<ReportListBean>> {
        // toMutableMap copies the entries, so the MutableMap handed to the service never aliases
        // the caller's map.
        return service.fetchReportListBySearch(mSubPath, paramsMap.toMutableMap())
    }

    fun fetchReportListBySearchQuery(query: String, pageNow: Int, pageSize: Int)
            : Observable<BaseRoboBean<ReportListBean>> {
        return service.fetchReportListBySearchQuery(mSubPath, query, pageNow, pageSize)
    }

    fun getDehydrationReportFeed(): Observable<BaseRoboBean<DehydrationReportFeedBean>> {
        // The path segment is read from CommonConfig at each call rather than cached, so it
        // follows the current config value.
        return service.getDehydrationReportFeed(CommonConfig.INSTANCE.rrpMammonSubUrl)
    }

    fun requestUpdateCountInfo(timestamp: String): Observable<BaseRoboBean<AiPaperUpdateBean>> {
        return service.fetchAiPaperUpdateCount(CommonConfig.INSTANCE.rrpMammonSubUrl, timestamp)
    }

    fun fetchDehydrationConfigInfo(): Observable<BaseRoboBean<AiDehydrationConfigBean>> {
        return service.fetchDehydrationConfigInfo(CommonConfig.INSTANCE.rrpMammonSubUrl)
    }

    /**
     * Suspend passthrough, unlike the Observable methods here. It uses the adventureSubUrl value
     * read at call time rather than mSubPath.
     */
    suspend fun getIndustryCategory(): BaseRoboBean<List<FilterOptionGroup>> {
        return service.getIndustryCategory(CommonConfig.INSTANCE.adventureSubUrl)
    }

    fun requestUserSignatureWithReport(): Observable<BaseRoboBean<DfgsSignatureBean>> {
        return service.fetchUserSignatureWithReport(CommonConfig.INSTANCE.rrpMammonSubUrl)
    }

    fun fetchReportV5Auth(): Observable<BaseRoboBean<AiReportAuthBean>> {
        return service.getReportV5Auth(CommonConfig.INSTANCE.rrpMammonSubUrl)
    }

    companion object {
        /**
         * Returns a new instance on every call, so each result builds its own client and Retrofit
         * on first use.
         */
        fun createRequest(): RequestKt = RequestKt()
    }
}
