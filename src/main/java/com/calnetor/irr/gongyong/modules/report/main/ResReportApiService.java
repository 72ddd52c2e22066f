/*
 * Declares the Retrofit endpoints behind the research-report screens: report search, hot broker
 * and analyst statistics, the industry list, analyst and organization rankings, new-fortune lists
 * and years, and the followed-organization report feed. Retrofit generates the implementation.
 * Each method returns an RxJava Observable, and the HTTP request runs when that Observable is
 * subscribed. Every path starts with a subServer segment marked encoded, so the caller's prefix
 * goes into the URL as given, including any slashes. Every request sends an Accept header for
 * JSON, and each response is parsed into the bean type named in the return value.
 */
package com.calnetor.irr.gongyong.modules.report.main;

import com.calnetor.irr.gongyong.modules.report.common.ResReportNetBean;
import com.calnetor.irr.gongyong.modules.report.hot.HotResearchNetBean;
import com.calnetor.irr.gongyong.modules.report.rank.bean.net.IndustryBean;
import com.calnetor.irr.gongyong.modules.report.rank.bean.net.NewFortuneAnalystBean;
import com.calnetor.irr.gongyong.modules.report.rank.bean.net.NewFortuneOrganizationBean;
import com.calnetor.irr.gongyong.modules.report.rank.bean.net.RankingAnalystBean;
import com.calnetor.irr.gongyong.modules.report.rank.bean.net.RankingOrganizationBean;
import com.calnetor.irr.gongyong.modules.report.rank.bean.net.YearBean;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The server sees each query key exactly as spelled in its annotation, not the Java parameter
 * name; for example the period argument goes out as peroid and hasAwards as isNewFortune. Renaming
 * a parameter therefore changes nothing on the wire. Retrofit leaves out a query parameter whose
 * value is null. The encoded queries (secCodeList, industry, orgName) are not percent-encoded, so
 * callers must escape them first. Paging keys differ by endpoint: search uses pageNow, while
 * rankings and the follow feed use pageIndex.
 */
public interface ResReportApiService {

    /**
     * 研报搜索
     */
    @Headers("Accept:application/json")
    @GET("{subServer}/mobile/whitelist/v2/searchExReport")
    Observable<ResReportNetBean> getFilterReportList(@Path(value = "subServer", encoded = true) String subServer,
                                                     @Query(value = "query") String searchContent,
                                                     @Query(value = "reportType") String type,
                                                     @Query(value = "type") String sortType,
                                                     @Query(value = "pageNow") int pageNow,
                                                     @Query(value = "pageSize") int pageSize,
                                                     @Query(value = "secCodeList", encoded = true) String stockCodes,
                                                     @Query(value = "industry", encoded = true) String industry,
                                                     @Query(value = "orgName", encoded = true) String orgName,
                                                     @Query("minPageCount") String minPageCount,
                                                     @Query("maxPageCount") String maxPageCount,
                                                     @Query("pubTimeStart") String pubTimeStart,
                                                     @Query("pubTimeEnd") String pubTimeEnd,
                                                     @Query("focusType") String focusType,
                                                     @Query("sortField") String sortField,
                                                     @Query("sortOrder") String sortOrder,
                                                     @Query("authorId") String authorId,
                                                     @Query("autoAddHistory") boolean autoAddHistory);

    /**
     * 推荐下的热门券商/分析师
     *
     * @param type      券商/分析师
     * @param period    年/半年/季/月
     */
    @Headers("Accept:application/json")
    @GET("{subServer}/mobile/whitelist/externalReport/hotResearchStat")
    Observable<HotResearchNetBean> getHotResearchInfo(@Path(value = "subServer", encoded = true) String subServer,
                                                      @Query("type") String type,
                                                      @Query("peroid") String period,
                                                      @Query("pageSize") int pageSize);

    /**
     * 推荐-热门行业列表
     */
    @Headers("Accept:application/json")
    @GET("{subServer}/mobile/whitelist/news/indu/list")
    Observable<IndustryBean> getIndustryList(
            @Path(value = "subServer", encoded = true) String subServer);

    /**
     * 获取排行榜 - 分析师/机构   新财富 - 分析师/机构 排行榜
     */
    @Headers("Accept:application/json")
    @GET("{subServer}/mobile/whitelist/analyst/getAnalystRanking")
    Observable<RankingAnalystBean> getRankingAnalystList(
            @Path(value = "subServer", encoded = true) String subServer,
            @Query("beginDate") String beginDate,
            @Query("endDate") String endDate,
            @Query("industry") String industryCode,
            @Query("author") String author,
            @Query("org") String org,
            @Query("pageIndex") int pageIndex,
            @Query("pageSize") int pageSize,
            @Query("sortField") String sortField,
            @Query("sortOrder") String sortOrder,
            @Query("ratingNumber") String ratingNumber,
            @Query("isNewFortune") boolean hasAwards,
            @Query("rate") String Rate);

    /**
     * 获取排行榜 - 组织
     */
    @Headers("Accept:application/json")
    @GET("{subServer}/mobile/whitelist/analyst/getAnalystByOrgName")
    Observable<RankingOrganizationBean> getRankingOrganizationList(
            @Path(value = "subServer", encoded = true) String subServer,
            @Query("beginDate") String beginDate,
            @Query("endDate") String endDate,
            @Query("industry") String industryCode,
            @Query("org") String org,
            @Query("pageIndex") int pageIndex,
            @Query("pageSize") int pageSize,
            @Query("isSignOrg") int isSignOrg,
            @Query("sortField") String sortField,
            @Query("sortOrder") String sortOrder,
            @Query("ratingNumber") String ratingNumber,
            @Query("rate") String Rate);

    /**
     * 新财富 - 分析师列表
     */
    @Headers("Accept:application/json")
    @GET("{subServer}/mobile/whitelist/newFortune/analyst")
    Observable<NewFortuneAnalystBean> getNewFortuneAnalystList(
            @Path(value = "subServer", encoded = true) String subServer,
            @Query("yearStr") String yearStr);

    /**
     * 新财富 - 组织列表
     */
    @Headers("Accept:application/json")
    @GET("{subServer}/mobile/whitelist/newFortune/orgs")
    Observable<NewFortuneOrganizationBean> getNewFortuneOrganizationList(
            @Path(value = "subServer", encoded = true) String subServer,
            @Query("yearStr") String yearStr);

    /**
     * 年份筛选
     *
     * @param isAnalyst 是否是 analyst
     */
    @Headers("Accept:application/json")
    @GET("{subServer}/mobile/whitelist/newFortune/yearFilter")
    Observable<YearBean> yearFilter(@Path(value = "subServer", encoded = true) String subServer,
                                    @Query("isAnalyst") boolean isAnalyst);

    /**
     * 获取"我的关注“列表
     */
    @Headers("Accept:application/json")
    @GET("{subServer}/mobile/favoriteOrg/getReportListByOrgs")
    Observable<ResReportNetBean> getFollowReportList(@Path(value = "subServer", encoded = true) String subServer,
                                                     @Query("orgNames") String orgNames,
                                                     @Query("pageIndex") int pageIndex,
                                                     @Query("pageSize") int pageSize,
                                                     @Query("pubTimeStart") String pubTimeStart,
                                                     @Query("pubTimeEnd") String pubTimeEnd);
}
