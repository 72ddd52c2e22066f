/*
 * Declares the Retrofit endpoints for the evening post-market paper. Each one is a suspend GET
 * whose body is decoded into a BaseRoboBean that wraps a section bean or a list of beans. Every
 * path starts with the caller-supplied subServer segment, and because it is marked encoded = true,
 * slashes inside it stay as path separators instead of being escaped. Most endpoints take the
 * report date as a query value, while the banner call takes a config key instead. The relative
 * paths resolve against the base URL of whichever Retrofit instance builds this interface.
 */
package com.calnetor.iia.paper.evening.common

import com.calnetor.iia.paper.common.beans.response.PaperAnnouncementEventBean
import com.calnetor.iia.paper.evening.common.bean.EveningAllStatusNetBean
import com.calnetor.iia.paper.evening.common.bean.EveningBestPerformanceBean
import com.calnetor.iia.paper.evening.common.bean.EveningDailyBannerBean
import com.calnetor.iia.paper.evening.common.bean.EveningDailyPromoteBean
import com.calnetor.iia.paper.evening.common.bean.EveningInvestorQAListBean
import com.calnetor.iia.paper.evening.common.bean.EveningInvestorQaBean
import com.calnetor.iia.paper.evening.common.bean.EveningResearchReportBean
import com.calnetor.iia.paper.evening.common.bean.EveningStatusBean
import com.calnetor.iia.paper.evening.common.bean.EventEnergyPerformanceNetBean
import com.calnetor.iia.paper.evening.common.bean.FundsStockRankBean
import com.calnetor.iia.paper.evening.common.bean.HotTop3Bean
import com.calnetor.iia.paper.evening.common.bean.MainFundsFlowBean
import com.calnetor.iia.paper.evening.common.bean.SignalStockBean
import com.calnetor.iia.paper.evening.common.bean.SimilarKLineNetBean
import com.calnetor.iia.paper.evening.common.bean.StockWatchMsgBean
import com.calnetor.iia.paper.evening.common.bean.UpDownLimitListNetBean
import com.calnetor.iia.paper.evening.common.bean.UpDownLimitSummaryNetBean
import com.calnetor.irr.rrp_api.base.BaseRoboBean
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Since every method is suspend and returns the body type directly, calls must run inside a
 * coroutine, and HTTP or I/O failures reach the caller as thrown exceptions rather than as a
 * result value. Retrofit leaves out a query parameter whose value is null, so calling
 * fetchRankBoardList without size sends no size at all. For example, subServer "svc/paper" with
 * date D gives the path svc/paper/mobile/evening/paper/limit?date=D. fetchSentimentTop3 and
 * fetchHotTop3 decode into the same HotTop3Bean list even though they hit different paths.
 */
interface IService {

    /**
     * 盘后实时-大势研判
     */
    @GET("{subServer}/mobile/evening/paper/stockStatus")
    suspend fun fetchEveningPaperInfo(
        @Path(value = "subServer", encoded = true) subServer: String,
        @Query("date") date: String
    ): BaseRoboBean<EveningStatusBean>

    /**
     * 盘后实时-全景数据
     */
    @GET("{subServer}/mobile/evening/paper/announcementEvent")
    suspend fun fetchAnnouncementEventInfo(
        @Path(value = "subServer", encoded = true) subServer: String,
        @Query("date") date: String
    ): BaseRoboBean<PaperAnnouncementEventBean>

    /**
     * 盘后实时-榜单
     */
    @GET("{subServer}/mobile/evening/paper/rankList")
    suspend fun fetchRankBoardList(
        @Path(value = "subServer", encoded = true) subServer: String,
        @Query("date") date: String,
        @Query("size") size: Int? = null
    ): BaseRoboBean<FundsStockRankBean>

    /**
     * 盘后实时-机会&风险
     */
    @GET("{subServer}/mobile/evening/paper/goodTechSignal")
    suspend fun fetchSignalStockData(
        @Path(value = "subServer", encoded = true) subServer: String,
        @Query("date") date: String,
        @Query("type") type: Int
    ): BaseRoboBean<List<SignalStockBean>>

    /**
     * 盘后实时-相似K线
     */
    @GET("{subServer}/mobile/evening/paper/similarKlineForecast")
    suspend fun fetchSimilarKLine(
        @Path(value = "subServer", encoded = true) subServer: String,
        @Query("date") date: String
    ): BaseRoboBean<List<SimilarKLineNetBean>>

    /**
     * 盘后实时-大盘涨跌停
     */
    @GET("{subServer}/mobile/evening/paper/limit")
    suspend fun fetchUpDownLimit(
        @Path(value = "subServer", encoded = true) subServer: String,
        @Query("date") date: String): BaseRoboBean<UpDownLimitSummaryNetBean>

    /**
     * Fetches one page of the up/down-limit stock list for the same date whose summary comes from
     * fetchUpDownLimit. pageNow, pageSize and type are all non-null, so all three are always sent,
     * and Retrofit URL-encodes their values because encoded defaults to false here. For example,
     * pageNow 2, pageSize 20 and type "x" produce limit/list?date=D&pageNow=2&pageSize=20&type=x.
     * Here type is a String, whereas fetchSignalStockData takes an Int type. fetchInvestorQaList
     * pages with the same pageNow and pageSize pair.
     */
    @GET("{subServer}/mobile/evening/paper/limit/list")
    suspend fun fetchUpDownLimitList(
        @Path(value = "subServer", encoded = true) subServer: String,
        @Query("date") date: String,
        @Query("pageNow") pageNow: Int,
        @Query("pageSize") pageSize: Int,
        @Query("type") type: String
    ): BaseRoboBean<UpDownLimitListNetBean>

    /**
     * 盘后实时-每日研报
     */
    @GET("{subServer}/mobile/evening/paper/researchReport")
    suspend fun fetchPaperResearchReport(
        @Path(value = "subServer", encoded = true) subServer: String,
        @Query("date") date: String
    ): BaseRoboBean<EveningResearchReportBean>

    /**
     * 盘后实时-今日必盈
     */
    @GET("{subServer}/mobile/evening/paper/bestPerformance")
    suspend fun fetchBestPerformance(
        @Path(value = "subServer", encoded = true) subServer: String,
        @Query("date") date: String
    ): BaseRoboBean<EveningBestPerformanceBean>

    /**
     * 盘后实时-每日金句
     */
    @GET("{subServer}/mobile/whitelist/evening/paper/daily/promote")
    suspend fun fetchDailyPromote(
        @Path(value = "subServer", encoded = true) subServer: String,
        @Query("date") date: String
    ): BaseRoboBean<EveningDailyPromoteBean>

    /**
     * 盘后实时-每日banner
     */
    @GET("{subServer}/whitelist/config")
    suspend fun fetchDailyBanner(
        @Path(value = "subServer", encoded = true) subServer: String,
        @Query("key") key: String
    ): BaseRoboBean<List<EveningDailyBannerBean>>

    /**
     * 盘后实时-机会&风险&热门
     */
    @GET("{subServer}/mobile/evening/paper/sentimentTop3")
    suspend fun fetchSentimentTop3(
        @Path(value = "subServer", encoded = true) subServer: String,
        @Query("date") date: String
    ): BaseRoboBean<List<HotTop3Bean>>

    /**
     * 盘后实时-自选股top3
     */
    @GET("{subServer}/mobile/evening/paper/stockWatchMsgTop3")
    suspend fun fetchStockWatchMsgTop3(
        @Path(value = "subServer", encoded = true) subServer: String,
        @Query("date") date: String
    ): BaseRoboBean<List<StockWatchMsgBean>>

    /**
     * 盘后实时-股民热帖热点top3
     */
    @GET("{subServer}/mobile/evening/paper/forumHotTop3")
    suspend fun fetchHotTop3(
        @Path(value = "subServer", encoded = true) subServer: String,
        @Query("date") date: String
    ): BaseRoboBean<List<HotTop3Bean>>

    /**
     * 盘后实时-主力资金流向
     */
    @GET("{subServer}/mobile/evening/paper/mainFlow")
    suspend fun fetchMainFundsFlowData(
        @Path(value = "subServer", encoded = true) subServer: String,
        @Query("date") date: String
    ): BaseRoboBean<MainFundsFlowBean>


    /**
     * 盘后实时-利好策略收益
     */
    @GET("{subServer}/mobile/evening/paper/wholePerformance")
    suspend fun fetchAllStatus(
        @Path(value = "subServer", encoded = true) subServer: String,
        @Query("date") date: String
    ): BaseRoboBean<EveningAllStatusNetBean>

    /**
     * 盘后实时-利好事件表现&能量
     */
    @GET("{subServer}/mobile/evening/paper/stockCorr")
    suspend fun fetchEnergyPerformance(
        @Path(value = "subServer", encoded = true) subServer: String,
        @Query("date") date: String
    ): BaseRoboBean<EventEnergyPerformanceNetBean>

    /**
     * 盘后实时-私董会QA
     */
    @GET("{subServer}/mobile/evening/paper/investorQA")
    suspend fun fetchInvestorQA(
        @Path(value = "subServer", encoded = true) subServer: String,
        @Query("date") date: String
    ): BaseRoboBean<EveningInvestorQaBean>

    /**
     * 盘后实时-私董会QA
     */
    @GET("{subServer}/mobile/evening/paper/investorQAList")
    suspend fun fetchInvestorQaList(
        @Path(value = "subServer", encoded = true) subServer: String,
        @Query("date") date: String,
        @Query("pageNow") pageNow: Int,
        @Query("pageSize") pageSize: Int
    ): BaseRoboBean<EveningInvestorQAListBean>

}
