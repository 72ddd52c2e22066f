/*
 * Declares Retrofit endpoints for per-stock money-flow data: real-time and historical fund flows,
 * margin trading, block trades, rank-board summaries and a group of HK paths. Every method is a
 * suspend GET whose URL starts with a caller-supplied subServer segment and which takes the stock
 * ticker as a query parameter. Each method returns its payload wrapped in BaseRoboBean. Retrofit
 * generates the implementation, so callers get an instance from a Retrofit builder and call these
 * methods from a coroutine; the methods keep no state between calls.
 */
package com.calnetor.iia.stockmarket.marketv3.common

import com.calnetor.iia.stockmarket.common.bean.FinSecTargetBean
import com.calnetor.iia.stockmarket.common.bean.FiveDayFundsFlowBean
import com.calnetor.iia.stockmarket.common.bean.FundsFlowHistoryBean
import com.calnetor.iia.stockmarket.common.bean.FundsHkHistoryBean
import com.calnetor.iia.stockmarket.common.bean.FundsHkHistoryKlineBean
import com.calnetor.iia.stockmarket.common.bean.FundsHkHoldShareBean
import com.calnetor.iia.stockmarket.common.bean.FundsHkSnapshotBean
import com.calnetor.iia.stockmarket.common.bean.FundsMarginTradeBean
import com.calnetor.iia.stockmarket.common.bean.FundsMoneyFlowHkBean
import com.calnetor.iia.stockmarket.common.bean.FundsTimeSharingBean
import com.calnetor.iia.stockmarket.common.bean.MarginTradeSummaryBean
import com.calnetor.iia.stockmarket.common.bean.RealTimeFundsFlowBean
import com.calnetor.iia.stockmarket.common.bean.StockBlockTradeBean
import com.calnetor.iia.stockmarket.common.bean.StockRankBoardBean
import com.calnetor.irr.rrp_api.base.BaseRoboBean

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface IMarketV3Service {

    /**
     * subServer is marked encoded, so Retrofit inserts it as given, without percent-encoding. This
     * lets it carry slashes and span several path segments, and every method here treats it the
     * same way.
     */
    @GET("{subServer}/mobile/whitelist/stock/moneyflow/rt/snapshot")
    suspend fun fetchRealTimeFundsFlowData(
        @Path(value = "subServer", encoded = true) subServer: String,
        @Query("ticker") ticker: String
    ): BaseRoboBean<RealTimeFundsFlowBean>

    @GET("{subServer}/mobile/whitelist/stock/moneyflow/dragonTiger/summary")
    suspend fun fetchRankBoardInfo(
        @Path(value = "subServer", encoded = true) subServer: String,
        @Query("ticker") ticker: String
    ): BaseRoboBean<StockRankBoardBean>

    @GET("{subServer}/mobile/whitelist/stock/moneyflow/finSec/summary")
    suspend fun fetchMarginTradeSummary(
        @Path(value = "subServer", encoded = true) subServer: String,
        @Query("ticker") ticker: String
    ): BaseRoboBean<MarginTradeSummaryBean>

    @GET("{subServer}/mobile/whitelist/stock/moneyflow/finSec/history")
    suspend fun fetchMarginTradeInfo(
        @Path(value = "subServer", encoded = true) subServer: String,
        @Query("ticker") ticker: String,
        @Query("beginDate") beginDate: String? = null,
        @Query("endDate") endDate: String? = null
    ): BaseRoboBean<List<FundsMarginTradeBean>>

    @GET("{subServer}/mobile/whitelist/stock/moneyflow/bigDeal/summary")
    suspend fun fetchBlockTradeInfo(
        @Path(value = "subServer", encoded = true) subServer: String,
        @Query("ticker") ticker: String
    ): BaseRoboBean<StockBlockTradeBean>

    /**
     * day defaults to 20, so a call with only a ticker sends day=20. Passing null explicitly drops
     * the parameter from the request altogether.
     */
    @GET("{subServer}/mobile/whitelist/stock/moneyflow/rt/history")
    suspend fun fetchFundsFlowHistory(
        @Path(value = "subServer", encoded = true) subServer: String,
        @Query("ticker") ticker: String,
        @Query("day") day: Int? = 20
    ): BaseRoboBean<List<FundsFlowHistoryBean>>

    /**
     * Unlike fetchFundsFlowHistory, this takes no count or date parameter, so the number of points
     * returned is decided entirely by the server.
     */
    @GET("{subServer}/mobile/whitelist/stock/moneyflow/rt/timeSharing")
    suspend fun fetchFundsFlowTimeSharing(
        @Path(value = "subServer", encoded = true) subServer: String,
        @Query("ticker") ticker: String
    ): BaseRoboBean<List<FundsTimeSharingBean>>

    @GET("{subServer}/mobile/whitelist/stock/moneyflow/rt/fiveDay")
    suspend fun fetchFiveDayMoneyFlowInfo(
        @Path(value = "subServer", encoded = true) subServer: String,
        @Query("ticker") ticker: String
    ): BaseRoboBean<List<FiveDayFundsFlowBean>>

    @GET("{subServer}/mobile/whitelist/stock/moneyflow/HK/history")
    suspend fun getFundsHkHistory(
        @Path(value = "subServer", encoded = true) subServer: String,
        @Query("ticker") ticker: String,
    ): BaseRoboBean<FundsHkHistoryBean>

    /**
     * All six parameters are required and non-null, so every request carries start, end, sortKey
     * and sortType. Their formats are passed through as strings and are not checked here.
     */
    @GET("{subServer}/mobile/whitelist/stock/moneyflow/HK/holdShare")
    suspend fun getFundsHkHoldShare(
        @Path(value = "subServer", encoded = true) subServer: String,
        @Query("ticker") ticker: String,
        @Query("start") start: String,
        @Query("end") end: String,
        @Query("sortKey") sortKey: String,
        @Query("sortType") sortType: String,
    ): BaseRoboBean<FundsHkHoldShareBean>

    @GET("{subServer}/mobile/whitelist/stock/moneyflow/HK/snapshot")
    suspend fun getFundsHkSnapshot(
        @Path(value = "subServer", encoded = true) subServer: String,
        @Query("ticker") ticker: String,
    ): BaseRoboBean<FundsHkSnapshotBean>

    /**
     * This method and getFundsHkFloatRatioKline take the same parameters and return the same
     * List<FundsHkHistoryKlineBean> type, differing only in path. Both responses therefore parse
     * into one model.
     */
    @GET("{subServer}/mobile/whitelist/stock/moneyflow/HK/history/kLine")
    suspend fun getFundsHkHistoryKline(
        @Path(value = "subServer", encoded = true) subServer: String,
        @Query("ticker") ticker: String,
        @Query("endDate") endDate: String,
    ): BaseRoboBean<List<FundsHkHistoryKlineBean>>

    @GET("{subServer}/mobile/whitelist/stock/moneyflow/HK/floatRatio/kLine")
    suspend fun getFundsHkFloatRatioKline(
        @Path(value = "subServer", encoded = true) subServer: String,
        @Query("ticker") ticker: String,
        @Query("endDate") endDate: String,
    ): BaseRoboBean<List<FundsHkHistoryKlineBean>>

    /**
     * This path is the bare HK prefix shared by the more specific HK endpoints above. It returns a
     * single FundsMoneyFlowHkBean rather than a list.
     */
    @GET("{subServer}/mobile/whitelist/stock/moneyflow/HK")
    suspend fun getFundsMoneyFlowHk(
        @Path(value = "subServer", encoded = true) subServer: String,
        @Query("ticker") ticker: String
    ): BaseRoboBean<FundsMoneyFlowHkBean>

    @GET("{subServer}/mobile/whitelist/stock/moneyflow/finSec/target")
    suspend fun fetchFinSecTarget(
        @Path(value = "subServer", encoded = true) subServer: String,
        @Query("ticker") ticker: String
    ): BaseRoboBean<FinSecTargetBean>

}
