/*
 * Declares the Retrofit endpoints for news, columns, feeds, favorites, audio, thumbs-up, trace and
 * stock clue routes, and supplies a factory for the generated implementation. Every method takes a
 * leading path value that is inserted unencoded before the route, so one interface reaches several
 * gateway prefixes. Methods returning Observable send their request only when subscribed and
 * report failures through onError. Suspend methods return the decoded body and throw on failure. A
 * few routes appear twice, once per calling style or once per query variant, so callers can pick
 * the form that matches their threading model.
 */
package com.calnetor.iia.news.common.net

import com.calnetor.common.net.ApiServiceGenerator
import com.calnetor.iia.module_common.base.bean.BaseListResponse
import com.calnetor.iia.news.common.bean.ClueAudioListBean
import com.calnetor.iia.news.common.bean.ColumnAudioListBean
import com.calnetor.iia.news.common.bean.FeedListBean
import com.calnetor.iia.news.common.bean.HotStockGuessBean
import com.calnetor.iia.news.common.bean.OutNewsConfigBean
import com.calnetor.iia.news.common.bean.RoboNumberInfoBean
import com.calnetor.iia.news.common.bean.SelfClueMonitorBean
import com.calnetor.iia.news.common.bean.SelfClueMonitorPostBean
import com.calnetor.iia.news.common.bean.SelfClueStatusBean
import com.calnetor.iia.news.common.bean.SmartTraceGoodsInfo
import com.calnetor.iia.news.common.bean.SmartTraceSubscribeBean
import com.calnetor.iia.news.common.bean.SmartTraceUserChoiceBean
import com.calnetor.iia.news.common.bean.StockClueStatBean
import com.calnetor.iia.news.common.bean.StockFeedTagsBean
import com.calnetor.iia.news.common.bean.WatchMessageBean
import com.calnetor.iia.news.trace.bean.TraceEventBean
import com.calnetor.iia.news.trace.bean.request.TraceChangeStockBean
import com.calnetor.irr.rrp_api.base.BaseRoboBean
import com.calnetor.irr.rrp_api.collection.bean.CollectionAddNetBean
import com.calnetor.irr.rrp_api.collection.bean.CollectionListNetBean
import com.calnetor.irr.rrp_api.collection.bean.CollectionNetBean
import com.calnetor.irr.rrp_api.collection.bean.CollectionStateNetBean
import com.calnetor.irr.rrp_api.feed.bean.FeedColumnBean
import com.calnetor.irr.rrp_api.feed.bean.StockClueGroupBean
import com.calnetor.irr.rrp_api.news.bean.NewsPlateBean
import com.calnetor.irr.rrp_api.news.bean.StockNewsBean
import com.calnetor.irr.rrp_api.trace.bean.TraceAuthBean
import com.calnetor.irr.rrp_api.trace.bean.TraceRemindBean

import io.reactivex.Observable

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Retrofit fills each {name} placeholder by the annotation's name, not by parameter position.
 * Query parameters whose value is null are left out of the URL. Kotlin default arguments are
 * passed as real values, so a default such as pageSize = 20 is sent unless the caller overrides
 * it.
 */
interface IServiceKt {

    /**
     * With encoded = true a prefix such as "api/news" keeps its slash, giving
     * api/news/mobile/whitelist/news/plate/{type}. The type value is encoded normally, so any
     * slash in it is escaped.
     */
    @GET("{subPath}/mobile/whitelist/news/plate/{type}")
    fun fetchPlateNewsInfos(@Path(value = "subPath", encoded = true) subPath: String, @Path("type") type: String,
                            @Query("ticker") ticker: String,
                            @Query("pageNow") pageNow: Int,
                            @Query("pageSize") pageSize: Int): Observable<BaseRoboBean<NewsPlateBean>>

    /**
     * The decoded BaseRoboBean is returned directly to the calling coroutine, and an HTTP error is
     * thrown there as an exception.
     */
    @GET("{subServer}/mobile/whitelist/stock/clue/stat")
    suspend fun fetchStockClueStatus(@Path(value = "subServer", encoded = true) subServer: String, @Query("ticker") ticker: String): BaseRoboBean<StockClueStatBean>

    /**
     * needDnFilter defaults to true, so a call that leaves it out still appends needDnFilter=true
     * to the query.
     */
    @GET("{subServer}/whitelist/discovery/columns")
    fun fetchAllColumnList(@Path(value = "subServer", encoded = true) subService: String, @Query("needDnFilter") needDnFilter: Boolean = true): Observable<BaseRoboBean<List<FeedColumnBean>>>

    /**
     * This GET is overloaded with the PUT below, and the argument list decides which request is
     * built. Passing only subService, and optionally needDnFilter, selects this GET.
     */
    @GET("{subServer}/column/follow/list")
    fun columnFollowList(@Path(value = "subServer", encoded = true) subService: String, @Query("needDnFilter") needDnFilter: Boolean = true): Observable<BaseRoboBean<List<FeedColumnBean>>>

    @GET("{subServer}/whitelist/column/popular/list")
    fun columnPopularList(@Path(value = "subServer", encoded = true) subService: String): Observable<BaseRoboBean<List<FeedColumnBean>>>

    @GET("{subServer}/whitelist/column/promotion/list")
    fun columnRecommondList(@Path(value = "subServer", encoded = true) subService: String): Observable<BaseRoboBean<List<FeedColumnBean>>>

    /**
     * This has the same Kotlin name as the GET list call, but the extra columnId and ops arguments
     * select this PUT to column/follow/{columnId}. The ops value is passed through as an integer
     * query with no check here, and the payload is typed Any.
     */
    @PUT("{subServer}/column/follow/{columnId}")
    fun columnFollowList(@Path(value = "subServer", encoded = true) subService: String, @Path(value = "columnId", encoded = true) columnId: Long, @Query("ops") ops: Int): Observable<BaseRoboBean<Any>>

    @GET("{subServer}/whitelist/column/promotion/free")
    fun fetchRecommendColumnFree(@Path(value = "subServer", encoded = true) subService: String): Observable<BaseRoboBean<List<FeedColumnBean>>>

    /**
     * Paging here uses pageIndex, unlike the pageNow used elsewhere, and type is inserted as its
     * decimal text. For example, type 2 with pageIndex 1 and pageSize 10 requests
     * favorites/2?pageIndex=1&pageSize=10.
     */
    @GET("{subServer}/favorites/{type}")
    fun getCollectionList(@Path(value = "subServer", encoded = true) subService: String, @Path("type") type: Int, @Query("pageIndex") pageIndex: Int, @Query("pageSize") pageSize: Int): Observable<BaseRoboBean<CollectionListNetBean>>

    /**
     * The caller-built RequestBody is sent unchanged with its own content type. The response is
     * decoded straight into CollectionAddNetBean, with no BaseRoboBean wrapper.
     */
    @POST("{subServer}/favorite")
    fun addCollection(@Path(value = "subServer", encoded = true) subService: String, @Body request: RequestBody): Observable<CollectionAddNetBean>

    /**
     * The parameters are declared id then type, while the URL has type then id. Because binding is
     * by placeholder name, removeCollection(p, "42", 3) targets favorite/3/42.
     */
    @DELETE("{subServer}/favorite/{type}/{id}")
    fun removeCollection(@Path(value = "subServer", encoded = true) subService: String, @Path("id") id: String, @Path("type") type: Int): Observable<CollectionNetBean>

    /**
     * This uses the same route shape and the same unwrapped CollectionNetBean result as
     * removeCollection, but sends a GET.
     */
    @GET("{subServer}/isFavorite/{type}/{id}")
    fun isCollected(@Path(value = "subServer", encoded = true) subService: String, @Path("id") id: String, @Path("type") type: Int): Observable<CollectionNetBean>

    /**
     * This shares feed/list/v3 with getColumnFeedList and sends targetKeyword in place of
     * roboColumnId. Any of deviceId, timeStamp, feedIds and targetKeyword that is null is dropped
     * from the query. Passing all four as null sends only pageType, rollUp and size.
     */
    @GET("{subServer}/whitelist/feed/list/v3")
    fun getTargetFeedList(@Path(value = "subServer", encoded = true) subServer: String, @Query("deviceId") deviceId: String?,
                          @Query("pageType") pageType: Int,
                          @Query("timeStamp") timeStamp: String?,
                          @Query("feedIds") feedIds: String?,
                          @Query("rollUp") rollUp: Boolean,
                          @Query("targetKeyword") targetKeyword: String?,
                          @Query("size") size: Int): Observable<FeedListBean>

    /**
     * This is the column variant of the same feed request: roboColumnId replaces targetKeyword,
     * and null values are omitted in the same way.
     */
    @GET("{subServer}/whitelist/feed/list/v3")
    fun getColumnFeedList(@Path(value = "subServer", encoded = true) subServer: String, @Query("deviceId") deviceId: String?,
                          @Query("pageType") pageType: Int,
                          @Query("timeStamp") timeStamp: String?,
                          @Query("feedIds") feedIds: String?,
                          @Query("rollUp") rollUp: Boolean,
                          @Query("roboColumnId") roboColumnId: String?,
                          @Query("size") size: Int): Observable<FeedListBean>

    /** 获取点赞状态 */
    @GET("{subServer}/whitelist/feed/userpreferences")
    fun getStateList(@Path(value = "subServer", encoded = true) subService: String, @Query("ids") ids: String, @Query("deviceId") deviceId: String): Observable<BaseRoboBean<List<CollectionStateNetBean>>>

    /**
     * This is the suspend twin of getStateList on the same userpreferences route. The ids value is
     * sent as one string, exactly as the caller joined it.
     */
    @GET("{subServer}/whitelist/feed/userpreferences")
    suspend fun fetchThumbsUpByFeeds(@Path(value = "subServer", encoded = true) subService: String, @Query("ids") ids: String, @Query("deviceId") deviceId: String): BaseRoboBean<List<CollectionStateNetBean>>

    /**
     * A null clickId is omitted from the query, while id, type, pageNow and pageSize are always
     * sent.
     */
    @GET("{subServer}/whitelist/audio/list")
    fun fetchClueAudioList(@Path(value = "subServer", encoded = true) subServer: String, @Query("clickId") clickId: Long?, @Query("id") id: Long, @Query("type") type: Int, @Query("pageNow") pageNow: Int, @Query("pageSize") pageSize: Int): Observable<BaseRoboBean<ClueAudioListBean>>

    /**
     * The Kotlin parameter columnId goes out under the query name roboColumnId.
     */
    @GET("{subServer}/whitelist/feed/audio/list")
    fun getColumnAudioList(@Path(value = "subServer", encoded = true) subService: String, @Query("roboColumnId") columnId: Long, @Query("columnType") columnType: Int): Observable<BaseRoboBean<ColumnAudioListBean>>

    /** 上传点赞与取消点赞 */
    @POST("{subServer}/whitelist/feed/thumbsUp")
    suspend fun putFeedThumbsUp(@Path(value = "subServer", encoded = true) subServer: String?, @Body body: RequestBody): BaseRoboBean<Any>

    /**
     * This is the Observable twin of putFeedThumbsUp, using the same route and body. subServer is
     * typed nullable, but Retrofit rejects a null path value when it builds the request, so the
     * call fails unless a prefix is supplied.
     */
    @POST("{subServer}/whitelist/feed/thumbsUp")
    fun setFeedThumbsUp(@Path(value = "subServer", encoded = true) subServer: String?, @Body body: RequestBody): Observable<BaseRoboBean<Any>>

    /** 提交使用记录 */
    @PUT("{subServer}/whitelist/trainCamp/record")
    fun setTrainCampRecord(@Path(value = "subServer", encoded = true) subService: String, @Body requestBody: RequestBody): Observable<BaseRoboBean<Any>>

    @GET("{subPath}/whitelist/config")
    suspend fun fetchOuterNewsConfig(@Path(value = "subPath", encoded = true) subPath: String, @Query("key") key: String): BaseRoboBean<OutNewsConfigBean>

    @GET("{subPath}/whitelist/activity/hotStock/isOption")
    suspend fun fetchHotStockGuessing(@Path(value = "subPath", encoded = true) subPath: String, @Query("ticker") ticker: String): BaseRoboBean<HotStockGuessBean>

    /**
     * The result is StockNewsBean itself, not a BaseRoboBean. With the defaults, fetchStockNews(p,
     * t, 1) requests ticker=t&pageNow=1&pageSize=20&infoType=0.
     */
    @GET("{subServer}/mobile/whitelist/stock/article")
    suspend fun fetchStockNews(@Path(value = "subServer", encoded = true) subServer: String,
                       @Query("ticker") ticker: String,
                       @Query("pageNow") pageNow: Int,
                       @Query("pageSize") pageSize: Int = 20,
                       @Query("infoType") infoType: Int = 0): StockNewsBean

    /**
     * A null author leaves the author query off entirely rather than sending an empty value.
     */
    @GET("{subServer}/whitelist/author")
    fun fetchRoboNumberInfo(@Path(value = "subServer", encoded = true) subServer: String, @Query("author") author: String?): Observable<BaseRoboBean<RoboNumberInfoBean>>

    @GET("{subPath}/mobile/intelligent/trace/auth")
    fun fetchTraceAuth(@Path(value = "subPath", encoded = true) subPath: String): Observable<BaseRoboBean<TraceAuthBean>>

    //获取追踪股票池
    @GET("{subPath}/mobile/whitelist/intelligent/trace/stockPool")
    suspend fun getTraceSubscribeList(@Path(value = "subPath", encoded = true) subPath: String): BaseRoboBean<SmartTraceSubscribeBean>

    @GET("{subPath}/mobile/whitelist/goods/info")
    suspend fun getTraceGoodsInfo(@Path(value = "subPath", encoded = true) subPath: String): BaseRoboBean<List<SmartTraceGoodsInfo>>

    /**
     * This POST has no body: ticker and goodsId travel as query values. Both default to null and a
     * null one is omitted, so getTraceAddStock(p) posts to the bare route.
     */
    @POST("{subPath}/mobile/intelligent/trace/add/stock")
    suspend fun getTraceAddStock(@Path(value = "subPath", encoded = true) subPath: String,
                                 @Query("ticker") ticker: String? = null,
                                 @Query("goodsId") goodsId: String? = null): BaseRoboBean<Any>

    //获取用户选择的个股
    @GET("{subPath}/mobile/intelligent/trace/stockPool")
    suspend fun getUserTraceSubscribeList(@Path(value = "subPath", encoded = true) subPath: String): BaseRoboBean<List<SmartTraceUserChoiceBean>>

    /**
     * The TraceChangeStockBean is serialized into the body by the converter configured on the
     * Retrofit instance. By contrast, the RequestBody parameters above are sent unchanged.
     */
    @PUT("{subPath}/mobile/intelligent/trace/change/stock")
    suspend fun putTraceChangeStock(@Path(value = "subPath", encoded = true) subPath: String, @Body body: TraceChangeStockBean): BaseRoboBean<Any>

    /**
     * The timestamp is sent as a Long query value. This call stays an Observable, unlike the
     * neighbouring suspend trace calls.
     */
    @GET("{subPath}/mobile/whitelist/intelligent/trace/event/notice")//动态订阅提醒接口
    fun fetchTraceRemind(@Path(value = "subPath", encoded = true) subPath: String, @Query("timestamp") timestamp: Long): Observable<BaseRoboBean<TraceRemindBean>>

    /**
     * The defaults give pageNow=1 and pageSize=20, and a null ticker is omitted from the query.
     * Each page arrives as a BaseListResponse inside BaseRoboBean.
     */
    @GET("{subPath}/mobile/intelligent/trace/event/list")
    suspend fun fetchTraceEventList(@Path(value = "subPath", encoded = true) subPath: String,
                            @Query("ticker") ticker: String? = null,
                            @Query("pageNow") pageNow: Int = 1,
                            @Query("pageSize") pageSize: Int = 20): BaseRoboBean<BaseListResponse<TraceEventBean>>

    /*自选内容接口*/
    @POST("{subServer}/mobile/user/stock/clue/list")
    suspend fun fetchSelfClueList(@Path(value = "subServer", encoded = true) subServer: String, @Body postBean: SelfClueMonitorPostBean): BaseRoboBean<List<SelfClueMonitorBean>>

    /**
     * This posts the same SelfClueMonitorPostBean type as fetchSelfClueList, but to the status
     * route, so one built request object can drive both the list and its counts.
     */
    @POST("{subServer}/mobile/user/stock/clue/status")
    suspend fun fetchSelfClueCountInfos(@Path(value = "subServer", encoded = true) subServer: String, @Body postBean: SelfClueMonitorPostBean): BaseRoboBean<SelfClueStatusBean>

    /**
     * Unlike the other clue calls, ticker is nullable here, and a null value leaves it off the
     * query.
     */
    @GET("{subServer}/mobile/whitelist/stock/clue/home/list")
    suspend fun fetchStockClueInfos(@Path(value = "subServer", encoded = true) subServer: String, @Query("ticker") ticker: String?): BaseRoboBean<List<StockClueGroupBean>>

    @GET("{subServer}/mobile/whitelist/stock/clue/list")
    suspend fun fetchStockClueAllList(@Path(value = "subServer", encoded = true) subServer: String, @Query("ticker") ticker: String): BaseRoboBean<List<StockClueGroupBean>>

    /**
     * This narrows the full clue list to one subType, sent as a string. The result type matches
     * fetchStockClueAllList, so the same group handling applies to either.
     */
    @GET("{subServer}/mobile/whitelist/stock/clue/list/subType")
    suspend fun fetchStockClueSubList(@Path(value = "subServer", encoded = true) subServer: String, @Query("ticker") ticker: String, @Query("subType") subType: String): BaseRoboBean<List<StockClueGroupBean>>

    @GET("{subServer}/mobile/whitelist/stock/clue/monitor")
    suspend fun fetchStockListenData(@Path(value = "subServer", encoded = true) subServer: String, @Query("ticker") ticker: String): BaseRoboBean<List<WatchMessageBean>>

    /**
     * The type value is sent as an integer query alongside ticker, and its values are not checked
     * here.
     */
    @GET("{subServer}/mobile/whitelist/stock/clue/tags")
    suspend fun fetchFeedStockTags(@Path(value = "subServer", encoded = true) subServer: String,
                           @Query("ticker") ticker: String,
                           @Query("type") type: Int): BaseRoboBean<StockFeedTagsBean>


    companion object {
        /** The service on the gateway client, as the part's callers create it. */
        fun createApiService(): IServiceKt = ApiServiceGenerator.createService(IServiceKt::class.java)
    }
}
