/*
 * Wraps two Retrofit service proxies so the stock-market screens get one call per backend
 * endpoint, each returning an RxJava Observable. Every public method chooses a proxy and a sub-URL
 * prefix from a config singleton (StockMarket, CommonConfig, RobotMarket or the ESubUrl enum),
 * then forwards its arguments unchanged. A few methods first build a JSON request body with
 * org.json and wrap it in an OkHttp RequestBody. The two proxies are created lazily on first use
 * and then cached, so an instance holds that state for its lifetime. No request runs until a
 * caller subscribes to the returned Observable.
 */
package com.calnetor.iia.stockmarket.common;

import com.calnetor.common_utils.collection.CollectionUtils;
import com.calnetor.iia.module_common.CommonConfig;
import com.calnetor.iia.module_common.ESubUrl;
import com.calnetor.iia.module_common.base.bean.BaseIiaBean;
import com.calnetor.iia.robotmarket.RobotMarket;
import com.calnetor.iia.stockmarket.StockMarket;
import com.calnetor.iia.stockmarket.common.bean.BeiShangBean;
import com.calnetor.iia.stockmarket.common.bean.HsMarketChartHeadBean;
import com.calnetor.iia.stockmarket.common.bean.HsMarketRankNetBean;
import com.calnetor.iia.stockmarket.common.bean.HsMarketSegmentBriefNetBean;
import com.calnetor.iia.stockmarket.common.bean.HsMarketSegmentSortNetBean;
import com.calnetor.iia.stockmarket.common.bean.HsMarketStarlingLastMsgBean;
import com.calnetor.iia.stockmarket.common.bean.PrevLimitChgBean;
import com.calnetor.iia.stockmarket.common.bean.SixIndexNetBean;
import com.calnetor.irr.rrp_api.forecast.bean.BriefStatisticsBean;
import com.calnetor.iia.stockmarket.common.bean.response.ConceptSortBean;
import com.calnetor.iia.stockmarket.common.bean.response.FifthGearBean;
import com.calnetor.iia.stockmarket.common.bean.response.IndexSnapshotBean;
import com.calnetor.iia.stockmarket.common.bean.response.MagicTrendChartBean;
import com.calnetor.iia.stockmarket.common.bean.response.MagicTrendPredictBean;
import com.calnetor.iia.stockmarket.common.bean.response.MagicTrendRealTimeBean;
import com.calnetor.iia.stockmarket.common.bean.response.OrgHoldResponseBean;
import com.calnetor.iia.stockmarket.common.bean.response.StockInfoNetBean;
import com.calnetor.iia.stockmarket.common.bean.response.StockSubjectBean;
import com.calnetor.iia.stockmarket.common.bean.response.DetailBean;
import com.calnetor.iia.stockmarket.common.bean.response.FinanceMainOperBean;
import com.calnetor.iia.stockmarket.common.bean.response.PEBand;
import com.calnetor.iia.stockmarket.common.bean.response.SummaryBean;
import com.calnetor.iia.stockmarket.common.bean.response.TradeDetailBean;
import com.calnetor.iia.stockmarket.common.f10service.bean.BonusTransferItemBean;
import com.calnetor.iia.stockmarket.common.f10service.bean.CompanyProfileBean;
import com.calnetor.iia.stockmarket.common.f10service.bean.CompanyReviewBean;
import com.calnetor.iia.stockmarket.common.f10service.bean.EquityShareholdersBean;
import com.calnetor.iia.stockmarket.common.f10service.bean.F10ConceptionThemeNetBean;
import com.calnetor.iia.stockmarket.common.f10service.bean.F10ConsensusNetBean;
import com.calnetor.iia.stockmarket.common.f10service.bean.F10FinancialNetBean;
import com.calnetor.iia.stockmarket.common.f10service.bean.F10ManagerNetBean;
import com.calnetor.iia.stockmarket.common.f10service.bean.F10OrgShareHolderNetBean;
import com.calnetor.iia.stockmarket.common.f10service.bean.MainOperateRatioBean;
import com.calnetor.iia.stockmarket.common.f10service.bean.Top10ShareHoldersBean;
import com.calnetor.iia.stockmarket.common.plateservice.bean.PlateNewsNetBean;
import com.calnetor.iia.stockmarket.common.plateservice.bean.PlateStatisticsNetBean;
import com.calnetor.iia.stockmarket.common.plateservice.bean.PlateStockNetBean;
import com.calnetor.iia.stockmarket.common.plateservice.bean.PlateTimeSharingNetBean;
import com.calnetor.iia.stockmarket.marketv2.prompt.MarketPromptBean;
import com.calnetor.iia.stockmarket.stockcompare.common.bean.ReportTypeBean;
import com.calnetor.iia.stockmarket.stockcompare.common.bean.StockComparingBean;
import com.calnetor.irr.rrp_api.base.BaseRoboBean;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no request state beyond the two cached proxies, so one instance can serve many calls in
 * sequence.
 */
public class Request {

    /**
     * Proxy built from the IIA Retrofit instance; stays null until getIiaService first runs.
     */
    private IService mService;
    /**
     * Proxy built from the RRP Retrofit instance; stays null until getRrpService first runs.
     */
    private IService mRrpService;

    /**
     * Creates the RRP proxy on the first call and returns that same cached proxy on every later
     * call. Methods must go through this getter rather than read mRrpService directly, which may
     * still be null.
     */
    private IService getRrpService() {
        if (mRrpService == null) {
            mRrpService = Client.INSTANCE.getRrpRetrofit().create(IService.class);
        }

        return mRrpService;
    }

    /**
     * Same lazy pattern as getRrpService, but built on the IIA Retrofit instance; only the first
     * five public methods below use it.
     */
    private IService getIiaService() {
        if (mService == null) {
            mService = Client.INSTANCE.getIiaRetrofit().create(IService.class);
        }

        return mService;
    }

    /**
     * Passes the ticker with StockMarket's Hs sub-URL, the prefix shared by all five IIA-backed
     * calls.
     */
    public Observable<StockSubjectBean> getSubjectOfStock(String ticker) {
        return getIiaService().getSubjectofStock(StockMarket.INSTANCE.getHsMarketSubUrl(), ticker);
    }

    /**
     * secId, endDate and endTime go through as given; no date or time format is checked here.
     */
    public Observable<TradeDetailBean> getStockTradeDetail(String secId, String endDate, String endTime) {
        return getIiaService().getStockTradeDetail(StockMarket.INSTANCE.getHsMarketSubUrl(), secId, endDate, endTime);
    }

    public Observable<FifthGearBean> getFifthGearData(String secId) {
        return getIiaService().getFifthGearData(StockMarket.INSTANCE.getHsMarketSubUrl(), secId);
    }

    public Observable<BaseIiaBean<BriefStatisticsBean>> getSzStockMktBriefStatistics(String secId) {
        return getIiaService().getSzStockMktBriefStatistics(StockMarket.INSTANCE.getHsMarketSubUrl(), secId);
    }

    /**
     * offset and limit are forwarded without range checks, so any paging rules are enforced only
     * by the server.
     */
    public Observable<BaseIiaBean<ConceptSortBean>> getConceptAreaSort(String secId, String orderBy, int offset, int limit) {
        return getIiaService().getConceptAreaSort(StockMarket.INSTANCE.getHsMarketSubUrl(), secId, orderBy, offset, limit);
    }

    /**
     * Sends the list as a JSON POST body instead of as query parameters.
     */
    public Observable<BaseRoboBean<IndexSnapshotBean>> getIndexSnapshot(List<String> secIds) {

        JSONObject jsonObject = new JSONObject();

        try {
            // When secIds is null or empty the key is left out, so the body is just {}; two ids
            // give {"secIdList":[id1,id2]}.
            if (!CollectionUtils.isEmpty(secIds)) {
                jsonObject.put("secIdList", new JSONArray(secIds));
            }
        } catch (JSONException e) {
            // A JSONException is only logged, and the request still goes out with whatever fields
            // were added before the failure.
            e.printStackTrace();
        }

        // Uses the okhttp3 create(MediaType, String) overload, marking the body as UTF-8 JSON.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8")
                , jsonObject.toString());

        // The prefix comes from the ESubUrl.ADVENTURE constant, not from a config getter as in
        // most other calls.
        return getRrpService().fetchIndexSnapshot(ESubUrl.ADVENTURE.getUrl(), body);
    }


    public Observable<BaseRoboBean<MagicTrendPredictBean>> getMagicTrendPredictData(String code) {

        // The code string is forwarded as-is; the three MagicTrend calls all share the ADVENTURE
        // prefix.
        return getRrpService().fetchMagicTrendPredict(ESubUrl.ADVENTURE.getUrl(), code);
    }

    public Observable<BaseRoboBean<MagicTrendRealTimeBean>> getMagicTrendRealTimeData(String code) {
        return getRrpService().fetchMagicTrendRealTime(ESubUrl.ADVENTURE.getUrl(), code);
    }

    /**
     * date and index are passed as strings with no parsing or validation here.
     */
    public Observable<BaseRoboBean<MagicTrendChartBean>> getMagicTrendChartData(String code, String date, String index) {
        return getRrpService().fetchMagicTrendChart(ESubUrl.ADVENTURE.getUrl(), code, date, index);
    }

    /**
     * 同业对比：可选的报告期
     */
    public Observable<BaseRoboBean<ReportTypeBean>> getStockComparisonReportDate(String ticker) {
        // Uses StockMarket's stock-market sub-URL, a different prefix from the Hs one used by the
        // IIA calls above.
        return getRrpService().fetchStockComparisonReportDate(StockMarket.INSTANCE.getStockMarketSubUrl(), ticker);
    }

    /**
     * 同业对比：个股与同行业个股的指标
     */
    public Observable<BaseRoboBean<StockComparingBean>> getStockComparisonData(String ticker, String level, String year,
                                                                              String type, String columns) {
        // columns is a single string that goes straight to the service, so any list encoding is up
        // to the caller.
        return getRrpService().fetchStockComparisonData(StockMarket.INSTANCE.getStockMarketSubUrl(), ticker, level, year, type, columns);
    }

    /**
     * 大盘六大指数
     */
    public Observable<BaseRoboBean<SixIndexNetBean>> getSixIndex() {
        // Takes no parameters; only the market-adv prefix is sent.
        return getRrpService().fetchSixIndex(CommonConfig.INSTANCE.getMarketAdvSubUrl());
    }

    /**
     * 沪深分时大图页头数据
     * @param secId
     */
    public Observable<BaseRoboBean<HsMarketChartHeadBean>> fetchHsMarketChartHead(String secId) {
        // Shares the market-adv prefix with most of the market-overview calls in this class.
        return getRrpService().fetchHsMarketChartHead(CommonConfig.INSTANCE.getMarketAdvSubUrl(), secId);
    }

    /**
     * 获取贝尚分时图表数据
     * @param secId
     * @param date
     * @param timestamp
     */
    public Observable<BaseRoboBean<BeiShangBean>> getBeiShangChartData(String secId, String date, String timestamp) {
        // timestamp is a string here, forwarded without conversion alongside date.
        return getRrpService().getBeiShangChartData(CommonConfig.INSTANCE.getMarketAdvSubUrl(), secId, date, timestamp);
    }

    /**
     * 获取昨日涨停分时图表数据
     * @param secId
     * @param date
     */
    public Observable<BaseRoboBean<PrevLimitChgBean>> getPrevLimitChgChartData(String secId, String date) {
        // Same pattern as getBeiShangChartData, without the timestamp argument.
        return getRrpService().getPrevLimitChgChartData(CommonConfig.INSTANCE.getMarketAdvSubUrl(), secId, date);
    }

    /**
     * 沪深分时大图细分梯队数据
     */
    public Observable<BaseRoboBean<HsMarketSegmentBriefNetBean>> fetchHsSegmentBrief(String secId) {
        // Pairs with fetchHsSegmentSort, which pages through the same segment data.
        return getRrpService().fetchHsSegmentBrief(CommonConfig.INSTANCE.getMarketAdvSubUrl(), secId);
    }

    /**
     * 沪深分时大图细分梯队排名数据
     * @param secId
     * @param path
     * @param orderBy
     * @param offset
     * @param limit
     */
    public Observable<BaseRoboBean<HsMarketSegmentSortNetBean>> fetchHsSegmentSort(String secId, String path,String orderBy, int offset, int limit) {
        // path is forwarded as its own argument next to the paging values offset and limit.
        return getRrpService().fetchHsSegmentSort(CommonConfig.INSTANCE.getMarketAdvSubUrl(), secId, path, orderBy, offset, limit);
    }

    /**
     * 沪深分时大图涨跌幅排名数据
     * @param secId
     * @param concept
     * @param amount
     * @param direct
     * @param orderBy
     */
    public Observable<HsMarketRankNetBean> fetchHsRank(String secId, String concept, int amount, int direct, String orderBy) {
        // Unlike the neighbouring calls, the result type is HsMarketRankNetBean itself, not
        // wrapped in BaseRoboBean.
        return getRrpService().fetchHsRank(CommonConfig.INSTANCE.getMarketAdvSubUrl(), secId, concept, amount, direct, orderBy);
    }

    /**
     * 沪深大盘-星环速览：这三类消息(宏观, 异动和停牌)的最新消息
     */
    public Observable<BaseIiaBean<HsMarketStarlingLastMsgBean>> getStarlingLastNewMsgs() {
        // The request body is a fixed JSON object and does not depend on any arguments.
        JSONObject jsonObject = new JSONObject();

        try {
            // The value 3 is sent as a JSON number, not a string.
            jsonObject.put("s", 3);

            JSONArray jsonArray = new JSONArray();
            // The array is attached before its elements are added; org.json keeps a reference to
            // the array, so the three later puts still appear and the body reads
            // {"s":3,"f":["3-1","4-1","4-5"]}.
            jsonObject.put("f", jsonArray);
            jsonArray.put("3-1");  // 异动
            jsonArray.put("4-1");  // 宏观
            jsonArray.put("4-5");  // 停牌
        } catch (JSONException e) {
            // As in the other body builders, a failure here is only printed and the request is
            // still sent.
            e.printStackTrace();
        }

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8")
                , jsonObject.toString());

        // This is the only call whose prefix comes from RobotMarket.
        return getRrpService().getStarlingLastNewMsgs(RobotMarket.INSTANCE.getSubUrl(), body);
    }

    /**
     * 沪深大盘-板块涨跌与成交量，返回原始字符串
     * @param secId
     * @param date
     * @param concept
     */
    public Observable<String> getPlateCKN(String secId, String date, String concept ) {
        // The service returns the raw response body as a String, so the caller must parse it.
        return getRrpService().getPlateCKN(CommonConfig.INSTANCE.getMarketAdvSubUrl(), secId, date, concept);
    }

    /**
     * 沪深大盘-板块数据，返回原始字符串
     * @param concept
     * @param orderId
     * @param orderDirection
     * @param signal
     * @param date
     * @param secId
     */
    public Observable<String> getPlateHK(String concept, int orderId, int orderDirection, String signal, String date, String secId) {
        // Also returns a raw String; orderId and orderDirection are ints, while signal, date and
        // secId stay strings.
        return getRrpService().getPlateHK(CommonConfig.INSTANCE.getMarketAdvSubUrl(), concept, orderId, orderDirection, signal, date, secId);
    }

    /**
     * 沪深大盘-版块统计
     * @param parameter
     * @param abandonThemes
     */
    public Observable<PlateStatisticsNetBean> getPlateStatistics(String parameter, String abandonThemes) {
        // parameter and abandonThemes are forwarded as single strings, with no splitting done
        // here.
        return getRrpService().getPlateStatistics(CommonConfig.INSTANCE.getMarketAdvSubUrl(), parameter, abandonThemes);
    }

    /**
     * 沪深大盘-板块页新闻和研报
     * @param parameter
     * @param size
     * @param page
     */
    public Observable<PlateNewsNetBean> getPlateNews(String parameter, String size, String page) {
        // Uses the RRP info sub-URL instead of market-adv; size and page are strings, not ints.
        return getRrpService().getPlateNews(CommonConfig.INSTANCE.getRrpInfoSubUrl(), parameter, size, page);
    }

    /**
     * 沪深大盘-板块页市场标的数据
     * @param code
     * @param orderBy
     * @param direction
     * @param segmented
     * @param pageNum
     * @param pageSize
     */
    public Observable<PlateStockNetBean> getPlateStockMkt(String code, String orderBy, String direction, int segmented, int pageNum, int pageSize) {
        // segmented, pageNum and pageSize are ints passed through unchanged; any page numbering
        // base is defined by the server.
        return getRrpService().getPlateStockMkt(CommonConfig.INSTANCE.getMarketAdvSubUrl(), code, orderBy, direction, segmented, pageNum, pageSize);
    }

    /**
     * 沪深大盘-板块页分时图
     * @param code
     * @param index
     * @param date
     */
    public Observable<PlateTimeSharingNetBean> getPlateTimeSharingDiagram(String code, String index, String date) {
        return getRrpService().getPlateTimeSharingDiagram(CommonConfig.INSTANCE.getMarketAdvSubUrl(), code, index, date);
    }

    /**
     * 获取F10 财务数据
     */
    public Observable<BaseRoboBean<F10FinancialNetBean>> getF10FinancialData(String code, String orderBy, String direction) {
        // This and the F10 methods after it use the adventure sub-URL from CommonConfig.
        return getRrpService().getF10FinancialData(CommonConfig.INSTANCE.getAdventureSubUrl(), code, orderBy, direction);
    }

    /**
     * 获取F10 公司简介数据
     */
    public Observable<BaseRoboBean<CompanyProfileBean>> getF10CompanyProfileInfo( String secId) {
        // Forwards to fetchCompanyProfileData; the public name differs from the service method
        // name.
        return getRrpService().fetchCompanyProfileData(CommonConfig.INSTANCE.getAdventureSubUrl(), secId);
    }

    /**
     * 获取F10 一致预期数据
     */
    public Observable<BaseRoboBean<List<F10ConsensusNetBean>>> getF10ConsensusData(String ticker) {
        // The result wraps a list, so one response may hold several consensus entries.
        return getRrpService().getF10ConsensusData(CommonConfig.INSTANCE.getAdventureSubUrl(), ticker);
    }

    /**
     * 获取F10 高管信息数据
     */
    public Observable<BaseRoboBean<List<F10ManagerNetBean>>> getF10ManagerData(String ticker) {
        return getRrpService().getF10ManagerData(CommonConfig.INSTANCE.getAdventureSubUrl(), ticker);
    }

    /**
     * 获取F10 概念题材信息数据
     */
    public Observable<BaseRoboBean<List<F10ConceptionThemeNetBean>>> getF10ConceptionThemeData(String ticker) {
        return getRrpService().getF10ConceptionThemeData(CommonConfig.INSTANCE.getAdventureSubUrl(), ticker);
    }

    /**
     * 获取F10 主营构成
     */
    public Observable<BaseRoboBean<List<MainOperateRatioBean>>> getMainOperateRatioInfo(int dateType ,String ticker , String begDate , String endDate) {
        // dateType, begDate and endDate are forwarded in the same order to
        // fetchMainOperateRationData.
        return getRrpService().fetchMainOperateRationData(CommonConfig.INSTANCE.getAdventureSubUrl(), dateType, ticker ,begDate ,endDate);
    }

    /**
     * 获取F10 公司点评
     */
    public Observable<BaseRoboBean<CompanyReviewBean>> getCompanyReviewData(String ticker , String date , String entityId) {
        // entityId is forwarded alongside ticker and date with no checks.
        return getRrpService().fetchCompanyReviewData(CommonConfig.INSTANCE.getAdventureSubUrl(), ticker ,date ,entityId);
    }
    // 十大股东列表
    public Observable<BaseRoboBean<List<Top10ShareHoldersBean>>> requestTop10ShareHoldersInfo(String ticker , String begDate , int direction ,int dateLen ,int num) {
        // begDate, direction, dateLen and num reach the service in this exact order, so argument
        // order must match the IService declaration.
        return getRrpService().fetchTop10ShareHoldersData(CommonConfig.INSTANCE.getAdventureSubUrl(), ticker ,begDate ,direction ,dateLen,num);
    }
    // 股本股东
    public Observable<BaseRoboBean<EquityShareholdersBean>> requestEquityShareHoldersInfo(String ticker , String end_date) {
        // end_date keeps its snake_case name and is passed through unchanged.
        return getRrpService().fetchEquityShareHoldersData(CommonConfig.INSTANCE.getAdventureSubUrl(), ticker ,end_date);
    }
    // 机构持股列表
    public Observable<BaseRoboBean<List<F10OrgShareHolderNetBean>>> requestOrgShareHoldersInfo(String ticker , String end_date) {
        // Always passes true as the third argument, so callers cannot change that flag through
        // this method.
        return getRrpService().fetchOrgShareHoldersData(CommonConfig.INSTANCE.getAdventureSubUrl(), ticker ,true ,end_date);
    }

    // 分红送转列表
    public Observable<BaseRoboBean<List<BonusTransferItemBean>>> requestBonusTransferInfo(String ticker , String dateIndex) {
        // dateIndex is a string forwarded as-is.
        return getRrpService().fetchBonusTransferData(CommonConfig.INSTANCE.getAdventureSubUrl(), ticker ,dateIndex);
    }

    // 机构持仓数据
     public Observable<BaseRoboBean<List<Long>>>requestOrgHoldData(String type, String secId ,String date){
        // Uses the Mammon sub-URL; the response is a list of Long values.
        return getRrpService().fetchOrgHoldData(CommonConfig.INSTANCE.getRrpMammonSubUrl(), type ,secId ,date);
     }


    // 机构持仓
    public Observable<BaseRoboBean<OrgHoldResponseBean>>requestOrgHold(String type, String secId ,Integer confIdxRatingType){
        // confIdxRatingType is a boxed Integer forwarded unchanged, so a null from the caller
        // reaches the service call as null.
        return getRrpService().fetchOrgHold(CommonConfig.INSTANCE.getRrpMammonSubUrl(), type ,secId ,confIdxRatingType);
    }

    // 公司线索列表
    public Observable<BaseRoboBean<List<StockInfoNetBean>>> requestClueStockInfo(long userId, String tickers, String cstmKeys, boolean needTopicModel){
        // Builds the POST body; userId is stored as a JSON number under "id".
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id", userId);
            jsonObject.put("tickers", tickers);
            jsonObject.put("cstmKeys", cstmKeys);
            // The needTopicModel flag is sent under the key "empty".
            jsonObject.put("empty", needTopicModel);
        } catch (JSONException e) {
            e.printStackTrace();
        }


        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8")
                , jsonObject.toString());
        // Also goes to the Mammon sub-URL, like the two org-hold calls above.
        return getRrpService().fetchClueStockInfo(CommonConfig.INSTANCE.getRrpMammonSubUrl() , body);
    }

    /**
     * 休市提示
     */
    public Observable<BaseRoboBean<MarketPromptBean>> fetchMarketCloseNotice() {
        // Takes no arguments and uses the market-adv prefix.
        return getRrpService().fetchMarketCloseNotice(CommonConfig.INSTANCE.getMarketAdvSubUrl());
    }

    /**
     * A stock's valuation history (PE, PEG, PB or PS) over the given number of years.
     */
    public Observable<PEBand> getHistoryData(String ticker, String category, String years) {
        // category and years are strings forwarded unchanged.
        return getRrpService().getHistoryData(CommonConfig.INSTANCE.getAdventureSubUrl(), ticker, category, years);
    }

    /**
     * Main business composition of the last five years, this year included.
     */
    public Observable<FinanceMainOperBean> getFinanceMainOperInfo(String ticker) {
        // The year comes from the default Calendar, so it follows the device clock and time zone
        // at call time.
        int endYear = java.util.Calendar.getInstance().get(java.util.Calendar.YEAR);
        // For a current year Y this asks for Y-4 through Y, five calendar years counting both
        // ends.
        return getRrpService().getFinanceMainOperInfo(CommonConfig.INSTANCE.getAdventureSubUrl(), ticker, endYear - 4, endYear);
    }

    public Observable<SummaryBean> getFinanceSummary(String ticker, String reportName, String reportType, String duration) {
        // reportName, reportType and duration are forwarded in this order with no validation.
        return getRrpService().getFinanceSummary(CommonConfig.INSTANCE.getAdventureSubUrl(), ticker, reportName, reportType, duration);
    }

    public Observable<DetailBean> getFinanceDetail(String ticker, String reportName, String reportType, String duration,
                                                   String includeLatest, String period) {
        // Same arguments as getFinanceSummary plus includeLatest and period, both strings,
        // appended at the end.
        return getRrpService().getFinanceDetail(CommonConfig.INSTANCE.getAdventureSubUrl(), ticker, reportName, reportType,
                duration, includeLatest, period);
    }
}
