/*
 * Declares the Retrofit endpoints that Request and other callers use. Every method takes a path
 * prefix first, substituted with encoded = true so slashes in it stay literal instead of becoming
 * %2F. The older endpoints return an RxJava Observable. The banner, renowned-org and AI-paper
 * endpoints are suspend functions that return the parsed body directly, so a failed call surfaces
 * as an exception in the calling coroutine.
 */
package com.calnetor.iia.stockmarket.marketv3.common.network

import com.calnetor.iia.stockmarket.common.bean.StockBannerBean
import com.calnetor.iia.stockmarket.common.bean.response.RelationMapExistBean
import com.calnetor.iia.stockmarket.common.bean.response.RenownedOrgRemindBean
import com.calnetor.iia.stockmarket.common.bean.response.StockAiPaperBean
import com.calnetor.iia.stockmarket.marketv3.common.network.bean.StockFeedRemindBean
import com.calnetor.iia.stockmarket.marketv3.common.network.bean.TransactionTrendNetBean
import com.calnetor.iia.stockmarket.marketv3.common.view.transaction.TransactionTrendAnnouncementView
import com.calnetor.irr.rrp_api.base.BaseRoboBean

import io.reactivex.Observable

import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Path
import retrofit2.http.Query

interface Service {
    /**
     * With subServer "a/b", ticker "X" and type "t", the request path becomes
     * a/b/mobile/whitelist/market/statistics?ticker=X&type=t; the V2 and extra variants differ
     * only in the path suffix.
     */
    @GET("{subServer}/mobile/whitelist/market/statistics")
    fun fetchTransactionTrendData(
        @Path(value = "subServer", encoded = true) subService: String,
        @Query("ticker") ticker: String,
        @Query("type") type: String
    ): Observable<BaseRoboBean<TransactionTrendNetBean>>

    @GET("{subServer}/mobile/whitelist/market/statistics/v2")
    fun fetchTransactionTrendDataV2(
        @Path(value = "subServer", encoded = true) subService: String,
        @Query("ticker") ticker: String,
        @Query("type") type: String
    ): Observable<BaseRoboBean<TransactionTrendNetBean>>

    @GET("{subServer}/mobile/whitelist/market/statistics/v2/extra")
    fun fetchTransactionTrendDataV2Extra(
        @Path(value = "subServer", encoded = true) subService: String,
        @Query("ticker") ticker: String,
        @Query("type") type: String
    ): Observable<BaseRoboBean<TransactionTrendNetBean>>

    @GET("{subServer}/mobile/whitelist/stock/message/important")
    fun fetchTickerImportantInfo(
        @Path(value = "subServer", encoded = true) subService: String,
        @Query("ticker") ticker: String,
    ): Observable<BaseRoboBean<TransactionTrendAnnouncementView.DataBean>>

    /**
     * The Cache-Control header is sent with every request and asks for a max-age of 5184000
     * seconds, which is 60 days. Unlike its neighbours, the response is parsed straight into
     * RelationMapExistBean with no BaseRoboBean wrapper.
     */
    @GET("{subServer}/mobile/whitelist/relationMap/exist")
    @Headers("Accept:application/json", "Cache-Control: public, max-age=5184000")
    fun fetchRelationMapIsExist(
        @Path(value = "subServer", encoded = true) subServer: String,
        @Query("input") input: String,
    ): Observable<RelationMapExistBean>

    @GET("{subServer}/mobile/whitelist/stock/bubbleRemind/v2")
    fun fetchStockFeedBubbleRemind(
        @Path(value = "subServer", encoded = true) subService: String,
        @Query("ticker") ticker: String,
    ): Observable<BaseRoboBean<StockFeedRemindBean>>

    /**
     * Same path as fetchStockBanner, but it sends no ticker and reads a single bean rather than a
     * list.
     */
    @GET("{subPath}/whitelist/banner/stock")
    suspend fun fetchStockBannerInfo(
        @Path(value = "subPath", encoded = true) subPath: String
    ): BaseRoboBean<StockBannerBean>

    /**
     * Retrofit drops a query parameter whose value is null, so a null ticker gives the same URL as
     * fetchStockBannerInfo while the body is still read as a list.
     */
    @GET("{subPath}/whitelist/banner/stock")
    suspend fun fetchStockBanner(
        @Path(value = "subPath", encoded = true) subPath: String,
        @Query(value = "ticker") ticker: String?,
    ): BaseRoboBean<List<StockBannerBean>>

    @GET("{subPath}/whitelist/ticker/renownedOrg/remind")
    suspend fun fetchRenownedOrgRemind(
        @Path(value = "subPath", encoded = true) subPath: String,
        @Query(value = "ticker") ticker: String,
    ): BaseRoboBean<RenownedOrgRemindBean>

    @GET("{subPath}/whitelist/ai/paper/v5/coveredStock")
    suspend fun fetchStockAiPaper(
        @Path(value = "subPath", encoded = true) subPath: String,
        @Query(value = "ticker") ticker: String
    ): BaseRoboBean<StockAiPaperBean>

    /**
     * Observable twin of fetchStockAiPaper for Rx callers; both hit the same path with the same
     * query.
     */
    @GET("{subPath}/whitelist/ai/paper/v5/coveredStock")
    fun fetchStockAiPaperObserve(
        @Path(value = "subPath", encoded = true) subPath: String,
        @Query(value = "ticker") ticker: String
    ): Observable<BaseRoboBean<StockAiPaperBean>>
}
