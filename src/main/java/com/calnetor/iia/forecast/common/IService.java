/*
 * Declares the Retrofit HTTP endpoints used for market forecasts, after-close reviews and the
 * robot. Retrofit implements each method at runtime, and each returned Observable emits the parsed
 * response body. Almost every path begins with a {subServer} segment that the caller supplies, so
 * one interface reaches several backend prefixes. Request chooses those prefixes. Two methods use
 * absolute paths instead. Responses come in one of two envelopes, BaseIiaBean or BaseRoboBean, and
 * the declared envelope must match what the server at that path returns.
 */
package com.calnetor.iia.forecast.common;

import com.calnetor.iia.forecast.common.bean.response.CapitalIncomeBean;
import com.calnetor.iia.forecast.common.bean.response.CloseBreakBean;
import com.calnetor.iia.forecast.common.bean.response.CombinedBean;
import com.calnetor.iia.forecast.common.bean.response.ForecastSummaryBean;
import com.calnetor.iia.forecast.common.bean.response.FundInflowBean;
import com.calnetor.iia.forecast.common.bean.response.FundInflowChartBean;
import com.calnetor.iia.forecast.common.bean.response.FundTurnoverBean;
import com.calnetor.iia.forecast.common.bean.response.HotThemeIndustryBean;
import com.calnetor.iia.forecast.common.bean.response.IndexBriefMktStatistics;
import com.calnetor.iia.forecast.common.bean.response.LimitChartBean;
import com.calnetor.iia.forecast.common.bean.response.LimitStocksBean;
import com.calnetor.iia.forecast.common.bean.response.MarketFactorBean;
import com.calnetor.iia.forecast.common.bean.response.MarketHistoryBean;
import com.calnetor.iia.forecast.common.bean.response.MessagePlaneBean;
import com.calnetor.iia.forecast.common.bean.response.NSCapitalNetInflowBean;
import com.calnetor.iia.forecast.common.bean.response.PMBattleStatisticsBean;
import com.calnetor.iia.forecast.common.bean.response.RobotDayHistoryNewBean;
import com.calnetor.iia.forecast.common.bean.response.RobotHistoryBean;
import com.calnetor.iia.forecast.common.bean.response.StockMktBean;
import com.calnetor.iia.forecast.common.bean.response.StrongFactorBean;
import com.calnetor.iia.module_common.base.bean.BaseIiaBean;
import com.calnetor.irr.rrp_api.base.BaseRoboBean;
import com.calnetor.irr.rrp_api.forecast.bean.BriefStaringBean;
import com.calnetor.irr.rrp_api.forecast.bean.BriefStatisticsBean;
import com.calnetor.irr.rrp_api.forecast.bean.CloseSummaryBean;
import com.calnetor.irr.rrp_api.forecast.bean.HSPredictionBean;
import com.calnetor.irr.rrp_api.forecast.bean.IntraDayBean;
import com.calnetor.irr.rrp_api.forecast.bean.MarketForecastBean;
import com.calnetor.irr.rrp_api.forecast.bean.RobotInfoBean;
import com.calnetor.irr.rrp_api.forecast.bean.SummaryBean;
import com.calnetor.irr.rrp_api.forecast.bean.SummaryTodayBean;
import com.calnetor.irr.rrp_api.forecast.bean.TurnoverBean;
import com.calnetor.irr.rrp_api.forecast.bean.UpDownLimitBean;
import com.calnetor.irr.rrp_api.robotmarket.bean.IdxTimeSharingBean;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Retrofit's runtime proxy implements every method. Each subServer path parameter has encoded =
 * true, so its value is inserted verbatim: a prefix such as a/b stays two path segments instead of
 * being escaped to a%2Fb.
 */
public interface IService {

    /**
     * The path has no leading slash, so with subServer "x" the request goes to the base URL's path
     * followed by x/closedSummary. The Accept header asks the server for JSON, which the converter
     * then parses into the envelope.
     */
    @Headers("Accept:application/json")
    @GET("{subServer}/closedSummary")
    Observable<BaseIiaBean<CloseSummaryBean>> getClosedSummary(
            @Path(value = "subServer", encoded = true) String subServer);

    @Headers("Accept:application/json")
    @GET("{subServer}/turnover")
    Observable<BaseIiaBean<TurnoverBean>> getTurnover(
            @Path(value = "subServer", encoded = true) String subServer);

    @Headers("Accept:application/json")
    @GET("{subServer}/capitalIncome")
    Observable<BaseIiaBean<CapitalIncomeBean>> getCapitalIncome(
            @Path(value = "subServer", encoded = true) String subServer);

    /**
     * Unlike the three calls above, this one parses into BaseRoboBean. The envelope type is fixed
     * per endpoint and follows what that server sends.
     */
    @Headers("Accept:application/json")
    @GET("{subServer}/whitelist/intelligentWatch/close/upRatio")
    Observable<BaseRoboBean<LimitStocksBean>> getLimitStocks(
            @Path(value = "subServer", encoded = true) String subServer);

    @Headers("Accept:application/json")
    @GET("{subServer}/whitelist/intelligentWatch/before/marketHotPoint")
    Observable<BaseRoboBean<CombinedBean>> getCombined(
            @Path(value = "subServer", encoded = true) String subServer);

    @Headers("Accept:application/json")
    @GET("{subServer}/hs300prediction")
    Observable<BaseIiaBean<HSPredictionBean>> getPrediction(
            @Path(value = "subServer", encoded = true) String subServer);

    @Headers("Accept:application/json")
    @GET("{subServer}/intraDay")
    Observable<BaseIiaBean<IntraDayBean>> getIntraDay(
            @Path(value = "subServer", encoded = true) String subServer);

    @Headers("Accept:application/json")
    @GET("{subServer}/summaryToday")
    Observable<BaseIiaBean<SummaryTodayBean>> getSummaryToday(
            @Path(value = "subServer", encoded = true) String subServer);


    /**
     * The envelope's data is declared as a list, so the body's data field is read as a JSON array
     * of LimitChartBean entries.
     */
    @Headers("Accept:application/json")
    @GET("{subServer}/limitChart")
    Observable<BaseIiaBean<List<LimitChartBean>>> getLimitChart(
            @Path(value = "subServer", encoded = true) String subServer);

    /**
     * Daily history is parsed into RobotDayHistoryNewBean items, while the weekly and monthly
     * calls below use RobotHistoryBean. The response shapes of these endpoints are therefore not
     * interchangeable.
     */
    @Headers("Accept:application/json")
    @GET("{subServer}/whitelist/intelligentWatch/forecast/history")
    Observable<BaseRoboBean<List<RobotDayHistoryNewBean>>> getRobotHistoryByDay(
            @Path(value = "subServer", encoded = true) String subServer);

    @Headers("Accept:application/json")
    @GET("{subServer}/mobile/whitelist/ai/robot/history/weekly")
    Observable<BaseRoboBean<List<RobotHistoryBean>>> getRobotHistoryByWeek(
            @Path(value = "subServer", encoded = true) String subServer);

    @Headers("Accept:application/json")
    @GET("{subServer}/mobile/whitelist/ai/robot/history/monthly")
    Observable<BaseRoboBean<List<RobotHistoryBean>>> getRobotHistoryByMonth(
            @Path(value = "subServer", encoded = true) String subServer);

    /**
     * The leading slash makes Retrofit resolve this path from the host root, dropping any path in
     * the base URL. That is why this call takes no subServer argument.
     */
    @Headers("Accept:application/json")
    @GET("/foresight/market/mktBriefStaring")
    Observable<BaseIiaBean<BriefStaringBean>> getMktBriefStaring();

    /**
     * secId is sent as ?secId=value. If the value is null, Retrofit leaves the parameter out of
     * the URL entirely.
     */
    @Headers("Accept:application/json")
    @GET("/foresight/market/szStockMktBriefStatistics")
    Observable<BaseIiaBean<BriefStatisticsBean>> getSzStockMktBriefStatistics(
            @Query("secId") String secId);

    @GET("{subServer}/whitelist/intelligentWatch/forecast/v2")
    Observable<BaseRoboBean<MarketForecastBean>> fetchMarketForecastInfo(@Path(value = "subServer", encoded = true) String subServer);

    /**
     * type is a primitive int, so it is always present in the query string, for example ?type=5.
     */
    @GET("{subServer}/whitelist/intelligentWatch/forecast")
    Observable<BaseRoboBean<ForecastSummaryBean>> fetchForecastSummaryInfo(@Path(value = "subServer", encoded = true) String subServer,
                                                                           @Query("type") int type);

    /**
     * Each int is written as decimal text, so interval 2, page 1 and size 20 become
     * ?interval=2&pageNow=1&pageSize=20. This interface does not check that the values are in
     * range.
     */
    @GET("{subServer}/whitelist/intelligentWatch/chgPctDistribution/detail")
    Observable<BaseRoboBean<StockMktBean>> fetchChangeStockMktInfo(@Path(value = "subServer", encoded = true) String subServer,
                                                                   @Query("interval") int interval,
                                                                   @Query("pageNow") int pageNow,
                                                                   @Query("pageSize") int pageSize);

    /**
     * Same paging scheme as the call above, but filtered by a string key. A null key is omitted
     * from the query.
     */
    @GET("{subServer}/whitelist/intelligentWatch/breakCreateStocks")
    Observable<BaseRoboBean<StockMktBean>> fetchBreakStockMktInfo(@Path(value = "subServer", encoded = true) String subServer,
                                                                  @Query("key") String key,
                                                                  @Query("pageNow") int pageNow,
                                                                  @Query("pageSize") int pageSize);

    @GET("{subServer}/whitelist/intelligentWatch/close/factorPerformance")
    Observable<BaseRoboBean<MarketFactorBean>> fetchMarketFactorInfo(@Path(value = "subServer", encoded = true) String subServer);

    /**
     * Parses into PMBattleStatisticsBean inside the BaseRoboBean envelope, with the path prefix
     * supplied by the caller.
     */
    @GET("{subServer}/whitelist/intelligentWatch/PMBattle/statistics")
    Observable<BaseRoboBean<PMBattleStatisticsBean>> getInfoOfFightWithMachine(
            @Path(value = "subServer", encoded = true) String subServer);

    //收益曲线
    @GET("{subServer}/whitelist/intelligentWatch/marketHistory")
    Observable<BaseRoboBean<List<MarketHistoryBean>>> fetchMarketSummaryHistory(@Path(value = "subServer", encoded = true) String subServer,
                                                                                @Query("key") int key);

    /**
     * Like the other close/ endpoints, this call takes only the prefix and carries no query
     * parameters.
     */
    @GET("{subServer}/whitelist/intelligentWatch/close/strongFactor")
    Observable<BaseRoboBean<StrongFactorBean>> fetchstrongFactor(@Path(value = "subServer", encoded = true) String subServer);

    /**
     * type is always sent as a query parameter. The caller decides its value, unlike
     * fetchForecastSummaryInfo's caller in Request.
     */
    @GET("{subServer}/whitelist/intelligentWatch/summary/v2")
    Observable<BaseRoboBean<SummaryBean>> intelligentWatchSummary(@Path(value = "subServer", encoded = true) String subServer,
                                                                  @Query("type") int type);

    /**
     * 今日市场解读-炸板股描述分析模块
     */
    @GET("{subServer}/whitelist/intelligentWatch/close/break")
    Observable<BaseRoboBean<CloseBreakBean>> intelligentWatchCloseBreak(
            @Path(value = "subServer", encoded = true) String subServer);

    /**
     * The data field is read as a JSON array of index statistics.
     */
    @GET("{subServer}/whitelist/intelligentWatch/close/idxList")
    Observable<BaseRoboBean<List<IndexBriefMktStatistics>>> intelligentWatchCloseIdxList(
            @Path(value = "subServer", encoded = true) String subServer);

    /**
     * The data field is read as a list of turnover entries.
     */
    @GET("{subServer}/whitelist/intelligentWatch/close/shszTurnover")
    Observable<BaseRoboBean<List<FundTurnoverBean>>> intelligentWatchCloseTurnover(
            @Path(value = "subServer", encoded = true) String subServer);

    @GET("{subServer}/whitelist/intelligentWatch/close/induThemeStockInflow")
    Observable<BaseRoboBean<FundInflowBean>> intelligentWatchCloseThemeStockInflow(
            @Path(value = "subServer", encoded = true) String subServer);

    /**
     * fetchNSCaptialNetInflowInfo below requests the same path. The declared return type decides
     * how the body is parsed: here data is read as a single FundInflowChartBean object, there as a
     * list of NSCapitalNetInflowBean.
     */
    @GET("{subServer}/whitelist/intelligentWatch/close/NSCapitalInflow")
    Observable<BaseRoboBean<FundInflowChartBean>> intelligentWatchCloseCapitalInflow(
            @Path(value = "subServer", encoded = true) String subServer);

    @GET("{subServer}/whitelist/intelligentWatch/close/hotThemeIndustry")
    Observable<BaseRoboBean<HotThemeIndustryBean>> hotThemeIndustry(
            @Path(value = "subServer", encoded = true) String subServer);

    /**
     * The path has no leading slash, so it is resolved against the base URL with the {subServer}
     * prefix put in front.
     */
    @Headers({"Accept:application/json", "Content-Type:application/json"})
    @GET("{subServer}/staring/idxMktPriceGraph")
    Observable<BaseIiaBean<IdxTimeSharingBean>> getIdxTimeSharingData(
            @Path(value = "subServer", encoded = true) String subServer);


    /**
     * This path adds a mobile/ segment ahead of whitelist, and its data is parsed as a list of
     * news items.
     */
    @GET("{subServer}/mobile/whitelist/intelligentWatch/messageAspect/news")
    Observable<BaseRoboBean<List<MessagePlaneBean>>> intelligentWatchMessageAspect(
            @Path(value = "subServer", encoded = true) String subServer);

    /**
     * This is the same URL as intelligentWatchCloseCapitalInflow, but the data is parsed as a JSON
     * array.
     */
    @GET("{subServer}/whitelist/intelligentWatch/close/NSCapitalInflow")
    Observable<BaseRoboBean<List<NSCapitalNetInflowBean>>> fetchNSCaptialNetInflowInfo(
            @Path(value = "subServer", encoded = true) String subServer);

    /**
     * 盘后->收盘复盘模块
     * 收盘概览。涨停跌停流通市值流通市值
     */
    @GET("{subServer}/whitelist/intelligentWatch/close/upDownLimit")
    Observable<BaseRoboBean<UpDownLimitBean>> fetchUpDownLimit(
            @Path(value = "subServer", encoded = true) String subServer);

    /**
     * The robot's info is parsed into RobotInfoBean. Request changes this payload after it
     * arrives.
     */
    @Headers("Accept:application/json")
    @GET("{subServer}/mobile/whitelist/ai/robot/info")
    Observable<BaseRoboBean<RobotInfoBean>> getRobotInfo(@Path(value = "subServer", encoded = true) String subServer);

    @Headers("Accept:application/json")
    @FormUrlEncoded
    @POST("{subServer}/mobile/whitelist/ai/praise")
    Observable<BaseRoboBean> praiseOnRobot(@Path(value = "subServer", encoded = true) String subServer,
                                           @Field("id") int id);


}
