/*
 * Declares the Retrofit endpoints for the limit-up clue feature; each one returns an RxJava
 * Observable of a BaseRoboBean wrapping one of the feature's models. Every path begins with a
 * caller-supplied subPath inserted with encoding turned off, so any slashes in it stay path
 * separators. Most endpoints sit under whitelist/up/limit, while the prediction endpoint sits
 * under up/limit.
 */
package com.calnetor.iia.forecast.common.network.api

import com.calnetor.iia.forecast.limitupclue.common.model.CommentBean
import com.calnetor.iia.forecast.limitupclue.common.model.IndustryLimitBean
import com.calnetor.iia.forecast.limitupclue.common.model.LimitPredictionBean
import com.calnetor.iia.forecast.limitupclue.common.model.LimitUpStockBean
import com.calnetor.iia.forecast.limitupclue.common.model.PurchaseCountBean
import com.calnetor.irr.rrp_api.base.BaseRoboBean
import com.calnetor.irr.rrp_api.forecast.bean.LimitUpRemindBean

import io.reactivex.Observable

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * QueryMap entries become query parameters as given. The type and toolKit values each go into a
 * single named query parameter; type is an Int for comments and a String for reminders.
 */
interface LimitUpClueService {

    /**
     * 获取涨停预测top10个股
     */
    @GET("{subPath}/up/limit/prediction")
    fun fetchPredictionTop10(@Path("subPath", encoded = true) path: String): Observable<BaseRoboBean<LimitPredictionBean>>

    /**
     * 获取涨停行业数据
     */
    @GET("{subPath}/whitelist/up/limit/industry")
    fun fetchIndustryLimitUpDown(@Path("subPath",encoded = true)path:String,@QueryMap map:Map<String,String>):Observable<BaseRoboBean<IndustryLimitBean>>

    /**
     * 获取涨停数据提醒
     */
    @GET("{subPath}/whitelist/up/limit/remind")
    fun fetchLimitUpRemindInfo(@Path("subPath",encoded = true)path:String,@Query("type")type:String):Observable<BaseRoboBean<LimitUpRemindBean>>

    /**
     * 获取涨停商品的购买信息
     */
    @GET("{subPath}/whitelist/up/limit/purchase/count")
    fun fetchPurchaseCount(@Path("subPath",encoded = true)path: String,@Query("toolKit")toolKit:String):Observable<BaseRoboBean<PurchaseCountBean>>

    /**
     * 获取涨停榜单数据
     */
    @GET("{subPath}/whitelist/up/limit/stocks")
    fun fetchLimitUpStocks(
        @Path(
            "subPath",
            encoded = true
        ) path: String, @QueryMap map: Map<String, String>
    ): Observable<BaseRoboBean<LimitUpStockBean>>

    /**
     * 请求涨停评论数据
     */
    @GET("{subPath}/whitelist/up/limit/comment")
    fun fetchLimitUpComment(@Path("subPath",encoded = true)path:String,@Query("type")type:Int):Observable<BaseRoboBean<CommentBean>>
}
