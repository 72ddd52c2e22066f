/*
 * Wraps a Retrofit service of GET and POST endpoints for goods, tool, order, activity, strategy
 * and free-experience data, and each of these returns an RxJava Observable of a BaseRoboBean
 * envelope. Every public method on MaMmonRequest forwards its arguments to the matching
 * IMaMmonService method. It also adds CommonConfig.INSTANCE.rrpMammonSubUrl as the leading path
 * segment, so the sub-URL is read at each call instead of being fixed when the service is built.
 * The service instance is created on the first request and then shared by all later calls on the
 * same MaMmonRequest.
 */
package com.calnetor.irr.balance.common

import com.calnetor.iia.module_common.CommonConfig
import com.calnetor.irr.rrp_api.balance.beans.CommonActivityBean
import com.calnetor.irr.rrp_api.balance.beans.ExperienceReward
import com.calnetor.irr.rrp_api.balance.beans.GoodsBean
import com.calnetor.irr.rrp_api.balance.beans.GoodsRoboInfo
import com.calnetor.irr.rrp_api.balance.beans.RoboStoreOrdersBean
import com.calnetor.irr.rrp_api.balance.beans.StrategyInfoBean
import com.calnetor.irr.rrp_api.balance.beans.ToolInfoBean
import com.calnetor.irr.rrp_api.base.BaseRoboBean

import io.reactivex.Observable

import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

class MaMmonRequest {

    /**
     * Built on first access by the initializer object handed to lazy. Kotlin's default lazy mode
     * is synchronized, so concurrent first calls still get a single instance.
     */
    private val service by lazy(MaMmonServiceInitializer)

    fun fetchGoodsList(): Observable<BaseRoboBean<MutableList<GoodsBean>>> {
        return service.fetchGoodsList(CommonConfig.INSTANCE.rrpMammonSubUrl)
    }

    fun requestToolInfo(id: Long?, goodsId: Long?, symbol: String?): Observable<BaseRoboBean<ToolInfoBean>> {
        return service.fetchToolInfo(CommonConfig.INSTANCE.rrpMammonSubUrl, id, goodsId, symbol)
    }

    fun fetchGoodsRoboInfo(id: String): Observable<BaseRoboBean<GoodsRoboInfo>> {
        return service.fetchGoodsRoboInfo(CommonConfig.INSTANCE.rrpMammonSubUrl, id)
    }

    /**
     * Arguments arrive as pageNow, pageSize, sources, status, type, but the service takes sources
     * first. Because sources, status and type are all strings, a wrong order in the call below
     * would still compile and send values under the wrong query names.
     */
    fun getRobostoreOrders(pageNow: Int, pageSize: Int, sources: String, status: String, type: String): Observable<BaseRoboBean<RoboStoreOrdersBean>> {
        return service.fetchOrderList(CommonConfig.INSTANCE.rrpMammonSubUrl, sources, pageNow, pageSize, status, type)
    }

    fun fetchAppActivityInfo(type: String?, firstRun: String?, deviceId: String?): Observable<BaseRoboBean<CommonActivityBean>> {
        return service.fetchAppActivityInfos(CommonConfig.INSTANCE.rrpMammonSubUrl, type, firstRun, deviceId)
    }

    fun requestStrategyList(domain: String): Observable<BaseRoboBean<List<StrategyInfoBean>>> {
        return service.fetchStrategyList(CommonConfig.INSTANCE.rrpMammonSubUrl, domain)
    }

    fun requestFreeExperienceInfo(code: String): Observable<BaseRoboBean<ExperienceReward>> {
        return service.requestFreeExperienceInfo(CommonConfig.INSTANCE.rrpMammonSubUrl, code)
    }

    fun fetchFreeExperienceReward(goodsId: String): Observable<BaseRoboBean<ExperienceReward>> {
        return service.fetchFreeExperienceReward(CommonConfig.INSTANCE.rrpMammonSubUrl, goodsId)
    }

    interface IMaMmonService {

        @GET("{subServer}/whitelist/goods/app")
        fun fetchGoodsList(@Path(value = "subServer", encoded = true) subService: String): Observable<BaseRoboBean<MutableList<GoodsBean>>>

        @GET("{subServer}/whitelist/tool/info")
        fun fetchToolInfo(@Path(value = "subServer", encoded = true) subService: String, @Query("id") id: Long?, @Query("goodsId") goodsId: Long?, @Query("symbol") symbol: String?): Observable<BaseRoboBean<ToolInfoBean>>

        /**
         * The id is also marked encoded = true, so any slash or reserved character in it is sent
         * as is and changes the resulting path.
         */
        @GET("{subServer}/whitelist/goods/roboinfo/{id}")
        fun fetchGoodsRoboInfo(@Path(value = "subServer", encoded = true) subService: String, @Path(value = "id", encoded = true) id: String): Observable<BaseRoboBean<GoodsRoboInfo>>

        @GET("{subServer}/premiumStore/orders")
        fun fetchOrderList(@Path(value = "subServer", encoded = true) subService: String, @Query("sources") sources: String?, @Query("pageNow") pageNow: Int, @Query("pageSize") pageSize: Int, @Query("status") status: String?, @Query("type") type: String?): Observable<BaseRoboBean<RoboStoreOrdersBean>>

        @GET("{subServer}/whitelist/activity/info")
        fun fetchAppActivityInfos(@Path(value = "subServer", encoded = true) subService: String, @Query("type") type: String?, @Query("firstRun") firstRun: String?, @Query("deviceId") deviceId: String?): Observable<BaseRoboBean<CommonActivityBean>>

        @GET("{subServer}/whitelist/strategy")
        fun fetchStrategyList(@Path(value = "subServer", encoded = true) subService: String, @Query("domain") domain: String?): Observable<BaseRoboBean<List<StrategyInfoBean>>>

        @GET("{subServer}/whitelist/free/experience/info")
        fun requestFreeExperienceInfo(@Path(value = "subServer", encoded = true) subService: String, @Query("code") code: String?): Observable<BaseRoboBean<ExperienceReward>>

        /**
         * This is the only POST here. goodsId travels as a query parameter, and no request body is
         * declared.
         */
        @POST("{subServer}/free/experience/reward")
        fun fetchFreeExperienceReward(@Path(value = "subServer", encoded = true) subService: String, @Query("goodsId") goodsId: String?): Observable<BaseRoboBean<ExperienceReward>>
    }
}
