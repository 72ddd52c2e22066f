/*
 * Declares Retrofit endpoints as suspend functions for collected questions, sales share recording,
 * salesman lookup and the new-user gift flow. Each call takes a subPath placed before its route
 * with encoded = true, so slashes inside it stay path separators instead of being escaped. The
 * collected-question and sales calls return BaseRrpBean wrappers, while the three new-user gift
 * calls return BaseRoboBean. Because every method suspends, it must be called from a coroutine.
 */
package com.calnetor.irr.my.common.network

import com.calnetor.iia.module_common.base.bean.BaseRrpBean
import com.calnetor.irr.my.common.bean.QuestionFavoriteBean
import com.calnetor.irr.my.common.bean.SalesSharePostBean
import com.calnetor.irr.rrp_api.base.BaseRoboBean
import com.calnetor.irr.rrp_api.rookie.bean.AppRookieGiftBean
import com.calnetor.irr.rrp_api.rookie.bean.AppRookieInfoBean
import com.calnetor.irr.rrp_api.sales.bean.SalesInfoBean

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Callers must supply a non-null subPath on every call, since it forms the start of each route.
 */
public interface IServiceKt {

    //我的收藏——关注列表获取
    @GET("{subPath}/qaSquare/question/collected")
    suspend fun fetchQuestionFavorite(@Path(value = "subPath", encoded = true) subPath: String): BaseRrpBean<List<QuestionFavoriteBean>>

    // 我的收藏-关注问题的关注点管理
    @PUT("{subPath}/qaSquare/question/{questionId}/collect")
    suspend fun putQuestionFavorite(
        @Path(value = "subPath", encoded = true) subPath: String,
        @Path(value = "questionId") questionId: String,
        @Query(value = "collect") collect: Boolean
    ): BaseRrpBean<String>

    /**
     * 销售分享接口
     */
    @POST("{subPath}/mobile/salesman/record/share")
    suspend fun recordSalesShare(@Path(value = "subPath", encoded = true) subPath: String, @Body body: SalesSharePostBean): BaseRrpBean<Any>


    /**
     * @param principalName: account ，通过账号 获取销售信息
     */
    @GET("{subPath}/mobile/whitelist/wxStore/salesman/info")
    suspend fun fetchSalesManInfo(
        @Path(value = "subPath", encoded = true) subPath: String,
        @Query("principal") principalName: String
    ): BaseRrpBean<SalesInfoBean>

    /**
     * 新手礼物接口
     */
    @GET("{subPath}/whitelist/activity/newUserGift/v2/isNew")
    suspend fun fetchIfNewUserInfoV2(
        @Path(value = "subPath", encoded = true) subPath: String,
        @Query("firstRun") firstRun: Boolean,
        @Query("deviceId") deviceId: String
    ): BaseRoboBean<AppRookieInfoBean>

    /**
     * Takes the same firstRun and deviceId query pair as the isNew check above, but calls the
     * popUp route and returns gift details.
     */
    @GET("{subPath}/whitelist/activity/newUserGift/v2/popUp")
    suspend fun fetchNewGiftInfoV2(
        @Path(value = "subPath", encoded = true) subPath: String,
        @Query("firstRun") firstRun: Boolean,
        @Query("deviceId") deviceId: String
    ): BaseRoboBean<AppRookieGiftBean>

    /**
     * 新手礼物行为上报接口
     */
    @POST("{subPath}/whitelist/activity/newUserGift/v2/visit")
    suspend fun postNewUserVisit(
        @Path(value = "subPath", encoded = true) subPath: String,
        @Query("deviceId") deviceId: String
    ): BaseRoboBean<String>
}
