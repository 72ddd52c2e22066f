/*
 * Builds the home-feed network calls: feed lists, promotion banners, the clue-only-1 statistics,
 * paid-feed details and column info. Each public method reads the sub-server path segment and
 * device id from CommonConfig, fills in fixed paging values and hands them to the Retrofit
 * interface IFeedService, returning its Observable for the caller to subscribe to. The v3-style
 * lists send everything as GET query parameters on one shared endpoint, told apart by pageType and
 * a few extra keys. The v7 and v9 lists instead build a JSON POST body that also carries recently
 * read feeds from a routed service, the user's recommendation setting and, outside production, an
 * algorithmId; v9 also reads ad state from AdHelper.
 */
package com.calnetor.irr.home.common

import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.common.net.Environment
import com.calnetor.iia.module_common.CommonConfig
import com.calnetor.iia.module_common.ModuleCommon
import com.calnetor.iia.module_common.base.bean.BaseRrpBean
import com.calnetor.iia.module_common.utils.TimeUtils
import com.calnetor.iia.news.common.bean.FeedListBean
import com.calnetor.irr.home.ads.AdHelper
import com.calnetor.irr.home.common.bean.ColumnInfoNetBean
import com.calnetor.irr.home.common.bean.HomeClueOnly1Bean
import com.calnetor.irr.home.common.bean.PromotionBannerBean
import com.calnetor.irr.home.common.bean.pay.PayFeedInfoBean
import com.calnetor.irr.rrp_api.settings.ISettingService
import io.reactivex.Observable
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONException
import org.json.JSONObject
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Holds no mutable state of its own besides the lazily built service, so one instance can serve
 * any number of requests.
 */
class FeedRequest {
    /**
     * The Retrofit proxy is created on first use from the shared Client retrofit instance and then
     * reused by every call on this FeedRequest.
     */
    private val service by lazy { Client.INSTANCE.retrofit.create(IFeedService::class.java) }

    /**
     * 获取资讯的打赏列表
     */
    fun getFeedPayment(id: String): Observable<BaseRrpBean<PayFeedInfoBean>> {
        // The id is placed into the URL path with encoded = true, so Retrofit inserts it without
        // percent-encoding; callers must pass a value already safe for a path segment.
        return service.getFeedPayment(CommonConfig.INSTANCE.rrpMammonSubUrl, id)
    }

    /**
     * 获取首页轮播图
     */
    fun getPromotionBanner(): Observable<BaseRrpBean<PromotionBannerBean>> {
        return service.fetchPromotionBanners(CommonConfig.INSTANCE.rrpMammonSubUrl)
    }

    /**
     * 获取隐藏标签数据
     */
    fun getHomeClueOnly1Data(onlyFree: Boolean = false): Observable<BaseRrpBean<HomeClueOnly1Bean>> {
        // onlyFree defaults to false, so callers that omit it get the unfiltered statistics.
        return service.fetchClueOnly1Info(CommonConfig.INSTANCE.rrpMammonSubUrl, onlyFree)
    }

    /**
     * 获取首页列表 v3
     * @param [timeStamp]
     * @param [feedIds] 过滤id，用“.”隔开
     * @param [rollUp] 向上滚动，true：下拉，false：上拉
     * @param [userStock] 是否获取用户关注的股票数据
     * @param [userFollow] 是否获取用户关注的主题数据
     * @param [targetKeyword]
     * @return [Observable<FeedListBean>]
     */
    fun getHomeFeedListV3(timeStamp: Long, feedIds: String, rollUp: Boolean, userStock: Boolean, userFollow: Boolean, targetKeyword: String): Observable<FeedListBean> {
        // A positive millisecond time is formatted with the yyyyMMddHHmmss pattern into a 14-digit
        // string; zero or a negative value sends an empty timeStamp instead.
        val timestampStr = if (timeStamp > 0) TimeUtils.formatMillionSecond(timeStamp, "yyyyMMddHHmmss") else ""
        // Arguments are positional and must follow the interface order: pageType 1, page size 10,
        // then onlyFree and userOrdered both false, and oldVersion sent as the string "false"
        // rather than a Boolean.
        return service.getHomeFeedListV3(
            CommonConfig.INSTANCE.rrpMammonSubUrl,
            CommonConfig.INSTANCE.deviceId,
            1,
            timestampStr,
            feedIds,
            rollUp,
            10,
            userStock,
            userFollow,
            targetKeyword,
            false,
            false,
            "false"
        )
    }

    /**
     * 获取首页列表 v7
     * @param [feedIds] 服务端需要过滤的feed id列表，用.隔开，不传则不过滤
     * @param [reportIds] 服务端需要过滤的stock report id列表，用.隔开，不传则不过滤
     * @param [selectedStocks]
     * @return [Observable<FeedListBean>]
     */
    fun getHomeFeedListV7(feedIds: String, reportIds: String, selectedStocks: String): Observable<FeedListBean> {
        // Request fields go into this JSON object and are serialized as the POST body, unlike the
        // v3 calls which use query parameters.
        val json = JSONObject()
        try {
            // onlyFree is sent as the string "false", while size below is a number; the server
            // sees these JSON types as written.
            json.put("onlyFree", "false")
            json.put("deviceId", CommonConfig.INSTANCE.deviceId)
            json.put("feedIds", feedIds)
            json.put("selectedStocks", selectedStocks)
            json.put("reportIds", reportIds)
            json.put("size", 10)

            // IFeedService is looked up through ARouter and may be null if no implementation is
            // registered, in which case feedDetailIds is simply left out.
            val iFeedService = ARouter.getInstance().navigation(com.calnetor.irr.rrp_api.feed.IFeedService::class.java)
            iFeedService?.let {
                try {
                    // Asks for the three most recent feeds in whatever string format the routed
                    // service produces; a null or blank result adds nothing.
                    val recentFeeds = it.formatRecentFeeds(3)
                    if (recentFeeds?.isNotBlank() == true) {
                        json.put("feedDetailIds", recentFeeds)
                    }
                } catch (e: Exception) {
                    // A failure here only drops feedDetailIds; the outer block keeps adding the
                    // remaining keys.
                    e.printStackTrace()
                }
            }

            // personalRecommend is added only when the settings service resolves and returns a
            // non-null value.
            ARouter.getInstance().navigation(ISettingService::class.java)?.isRecommend()?.let {
                json.put("personalRecommend", it)
            }
            //非生产环境，才传算法ID
            if (ModuleCommon.getEnvironment() != Environment.PRD) {
                // In every environment other than PRD, algorithmId is fixed at 0.
                json.put("algorithmId", 0)
            }
        } catch (e: JSONException) {
            // If any put throws, the keys after it are skipped, but the partly built object is
            // still sent below.
            e.printStackTrace()
        }

        // A null media type from toMediaTypeOrNull would leave the body without a Content-Type;
        // this literal is a valid type, so it parses.
        val MEDIA_TYPE = "application/json; charset=utf-8".toMediaTypeOrNull()
        val body = json.toString().toRequestBody(MEDIA_TYPE)
        // The same sub-server path prefix used by all other calls routes this POST to the v7
        // endpoint.
        return service.getHomeFeedListV7(CommonConfig.INSTANCE.rrpMammonSubUrl, body)
    }

    /**
     * 获取首页列表 v9
     * @param [feedIds] 用于滚动刷新
     * @param [reportIds] 用于滚动刷新
     * @param [selectedStocks] 用于滚动刷新
     * @param [isRefresh] 是否是下拉刷新
     * @param [listSize]
     * @return [Observable<FeedListBean>]
     */
    fun getHomeFeedListV9(feedIds: String, reportIds: String, selectedStocks: String, isRefresh: Boolean, listSize: Int): Observable<FeedListBean> {
        val json = JSONObject()
        try {
            // A pull-down refresh reports the held first-ad position and a load-more reports the
            // held last-ad position, so the server knows where ads already sit.
            val adsPosition = if (isRefresh) AdHelper.holdFirstAdPos else AdHelper.holdLastAdPos
            // Ads inserted into the list are removed from the count: with listSize 25 and
            // adPostionOffset 3, preSize is 22; a zero or negative offset leaves preSize at 25.
            val preSize = if (AdHelper.adPostionOffset > 0) listSize - AdHelper.adPostionOffset else listSize

            json.put("onlyFree", "false")
            json.put("deviceId", CommonConfig.INSTANCE.deviceId)
            json.put("feedIds", feedIds)
            json.put("selectedStocks", selectedStocks)
            json.put("reportIds", reportIds)
            json.put("size", 10)
            json.put("adsPosition", adsPosition)
            // The cached ad ids are sent alongside the position so the server can account for ads
            // already shown.
            json.put("adsIds", AdHelper.getCacheAdIds())
            // rollUp here mirrors isRefresh directly, true for a pull-down refresh.
            json.put("rollUp", isRefresh)
            json.put("preSize", preSize)

            val iFeedService = ARouter.getInstance().navigation(com.calnetor.irr.rrp_api.feed.IFeedService::class.java)
            iFeedService?.let {
                try {
                    val recentFeeds = it.formatRecentFeeds(3)
                    if (recentFeeds?.isNotBlank() == true) {
                        json.put("feedDetailIds", recentFeeds)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            ARouter.getInstance().navigation(ISettingService::class.java)?.isRecommend()?.let {
                json.put("personalRecommend", it)
            }
            //非生产环境，才传算法ID
            if (ModuleCommon.getEnvironment() != Environment.PRD) {
                json.put("algorithmId", 0)
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        val MEDIA_TYPE = "application/json; charset=utf-8".toMediaTypeOrNull()
        val body = json.toString().toRequestBody(MEDIA_TYPE)
        return service.getHomeFeedListV9(CommonConfig.INSTANCE.rrpMammonSubUrl, body)
    }

    /**
     * Requests the user-ordered list: rollUp is always true, userStock and userFollow false,
     * targetKeyword empty and userOrdered true, with the same timestamp rule as the other v3
     * calls.
     */
    fun getHomeFeedListV3Ordered(timeStamp: Long, feedIds: String): Observable<FeedListBean> {
        val timestampStr = if (timeStamp > 0) TimeUtils.formatMillionSecond(timeStamp, "yyyyMMddHHmmss") else ""
        // Named and positional arguments are mixed; the positional 10 and "" still depend on their
        // place in getHomeFeedListV3Ordered.
        return service.getHomeFeedListV3Ordered(
            CommonConfig.INSTANCE.rrpMammonSubUrl,
            CommonConfig.INSTANCE.deviceId,
            timestampStr,
            feedIds,
            rollUp = true,
            10,
            userStock = false,
            userFollow = false,
            "",
            onlyFree = false,
            userOrdered = true
        )
    }

    /**
     * Uses pageType 2 and sends the column id as a string query value; rollUp is always true and
     * size 10.
     */
    fun getColumnFeedList(timeStamp: Long, feedIds: String, roboColumnId: Int): Observable<FeedListBean> {
        val timestampStr = if (timeStamp > 0) TimeUtils.formatMillionSecond(timeStamp, "yyyyMMddHHmmss") else ""
        return service.getColumnFeedList(
            CommonConfig.INSTANCE.rrpMammonSubUrl,
            CommonConfig.INSTANCE.deviceId,
            2,
            timestampStr,
            feedIds,
            true,
            roboColumnId.toString(),
            10
        )
    }

    /**
     * Uses pageType 3 and filters by author, with rollUp always true and size 10.
     */
    fun getRoboFeedList(timeStamp: Long, feedIds: String, author: String): Observable<FeedListBean> {
        val timestampStr = if (timeStamp > 0) TimeUtils.formatMillionSecond(timeStamp, "yyyyMMddHHmmss") else ""
        return service.getRoboFeedList(
            CommonConfig.INSTANCE.rrpMammonSubUrl,
            CommonConfig.INSTANCE.deviceId,
            3,
            timestampStr,
            feedIds,
            true,
            author,
            10
        )
    }

    /**
     * Uses pageType 5 and filters by targetKeyword, with rollUp always true and size 10.
     */
    fun getTargetFeedList(timeStamp: Long, feedIds: String, targetKeyword: String): Observable<FeedListBean> {
        val timestampStr = if (timeStamp > 0) TimeUtils.formatMillionSecond(timeStamp, "yyyyMMddHHmmss") else ""
        return service.getTargetFeedList(
            CommonConfig.INSTANCE.rrpMammonSubUrl,
            CommonConfig.INSTANCE.deviceId,
            5,
            timestampStr,
            feedIds,
            true,
            targetKeyword,
            10
        )
    }

    /**
     * The column id is sent as a path segment, not a query parameter.
     */
    fun getColumnInfo(roboColumnId: Int): Observable<ColumnInfoNetBean> {
        return service.getColumnInfo(CommonConfig.INSTANCE.rrpMammonSubUrl, roboColumnId)
    }

    /**
     * Retrofit endpoint definitions; every path starts with the sub-server segment, inserted
     * unencoded so it may contain slashes.
     */
    interface IFeedService {
        /**
         * Several methods below share this v3 endpoint and differ only in which query parameters
         * they send.
         */
        @GET("{subServer}/whitelist/feed/list/v3")
        fun getColumnFeedList(
            @Path("subServer", encoded = true) subServer: String,
            @Query("deviceId") deviceId: String,
            @Query("pageType") pageType: Int,
            @Query("timeStamp") timeStamp: String,
            @Query("feedIds") feedIds: String,
            @Query("rollUp") rollUp: Boolean,
            @Query("roboColumnId") roboColumnId: String,
            @Query("size") size: Int
        ): Observable<FeedListBean>

        @GET("{subServer}/whitelist/feed/list/v3")
        fun getRoboFeedList(
            @Path("subServer", encoded = true) subServer: String,
            @Query("deviceId") deviceId: String,
            @Query("pageType") pageType: Int,
            @Query("timeStamp") timeStamp: String,
            @Query("feedIds") feedIds: String,
            @Query("rollUp") rollUp: Boolean,
            @Query("author") author: String,
            @Query("size") size: Int
        ): Observable<FeedListBean>

        @GET("{subServer}/whitelist/feed/list/v3")
        fun getTargetFeedList(
            @Path("subServer", encoded = true) subServer: String,
            @Query("deviceId") deviceId: String,
            @Query("pageType") pageType: Int,
            @Query("timeStamp") timeStamp: String,
            @Query("feedIds") feedIds: String,
            @Query("rollUp") rollUp: Boolean,
            @Query("targetKeyword") targetKeyword: String,
            @Query("size") size: Int
        ): Observable<FeedListBean>

        /**
         * roboColumnId is a normal encoded path segment, unlike subServer.
         */
        @GET("{subServer}/whitelist/feed/roboColumn/{roboColumnId}")
        fun getColumnInfo(
            @Path("subServer", encoded = true) subServer: String,
            @Path("roboColumnId") roboColumnId: Int
        ): Observable<ColumnInfoNetBean>

        /**
         * Takes no parameters beyond the sub-server path.
         */
        @GET("{subServer}/whitelist/feed/promotion/banners")
        fun fetchPromotionBanners(
            @Path("subServer", encoded = true) subService: String
        ): Observable<BaseRrpBean<PromotionBannerBean>>

        /**
         * Clue only 1 info
         * 隐藏标签统计数据
         * @param subService
         * @return [Observable<BaseRrpBean<HomeClueOnly1Bean>>]
         */
        @GET("{subServer}/whitelist/feed/hot/v5")
        fun fetchClueOnly1Info(
            @Path("subServer", encoded = true) subService: String,
            @Query("onlyFree") onlyFree: Boolean
        ): Observable<BaseRrpBean<HomeClueOnly1Bean>>

        /**
         * Get feed payment
         * 获取资讯已支付列表数据
         * @param subService
         * @param id
         * @return [Observable<BaseRrpBean<PayFeedInfoBean>>]
         */
        @GET("{subServer}/whitelist/feed/payment/{id}")
        fun getFeedPayment(
            @Path("subServer", encoded = true) subService: String,
            @Path("id", encoded = true) id: String
        ): Observable<BaseRrpBean<PayFeedInfoBean>>

        /**
         * Boolean query values are sent as their text form, true or false, next to the string
         * oldVersion parameter.
         */
        @GET("{subServer}/whitelist/feed/list/v3")
        fun getHomeFeedListV3(
            @Path("subServer", encoded = true) subServer: String,
            @Query("deviceId") deviceId: String,
            @Query("pageType") pageType: Int,
            @Query("timeStamp") timeStamp: String,
            @Query("feedIds") feedIds: String,
            @Query("rollUp") rollUp: Boolean,
            @Query("size") size: Int,
            @Query("userStock") userStock: Boolean,
            @Query("userFollow") userFollow: Boolean,
            @Query("targetKeyword") targetKeyword: String,
            @Query("onlyFree") onlyFree: Boolean,
            @Query("userOrdered") userOrdered: Boolean,
            @Query("oldVersion") oldVersion: String
        ): Observable<FeedListBean>

        /**
         * Same v3 endpoint as above but without pageType or oldVersion, so the server receives
         * neither key.
         */
        @GET("{subServer}/whitelist/feed/list/v3")
        fun getHomeFeedListV3Ordered(
            @Path("subServer", encoded = true) subServer: String,
            @Query("deviceId") deviceId: String,
            @Query("timeStamp") timeStamp: String,
            @Query("feedIds") feedIds: String,
            @Query("rollUp") rollUp: Boolean,
            @Query("size") size: Int,
            @Query("userStock") userStock: Boolean,
            @Query("userFollow") userFollow: Boolean,
            @Query("targetKeyword") targetKeyword: String,
            @Query("onlyFree") onlyFree: Boolean,
            @Query("userOrdered") userOrdered: Boolean
        ): Observable<FeedListBean>

        /**
         * The JSON body built in getHomeFeedListV7 is posted unchanged.
         */
        @POST("{subServer}/whitelist/feed/list/v7")
        fun getHomeFeedListV7(
            @Path("subServer", encoded = true) subServer: String,
            @Body body: RequestBody
        ): Observable<FeedListBean>

        /**
         * Receives the v9 JSON body, which adds the ad and preSize fields to those sent to v7.
         */
        @POST("{subServer}/whitelist/feed/list/v9")
        fun getHomeFeedListV9(
            @Path("subServer", encoded = true) subServer: String,
            @Body body: RequestBody
        ): Observable<FeedListBean>
    }
}
