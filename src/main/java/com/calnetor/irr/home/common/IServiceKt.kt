/*
 * Declares the Retrofit endpoints for the home and discovery screens: whitelist config, tag
 * recommendations and follows, hot stock feeds, follow lists, search suggestions, home entries,
 * orders, banners and a no-pay order. Most paths begin with a caller-supplied segment marked
 * encoded, so a value such as a multi-level prefix keeps its slashes unescaped. Methods returning
 * Observable send nothing until subscribed, while suspend methods run the request when called from
 * a coroutine. RequestKt wraps some of the Observable methods, filling the path prefix from
 * CommonConfig.
 */
package com.calnetor.irr.home.common

import com.calnetor.iia.module_common.base.bean.BaseRrpBean
import com.calnetor.irr.home.common.bean.DiscoveryFollowBean
import com.calnetor.irr.home.common.bean.DiscoverySearchBean
import com.calnetor.irr.home.common.bean.FeedDiscoveryHotBean
import com.calnetor.irr.home.common.bean.FeedStockListBean
import com.calnetor.irr.home.common.bean.FeedTagRankBean
import com.calnetor.irr.home.common.bean.HomeBannerBean
import com.calnetor.irr.home.common.bean.HomeEnterListBean
import com.calnetor.irr.home.common.bean.pay.PayFeedResponseBean
import com.calnetor.irr.rrp_api.balance.beans.RoboStoreOrdersBean
import com.calnetor.irr.rrp_api.feed.bean.FeedTagCategoryBean
import com.calnetor.irr.rrp_api.home.enter.GiftEnterBean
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

internal interface IServiceKt {

    /**
     * This and fetchConfigInfo call the same URL; this one returns an Observable for RxJava
     * callers, and the other suspends and returns the raw body as a String.
     */
    @GET("{subServer}/whitelist/config")
    fun fetchConfigInfoRx(@Path(value = "subServer", encoded = true) subService:String,
                          @Query("key") key:String): Observable<String>

    @GET("{subServer}/whitelist/config")
    suspend fun fetchConfigInfo(@Path(value = "subServer", encoded = true) subService:String,
                                @Query("key") key:String): String

    @GET("{subPath}/whitelist/discovery/tag/recommend")
    suspend fun getDiscoveryTagRecommend(@Path(value = "subPath", encoded = true) subPath:String):BaseRrpBean<List<FeedTagCategoryBean>>

    /**
     * FormUrlEncoded is required for the Field parameter below, so ops is sent in a form-encoded
     * PUT body while the tag id goes in the path.
     */
    @FormUrlEncoded
    @PUT("{subPath}/tag/follow/{id}")
    suspend fun setDiscoveryUserTag(@Path(value = "subPath", encoded = true) subPath:String,
                                    @Path(value = "id", encoded = true) id: Long, @Field("ops") ops: Int): BaseRrpBean<String>

    @GET("{subPath}/whitelist/discovery/hotRecommend")
    suspend fun getDiscoveryRecommend(@Path(value = "subPath", encoded = true) subPath:String):BaseRrpBean<FeedDiscoveryHotBean>

    @GET("{subPath}/whitelist/discovery/tag/feedRankList")
    suspend fun getDiscoveryFeedRankList(@Path(value = "subPath", encoded = true) subPath:String):BaseRrpBean<FeedTagRankBean>

    /**
     * The paging and time values are sent as query parameters; time is passed as the caller gives
     * it.
     */
    @GET("{subPath}/whitelist/stock/feed")
    suspend fun getDiscoveryHotStockFeeds(@Path(value = "subPath", encoded = true) subPath:String,
                                          @Query("ticker") ticker:String,
                                          @Query("pageNow") pageNow:Int,
                                          @Query("pageSize") pageSize:Int,
                                          @Query("time") time:String):BaseRrpBean<FeedStockListBean>

    /**
     * The leading slash makes this path resolve from the host root of the base URL, not under any
     * path in it, and there is no subServer segment here.
     */
    @POST("/pay2/order/nopay")
    fun payFeed(@Body req: RequestBody): Observable<PayFeedResponseBean>

    /**
     * Kotlin callers may omit needDnFilter, which is then sent as true; the search endpoint below
     * does the same.
     */
    @GET("{subPath}/whitelist/discovery/myfollow")
    suspend fun fetchDiscoveryFollowList(@Path(value = "subPath", encoded = true) subPath:String,
                                 @Query("needDnFilter") needDnFilter: Boolean = true):BaseRrpBean<DiscoveryFollowBean>

    @GET("{subPath}/whitelist/feed/search/suggest")
    suspend fun fetchDiscoverySearch(@Path(value = "subPath", encoded = true) subPath:String, @Query("input") input: String,
                                     @Query("needDnFilter") needDnFilter: Boolean = true): BaseRrpBean<DiscoverySearchBean>

    @GET("{subServer}/mobile/whitelist/homeFunctionsList")
    fun getHomeEnterList(@Path(value = "subServer", encoded = true) subService:String,
                         @Query("version") version:Int): Observable<BaseRrpBean<HomeEnterListBean>>

    /**
     * The key is fixed in the annotation's query string, so this reads the same config endpoint as
     * fetchConfigInfo with key=minefunctions.
     */
    @GET("{subServer}/whitelist/config?key=minefunctions")
    fun fetchGiftEnterConfig(@Path(value = "subServer", encoded = true) subService:String): Observable<BaseRrpBean<List<GiftEnterBean>>>

    @GET("{subServer}/robostore/orders")
    fun getRobostoreOrders(@Path(value = "subServer", encoded = true) subService:String,
                           @Query("sources") sources:String,
                           @Query("pageNow") pageNow:Int,
                           @Query("pageSize") pageSize:Int): Observable<BaseRrpBean<RoboStoreOrdersBean>>

    @GET("{subPath}/whitelist/banner/homepage/popup")
    fun fetchHomeBannerInfo(@Path(value = "subPath", encoded = true) subPath:String): Observable<BaseRrpBean<List<HomeBannerBean>>>
}
