/*
 * A Retrofit API for the market screens: stock rankings, tech-board IPO status, funds-flow K lines
 * and snapshots, Hong Kong trade days, rankings and index quotes, and capital-flow chart series.
 * Every path starts with a subPath segment marked encoded, so the caller's value is inserted
 * without escaping and may carry slashes for a server prefix. All endpoints but getHkCapitalFlow
 * are suspend functions called from coroutines, and every one except fetchStockRankList wraps its
 * result in BaseRoboBean. Retrofit omits null query values, so fetchFundsFlowDayKLine's default
 * null num leaves num out of the URL.
 */
package com.calnetor.iia.stockmarket.marketv2.common

import com.calnetor.common_chart_v2.controller_calnetor.beishangchart.HkCapitalFlow
import com.calnetor.iia.stockmarket.common.bean.HkActiveBean
import com.calnetor.iia.stockmarket.common.bean.HkCapitalFlowBean
import com.calnetor.iia.stockmarket.common.bean.HkFundsFlowSnapshotBean
import com.calnetor.iia.stockmarket.common.bean.HkHoldRankBean
import com.calnetor.iia.stockmarket.common.bean.HkMarketBean
import com.calnetor.iia.stockmarket.common.bean.HsMarketRankNetBean
import com.calnetor.iia.stockmarket.common.bean.KcIPOStatusBean
import com.calnetor.iia.stockmarket.common.bean.response.FundsFlowKLineBean
import com.calnetor.irr.rrp_api.base.BaseRoboBean
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Retrofit implements this interface at runtime from the annotations. The suspend methods rely on
 * its coroutine support, and getHkCapitalFlow relies on an RxJava2 call adapter.
 */
interface IApiService {

    /**
     * This is the only endpoint that returns its bean directly rather than inside BaseRoboBean.
     * start and end bound the requested rows, and sortKey and sortType are sent as given.
     */
    @GET("{subPath}/mobile/whitelist/stock/ranking")
    suspend fun fetchStockRankList(@Path(value = "subPath", encoded = true) subServer: String,
                                   @Query("sortKey") sortKey: String,
                                   @Query("sortType") sortType: String,
                                   @Query("start") start: Int,
                                   @Query("end") end: Int,
                                   @Query("type") type: String): HsMarketRankNetBean

    // 科创板 IPO 状态
    @GET("{subPath}/mobile/whitelist/starboard/ipostatus")
    suspend fun fetchIPOStatus(@Path(value = "subPath", encoded = true) subPath: String): BaseRoboBean<KcIPOStatusBean>

    // 资金流 日K线
    @GET("{subPath}/mobile/whitelist/index/capitalFlow/DK")
    suspend fun fetchFundsFlowDayKLine(@Path(value = "subPath", encoded = true) subServer: String,
                                       @Query("direction") direction: String,
                                       @Query("type") type: String,
                                       @Query("num") num: Int? = null): BaseRoboBean<List<FundsFlowKLineBean>>

    /**
     * Takes only the path prefix and returns the trade dates as plain strings.
     */
    @GET("{subPath}/mobile/whitelist/index/hkTradeDay")
    suspend fun fetchRecentMonthTradeDate(@Path(value = "subPath", encoded = true) subServer: String): BaseRoboBean<List<String>>

    // 备注：活跃 股票
    @GET("{subPath}/mobile/whitelist/index/hkTdRanking")
    suspend fun fetchHkActiveRankList(@Path(value = "subPath", encoded = true) subServer: String,
                                      @Query("tradeDate") tradeDate: String): BaseRoboBean<List<HkActiveBean>>

    /**
     * day and the start/end row range are sent as integer query parameters, and type is passed
     * through unchanged.
     */
    @GET("{subPath}/mobile/whitelist/stock/moneyflow/HK/hold/ranking")
    suspend fun fetchHkHoldRankList(@Path(value = "subPath", encoded = true) subServer: String,
                                    @Query("type") type: String,
                                    @Query("day") day: Int,
                                    @Query("start") start: Int,
                                    @Query("end") end: Int): BaseRoboBean<List<HkHoldRankBean>>

    // 资金流入/流出
    @GET("{subPath}/mobile/whitelist/index/hkMoneyFlowSnapshot")
    suspend fun fetchHkFundsFlowSnapshot(@Path(value = "subPath", encoded = true) subServer: String,
                                         @Query("direction") direction: String,
                                         @Query("type") type: String): BaseRoboBean<List<HkFundsFlowSnapshotBean>>

    // 港股 指数行情
    @GET("{subPath}/mobile/whitelist/index/hkMarket")
    suspend fun fetchHkMarketInfo(@Path(value = "subPath", encoded = true) subServer: String): BaseRoboBean<List<HkMarketBean>>

    // 成交额/净流入 图表数据
    @GET("{subPath}/mobile/whitelist/index/hkCapitalFlow")
    suspend fun fetchHkCapitalFlow(@Path(value = "subPath", encoded = true) subServer: String,
                                   @Query("direction") direction: String,
                                   @Query("timeType") timeType: String,
                                   @Query("type") type: String,
                                   @Query("oldVersion") oldVersion: Boolean): BaseRoboBean<List<HkCapitalFlowBean>>

    /**
     * Calls the same hkCapitalFlow path with the same parameters as fetchHkCapitalFlow, but
     * returns an RxJava Observable decoded into the chart module's HkCapitalFlow type instead of
     * HkCapitalFlowBean. The request is made when the Observable is subscribed.
     */
    @GET("{subPath}/mobile/whitelist/index/hkCapitalFlow")
    fun getHkCapitalFlow(@Path(value = "subPath", encoded = true) subServer: String,
                                   @Query("direction") direction: String,
                                   @Query("timeType") timeType: String,
                                   @Query("type") type: String,
                                   @Query("oldVersion") oldVersion: Boolean): Observable<BaseRoboBean<List<HkCapitalFlow>>>

}
