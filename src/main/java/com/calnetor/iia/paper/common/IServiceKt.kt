/*
 * Declares the Retrofit endpoints of the morning and evening paper feature, and Retrofit builds
 * the implementation from these annotations. Each suspend method is awaited in a coroutine and
 * returns the BaseRoboBean wrapper directly. The reward call is also offered as a plain method
 * returning an RxJava Observable, for callers without coroutines. Every path starts with a prefix
 * the caller passes in, named subPath or subServer, inserted with encoded = true so slashes in it
 * stay literal instead of being escaped. Most calls take a date query, and per-stock calls add a
 * ticker as a path segment or query.
 */
package com.calnetor.iia.paper.common

import com.calnetor.iia.paper.common.beans.response.AffectionChangeBean
import com.calnetor.iia.paper.common.beans.response.CourseStudyBean
import com.calnetor.iia.paper.common.beans.response.PaperHeatGrowthV2Bean
import com.calnetor.iia.paper.common.beans.response.PaperMessageSummaryBean
import com.calnetor.iia.paper.common.beans.response.PaperReportBean
import com.calnetor.iia.paper.common.beans.response.PaperSelfImportClueBean
import com.calnetor.iia.paper.common.beans.response.PotentialStockBean
import com.calnetor.iia.paper.common.beans.response.PotentialStockListBean
import com.calnetor.iia.paper.common.beans.response.PotentialTopsBean
import com.calnetor.iia.paper.common.beans.response.SelfImportStockBean
import com.calnetor.iia.paper.common.beans.response.SentimentImportStockBean
import com.calnetor.iia.paper.common.beans.response.SentmentImportListBean
import com.calnetor.irr.rrp_api.base.BaseRoboBean
import com.calnetor.irr.rrp_api.notification.bean.UserCollectionNetBean
import com.calnetor.irr.rrp_api.notification.bean.UserPermissionNetBean
import com.calnetor.irr.rrp_api.paper.morning.v2.bean.AmPaperAuthInfoBean
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * 早晚报Service
 */
interface IServiceKt {

    /**
     * 情绪变化
     * @param date String
     * @return BaseRoboBean<AffectionChangeBean>
     */
    @GET("{subPath}/mobile/morning/paper/v2/sentiment/posAndNeg")
    suspend fun fetchAffectionChangeData(@Path(value = "subPath", encoded = true) subPath: String,
                                 @Query("date") date: String): BaseRoboBean<AffectionChangeBean>

    /**
     * Returns the stocks under sentiment focus for a date; fetchSentimentStockInfo reads one of
     * them through the same path plus a ticker segment.
     */
    @GET("{subPath}/mobile/morning/paper/v2/sentiment/important")
    suspend fun fetchSentimentImportData(@Path(value = "subPath", encoded = true) subPath: String,
                                           @Query("date") date: String): BaseRoboBean<SentmentImportListBean>

    /**
     * 情绪重点关注股票
     */
    @GET("{subPath}/mobile/morning/paper/v2/sentiment/important/{ticker}")
    suspend fun fetchSentimentStockInfo(@Path(value = "subPath", encoded = true) subPath: String,
                                        @Path("ticker") ticker: String,
                                        @Query("date") date: String): BaseRoboBean<SentimentImportStockBean>

    /**
     * Returns the potential-stock list for the date; fetchPotentialStockInfo reads one stock of it
     * through the same path with a ticker segment.
     */
    @GET("{subPath}/mobile/morning/paper/v2/potential/important")
    suspend fun fetchPotentialStockList(@Path(value = "subPath", encoded = true) subPath: String,
                                        @Query("date") date: String): BaseRoboBean<PotentialStockListBean>

    /**
     * Returns the top entries of the potential section for a date; unlike the list above, this
     * path has no per-ticker form.
     */
    @GET("{subPath}/mobile/morning/paper/v2/potential/top")
    suspend fun fetchPotentialTopInfos(@Path(value = "subPath", encoded = true) subPath: String,
                                       @Query("date") date: String): BaseRoboBean<PotentialTopsBean>

    /**
     * ticker is a path segment without encoded = true, so Retrofit escapes reserved characters in
     * it, unlike the server prefix.
     */
    @GET("{subPath}/mobile/morning/paper/v2/potential/important/{ticker}")
    suspend fun fetchPotentialStockInfo(@Path(value = "subPath", encoded = true) subPath: String,
                                        @Path("ticker") ticker: String,
                                        @Query("date") date: String): BaseRoboBean<PotentialStockBean>

    /**
     * 关注度变化
     * @param date String
     * @return BaseRoboBean<PaperHeatGrowthV2Bean>
     */
    @GET("{subServer}/morning/paper/v2/sentiment/hotGrowth")
    suspend fun fetchHeatGrowthInfo(@Path(value = "subServer", encoded = true) subServer: String,
                            @Query("date") date: String): BaseRoboBean<PaperHeatGrowthV2Bean>

    /**
     * 热点线索
     * @param date String
     * @return BaseRoboBean<PaperSelfImportClueBean>
     */
    @GET("{subServer}/morning/paper/v2/hot/feed")
    suspend fun fetchHotFeeds(@Path(value = "subServer", encoded = true) subServer: String,
                      @Query("date") date: String): BaseRoboBean<PaperSelfImportClueBean>

    /**
     * 热点消息
     * @param date String
     * @return BaseRoboBean<PaperMessageSummaryBean>
     */
    @GET("{subServer}/morning/paper/v2/hot/news")
    suspend fun fetchHotNews(@Path(value = "subServer", encoded = true) subServer: String,
                     @Query("date") date: String): BaseRoboBean<PaperMessageSummaryBean>

    /**
     * The three Boolean flags are non-null, so each is always sent as a true or false query value
     * along with date and ticker, and the reply is one SelfImportStockBean.
     */
    @GET("{subPath}/mobile/morning/paper/v2/feedReport/important/info")
    suspend fun fetchItemSelfImportInfo(@Path(value = "subPath", encoded = true) subPath: String,
                                        @Query("date") date: String,
                                        @Query("ticker") ticker: String,
                                        @Query("bull") bull: Boolean,
                                        @Query("mostFeeds") mostFeeds: Boolean,
                                        @Query("mostReport") mostReport: Boolean): BaseRoboBean<SelfImportStockBean>

    /**
     * Same path as fetchItemSelfImportInfo plus a list segment; takes only the date and returns a
     * list of SelfImportStockBean inside the wrapper instead of a single bean.
     */
    @GET("{subPath}/mobile/morning/paper/v2/feedReport/important/info/list")
    suspend fun fetchSelfImportList(@Path(value = "subPath", encoded = true) subPath: String,
                                    @Query("date") date: String): BaseRoboBean<List<SelfImportStockBean>>

    /**
     * 课程学习
     * @return BaseRoboBean<CourseStudyBean>
     */
    @GET("{subPath}/morningPaper/v2/course")
    suspend fun fetchCourseInfo(@Path(value = "subPath", encoded = true) subPath: String)
            : BaseRoboBean<CourseStudyBean>

    /**
     * 微信公众号
     */
    @GET("{subServer}/mobile/wechat/isFollow")
    suspend fun fetchIsUserFollowWeChart(@Path(value = "subServer", encoded = true) subService: String): BaseRoboBean<Boolean>

    /**
     * 报告列表
     * @param date String
     * @return BaseRoboBean<PaperReportBean>
     */
    @GET("{subServer}/morning/paper/research/report")
    suspend fun fetchReportList(@Path(value = "subServer", encoded = true) subServer: String,
                                @Query("date") date: String): BaseRoboBean<PaperReportBean>

    /**
     * 推送权限
     * @return BaseRoboBean<UserPermissionNetBean>
     */
    @GET("{subServer}/message/push/manage")
    suspend fun fetchUserPushPermission(@Path(value = "subServer", encoded = true) subService: String): BaseRoboBean<UserPermissionNetBean>

    /**
     * Uses PUT on the same path that fetchUserPushPermission reads with GET, but sends a raw
     * RequestBody, so the caller sets both the content and its media type. The reply is typed
     * UserCollectionNetBean, not UserPermissionNetBean. The parameter is named subService, but the
     * annotation value binds it to the subServer placeholder.
     */
    @PUT("{subServer}/message/push/manage")
    suspend fun updateUserPushPermission(@Path(value = "subServer", encoded = true) subService: String, @Body request: RequestBody): BaseRoboBean<UserCollectionNetBean>

    /**
     * 校验用户
     */
    @GET("{subServer}/morningPaper/v2/hasAuth")
    suspend fun getAmPaperAuthInfo(@Path(value = "subServer", encoded = true) subServer: String): BaseRoboBean<AmPaperAuthInfoBean>


    /**
     * 早报分享
     * @return BaseRoboBean<Int>
     */
    @POST("{subServer}/morningPaper/v2/launchInfo")
    suspend fun shareAmPaper(@Path(value = "subServer", encoded = true) subServer: String): BaseRoboBean<Int>

    /**
     * 早报支持
     * @param launchId Int
     * @return BaseRoboBean<Boolean>
     */
    @FormUrlEncoded
    @POST("{subServer}/morningPaper/v2/support")
    suspend fun supportAmPaper(@Path(value = "subServer", encoded = true) subServer: String, @Field("launchId") launchId: Int): BaseRoboBean<Boolean>

    /**
     * 打赏
     */
    @POST("{subServer}/morningPaper/v2/reward")
    suspend fun getSupportReward(@Path(value = "subServer", encoded = true) subServer: String): BaseRoboBean<Boolean>

    /**
     * 打赏
     */
    @POST("{subServer}/morningPaper/v2/reward")
    fun getSupportRewardByJava(@Path(value = "subServer", encoded = true) subServer: String): Observable<BaseRoboBean<Boolean?>>
}
