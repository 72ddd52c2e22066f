/*
 * Declares the Retrofit endpoints for report lists and search, favorites, analyst and institution
 * follows, and the AI paper features, all resolved against the base URL of whichever Retrofit
 * builds the interface. Every method takes a leading path segment that is substituted into its
 * relative URL. Most methods mark that segment encoded, so Retrofit inserts it without
 * percent-encoding. Suspend methods return the decoded body directly to coroutine callers, while
 * the rest return RxJava Observables that send the request only when subscribed. The companion's
 * INSTANCE and each RequestKt build separate implementations from this one interface.
 */
package com.calnetor.iia.report.common.net

import com.calnetor.common_cloud.webmail.bean.BaseNetBean
import com.calnetor.iia.module_common.base.bean.BaseListResponse
import com.calnetor.iia.module_common.net.ApiServiceGenerator
import com.calnetor.iia.report.common.bean.AiDehydrationConfigBean
import com.calnetor.iia.report.common.bean.AiPaperSearchBean
import com.calnetor.iia.report.common.bean.AnalystNetBean
import com.calnetor.iia.report.common.bean.AnalystRankBean
import com.calnetor.iia.report.common.bean.AttentionUploadBean
import com.calnetor.iia.report.common.bean.DehydrationReportFeedBean
import com.calnetor.iia.report.common.bean.DfgsSignatureBean
import com.calnetor.iia.report.common.bean.FavoriteBean
import com.calnetor.iia.report.common.bean.FavoriteRequestBean
import com.calnetor.iia.report.common.bean.FavoriteStatusBean
import com.calnetor.iia.report.common.bean.FollowInstitutionNetBean
import com.calnetor.iia.report.common.bean.HotStockBean
import com.calnetor.iia.report.common.bean.ReportGraphListBean
import com.calnetor.iia.report.common.bean.ReportInfoNetBean
import com.calnetor.iia.report.common.bean.ReportListBean
import com.calnetor.iia.report.common.bean.ReportMainConfigBean
import com.calnetor.iia.report.common.bean.ReportTypeListBean
import com.calnetor.iia.report.main.v5.bean.FeedbackQaBean
import com.calnetor.iia.report.main.v5.bean.ProductIntroBean
import com.calnetor.iia.report.main.v5.bean.ReSignBean
import com.calnetor.iia.report.main.v5.bean.ReportIntroBean
import com.calnetor.iia.report.main.v5.bean.ReportUnlockBean
import com.calnetor.iia.report.main.v5.bean.StockPoolBean
import com.calnetor.iia.report.search.filter.bean.FilterOptionGroup
import com.calnetor.irr.rrp_api.base.BaseRoboBean
import com.calnetor.irr.rrp_api.report.bean.AiPaperUpdateBean
import com.calnetor.irr.rrp_api.report.bean.AiReportAuthBean

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface ReportServiceKt {

    /**
     * Coroutine call: Retrofit suspends until the response arrives and returns the parsed
     * BaseRoboBean, throwing instead of returning when the HTTP status is not successful.
     */
    @GET("{subServer}/whitelist/report/config/v4")
    suspend fun getReportConfigV4(
        @Path(value = "subServer", encoded = true) subServer: String
    ): BaseRoboBean<ReportMainConfigBean>

    @GET("{subServer}/whitelist/externalReport/reportTypes")
    fun fetchReportTypeList(
        @Path(value = "subServer", encoded = true) subServer: String
    ): Observable<BaseRoboBean<ReportTypeListBean>>

    /**
     * Shares its URL with fetchReportListBySearchQuery but accepts arbitrary query parameters.
     * Because the map is marked encoded, keys and values go into the URL exactly as given, so the
     * caller must percent-encode them first, for example a space as %20. The parameter is a
     * MutableMap, so RequestKt copies its read-only map before calling.
     */
    @GET("{subServer}/whitelist/v3/searchExReport")
    fun fetchReportListBySearch(
        @Path(value = "subServer", encoded = true) subServer: String,
        @QueryMap(encoded = true) map: MutableMap<String, String>
    ): Observable<BaseRoboBean<ReportListBean>>

    /**
     * Same endpoint with fixed parameters. The query value is also marked encoded and must arrive
     * already percent-encoded, while the two Int values are written as plain digits.
     */
    @GET("{subServer}/whitelist/v3/searchExReport")
    fun fetchReportListBySearchQuery(
        @Path(value = "subServer", encoded = true) subServer: String,
        @Query(value = "query", encoded = true) query: String,
        @Query(value = "pageNow", encoded = true) pageNow: Int,
        @Query(value = "pageSize", encoded = true) pageSize: Int
    ): Observable<BaseRoboBean<ReportListBean>>

    @GET("{subServer}/whitelist/feed/intelligent/report")
    fun getDehydrationReportFeed(
        @Path(value = "subServer", encoded = true) subServer: String
    ): Observable<BaseRoboBean<DehydrationReportFeedBean>>

    /**
     * Encoded is not set here, so Retrofit percent-encodes the timestamp string before adding it
     * to the query.
     */
    @GET("{subServer}/whitelist/ai/paper/update/count")
    fun fetchAiPaperUpdateCount(
        @Path(value = "subServer", encoded = true) subServer: String,
        @Query(value = "timestamp") timestamp: String,
    ): Observable<BaseRoboBean<AiPaperUpdateBean>>

    @GET("{subPath}/whitelist/config")
    fun fetchDehydrationConfigInfo(
        @Path(value = "subPath", encoded = true) subServer: String,
        @Query(value = "key") key: String = "dehydration"
    ): Observable<BaseRoboBean<AiDehydrationConfigBean>>

    /**
     * When the caller omits type, the default of 4 is passed, so the type parameter is always
     * sent.
     */
    @GET("{subPath}/mobile/whitelist/account/getAllContacts/v2")
    suspend fun fetchFollowAnalyst(
        @Path(value = "subPath", encoded = true) subServer: String,
        @Query(value = "type") type: Int = 4
    ): BaseRoboBean<AnalystNetBean>

    /**
     * Adds a follow by sending AttentionUploadBean as the request body, serialized by the Retrofit
     * converter. sendDeleteAttention below undoes it by id.
     */
    @POST("{subServer}/mobile/account/attentToAAnalyst")
    suspend fun sendAttentionAnalyst(
        @Path(value = "subServer", encoded = true) subServer: String,
        @Body body: AttentionUploadBean
    ): BaseNetBean

    /**
     * The follow is removed by an id placed in the URL path, with no request body.
     */
    @DELETE("{subServer}/mobile/account/unattentToAAnalyst/{id}")
    suspend fun sendDeleteAttention(
        @Path(value = "subServer", encoded = true) subServer: String,
        @Path("id") id: Long
    ): BaseNetBean

    @GET("{subServer}/mobile/whitelist/searchReport/industryCategory")
    suspend fun getIndustryCategory(
        @Path(value = "subServer", encoded = true) subServer: String
    ): BaseRoboBean<List<FilterOptionGroup>>

    @GET("{subPath}/mobile/whitelist/externalReport/images/{reportId}")
    fun fetchReportGraphList(
        @Path(value = "subPath") subServer: String,
        @Path(value = "reportId") reportId: Long
    ): Observable<BaseRoboBean<ReportGraphListBean>>

    /**
     * Retrofit fills {type} and {id} by name, so listing id before type here has no effect on the
     * URL. Positional callers must still pass id first. Unlike most calls here, the result is not
     * wrapped in BaseRoboBean.
     */
    @GET("{subServer}/mobile/isFavorite/{type}/{id}")
    fun fetchFavoriteStatus(
        @Path(value = "subServer", encoded = true) subServer: String,
        @Path(value = "id") id: Long,
        @Path(value = "type") type: Int
    ): Observable<FavoriteStatusBean>

    /**
     * Adding sends FavoriteRequestBean as the body. deleteFavorite identifies the same item by
     * type and id in the path instead.
     */
    @POST("{subServer}/mobile/favorite")
    fun addFavorite(
        @Path(value = "subServer", encoded = true) subServer: String,
        @Body body: FavoriteRequestBean
    ): Observable<FavoriteBean>

    /**
     * The parameters here are type then id, the reverse of fetchFavoriteStatus. A positional call
     * copied from one method to the other would swap the values.
     */
    @DELETE("{subServer}/mobile/favorite/{type}/{id}")
    fun deleteFavorite(
        @Path(value = "subServer") subServer: String,
        @Path(value = "type") type: Int,
        @Path(value = "id") id: Long
    ): Observable<BaseNetBean>

    @GET("{subServer}/user/signature")
    fun fetchUserSignatureWithReport(
        @Path(value = "subServer", encoded = true) subServer: String
    ): Observable<BaseRoboBean<DfgsSignatureBean>>

    /**
     * reportId is a String marked encoded, so it is placed in the path verbatim. needAbstract is
     * written as true or false.
     */
    @GET("{subServer}/mobile/whitelist/externalReport/{reportId}")
    fun fetchReportPdfInfo(
        @Path(value = "subServer", encoded = true) subServer: String,
        @Path(value = "reportId", encoded = true) reportId: String,
        @Query(value = "needAbstract") needAbstract: Boolean
    ): Observable<ReportInfoNetBean>

    /**
     * 获取关注机构列表
     */
    @GET("{subServer}/mobile/favoriteOrgs")
    suspend fun fetchFollowOrgList(
        @Path(value = "subServer", encoded = true) subServer: String
    ): FollowInstitutionNetBean

    /**
     * A DELETE that carries its argument as a query value rather than a path id. When input is
     * null, Retrofit omits the parameter entirely.
     */
    @DELETE("{subServer}/mobile/favoriteOrg")
    suspend fun removeOrgFollow(
        @Path(value = "subServer", encoded = true) subServer: String,
        @Query(value = "input") input: String?
    ): BaseNetBean

    @GET("{subPath}/mobile/whitelist/searchExReport/hotStock")
    suspend fun fetchReportHotStock(
        @Path(value = "subPath", encoded = true) subServer: String
    ): BaseRoboBean<List<HotStockBean>>

    /**
     * Calls the same v4 search path as fetchReportFeedList. By default it sorts by "qualityScore"
     * and sends query with an empty value, because Retrofit drops only null values. All four query
     * values are marked encoded and go into the URL as given.
     */
    @GET("{subServer}/mobile/whitelist/v4/searchExReport")
    suspend fun fetchHotReportFeedList(
        @Path(value = "subServer", encoded = true) subServer: String,
        @Query(value = "pageNow", encoded = true) pageNow: Int,
        @Query(value = "pageSize", encoded = true) pageSize: Int,
        @Query(value = "sortField", encoded = true) sortField: String = "qualityScore",
        @Query(value = "query", encoded = true) query: String = ""
    ): BaseRoboBean<ReportListBean>

    /**
     * Filters the same endpoint by authorId. Unlike fetchHotReportFeedList, these parameters are
     * not marked encoded, so Retrofit percent-encodes them, and no sortField is sent.
     */
    @GET("{subServer}/mobile/whitelist/v4/searchExReport")
    suspend fun fetchReportFeedList(
        @Path(value = "subServer", encoded = true) subServer: String,
        @Query(value = "authorId") authorId: String, @Query(value = "pageNow") pageNow: Int,
        @Query(value = "pageSize") pageSize: Int, @Query(value = "query") query: String = ""
    ): BaseRoboBean<ReportListBean>

    /**
     * Takes only the path segment; the whole request is the GET on this fixed path, and the
     * decoded AnalystRankBean comes back inside BaseRoboBean.
     */
    @GET("{subServer}/mobile/whitelist/newFortune/analyst/rank")
    suspend fun fetchAnalystRank(
        @Path(value = "subServer", encoded = true) subServer: String
    ): BaseRoboBean<AnalystRankBean>

    /**
     * 获取产品介绍
     */
    @GET("{subServer}/whitelist/ai/paper/v5/intro")
    suspend fun fetchProductIntroduction(
        @Path(value = "subServer", encoded = true) subServer: String
    ): BaseRoboBean<ProductIntroBean>

    /**
     * 获取报告列表
     */
    @GET("{subServer}/whitelist/ai/paper/v5/recommend/list")
    suspend fun fetchReportV5Recommend(
        @Path(value = "subServer", encoded = true) subServer: String,
        @Query(value = "reportType") reportType: Int,
        @Query(value = "pageNow") pageNow: Int,
        @Query(value = "pageSize") pageSize: Int = 10
    ): BaseRoboBean<BaseListResponse<ReportIntroBean>>

    /**
     * 获取股票池
     */
    @GET("{subServer}/whitelist/ai/stockPool")
    suspend fun fetchStockPoolList(
        @Path(value = "subServer", encoded = true) subServer: String,
        @Query(value = "symbol") symbol: String,
        @Query(value = "field") sortField: String,
        @Query(value = "sortType") sortType: String,
        @Query(value = "pageNow") pageNow: Int,
        @Query(value = "pageSize") pageSize: Int = 10
    ): BaseRoboBean<BaseListResponse<StockPoolBean>>

    /**
     * Paged like fetchReportV5Recommend: pageSize defaults to 10, and each page arrives wrapped in
     * BaseListResponse inside BaseRoboBean.
     */
    @GET("{subServer}/whitelist/ai/paper/v5/caseShare")
    suspend fun fetchCaseShareList(
        @Path(value = "subServer", encoded = true) subServer: String,
        @Query(value = "pageNow") pageNow: Int,
        @Query(value = "pageSize") pageSize: Int = 10
    ): BaseRoboBean<BaseListResponse<ReportIntroBean>>

    /**
     * symbol is nullable; when it is null, Retrofit leaves it out of the query and only keyword is
     * sent.
     */
    @GET("{subPath}/whitelist/ai/paper/v5/search")
    suspend fun fetchAiPaperSearch(
        @Path(value = "subPath", encoded = true) subPath: String,
        @Query(value = "keyword") keyword: String,
        @Query(value = "symbol") symbol: String?
    ): BaseRoboBean<List<AiPaperSearchBean>>

    @GET("{subServer}/whitelist/ai/paper/v5/feedbackAndQa")
    suspend fun fetchFeedbackAndQa(
        @Path(value = "subServer", encoded = true) subServer: String
    ): BaseRoboBean<List<FeedbackQaBean>>

    /**
     * A POST with no body: id and symbol travel as query parameters.
     */
    @POST("{subServer}/ai/paper/v5/free/unlock")
    suspend fun postFreeUnlock(
        @Path(value = "subServer", encoded = true) subServer: String,
        @Query(value = "id") id: String,
        @Query(value = "symbol") symbol: String
    ): BaseRoboBean<ReportUnlockBean>

    @GET("{subServer}/dn8188/payed/order/valid")
    suspend fun fetchShouldReSign(
        @Path(value = "subServer", encoded = true) subServer: String,
        @Query(value = "goodsId") goodsId: Long
    ): BaseRoboBean<ReSignBean>

    /**
     * Observable variant, unlike its suspend neighbours; RequestKt.fetchReportV5Auth forwards to
     * it with a fixed path segment.
     */
    @GET("{subServer}/whitelist/ai/paper/v5/auth2")
    fun getReportV5Auth(
        @Path(value = "subServer", encoded = true) subServer: String
    ): Observable<BaseRoboBean<AiReportAuthBean>>

    /**
     * Returns the nested ProductIntroBean.CaseBean type as a plain list. A null symbol drops that
     * query parameter.
     */
    @GET("{subServer}/whitelist/ai/paper/v5/popularCase")
    suspend fun fetchPopularCase(
        @Path(value = "subServer", encoded = true) subServer: String,
        @Query(value = "symbol") symbol: String?
    ): BaseRoboBean<List<ProductIntroBean.CaseBean>>

    /**
     * A PUT with both values in the query and no body; the response payload is read as a plain
     * String inside BaseRoboBean. A null symbol drops that parameter.
     */
    @PUT("{subServer}/whitelist/ai/paper/v5/followAndPush")
    suspend fun putFollowAndPush(
        @Path(value = "subServer", encoded = true) subServer: String,
        @Query(value = "followAndPush") followAndPush: Boolean,
        @Query(value = "symbol") symbol: String?
    ): BaseRoboBean<String>

    /**
     * Kotlin lazy defaults to synchronized mode, so the service is created once, on the first read
     * of INSTANCE, and every later read returns that same object.
     */
    companion object {
        /** The one report service of the app, on the gateway through the common client. */
        val INSTANCE: ReportServiceKt by lazy { ApiServiceGenerator.createService(ReportServiceKt::class.java) }
    }
}
