/*
 * Wraps the paper endpoints so callers pass only dates, tickers or a paper type. The constructor
 * builds one Retrofit implementation of IService on the shared client and gateway base URL. Each
 * method adds the current sub-URL prefix from Paper and returns the service's Observable
 * unchanged, with no caching or transformation.
 */
package com.calnetor.iia.paper.common;

import com.calnetor.common.net.RetrofitHelper;
import com.calnetor.iia.module_common.CommonClient;
import com.calnetor.iia.module_common.CommonConfig;
import com.calnetor.iia.paper.Paper;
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

/**
 * @description 晨会纪要模块的网络请求类
 */
public class Request {
    /**
     * Built once in the constructor and used by every method; each Request instance holds its own
     * service object.
     */
    private IService mApiService;

    public Request() {
        // The HTTP client and base URL are read once here, so a later change to either does not
        // reach an existing Request, whereas the sub-URL prefix is looked up on every call.
        mApiService = new RetrofitHelper(CommonClient.INSTANCE.getClient().getClient(),
                CommonConfig.INSTANCE.getGateWayBaseUrl())
                .build()
                .create(IService.class);
    }

    /**
     * 获取活跃度统计
     * @param date 日期，若为空，默认返回最近交易日
     * @return
     */
    public Observable<BaseRoboBean<UpdateCountBean>> getUpdateCountInfo(final String date) {
        // In STG this requests "/adventure_rrp_stg/mobile/morning/paper/stat" with the date query,
        // relative to the gateway host.
        return mApiService.fetchUpdateCountInfo(Paper.INSTANCE.getSubUrl(), date);
    }

    /**
     * 获取情绪分布信息
     * @param date 日期，若为空，默认返回最近交易日
     * @return
     */
    public Observable<BaseRoboBean<PaperDistributionBean>> getDistributionInfo(final String date) {
        // Passing null omits the date parameter; passing "" sends it empty, and the two may be
        // treated differently by the server.
        return mApiService.fetchDistributionInfo(Paper.INSTANCE.getSubUrl(), date);
    }

    /**
     * 获取多空情绪分布信息
     * @param date 日期，若为空，默认返回最近交易日
     * @return
     */
    public Observable<BaseRoboBean<PaperPosAndNegBean>> getPosAndNegInfo(final String date) {
        return mApiService.fetchPosAndNegInfo(Paper.INSTANCE.getSubUrl(), date);
    }


    /**
     * 获取优质舆情榜 舆情热度榜单
     * @Param ticker 005556.SZ
     * @return
     */
    public Observable<BaseRoboBean<PaperGoodNewsHotBean>> fetchGoodNewsHotRank(String ticker) {
        // The ticker goes into the path, so with the default prefix and the sample ticker the
        // request is "/rrp_adventure/mobile/whitelist/morning/paper/sentiment/rank/005556.SZ".
        return mApiService.fetchGoodNewsHotRank(Paper.INSTANCE.getSubUrl(), ticker);
    }

    /**
     * 获取优质舆情榜 情绪热度图
     * @Param ticker 005556.SZ
     * @Param beginDate 20201004
     * @Param endDate 20201007
     * @return
     */
    public Observable<BaseRoboBean<PaperGoodNewsChartBean>> fetchGoodNewsChart(String ticker, String beginDate, String endDate) {
        // Tracing the sample values in STG gives
        // "/adventure_rrp_stg/mobile/whitelist/morning/paper/publicOpinion/getSentimentScore/005556.SZ?beginDate=20201004&endDate=20201007".
        return mApiService.fetchGoodNewsChart(Paper.INSTANCE.getSubUrl(), ticker, beginDate, endDate);
    }

    /**
     * 获取热度增长慧股日报
     * @param date 日期，若为空，默认返回最近交易日
     * @return
     */
    public Observable<BaseRoboBean<PaperHeatGrowthBean>> getHeatGrowthInfo(final String date) {
        // Same pattern as the other date-based calls: prefix plus date, with the result passed
        // through as is.
        return mApiService.fetchHeatGrowthInfo(Paper.INSTANCE.getSubUrl(), date);
    }

    /**
     *  获取触发时点
     * @param date 日期，若为空，默认返回最近交易日
     * @return
     */
    public Observable<BaseRoboBean<PaperTriggerEventBean>> getTriggerEventInfo(final String date) {
        return mApiService.fetchTriggerEventInfo(Paper.INSTANCE.getSubUrl(), date);
    }

    /**
     *  获取近期重要公告
     * @param date 日期，若为空，默认返回最近交易日
     * @return
     */
    public Observable<BaseRoboBean<PaperAnnouncementEventBean>> getAnnouncementEventInfo(final String date) {
        return mApiService.fetchAnnouncementEventInfo(Paper.INSTANCE.getSubUrl(), date);
    }

    /**
     *  研报更新
     * @param date 日期，若为空，默认返回最近交易日
     * @return
     */
    public Observable<BaseRoboBean<PaperReportBean>> getPaperReportList(final String date) {
        // The response type is PaperReportBean; PaperReportCardBean in this package is a separate
        // shape that this call does not produce.
        return mApiService.fetchReportList(Paper.INSTANCE.getSubUrl(), date);
    }

    /**
     *  本期重点关注
     * @param date 日期，若为空，默认返回最近交易日
     * @return
     */
    public Observable<BaseRoboBean<PaperCalendarEventBean>> getPaperCalendarEventList(final String date) {
        return mApiService.fetchCalendarEventList(Paper.INSTANCE.getSubUrl(), date);
    }

    /**
     *  信息流
     * @param date 日期，若为空，默认返回最近交易日
     * @return
     */
    public Observable<BaseRoboBean<PaperFeedBean>> getFeedList(final String date) {
        return mApiService.fetchFeedList(Paper.INSTANCE.getSubUrl(), date);
    }

    /**
     * 获取晨会纪要的历史日志列表
     * @return 返回历史数据列表
     */
    public Observable<BaseRoboBean<PaperHistoryDateBean>> getHistoryDateList(int paperType) {
        // Takes an int paper type instead of a date, and it is sent even when 0.
        return mApiService.fetchPaperHistoryDateList(
                Paper.INSTANCE.getSubUrl(),
                paperType
        );
    }

    /**
     * 获取晨会纪要更新时间
     * @param date 日期，若为空，默认返回最近交易日
     * @return
     */
    public Observable<BaseRoboBean<PaperReadyDateBean>> getReadyDateInfo(final String date) {
        // A null date leaves the choice of day to the server, as with the other date-based calls.
        return mApiService.fetchReadyDateInfo(Paper.INSTANCE.getSubUrl(), date);
    }
}
