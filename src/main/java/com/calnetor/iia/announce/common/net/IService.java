/*
 * Declares the Retrofit endpoints for the performance-forecast, event, announcement and
 * chart-review screens, each returning an RxJava Observable that emits the decoded response. Every
 * method takes the server string as an encoded path segment, so any slashes in it are kept as-is
 * and it becomes the prefix of each relative URL (the server string "api/v1" gives
 * "api/v1/whitelist/..."). GET methods put their arguments in the query string. Retrofit leaves a
 * null String or Boolean query value out of the URL, while int arguments are always sent. Most
 * responses come wrapped in BaseRoboBean, but listAnnouncements decodes straight into
 * StockAnnouceListBean. The Retrofit instance that creates this interface needs an RxJava call
 * adapter for the Observable return types, and a converter for the response beans and the
 * CommentRequestBean body.
 */
package com.calnetor.iia.announce.common.net;

import com.calnetor.iia.announce.common.beans.request.CommentRequestBean;
import com.calnetor.iia.announce.common.beans.response.AnnounceEventDataClueNetBean;
import com.calnetor.iia.announce.common.beans.response.FdmtReportListBean;
import com.calnetor.iia.announce.common.beans.response.FdmtReportPerformanceBean;
import com.calnetor.iia.announce.common.beans.response.GraphReportHomeBean;
import com.calnetor.irr.rrp_api.announce.bean.StockAnnouceListBean;
import com.calnetor.irr.rrp_api.announce.bean.event.CompanyPerformanceHistoryBean;
import com.calnetor.irr.rrp_api.announce.bean.event.EventCollectionBean;
import com.calnetor.irr.rrp_api.announce.bean.event.EventCountBean;
import com.calnetor.irr.rrp_api.announce.bean.event.EventDataBean;
import com.calnetor.irr.rrp_api.announce.bean.event.EventDistributeBean;
import com.calnetor.irr.rrp_api.announce.bean.event.EventIncreaseBean;
import com.calnetor.irr.rrp_api.announce.bean.event.EventResumeBean;
import com.calnetor.irr.rrp_api.announce.bean.event.OverForecastStocksBean;
import com.calnetor.irr.rrp_api.announce.bean.event.TypicalEventBean;
import com.calnetor.irr.rrp_api.announce.bean.event.performancenotice.AnnounceEventForecastType;
import com.calnetor.irr.rrp_api.announce.bean.event.performancenotice.DistributionOnIndustryBean;
import com.calnetor.irr.rrp_api.announce.bean.event.performancenotice.DistributionOnTimeBean;
import com.calnetor.irr.rrp_api.announce.bean.event.performancenotice.EventFactorNetBean;
import com.calnetor.irr.rrp_api.announce.bean.event.performancenotice.IncomeInfluenceNetBean;
import com.calnetor.irr.rrp_api.announce.bean.event.performancenotice.IncreaseOverviewNetBean;
import com.calnetor.irr.rrp_api.announce.bean.event.performancenotice.IncreaseRateNetBean;
import com.calnetor.irr.rrp_api.announce.bean.event.performancenotice.OverallIncomeGraphBean;
import com.calnetor.irr.rrp_api.announce.bean.event.performancenotice.OverallIncomeTableBean;
import com.calnetor.irr.rrp_api.announce.bean.event.performancenotice.PrejoyRateNetBean;
import com.calnetor.irr.rrp_api.announce.bean.event.performancenotice.ReportTypeListNetBean;
import com.calnetor.irr.rrp_api.announce.bean.event.performancenotice.StatisBriefBean;
import com.calnetor.irr.rrp_api.announce.bean.event.performancenotice.StatisBriefDistributeBean;
import com.calnetor.irr.rrp_api.announce.bean.event.performancenotice.StockEventNetBean;
import com.calnetor.irr.rrp_api.announce.bean.event.performancenotice.StockHistoryNetBean;
import com.calnetor.irr.rrp_api.announce.bean.event.performancenotice.StockPerfPreviewBean;
import com.calnetor.irr.rrp_api.announce.bean.event.performancenotice.TopAndBottomLimitBean;
import com.calnetor.irr.rrp_api.base.BaseRoboBean;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * 业绩预告管家网络请求接口定义
 *
 */

public interface IService {
    /** * 以下为 业绩预告管家 */

    /**
     * <业绩预告>
     */
    @GET("{subServer}/whitelist/announcementEvent/eventsWithTypeAndCountInfo")
    Observable<BaseRoboBean<EventDistributeBean>> fetchAllEventDistributeInfo(
            @Path(encoded = true, value = "subServer") String server, @Query("dayPeriod") int dayPeriod);

    /**
     * <业绩预告>
     */
    @GET("{subServer}/whitelist/announcementEvent/briefOverview")
    Observable<BaseRoboBean<EventIncreaseBean>> fetchEventTypeWithIncreaseInfo(
            @Path(encoded = true, value = "subServer") String server, @Query("dayPeriod") int dayPeriod);

    /**
     * <业绩预告>
     */
    @GET("{subServer}/whitelist/announcementEvent/typicalEventsCount")
    Observable<BaseRoboBean<TypicalEventBean>> fetchTypicalEvent(
            @Path(encoded = true, value = "subServer") String server);

    /**
     * Unlike the two methods above, which send dayPeriod, this one sends the period under the key
     * timePeriod. Because the parameter is a primitive int it is always present, so timePeriod=7
     * with the server string "api/v1" requests
     * "api/v1/whitelist/announcementEvent/allEventsInSpecifiedPeriod?timePeriod=7". The response
     * is one EventCollectionBean wrapped in BaseRoboBean.
     */
    @GET("{subServer}/whitelist/announcementEvent/allEventsInSpecifiedPeriod")
    Observable<BaseRoboBean<EventCollectionBean>> fetchEventCollection(
            @Path(encoded = true, value = "subServer") String server, @Query("timePeriod") int timePeriod);

    //获取事件数据
    @POST("{subServer}/whitelist/announcement/event/data")
    Observable<BaseRoboBean<EventDataBean>> fetchEventData(
            @Path(encoded = true, value = "subServer") String server, @Body RequestBody body);

    /**
     * The caller must build the RequestBody, including its media type, because Retrofit sends an
     * okhttp3 RequestBody unchanged without passing it through a converter. This returns the same
     * EventCountBean type as the unfiltered totalEventsCount call below, so one consumer can
     * handle both results.
     */
    @POST("{subServer}/whitelist/announcementEvent/customEventsCount")
    Observable<BaseRoboBean<EventCountBean>> fetchCustomEventsCount(
            @Path(encoded = true, value = "subServer") String server, @Body RequestBody body);

    /**
     * Takes no arguments beyond the server prefix, so every call requests the same URL. Its result
     * uses the same EventCountBean type as the custom-count POST above.
     */
    @GET("{subServer}/whitelist/announcementEvent/totalEventsCount")
    Observable<BaseRoboBean<EventCountBean>> fetchTotalEventsCount(
            @Path(encoded = true, value = "subServer") String server);




    //事件股票榜
    @GET("{subServer}/whitelist/announcement/event/stock/eventStock")
    Observable<BaseRoboBean<List<StockEventNetBean>>> fetchEventStock(
            @Path(encoded = true, value = "subServer") String server,
            @Query("types") String types,
            @Query("industry") String industry,
            @Query("pageSize") int pageSize,
            @Query("pageNow") int pageNow,
            @Query("year") int year,
            @Query("reportType") String reportType,
            @Query("sortType") String sortType,
            @Query("sortField") String sortField,
            @Query("version") int version
    );

    /**
     *  <个股研究首页>
     */
    @GET("{subServer}/whitelist/announcement/event/resume")
    Observable<BaseRoboBean<EventResumeBean>> fetchEventResume(
            @Path(encoded = true, value = "subServer") String server, @Query("timePeriod") String timePeriod);


    /**
     *  <个股研究业绩预告预览>
     */
    @GET("{subServer}/whitelist/announcement/event/stock/performanceNotice")
    Observable<BaseRoboBean<StockPerfPreviewBean>> fetchStockPerfPreviewInfo(
            @Path(encoded = true, value = "subServer") String server,
            @Query("ticker") String ticker,
            @Query("year") int year,
            @Query("reportType") String reportType
    );

    /**
     *  <个股研究业绩预告 - 年份>
     */
    @GET("{subServer}/whitelist/announcement/event/stock/performanceNotice/year")
    Observable<BaseRoboBean<List<Integer>>> fetchStockHistoryYearsInfo(
            @Path(encoded = true, value = "subServer") String server,
            @Query("ticker") String ticker,
            @Query("types") String types
    );

    /**
     *  <个股研究业绩预告 - 历史>
     */
    @GET("{subServer}/whitelist/announcement/event/stock/performanceNotice/history")
    Observable<BaseRoboBean<List<StockHistoryNetBean>>> fetchHistory(
            @Path(encoded = true, value = "subServer") String server,
            @Query("ticker") String ticker,
            @Query("year") int year,
            @Query("reportType") String reportType
    );

    /**
     *  <个股研究业绩预告 - 历史业绩预告>
     */
    @GET("{subServer}/whitelist/announcement/event/stock/performanceNotice/ann")
    Observable<BaseRoboBean<List<CompanyPerformanceHistoryBean>>> fetchCompanyPerformanceHistory(
            @Path(encoded = true, value = "subServer") String server,
            @Query("ticker") String ticker,
            @Query("year") int year,
            @Query("forecastTypes") String forecastTypes
    );

    /**
     * <获取主板的报告类型列表>
     */
    @GET("{subServer}/whitelist/announcement/event/performanceNotice/reportTypeList")
    Observable<BaseRoboBean<List<ReportTypeListNetBean>>> fetchReportTypeList(
            @Path(encoded = true, value = "subServer") String server,
            @Query("industry") String industry,
            @Query("ticker") String ticker
    );

    //单支股票查询的的拉升箭头
    @GET("{subServer}/whitelist/announcement/event/stock/surpriseLimit")
    Observable<BaseRoboBean<TopAndBottomLimitBean>> getSurpriseLimit(
            @Path(encoded = true, value = "subServer") String server,
            @Query("year") int year,
            @Query("reportType") String reportType,
            @Query("types") String types,
            @Query("industry") String industry
    );


    //获取板块的事件分布图
    @GET("{subServer}/whitelist/announcement/event/performanceNotice/distributionOnIndustry")
    Observable<BaseRoboBean<List<DistributionOnIndustryBean>>> distributionOnIndustry(
            @Path(encoded = true, value = "subServer") String server
    );

    //获取板块的事件分布图
    @GET("{subServer}/whitelist/announcement/event/performanceNotice/distributionOnIndustry")
    Observable<BaseRoboBean<List<DistributionOnIndustryBean>>> performanceNoticeEventFactor(
            @Path(encoded = true, value = "subServer") String server,
            @Query("type") int type
    );

    //获取板块的事件与时间分布
    @GET("{subServer}/whitelist/announcement/event/performanceNotice/distributionOnTime")
    Observable<BaseRoboBean<List<DistributionOnTimeBean>>> distributionOnTime(
            @Path(encoded = true, value = "subServer") String server,
            @Query("interval") int interval
    );

    //获取市场概况-因子维度-因子分组
    @GET("{subServer}/whitelist/announcement/event/performanceNotice/eventFactorGroups")
    Observable<BaseRoboBean<List<String>>> fetchEventFactorGroups(
            @Path(encoded = true, value = "subServer") String server,
            @Query("eventType") int eventType
    );

    //获取市场概况-因子维度-因子
    @GET("{subServer}/whitelist/announcement/event/performanceNotice/eventFactor")
    Observable<BaseRoboBean<List<EventFactorNetBean>>> fetchEventFactorInfo(
            @Path(encoded = true, value = "subServer") String server,
            @Query("type") int type,
            @Query("group") String group
    );

    /**
     * <获取市场概况>
     */
    @GET("{subServer}/whitelist/announcement/event/performanceNotice/marketOverview")
    Observable<BaseRoboBean<StatisBriefBean>> fetchStatisticsBriefInfo(
            @Path(encoded = true, value = "subServer") String server,
            @Query("year") int year,
            @Query("reportType") String reportType,
            @Query("classify") int classify,
            @Query("industry") String industry,
            @Query("ticker") String ticker
    );

    /**
     * <获取主板的分行业发报告情况>
     */
    @GET("{subServer}/whitelist/announcement/event/performanceNotice/distributionInReportType")
    Observable<BaseRoboBean<List<StatisBriefDistributeBean>>> fetchStatisBriefDistributeInfo(
            @Path(encoded = true, value = "subServer") String server,
            @Query("year") int year,
            @Query("reportType") String reportType,
            @Query("industry") String industry,
            @Query("size") int size
    );


    /**
     * <业绩预测超预期股票 分板块>
     */
    @GET("{subServer}/whitelist/announcement/event/performanceNotice/overForecastStocks")
    Observable<BaseRoboBean<List<OverForecastStocksBean>>> fetchOverForecastStocks(
            @Path(encoded = true, value = "subServer") String server,
            @Query("year") int year,
            @Query("reportType") String reportType,
            @Query("industry") String industry,
            @Query("size") int size
    );

    /**
     * <净利润同比增长率 分板块>
     */
    @GET("{subServer}/whitelist/announcement/event/industry/performanceNotice/incAPChgr/top")
    Observable<BaseRoboBean<List<IncreaseRateNetBean>>> fetchIncreaseRate(
            @Path(encoded = true, value = "subServer") String server,
            @Query("year") int year,
            @Query("reportType") String reportType,
            @Query("industry") String industry,
            @Query("size") int size
    );


    /**
     *  回测列表
     * event	事件类型
     * year	年份
     * type	类型
     */
    @GET("{subServer}/whitelist/announcement/event/performanceNotice/backTest/overallIncome/table")
    Observable<BaseRoboBean<List<OverallIncomeTableBean>>> fetchOverallIncomeTableInfo(
            @Path(encoded = true, value = "subServer") String server,
            @Query("event") String event,
            @Query("year") String year,
            @Query("type") String type
    );

    /**
     *  回测图表
     * event	事件类型
     * year	年份
     * type	类型
     */
    @GET("{subServer}/whitelist/announcement/event/performanceNotice/backTest/overallIncome/graph")
    Observable<BaseRoboBean<List<OverallIncomeGraphBean>>> fetchOverallIncomeGraphInfo(
            @Path(encoded = true, value = "subServer") String server,
            @Query("event") String event,
            @Query("year") String year,
            @Query("type") String type
    );

    /**
     *  预期收益影响拟合
     * event	事件类型
     * year	年份
     * types	类型
     */
    @GET("{subServer}/whitelist/announcement/event/performanceNotice/backTest/influences/noticeType")
    Observable<BaseRoboBean<IncomeInfluenceNetBean>> fetchIncomeInfluenceInfo(
            @Path(encoded = true, value = "subServer") String server,
            @Query("event") String event,
            @Query("year") String year,
            @Query("types") String types
    );

    /**
     *  超预期收益影响拟合
     * event	事件类型
     * year	年份
     */
    @GET("{subServer}/whitelist/announcement/event/performanceNotice/backTest/influences/surprise")
    Observable<BaseRoboBean<IncomeInfluenceNetBean>> fetchSurpriseInfluenceInfo(
            @Path(encoded = true, value = "subServer") String server,
            @Query("event") String event,
            @Query("year") String year
    );
    /**
     * <净利润同比增长率 增长率总览>
     */
    @GET("{subServer}/whitelist/announcement/event/performanceNotice/increaseRateOverview")
    Observable<BaseRoboBean<List<IncreaseOverviewNetBean>>> fetchIncreaseOverview(
            @Path(encoded = true, value = "subServer") String server,
            @Query("year") int year,
            @Query("reportType") String reportType,
            @Query("industry") String industry,
            @Query("size") int size
    );

    /**
     * <获取预增比例最高的行业>
     */
    @GET("{subServer}/whitelist/announcement/event/industry/performanceNotice/positiveRate")
    Observable<BaseRoboBean<List<PrejoyRateNetBean>>> fetchPrejoyRate(
            @Path(encoded = true, value = "subServer") String server,
            @Query("year") int year,
            @Query("reportType") String reportType
    );

    //获取A股事件列表
    @GET("{subServer}/whitelist/announcement/event/feed")
    Observable<BaseRoboBean<AnnounceEventDataClueNetBean>> getAnnouncementEventClueList(
            @Path(encoded = true, value = "subServer") String server,
            @Query("annEventType") int annEventType,
            @Query("annEventName") String annEventName,
            @Query("pageNow") int pageNow,
            @Query("pageSize") int pageSize
    );

    /**
     * <图表点评-获取当前报告期>
     */
    @GET("{subServer}/whitelist/fdmt/report/current")
    Observable<BaseRoboBean<GraphReportHomeBean>> fetchGraphReportHomeInfo(
            @Path(encoded = true, value = "subServer") String server);


    //获取公告
    @GET("{subServer}/mobile/whitelist/announcements")
    Observable<StockAnnouceListBean> listAnnouncements(
            @Path(encoded = true, value = "subServer") String server,
            @Query("pageNow") int pageNow,
            @Query("pageSize") int pageSize,
            @Query("beginDate") String beginDate,
            @Query("endDate") String endDate,
            @Query("ticker") String ticker,
            @Query("important") String important,
            @Query("category") String category,
            @Query("groupId") String groupId,
            @Query("industry") String industry

    );


    //图表点评
    @GET("{subServer}/whitelist/fdmt/report/periodList")
    Observable<BaseRoboBean<FdmtReportListBean>> getFdmtReportList(
            @Path(encoded = true,value = "subServer") String server
    );

    //图表点评
    @GET("{subServer}/whitelist/fdmt/report/performance/list")
    Observable<BaseRoboBean<FdmtReportPerformanceBean>> getFdmtReportPerformanceList(
            @Path(encoded = true,value = "subServer") String server,
            @Query("year") String year,
            @Query("reportType") String reportType,
            @Query("isPublished")String isPublished,
            @Query("justSelfStocks") Boolean justSelfStocks,
            @Query("performanceType") int performanceType,
            @Query("induNames") String induNames,
            @Query("pageNow") int pageNow,
            @Query("pageSize") int pageSize

    );

    //获取事件类型
    @GET("{subServer}/mobile/whitelist/announcement/event/performanceNotice/forecastType")
    Observable<BaseRoboBean<List<AnnounceEventForecastType>>> getAnnounceEventForecastTypes(
            @Path(encoded = true,value = "subServer") String server
    );

    /**
     * The body here is a CommentRequestBean, not a raw RequestBody, so the converter factory
     * registered on Retrofit serializes it and sets its content type. This is also the only
     * endpoint in the interface whose path has no whitelist segment. The reply is decoded as a
     * BaseRoboBean carrying a String payload.
     */
    @POST("{subServer}/fdmt/report/comment")
    Observable<BaseRoboBean<String>> postReportComment(
            @Path(encoded = true,value = "subServer") String server,
            @Body CommentRequestBean commentRequest
    );

}
