/*
 * Declares the Retrofit GET endpoints for the paper module's gateway. Each method turns its
 * arguments into one request and returns an Observable that emits the body parsed into a
 * BaseRoboBean wrapping a type-specific response bean. Every path begins with a subServer segment
 * supplied by the caller, so the same interface serves every environment prefix. Request builds
 * the implementation and fills in subServer.
 */
package com.calnetor.iia.paper.common;

import com.calnetor.iia.paper.common.beans.response.PaperAnnouncementEventBean;
import com.calnetor.iia.paper.common.beans.response.PaperCalendarEventBean;
import com.calnetor.iia.paper.common.beans.response.PaperDistributionBean;
import com.calnetor.iia.paper.common.beans.response.PaperFeedBean;
import com.calnetor.iia.paper.common.beans.response.PaperGoodNewsChartBean;
import com.calnetor.iia.paper.common.beans.response.PaperGoodNewsHotBean;
import com.calnetor.iia.paper.common.beans.response.PaperHeatGrowthBean;
import com.calnetor.iia.paper.common.beans.response.PaperHistoryDateBean;
import com.calnetor.iia.paper.common.beans.response.PaperPosAndNegBean;
import com.calnetor.iia.paper.common.beans.response.PaperReadyDateBean;
import com.calnetor.iia.paper.common.beans.response.PaperReportBean;
import com.calnetor.iia.paper.common.beans.response.PaperTriggerEventBean;
import com.calnetor.iia.paper.common.beans.response.UpdateCountBean;
import com.calnetor.irr.rrp_api.base.BaseRoboBean;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Because subServer is marked encoded, the slashes in a prefix such as "/rrp_adventure/mobile" are
 * kept rather than escaped, giving "/rrp_adventure/mobile/morning/paper/stat"; a relative path
 * starting with a slash resolves against the base URL's host and replaces any path the base URL
 * has. A null date is dropped from the query entirely, while an empty string is sent as "date=".
 * The ticker path values are not marked encoded, so reserved characters in them are escaped;
 * "005556.SZ" passes unchanged. paperType is an int and is always sent.
 */
public interface IService {
    /**
     * 获取活跃度统计
     * @param date
     * @return
     */
    @GET("{subServer}/morning/paper/stat")
    Observable<BaseRoboBean<UpdateCountBean>> fetchUpdateCountInfo(
            @Path(value = "subServer", encoded = true) String subServer,
            @Query("date") String date
    );

    /**
     * 获取情绪分布信息
     * @param date 日期，若为空，默认返回最近交易日
     * @return
     */
    @GET("{subServer}/morning/paper/sentiment/distribution")
    Observable<BaseRoboBean<PaperDistributionBean>> fetchDistributionInfo(
            @Path(value = "subServer", encoded = true) String subServer,
            @Query("date") String date
    );

    /**
     * 获取多空情绪分布信息
     * @param date 日期，若为空，默认返回最近交易日
     * @return
     */
    @GET("{subServer}/morning/paper/sentiment/posAndNeg")
    Observable<BaseRoboBean<PaperPosAndNegBean>> fetchPosAndNegInfo(
            @Path(value = "subServer", encoded = true) String subServer,
            @Query("date") String date
    );

    /**
     * 获取热度增长慧股日报
     * @param date 日期，若为空，默认返回最近交易日
     * @return
     */
    @GET("{subServer}/morning/paper/hotGrowth")
    Observable<BaseRoboBean<PaperHeatGrowthBean>> fetchHeatGrowthInfo(
            @Path(value = "subServer", encoded = true) String subServer,
            @Query("date") String date
    );

    /**
     * 获取触发时点 , 不需要时点，触发事件
     * @param date 日期，若为空，默认返回最近交易日
     * @return
     */
    @GET("{subServer}/morning/paper/triggerEvent")
    Observable<BaseRoboBean<PaperTriggerEventBean>> fetchTriggerEventInfo(
            @Path(value = "subServer", encoded = true) String subServer,
            @Query("date") String date
    );

    /**
     * 近期重要公告 , 不需要时点，公告
     * @param date 日期，若为空，默认返回最近交易日
     * @return
     */
    @GET("{subServer}/morning/paper/announcementEvent")
    Observable<BaseRoboBean<PaperAnnouncementEventBean>> fetchAnnouncementEventInfo(
            @Path(value = "subServer", encoded = true) String subServer,
            @Query("date") String date
    );

    /**
     * 报告更新
     * @param date 日期，若为空，默认返回最近交易日
     * @return
     */
    @GET("{subServer}/morning/paper/research/report")
    Observable<BaseRoboBean<PaperReportBean>> fetchReportList(
            @Path(value = "subServer", encoded = true) String subServer,
            @Query("date") String date
    );

    /**
     * 本期重点关注
     * @param date 日期，若为空，默认返回最近交易日
     * @return
     */
    @GET("{subServer}/morning/paper/calendarEvent")
    Observable<BaseRoboBean<PaperCalendarEventBean>> fetchCalendarEventList(
            @Path(value = "subServer", encoded = true) String subServer,
            @Query("date") String date
    );

    /**
     * 信息流
     * @param date 日期，若为空，默认返回最近交易日
     * @return
     */
    @GET("{subServer}/morning/paper/feed")
    Observable<BaseRoboBean<PaperFeedBean>> fetchFeedList(
            @Path(value = "subServer", encoded = true) String subServer,
            @Query("date") String date
    );

    /**
     * 获取晨会纪要的历史日志列表
     * @return
     */
    @GET("{subServer}/morning/paper/date")
    Observable<BaseRoboBean<PaperHistoryDateBean>> fetchPaperHistoryDateList(
            @Path(value = "subServer", encoded = true) String subServer,
            @Query("paperType") int paperType
    );

    /**
     * 获取晨会纪要更新时间
     * @param date 日期，若为空，默认返回最近交易日
     * @return
     */
    @GET("{subServer}/morning/paper/readyDate")
    Observable<BaseRoboBean<PaperReadyDateBean>> fetchReadyDateInfo(
            @Path(value = "subServer", encoded = true) String subServer,
            @Query("date") String date
    );

    /**
     * 优质舆情榜舆情热度榜单
     * @param subServer
     * @return
     */
    @GET("{subServer}/whitelist/morning/paper/sentiment/rank/{ticker}")
    Observable<BaseRoboBean<PaperGoodNewsHotBean>> fetchGoodNewsHotRank(
            @Path(value = "subServer", encoded = true) String subServer,
            @Path("ticker") String ticker
    );

    /**
     * 优质舆情榜单热度榜单
     * @param subServer
     * @return
     */
    @GET("{subServer}/whitelist/morning/paper/publicOpinion/getSentimentScore/{ticker}")
    Observable<BaseRoboBean<PaperGoodNewsChartBean>> fetchGoodNewsChart(
            @Path(value = "subServer", encoded = true) String subServer,
            @Path("ticker") String ticker,
            @Query("beginDate") String beginDate,
            @Query("endDate") String endDate
    );
}
