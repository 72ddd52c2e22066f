/*
 * Wraps a Retrofit IService interface so the announcement module can request announcement lists,
 * event counts, performance-notice statistics and report data as RxJava Observables. The
 * constructor builds two IService proxies from one shared OkHttpClient and the gateway base URL.
 * Every public method then forwards its arguments to a single IService method, putting a sub-URL
 * path segment first; that segment is read from a singleton config on each call, not cached.
 * sendFetchCustomEventCountRequest and requestEventData instead build a JSON body with org.json
 * and wrap it in an OkHttp RequestBody before forwarding. No method subscribes to the Observable
 * it returns, so threading, retries and error handling stay with the caller.
 */
package com.calnetor.iia.announce.common.net;

import com.calnetor.common.net.RetrofitHelper;
import com.calnetor.iia.announce.Announce;
import com.calnetor.iia.announce.common.beans.request.CommentRequestBean;
import com.calnetor.iia.announce.common.beans.response.AnnounceEventDataClueNetBean;
import com.calnetor.iia.announce.common.beans.response.FdmtReportListBean;
import com.calnetor.iia.announce.common.beans.response.FdmtReportPerformanceBean;
import com.calnetor.iia.announce.common.beans.response.GraphReportHomeBean;
import com.calnetor.iia.module_common.CommonClient;
import com.calnetor.iia.module_common.CommonConfig;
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

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps no per-request state after construction, so one instance can serve any number of calls.
 * Each new instance builds its own pair of Retrofit proxies.
 */
public class Request {

    /**
     * Proxy used only by listAnnouncements; every other method goes through mEventService.
     */
    private IService mService;
    /**
     * Proxy for all event, performance-notice and report endpoints. It is built exactly like
     * mService, from the same client and base URL, so both reach the same gateway host.
     */
    private IService mEventService;

    public Request() {
        // Both proxies reuse this one client object, so they share its connection pool,
        // interceptors and timeouts.
        OkHttpClient client = CommonClient.INSTANCE.getClient().getClient();
        // The base URL is read only once, here. If CommonConfig later returns a different host,
        // this instance keeps the old one, while the sub-URL path segments are read again on every
        // call.
        mService = new RetrofitHelper(client, CommonConfig.INSTANCE.getGateWayBaseUrl()).build().create(IService.class);
        mEventService = new RetrofitHelper(client, CommonConfig.INSTANCE.getGateWayBaseUrl()).build().create(IService.class);
    }

    /**
     * The only method routed through mService. It returns the list bean directly, not wrapped in
     * BaseRoboBean like the event methods.
     */
    public Observable<StockAnnouceListBean> listAnnouncements(int pageNow, int pageSize, String beginDate, String endDate
            , String ticker, String important, String category, String groupId, String industry) {
        // The adventure sub-URL is the first path argument, ahead of the paging, date and filter
        // values, which are passed through unchanged.
        return mService.listAnnouncements(CommonConfig.INSTANCE.getAdventureSubUrl(), pageNow, pageSize, beginDate, endDate, ticker, important, category, groupId, industry);
    }

    /**
     * Sends no filter at all, unlike sendFetchCustomEventCountRequest, which posts a JSON body
     * limited to the given tickers.
     */
    public Observable<BaseRoboBean<EventCountBean>> sendFetchEventCountRequest(){
        return mEventService.fetchTotalEventsCount(Announce.INSTANCE.getEventSubUrl());
    }

    //根据自选股查询所有事件计数.
    public Observable<BaseRoboBean<EventCountBean>> sendFetchCustomEventCountRequest(String tickers){
        // Builds the body {"dayPeriod":1,"userStockGroup":false,"ticker":tickers}. The period and
        // group flag are fixed here and callers cannot change them. tickers is sent as one JSON
        // string, so "A,B" stays the single value "A,B".
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("dayPeriod", 1);
            jsonObject.put("userStockGroup", false);
            jsonObject.put("ticker", tickers);

            RequestBody requestBody = RequestBody.create(getJsonMediaType(), jsonObject.toString());
            return mEventService.fetchCustomEventsCount(Announce.INSTANCE.getEventSubUrl(), requestBody);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    public Observable<BaseRoboBean<TypicalEventBean>> sendFetchTypicalEvent() {
        return mEventService.fetchTypicalEvent(Announce.INSTANCE.getEventSubUrl());
    }

    /**
     * dayPeriod is forwarded unchanged, with no range check.
     */
    public Observable<BaseRoboBean<EventDistributeBean>> sendFetchEventDistributeRequest(int dayPeriod){
        return mEventService.fetchAllEventDistributeInfo(Announce.INSTANCE.getEventSubUrl(), dayPeriod);
    }

    public Observable<BaseRoboBean<EventIncreaseBean>> sendFetchEventIncreaseRequest(int dayPeriod){
        return mEventService.fetchEventTypeWithIncreaseInfo(Announce.INSTANCE.getEventSubUrl(), dayPeriod);
    }

    /**
     * timePeriod is an int here, but requestEventResume takes it as a String. Neither method
     * converts or checks the value.
     */
    public Observable<BaseRoboBean<EventCollectionBean>> requestEventCollection(int timePeriod){
        return mEventService.fetchEventCollection(Announce.INSTANCE.getEventSubUrl(), timePeriod);
    }

    public Observable<BaseRoboBean<EventResumeBean>> requestEventResume(String timePeriod){
        return mEventService.fetchEventResume(Announce.INSTANCE.getEventSubUrl(), timePeriod);
    }

    public Observable<BaseRoboBean<EventDataBean>> requestEventData(String beginDate, String endDate, int pageNow,
                                                                    int pageSize, int type, String stockIds){
        // Paging, date range and type always go into the body. Dates are sent exactly as the
        // caller formatted them.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("beginDate", beginDate);
            jsonObject.put("endDate", endDate);
            jsonObject.put("pageNow", pageNow);
            jsonObject.put("pageSize", pageSize);
            jsonObject.put("type", type);

            // When stockIds is null or empty, the "stockIdList" key is left out of the body
            // entirely rather than sent as an empty array.
            if (!(stockIds == null || "".equals(stockIds))) {
                JSONArray jsonArray = new JSONArray();
                // The whole stockIds string becomes the array's only element. Nothing splits it,
                // so "A,B" is sent as ["A,B"], not ["A","B"].
                jsonArray.put(stockIds);
                jsonObject.put("stockIdList", jsonArray);
            }

            RequestBody requestBody = RequestBody.create(getJsonMediaType(), jsonObject.toString());
            return mEventService.fetchEventData(Announce.INSTANCE.getEventSubUrl(), requestBody);
        } catch (JSONException e) {
            // As in sendFetchCustomEventCountRequest, a JSONException leads to a null return, not
            // an error emitted by an Observable.
            e.printStackTrace();
        }
        return null;
    }

    /**
     * industry and ticker are passed as plain strings. Any list formatting is up to the
     * caller.
     */
    public Observable<BaseRoboBean<StatisBriefBean>> requestStatisBriefInfo(int year, String reportType, int classify,
                                                                            String industry, String ticker){
        // year and classify are ints and the rest are strings. All are forwarded in declared order
        // after the event sub-URL.
        return mEventService.fetchStatisticsBriefInfo(Announce.INSTANCE.getEventSubUrl(), year, reportType, classify, industry, ticker);
    }

    /**
     * size is forwarded unchanged; this class neither caps it nor rejects zero or negative values.
     */
    public Observable<BaseRoboBean<List<StatisBriefDistributeBean>>> requestStatisDistributeInfo(int year, String reportType, String industry,
                                                                                                 int size){
        return mEventService.fetchStatisBriefDistributeInfo(Announce.INSTANCE.getEventSubUrl(), year, reportType, industry, size);
    }

    /**
     * forecastTypes is a single string, so several types must already be joined by the caller.
     */
    public Observable<BaseRoboBean<List<CompanyPerformanceHistoryBean>>> requestCompanyPerformanceHistory(String ticker, int year, String forecastTypes){
        return mEventService.fetchCompanyPerformanceHistory(Announce.INSTANCE.getEventSubUrl(), ticker, year, forecastTypes);
    }

    public Observable<BaseRoboBean<List<IncreaseOverviewNetBean>>> requestIncreaseOverview(int year, String reportType,
                                                                                           String industry, int size){
        return mEventService.fetchIncreaseOverview(Announce.INSTANCE.getEventSubUrl(), year, reportType, industry, size);
    }

    /**
     * Called get rather than request, but it forwards the same way as requestIncreaseRate, with
     * the same year, reportType, industry and size arguments.
     */
    public Observable<BaseRoboBean<List<OverForecastStocksBean>>> getOverForecastStocks(int year, String reportType, String industry, int size) {
        return mEventService.fetchOverForecastStocks(Announce.INSTANCE.getEventSubUrl(), year, reportType, industry, size);
    }

    /**
     * Takes only year and reportType, with no industry or size filter, unlike the neighbouring
     * increase-rate and overview requests.
     */
    public Observable<BaseRoboBean<List<PrejoyRateNetBean>>> requestPrejoyRate(int year, String reportType){
        return mEventService.fetchPrejoyRate(Announce.INSTANCE.getEventSubUrl(), year, reportType);
    }

    public Observable<BaseRoboBean<List<IncreaseRateNetBean>>> requestIncreaseRate(int year, String reportType, String industry, int size){
        return mEventService.fetchIncreaseRate(Announce.INSTANCE.getEventSubUrl(), year, reportType, industry, size);
    }

    public Observable<BaseRoboBean<StockPerfPreviewBean>> requestStockPrefPreviewInfo(String ticker,
                                                                                      int year, String reportType) {
        return mEventService.fetchStockPerfPreviewInfo(Announce.INSTANCE.getEventSubUrl(), ticker, year, reportType);
    }

    /**
     * types and industry are separate parameters, as are pageSize and pageNow. All of them are
     * forwarded in this order, so swapping two arguments of the same type compiles but queries the
     * wrong filter.
     */
    public Observable<BaseRoboBean<List<StockEventNetBean>>> requestEventStockInfo(String types, String industry, int pageSize,
                                                                          int pageNow, int year, String reportType,
                                                                          String sortType, String sortField, int version){
        // version is the last value forwarded and is passed as-is.
        return mEventService.fetchEventStock(Announce.INSTANCE.getEventSubUrl(), types, industry,pageSize, pageNow, year,
                reportType, sortType, sortField, version);
    }

    public Observable<BaseRoboBean<List<ReportTypeListNetBean>>> requestReportTypeList(String industry, String ticker){
        return mEventService.fetchReportTypeList(Announce.INSTANCE.getEventSubUrl(), industry, ticker);
    }

    public Observable<BaseRoboBean<List<StockHistoryNetBean>>> requestHistoryInfo(String ticker, int year, String reportType){
        return mEventService.fetchHistory(Announce.INSTANCE.getEventSubUrl(), ticker, year, reportType);
    }

    /**
     * year is a String in the three overall-income methods, while most other methods here take it
     * as an int; no conversion happens either way.
     */
    public Observable<BaseRoboBean<List<OverallIncomeGraphBean>>> requestOverallIncomeGraphInfo(String event, String year,
                                                                                                String type){
        return mEventService.fetchOverallIncomeGraphInfo(Announce.INSTANCE.getEventSubUrl(), event, year, type);
    }

    public Observable<BaseRoboBean<List<OverallIncomeTableBean>>> requestOverallIncomeTableInfo(String event, String year,
                                                                                                String type){
        return mEventService.fetchOverallIncomeTableInfo(Announce.INSTANCE.getEventSubUrl(), event, year, type);
    }

    public Observable<BaseRoboBean<IncomeInfluenceNetBean>> requestIncomeInfluenceInfo(String event, String year,
                                                                                       String types){
        // Returns the same IncomeInfluenceNetBean type as requestSurpriseInfluenceInfo, but that
        // method sends no types argument.
        return mEventService.fetchIncomeInfluenceInfo(Announce.INSTANCE.getEventSubUrl(), event, year, types);
    }

    public Observable<BaseRoboBean<IncomeInfluenceNetBean>> requestSurpriseInfluenceInfo(String event, String year){
        return mEventService.fetchSurpriseInfluenceInfo(Announce.INSTANCE.getEventSubUrl(), event, year);
    }

    public Observable<BaseRoboBean<List<DistributionOnIndustryBean>>> distributionOnIndustry() {
        // Sends only the event sub-URL; the endpoint takes no filters.
        return mEventService.distributionOnIndustry(Announce.INSTANCE.getEventSubUrl());
    }

    public Observable<BaseRoboBean<List<DistributionOnTimeBean>>> distributionOnTime(int interval) {
        // interval is forwarded unchanged.
        return mEventService.distributionOnTime(Announce.INSTANCE.getEventSubUrl(), interval);
    }

    public Observable<BaseRoboBean<List<EventFactorNetBean>>> requestEventFactorInfo(int type, String group) {
        return mEventService.fetchEventFactorInfo(Announce.INSTANCE.getEventSubUrl(), type, group);
    }

    public Observable<BaseRoboBean<List<DistributionOnIndustryBean>>> performanceNoticeEventFactor(int type) {
        // Returns the same DistributionOnIndustryBean list type as distributionOnIndustry, but
        // calls a different IService method and passes type.
        return mEventService.performanceNoticeEventFactor(Announce.INSTANCE.getEventSubUrl(), type);
    }

    /**
     * The result is a list of years as integers.
     */
    public Observable<BaseRoboBean<List<Integer>>> requestStockHistoryYears(String ticker, String types){
        return mEventService.fetchStockHistoryYearsInfo(Announce.INSTANCE.getEventSubUrl(), ticker, types);
    }

    public Observable<BaseRoboBean<TopAndBottomLimitBean>> getSurpriseLimit(int year, String reportType,
                                                                            String types, String industry) {
        return mEventService.getSurpriseLimit(Announce.INSTANCE.getEventSubUrl(), year, reportType,
                types, industry);
    }

    public Observable<BaseRoboBean<List<AnnounceEventForecastType>>> getAnnounceEventForecastTypes() {
        // The only mEventService call that uses CommonConfig's adventure sub-URL instead of
        // Announce's event sub-URL as its path segment, the same prefix listAnnouncements uses.
        return mEventService.getAnnounceEventForecastTypes(CommonConfig.INSTANCE.getAdventureSubUrl());
    }

    public Observable<BaseRoboBean<List<String>>> requestEventFactorGroups(int eventType) {
        // eventType is forwarded unchanged. The result is a plain list of strings.
        return mEventService.fetchEventFactorGroups(Announce.INSTANCE.getEventSubUrl(), eventType);
    }

    private MediaType getJsonMediaType() {
        // Parses the content type on each call. RequestBody.create encodes the JSON text with the
        // charset in this type, so the body is sent as UTF-8.
        return MediaType.parse("application/json; charset=UTF-8");
    }

    public Observable<BaseRoboBean<GraphReportHomeBean>> fetchGraphReportHomeInfo() {
        // Sends only the event sub-URL.
        return mEventService.fetchGraphReportHomeInfo(Announce.INSTANCE.getEventSubUrl());
    }

    public Observable<BaseRoboBean<FdmtReportListBean>> getFdmtReportList() {
        // Takes no paging or filter arguments, unlike getFdmtReportPerformanceList.
        return mEventService.getFdmtReportList(Announce.INSTANCE.getEventSubUrl());
    }

    /**
     * justSelfStocks and performanceType are sent as typed values, with paging last. The argument order must
     * match the IService signature.
     */
    public Observable<BaseRoboBean<FdmtReportPerformanceBean>> getFdmtReportPerformanceList(String year, String reportType,
                                                                                            String isPublished, boolean justSelfStocks,int performanceType, String induNames,
                                                                                            int pageNow,int pageSize){
        // isPublished and year are strings passed through unchanged. Only justSelfStocks,
        // performanceType and the paging values are typed.
        return mEventService.getFdmtReportPerformanceList(Announce.INSTANCE.getEventSubUrl(), year, reportType,
                isPublished, justSelfStocks, performanceType,induNames, pageNow, pageSize);
    }

    public Observable<BaseRoboBean<String>> postReportComment(CommentRequestBean bean){
        // The bean is handed to IService unchanged; this class does not build its request body.
        return mEventService.postReportComment(Announce.INSTANCE.getEventSubUrl(),bean);
    }

    /**
     * The service method takes an extra string between annEventType and pageNow. This wrapper always
     * fills it with the same literal, so callers cannot set it.
     */
    public Observable<BaseRoboBean<AnnounceEventDataClueNetBean>> getAnnounceEventDataClue(int annEventType, int pageNow, int pageSize) {
        // annEventType, pageNow and pageSize are forwarded in that order around the fixed
        // argument, with no check on their values.
        return mEventService.getAnnouncementEventClueList(Announce.INSTANCE.getEventSubUrl(), annEventType, "", pageNow, pageSize);
    }
}
