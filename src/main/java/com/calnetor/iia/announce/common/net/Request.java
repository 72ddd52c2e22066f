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
 * Thin wrapper over the Retrofit IService. Most methods prepend the event sub-URL to the path;
 * listAnnouncements and getAnnounceEventForecastTypes use the adventure sub-URL instead. Each call
 * returns a cold Observable, so no request is sent until it is subscribed.
 */
public class Request {

    /**
     * Used only by listAnnouncements. Every event endpoint goes through mEventService.
     */
    private IService mService;
    private IService mEventService;

    /**
     * Both services are built on the same OkHttpClient and the same gateway base URL. They
     * therefore share its connection pool, interceptors and any auth it carries. Only the sub-URL
     * passed per call decides which backend path is hit.
     */
    public Request() {
        OkHttpClient client = CommonClient.INSTANCE.getClient().getClient();
        // The gateway base URL is read once, here. A later change in CommonConfig does not reach
        // an existing Request instance.
        mService = new RetrofitHelper(client, CommonConfig.INSTANCE.getGateWayBaseUrl()).build().create(IService.class);
        mEventService = new RetrofitHelper(client, CommonConfig.INSTANCE.getGateWayBaseUrl()).build().create(IService.class);
    }

    public Observable<StockAnnouceListBean> listAnnouncements(int pageNow, int pageSize, String beginDate, String endDate
            , String stockCodeList, String keywords, String category, String sortField, String sortOrder) {
        // The adventure sub-URL is the first path argument, ahead of the paging, date, filter and
        // sort values, which are passed through unchanged.
        return mService.listAnnouncements(CommonConfig.INSTANCE.getAdventureSubUrl(), pageNow, pageSize, beginDate, endDate, stockCodeList, keywords, category, sortField, sortOrder);
    }

    public Observable<BaseRoboBean<EventCountBean>> sendFetchEventCountRequest(){
        return mEventService.fetchTotalEventsCount(Announce.INSTANCE.getEventSubUrl());
    }

    //根据自选股查询所有事件计数.
    public Observable<BaseRoboBean<EventCountBean>> sendFetchCustomEventCountRequest(String tickers){
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("dayPeriod", 1);
            jsonObject.put("userStockGroup", false);
            jsonObject.put("ticker", tickers);

            // Posted as a JSON body rather than query parameters, with the UTF-8 JSON media type
            // from getJsonMediaType.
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

    public Observable<BaseRoboBean<EventDistributeBean>> sendFetchEventDistributeRequest(int periodId){
        return mEventService.fetchAllEventDistributeInfo(Announce.INSTANCE.getEventSubUrl(), periodId);
    }

    public Observable<BaseRoboBean<EventIncreaseBean>> sendFetchEventIncreaseRequest(int periodId){
        return mEventService.fetchEventTypeWithIncreaseInfo(Announce.INSTANCE.getEventSubUrl(), periodId);
    }

    public Observable<BaseRoboBean<EventCollectionBean>> requestEventCollection(int periodId){
        return mEventService.fetchEventCollection(Announce.INSTANCE.getEventSubUrl(), periodId);
    }

    public Observable<BaseRoboBean<EventResumeBean>> requestEventResume(String lastDate){
        return mEventService.fetchEventResume(Announce.INSTANCE.getEventSubUrl(), lastDate);
    }

    /**
     * The filters are sent as a JSON body. pageNow and pageSize go through unchecked, so the
     * server's paging base and limits apply.
     */
    public Observable<BaseRoboBean<EventDataBean>> requestEventData(String beginDate, String endDate, int pageNow,
                                                                    int pageSize, int type, String stockIds){
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("beginDate", beginDate);
            jsonObject.put("endDate", endDate);
            jsonObject.put("pageNow", pageNow);
            jsonObject.put("pageSize", pageSize);
            jsonObject.put("type", type);

            // A null or empty stockIds leaves stockIdList out of the body entirely. Any other
            // value is wrapped as a single array element and is not split. For example,
            // "000001,000002" becomes ["000001,000002"], not two entries.
            if (!(stockIds == null || "".equals(stockIds))) {
                JSONArray jsonArray = new JSONArray();
                jsonArray.put(stockIds);
                jsonObject.put("stockIdList", jsonArray);
            }

            RequestBody requestBody = RequestBody.create(getJsonMediaType(), jsonObject.toString());
            return mEventService.fetchEventData(Announce.INSTANCE.getEventSubUrl(), requestBody);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // This is reached only after a JSONException, so the caller receives null, as in
        // sendFetchCustomEventCountRequest.
        return null;
    }

    /**
     * diIdList and periodDate are passed as plain strings. Any list formatting is up to the
     * caller.
     */
    public Observable<BaseRoboBean<StatisBriefBean>> requestStatisBriefInfo(int type, String lastDate, int indexType,
                                                                            String periodDate, String diIdList){
        return mEventService.fetchStatisticsBriefInfo(Announce.INSTANCE.getEventSubUrl(), type, lastDate, indexType, periodDate, diIdList);
    }

    public Observable<BaseRoboBean<List<StatisBriefDistributeBean>>> requestStatisDistributeInfo(int type, String startDate, String endDate,
                                                                                                 int periodDate){
        return mEventService.fetchStatisBriefDistributeInfo(Announce.INSTANCE.getEventSubUrl(), type, startDate, endDate, periodDate);
    }

    public Observable<BaseRoboBean<List<CompanyPerformanceHistoryBean>>> requestCompanyPerformanceHistory(String stockId, int type, String lastDate){
        return mEventService.fetchCompanyPerformanceHistory(Announce.INSTANCE.getEventSubUrl(), stockId, type, lastDate);
    }

    public Observable<BaseRoboBean<List<IncreaseOverviewNetBean>>> requestIncreaseOverview(int type, String lastDate,
                                                                                           String periodDate, int indexType){
        return mEventService.fetchIncreaseOverview(Announce.INSTANCE.getEventSubUrl(), type, lastDate, periodDate, indexType);
    }

    public Observable<BaseRoboBean<List<OverForecastStocksBean>>> getOverForecastStocks(int type, String startDate, String endDate, int dayPeriod) {
        return mEventService.fetchOverForecastStocks(Announce.INSTANCE.getEventSubUrl(), type, startDate, endDate, dayPeriod);
    }

    public Observable<BaseRoboBean<List<PrejoyRateNetBean>>> requestPrejoyRate(int type, String lastDate){
        return mEventService.fetchPrejoyRate(Announce.INSTANCE.getEventSubUrl(), type, lastDate);
    }

    public Observable<BaseRoboBean<List<IncreaseRateNetBean>>> requestIncreaseRate(int type, String lastDate, String periodDate, int indexType){
        return mEventService.fetchIncreaseRate(Announce.INSTANCE.getEventSubUrl(), type, lastDate, periodDate, indexType);
    }

    public Observable<BaseRoboBean<StockPerfPreviewBean>> requestStockPrefPreviewInfo(String stockId,
                                                                                      int type, String lastDate) {
        return mEventService.fetchStockPerfPreviewInfo(Announce.INSTANCE.getEventSubUrl(), stockId, type, lastDate);
    }

    /**
     * types and industry are separate parameters, as are pageSize and pageNow. All of them are
     * forwarded in this order, so swapping two arguments of the same type compiles but queries the
     * wrong filter.
     */
    public Observable<BaseRoboBean<List<StockEventNetBean>>> requestEventStockInfo(String types, String industry, int pageSize,
                                                                          int pageNow, int year, String reportType,
                                                                          String sortType, String sortField, int version){
        // The argument order must match the IService declaration exactly, because the compiler
        // cannot tell these same-typed values apart.
        return mEventService.fetchEventStock(Announce.INSTANCE.getEventSubUrl(), types, industry,pageSize, pageNow, year,
                reportType, sortType, sortField, version);
    }

    public Observable<BaseRoboBean<List<ReportTypeListNetBean>>> requestReportTypeList(String beginDate, String lastDate){
        return mEventService.fetchReportTypeList(Announce.INSTANCE.getEventSubUrl(), beginDate, lastDate);
    }

    public Observable<BaseRoboBean<List<StockHistoryNetBean>>> requestHistoryInfo(String stockId, int type, String lastDate){
        return mEventService.fetchHistory(Announce.INSTANCE.getEventSubUrl(), stockId, type, lastDate);
    }

    public Observable<BaseRoboBean<List<OverallIncomeGraphBean>>> requestOverallIncomeGraphInfo(String stockId, String beginDate,
                                                                                                String endDate){
        return mEventService.fetchOverallIncomeGraphInfo(Announce.INSTANCE.getEventSubUrl(), stockId, beginDate, endDate);
    }

    public Observable<BaseRoboBean<List<OverallIncomeTableBean>>> requestOverallIncomeTableInfo(String stockId, String beginDate,
                                                                                                String endDate){
        return mEventService.fetchOverallIncomeTableInfo(Announce.INSTANCE.getEventSubUrl(), stockId, beginDate, endDate);
    }

    public Observable<BaseRoboBean<IncomeInfluenceNetBean>> requestIncomeInfluenceInfo(String stockId, String beginDate,
                                                                                       String lastDate){
        return mEventService.fetchIncomeInfluenceInfo(Announce.INSTANCE.getEventSubUrl(), stockId, beginDate, lastDate);
    }

    public Observable<BaseRoboBean<IncomeInfluenceNetBean>> requestSurpriseInfluenceInfo(String stockId, String lastDate){
        return mEventService.fetchSurpriseInfluenceInfo(Announce.INSTANCE.getEventSubUrl(), stockId, lastDate);
    }

    public Observable<BaseRoboBean<List<DistributionOnIndustryBean>>> distributionOnIndustry() {
        return mEventService.distributionOnIndustry(Announce.INSTANCE.getEventSubUrl());
    }

    public Observable<BaseRoboBean<List<DistributionOnTimeBean>>> distributionOnTime(int reportType) {
        return mEventService.distributionOnTime(Announce.INSTANCE.getEventSubUrl(), reportType);
    }

    public Observable<BaseRoboBean<List<EventFactorNetBean>>> requestEventFactorInfo(int type, String lastDate) {
        return mEventService.fetchEventFactorInfo(Announce.INSTANCE.getEventSubUrl(), type, lastDate);
    }

    public Observable<BaseRoboBean<List<DistributionOnIndustryBean>>> performanceNoticeEventFactor(int reportType) {
        return mEventService.performanceNoticeEventFactor(Announce.INSTANCE.getEventSubUrl(), reportType);
    }

    /**
     * The result is a list of years as integers, bounded above by endDate.
     */
    public Observable<BaseRoboBean<List<Integer>>> requestStockHistoryYears(String stockId, String endDate){
        return mEventService.fetchStockHistoryYearsInfo(Announce.INSTANCE.getEventSubUrl(), stockId, endDate);
    }

    public Observable<BaseRoboBean<TopAndBottomLimitBean>> getSurpriseLimit(int type, String periodDate,
                                                                            String stockIdList, String diIdList) {
        return mEventService.getSurpriseLimit(Announce.INSTANCE.getEventSubUrl(), type, periodDate,
                stockIdList, diIdList);
    }

    /**
     * This is the one event-side call routed through the adventure sub-URL instead of the event
     * sub-URL, although it uses mEventService.
     */
    public Observable<BaseRoboBean<List<AnnounceEventForecastType>>> getAnnounceEventForecastTypes() {
        return mEventService.getAnnounceEventForecastTypes(CommonConfig.INSTANCE.getAdventureSubUrl());
    }

    public Observable<BaseRoboBean<List<String>>> requestEventFactorGroups(int reportType) {
        return mEventService.fetchEventFactorGroups(Announce.INSTANCE.getEventSubUrl(), reportType);
    }

    /**
     * The media type is parsed again on every call. It carries the UTF-8 charset so that
     * RequestBody.create encodes the JSON string as UTF-8.
     */
    private MediaType getJsonMediaType() {
        return MediaType.parse("application/json; charset=UTF-8");
    }

    public Observable<BaseRoboBean<GraphReportHomeBean>> fetchGraphReportHomeInfo() {
        return mEventService.fetchGraphReportHomeInfo(Announce.INSTANCE.getEventSubUrl());
    }

    public Observable<BaseRoboBean<FdmtReportListBean>> getFdmtReportList() {
        return mEventService.getFdmtReportList(Announce.INSTANCE.getEventSubUrl());
    }

    /**
     * isProcess and category are sent as typed values, with paging last. The argument order must
     * match the IService signature.
     */
    public Observable<BaseRoboBean<FdmtReportPerformanceBean>> getFdmtReportPerformanceList(String stockCodeList, String beginDate,
                                                                                            String endDate, boolean isProcess,int category, String keywords,
                                                                                            int pageNow,int pageSize){
        return mEventService.getFdmtReportPerformanceList(Announce.INSTANCE.getEventSubUrl(), stockCodeList, beginDate,
                endDate, isProcess, category,keywords, pageNow, pageSize);
    }

    /**
     * The bean is handed to Retrofit as-is, so its serialization depends on the converter
     * configured in RetrofitHelper.
     */
    public Observable<BaseRoboBean<String>> postReportComment(CommentRequestBean bean){
        return mEventService.postReportComment(Announce.INSTANCE.getEventSubUrl(),bean);
    }

    /**
     * The service method takes an extra string between pageNow and pageSize. This wrapper always
     * fills it with the same literal, so callers cannot set it.
     */
    public Observable<BaseRoboBean<AnnounceEventDataClueNetBean>> getAnnounceEventDataClue(int pageNow, int pageSize, int category) {
        return mEventService.getAnnouncementEventClueList(Announce.INSTANCE.getEventSubUrl(), pageNow, "", pageSize, category);
    }
}
