/*
 * Gives callers a prefix-free facade over IService. Each method reads the current backend prefix
 * from a singleton config and passes it as the subServer path segment. It returns Retrofit's
 * Observable unchanged, except for the robot-info call, which rewrites the payload. Prefixes come
 * from four getters: RobotForecast.getSubUrl for the prefixed BaseIiaBean calls,
 * RobotForecast.getAdventureSubUrl for most BaseRoboBean calls, CommonConfig.getIntelligenceSubUrl
 * for robot info, praise and weekly or monthly history, and CommonConfig.getRrpInfoSubUrl for
 * news. The two market brief calls use no prefix.
 */
package com.calnetor.iia.forecast.common;

import com.calnetor.iia.forecast.RobotForecast;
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
import com.calnetor.iia.module_common.CommonConfig;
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

import io.reactivex.Observable;

import java.util.List;

import retrofit2.Retrofit;

/**
 * Each instance creates its own IService proxy when it is constructed. The prefix getters are
 * called again on every method call, so a changed prefix takes effect on the next request without
 * creating a new Request.
 */
public class Request {

    /**
     * Assigned once by the instance initializer and never reassigned afterwards, so every method
     * shares the same proxy.
     */
    private IService mService;

    {
        // The instance initializer runs as part of the implicit default constructor, before any
        // method can use mService.
        Retrofit retrofit = Client.INSTANCE.getRetrofit();
        mService = retrofit.create(IService.class);
    }

    /**
     * map overwrites the payload's name with a fixed string before subscribers see it, mutating
     * and returning the same envelope. If getData() returns null, setName throws inside map and
     * RxJava delivers the exception to the subscriber as onError.
     */
    public Observable<BaseRoboBean<RobotInfoBean>> getRobotInfo() {
        return mService.getRobotInfo(CommonConfig.INSTANCE.getIntelligenceSubUrl())
                .map(robotInfoBeanBaseRoboBean -> {
                    robotInfoBeanBaseRoboBean.getData().setName("小A");
                    return robotInfoBeanBaseRoboBean;
                });
    }

    /**
     * The id is forwarded as the form field. The envelope is returned untouched because no data
     * type is read.
     */
    public Observable<BaseRoboBean> praiseOnRobot(int id) {
        return mService.praiseOnRobot(CommonConfig.INSTANCE.getIntelligenceSubUrl(), id);
    }

    /**
     * getPrediction and the other getSubUrl calls all return BaseIiaBean envelopes.
     */
    public Observable<BaseIiaBean<HSPredictionBean>> getPrediction() {
        return mService.getPrediction(RobotForecast.INSTANCE.getSubUrl());
    }

    public Observable<BaseIiaBean<IntraDayBean>> getIntraDay() {
        return mService.getIntraDay(RobotForecast.INSTANCE.getSubUrl());
    }

    /**
     * This call uses the adventure prefix, unlike its getSubUrl neighbours, which is why it
     * returns BaseRoboBean.
     */
    public Observable<BaseRoboBean<CombinedBean>> getCombined() {
        return mService.getCombined(RobotForecast.INSTANCE.getAdventureSubUrl());
    }

    public Observable<BaseIiaBean<CloseSummaryBean>> getClosedSummary() {
        return mService.getClosedSummary(RobotForecast.INSTANCE.getSubUrl());
    }

    public Observable<BaseRoboBean<LimitStocksBean>> getLimitStocks() {
        return mService.getLimitStocks(RobotForecast.INSTANCE.getAdventureSubUrl());
    }

    public Observable<BaseIiaBean<TurnoverBean>> getTurnover() {
        return mService.getTurnover(RobotForecast.INSTANCE.getSubUrl());
    }


    public Observable<BaseIiaBean<CapitalIncomeBean>> getCapitalIncome() {
        return mService.getCapitalIncome(RobotForecast.INSTANCE.getSubUrl());
    }

    public Observable<BaseIiaBean<SummaryTodayBean>> getSummaryToday() {
        return mService.getSummaryToday(RobotForecast.INSTANCE.getSubUrl());
    }

    /**
     * The list arrives inside the envelope exactly as parsed and is not post-processed here.
     */
    public Observable<BaseIiaBean<List<LimitChartBean>>> getLimitChart() {
        return mService.getLimitChart(RobotForecast.INSTANCE.getSubUrl());
    }

    /**
     * Daily history goes through the adventure prefix, while weekly and monthly history use the
     * intelligence prefix.
     */
    public Observable<BaseRoboBean<List<RobotDayHistoryNewBean>>> getRobotHistoryByDay() {
        return mService.getRobotHistoryByDay(RobotForecast.INSTANCE.getAdventureSubUrl());
    }

    public Observable<BaseRoboBean<List<RobotHistoryBean>>> getRobotHistoryByWeek() {
        return mService.getRobotHistoryByWeek(CommonConfig.INSTANCE.getIntelligenceSubUrl());
    }

    public Observable<BaseRoboBean<List<RobotHistoryBean>>> getRobotHistoryByMonth() {
        return mService.getRobotHistoryByMonth(CommonConfig.INSTANCE.getIntelligenceSubUrl());
    }

    /**
     * No prefix is passed, because IService declares this path as absolute from the host root.
     */
    public Observable<BaseIiaBean<BriefStaringBean>> getMktBriefStaring() {
        return mService.getMktBriefStaring();
    }

    /**
     * secId is passed straight through. A null value leaves the query parameter out.
     */
    public Observable<BaseIiaBean<BriefStatisticsBean>> getSzStockMktBriefStatistics(String secId) {
        return mService.getSzStockMktBriefStatistics(secId);
    }

    public Observable<BaseRoboBean<MarketForecastBean>> fetchMarketForecastInfo() {
        return mService.fetchMarketForecastInfo(RobotForecast.INSTANCE.getAdventureSubUrl());
    }

    /**
     * Always sends type=5, so callers cannot choose the type. intelligentWatchSummary, by
     * contrast, forwards the caller's type.
     */
    public Observable<BaseRoboBean<ForecastSummaryBean>> fetchForecastSummaryInfo() {
        return mService.fetchForecastSummaryInfo(RobotForecast.INSTANCE.getAdventureSubUrl(), 5);
    }

    /**
     * interval and the paging values are forwarded unchanged, with no range check, so a page
     * number of zero or below reaches the server as given.
     */
    public Observable<BaseRoboBean<StockMktBean>> fetchChangeStockMktInfo(int interval, int pageNow, int pageSize) {
        return mService.fetchChangeStockMktInfo(RobotForecast.INSTANCE.getAdventureSubUrl(), interval, pageNow, pageSize);
    }

    /**
     * key and the paging values are forwarded as given. A null key is dropped from the query by
     * Retrofit.
     */
    public Observable<BaseRoboBean<StockMktBean>> fetchBreakStockMktInfo(String key, int pageNow, int pageSize) {
        return mService.fetchBreakStockMktInfo(RobotForecast.INSTANCE.getAdventureSubUrl(), key, pageNow, pageSize);
    }

    public Observable<BaseRoboBean<MarketFactorBean>> fetchMarketFactorInfo() {
        return mService.fetchMarketFactorInfo(RobotForecast.INSTANCE.getAdventureSubUrl());
    }

    public Observable<BaseRoboBean<PMBattleStatisticsBean>> getInfoOfFightWithMachine() {
        return mService.getInfoOfFightWithMachine(RobotForecast.INSTANCE.getAdventureSubUrl());
    }

    //收益曲线
    public Observable<BaseRoboBean<List<MarketHistoryBean>>> fetchMarketSummaryHistory(int key) {
        // The caller's key is sent as the key query parameter on the adventure-prefixed
        // marketHistory path.
        return mService.fetchMarketSummaryHistory(RobotForecast.INSTANCE.getAdventureSubUrl(), key);
    }

    public Observable<BaseRoboBean<StrongFactorBean>> fetchstrongFactor() {
        return mService.fetchstrongFactor(RobotForecast.INSTANCE.getAdventureSubUrl());

    }

    /**
     * The caller's type is forwarded verbatim as the type query parameter.
     */
    public Observable<BaseRoboBean<SummaryBean>> intelligentWatchSummary(int type) {
        return mService.intelligentWatchSummary(RobotForecast.INSTANCE.getAdventureSubUrl(), type);
    }


    public Observable<BaseRoboBean<CloseBreakBean>> intelligentWatchCloseBreak() {
        return mService.intelligentWatchCloseBreak(RobotForecast.INSTANCE.getAdventureSubUrl());
    }

    public Observable<BaseRoboBean<List<IndexBriefMktStatistics>>> intelligentWatchCloseIdxList() {
        return mService.intelligentWatchCloseIdxList(RobotForecast.INSTANCE.getAdventureSubUrl());
    }

    public Observable<BaseRoboBean<List<FundTurnoverBean>>> intelligentWatchCloseTurnover() {
        return mService.intelligentWatchCloseTurnover(RobotForecast.INSTANCE.getAdventureSubUrl());
    }

    public Observable<BaseRoboBean<FundInflowBean>> intelligentWatchCloseThemeStockInflow() {
        return mService.intelligentWatchCloseThemeStockInflow(RobotForecast.INSTANCE.getAdventureSubUrl());
    }

    /**
     * Reads the NSCapitalInflow endpoint as a single chart object. fetchNSCaptialNetInflowInfo
     * reads the same URL as a list.
     */
    public Observable<BaseRoboBean<FundInflowChartBean>> intelligentWatchCloseCapitalInflow() {
        return mService.intelligentWatchCloseCapitalInflow(RobotForecast.INSTANCE.getAdventureSubUrl());
    }


    public Observable<BaseRoboBean<HotThemeIndustryBean>> hotThemeIndustry() {
        return mService.hotThemeIndustry(RobotForecast.INSTANCE.getAdventureSubUrl());
    }


    /**
     * This is the only call that uses the rrpInfo prefix.
     */
    public Observable<BaseRoboBean<List<MessagePlaneBean>>> intelligentWatchMessageAspect() {
        return mService.intelligentWatchMessageAspect(CommonConfig.INSTANCE.getRrpInfoSubUrl());
    }

    /**
     * Same URL as intelligentWatchCloseCapitalInflow, but the payload is parsed as a list of
     * NSCapitalNetInflowBean.
     */
    public Observable<BaseRoboBean<List<NSCapitalNetInflowBean>>> fetchNSCaptialNetInflowInfo() {
        return mService.fetchNSCaptialNetInflowInfo(RobotForecast.INSTANCE.getAdventureSubUrl());
    }

    /**
     * Like the other close/ calls, this one goes through the adventure prefix.
     */
    public Observable<BaseRoboBean<UpDownLimitBean>> fetchUpDownLimit() {
        return mService.fetchUpDownLimit(RobotForecast.INSTANCE.getAdventureSubUrl());
    }

}
