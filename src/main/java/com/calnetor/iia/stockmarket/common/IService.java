/*
 * Declares the Retrofit HTTP endpoints behind the stock market screens: peer comparison, company
 * profile and shareholder data, institutional holdings, stock diagnosis and sharing, news-linked
 * stocks, quotes and ticks, plate statistics, index pages, trend forecasts and financial reports.
 * Every method's first parameter fills a leading {subPath} or {subServer} segment, so the caller
 * chooses the server prefix for each request. Each call returns an RxJava Observable, which
 * Retrofit's RxJava adapter does not send until it is subscribed. Responses arrive wrapped in
 * BaseRoboBean or BaseIiaBean, as a bare bean, or as a raw String. A few methods add fixed Accept
 * or Cache-Control headers.
 */
package com.calnetor.iia.stockmarket.common;

import com.calnetor.iia.module_common.base.bean.BaseIiaBean;
import com.calnetor.iia.stockmarket.common.bean.BeiShangBean;
import com.calnetor.iia.stockmarket.common.bean.ClueHotStockBean;
import com.calnetor.iia.stockmarket.common.bean.HsMarketChartHeadBean;
import com.calnetor.iia.stockmarket.common.bean.HsMarketRankNetBean;
import com.calnetor.iia.stockmarket.common.bean.HsMarketSegmentBriefNetBean;
import com.calnetor.iia.stockmarket.common.bean.HsMarketSegmentSortNetBean;
import com.calnetor.iia.stockmarket.common.bean.HsMarketStarlingLastMsgBean;
import com.calnetor.iia.stockmarket.common.bean.Level3PlateStocksBean;
import com.calnetor.iia.stockmarket.common.bean.PrevLimitChgBean;
import com.calnetor.iia.stockmarket.common.bean.SixIndexNetBean;
import com.calnetor.irr.rrp_api.forecast.bean.BriefStatisticsBean;
import com.calnetor.iia.stockmarket.common.bean.response.ConceptSortBean;
import com.calnetor.iia.stockmarket.common.bean.response.DetailBean;
import com.calnetor.iia.stockmarket.common.bean.response.FifthGearBean;
import com.calnetor.iia.stockmarket.common.bean.response.FinanceMainOperBean;
import com.calnetor.iia.stockmarket.common.bean.response.HotDiagnoseBean;
import com.calnetor.iia.stockmarket.common.bean.response.IndexSnapshotBean;
import com.calnetor.iia.stockmarket.common.bean.response.MagicTrendChartBean;
import com.calnetor.iia.stockmarket.common.bean.response.MagicTrendPredictBean;
import com.calnetor.iia.stockmarket.common.bean.response.MagicTrendRealTimeBean;
import com.calnetor.iia.stockmarket.common.bean.response.OrgHoldResponseBean;
import com.calnetor.iia.stockmarket.common.bean.response.PEBand;
import com.calnetor.iia.stockmarket.common.bean.response.StockInfoNetBean;
import com.calnetor.iia.stockmarket.common.bean.response.StockSubjectBean;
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
import com.calnetor.iia.stockmarket.stockdiagnose.model.MiniProgramShareBean;
import com.calnetor.irr.rrp_api.base.BaseRoboBean;
import com.calnetor.irr.rrp_api.selfstock.bean.DiagnoseAuthBean;

import com.calnetor.iia.stockmarket.stockcompare.common.bean.ReportTypeBean;
import com.calnetor.iia.stockmarket.stockcompare.common.bean.StockComparingBean;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Retrofit builds the implementation at runtime with Retrofit.create, so the annotations are the
 * whole contract. Because the leading path segment is marked encoded, the prefix is inserted as
 * given: a prefix such as "api/v2" keeps its slash instead of becoming "api%2Fv2". Retrofit leaves
 * out any query parameter whose value is null. The boxed pageNow and timestamp can therefore be
 * dropped from the URL, while primitive int and boolean values are always sent, for example
 * begin=0. The getPlateHK and getPlateCKN methods return Observable<String>, so the Retrofit
 * instance needs a converter that can produce a String from the body. The POST methods send a
 * RequestBody that the caller has already serialized. In fetchHsRank the Java parameter begin is
 * sent under the query name "start".
 */
public interface IService {
    /**
     * 同业对比：可选的报告期
     */
    @GET("{subPath}/mobile/whitelist/stock/comparison/report/date")
    Observable<BaseRoboBean<ReportTypeBean>> fetchStockComparisonReportDate(
            @Path(value = "subPath", encoded = true) String path,
            @Query("ticker") String ticker
    );

    /**
     * 同业对比：个股与同行业个股的指标
     */
    @GET("{subPath}/mobile/whitelist/stock/comparison/data")
    Observable<BaseRoboBean<StockComparingBean>> fetchStockComparisonData(
            @Path(value = "subPath", encoded = true) String path,
            @Query("ticker") String ticker,
            @Query("level") String level,
            @Query("year") String year,
            @Query("type") String type,
            @Query("columns") String columns
    );

    /**
     * 公司简介
     */
    @GET("{subPath}/mobile/whitelist/stock/f10/introduction")
    Observable<BaseRoboBean<CompanyProfileBean>> fetchCompanyProfileData(
            @Path(value = "subPath", encoded = true) String path,
            @Query("ticker") String ticker
    );

    /**
     * 股本股东
     */
    @GET("{subPath}/mobile/whitelist/stock/f10/equSh")
    Observable<BaseRoboBean<EquityShareholdersBean>> fetchEquityShareHoldersData(
            @Path(value = "subPath", encoded = true) String path,
            @Query("ticker") String ticker,
            @Query("endDate") String endDate
    );

    /**
     * Sends a GET to f10/bonusTrans with the ticker and type as query values and decodes the data
     * as a list of BonusTransferItemBean inside BaseRoboBean. Unlike most single-object F10 calls,
     * the payload here is a List, so one request returns every item the server sends for that
     * ticker. A null ticker or type is dropped from the query rather than sent as an empty value.
     */
    @GET("{subPath}/mobile/whitelist/stock/f10/bonusTrans")
    Observable<BaseRoboBean<List<BonusTransferItemBean>>> fetchBonusTransferData(
            @Path(value = "subPath", encoded = true) String path,
            @Query("ticker") String ticker,
            @Query("type") String type
            );

    /**
     * 股东
     */
    @GET("{subPath}/mobile/whitelist/stock/f10/equInsSh")
    Observable<BaseRoboBean<List<F10OrgShareHolderNetBean>>> fetchOrgShareHoldersData(
            @Path(value = "subPath", encoded = true) String path,
            @Query("ticker") String ticker,
            @Query("brief") boolean brief,
            @Query("endDate") String endDate);

    /**
     * 十大股东
     */
    @GET("{subPath}/mobile/whitelist/stock/f10/mainShTen")
    Observable<BaseRoboBean<List<Top10ShareHoldersBean>>> fetchTop10ShareHoldersData(
            @Path(value = "subPath", encoded = true) String path,
            @Query("ticker") String ticker,
            @Query("endDate") String endDate,
            @Query("shType") int shType,
            @Query("shSize") int shSize,
            @Query("size") int size
    );

    /**
     * 机构持仓
     */
    @GET("{subPath}/ticker/renownedOrg/hold")
    Observable<BaseRoboBean<OrgHoldResponseBean>> fetchOrgHold(
            @Path(value = "subPath", encoded = true) String path,
            @Query("ticker") String ticker,
            @Query("tradeDate") String tradeDate,
            @Query("pageNow") Integer pageNow
    );

    /**
     * Sends a GET to renownedOrg/hold/date, next to the fetchOrgHold endpoint, limited by
     * beginDate and endDate. Each element of the returned list is decoded as a Long, so the server
     * must send numbers, not formatted strings, or the conversion fails. A null bound is left out
     * of the query.
     */
    @GET("{subPath}/ticker/renownedOrg/hold/date")
    Observable<BaseRoboBean<List<Long>>> fetchOrgHoldData(
            @Path(value = "subPath", encoded = true) String path,
            @Query("ticker") String ticker,
            @Query("beginDate") String beginDate,
            @Query("endDate") String endDate
    );

    /**
     * 公司大事
     */
    @GET("{subPath}/mobile/whitelist/stock/f10/equMgrReview")
    Observable<BaseRoboBean<CompanyReviewBean>> fetchCompanyReviewData(
            @Path(value = "subPath", encoded = true) String path,
            @Query("ticker") String ticker,
            @Query("year") String year,
            @Query("reportType") String reportType
    );

    /**
     * 主营构成
     */
    @GET("{subPath}/mobile/whitelist/stock/f10/mainComposition/ratio")
    Observable<BaseRoboBean<List<MainOperateRatioBean>>> fetchMainOperateRationData(
            @Path(value = "subPath", encoded = true) String path,
            @Query("classify") int classify,
            @Query("reportType") String reportType,
            @Query("ticker") String ticker,
            @Query("year") String year);

    /**
     * 投研助手-诊断个股
     */
    @GET("{subPath}/whitelist/stockDiag/auth")
    Observable<BaseRoboBean<DiagnoseAuthBean>> fetchDiagnoseAuth(@Path(value = "subPath", encoded = true) String path,
                                                                 @Query("timestamp") Long timestamp);

    /**
     * 热门诊断
     */
    @GET("{subServer}/mobile/whitelist/stock/diagnose/hot")
    Observable<BaseRoboBean<List<HotDiagnoseBean>>> fetchHotDiagnose(@Path(value = "subServer", encoded = true) String path);

    /**
     * 投研助手-添加诊断记录
     */
    @POST("{subPath}/stockDiag/share/record")
    Observable<BaseRoboBean<MiniProgramShareBean>> postDiagnoseShareRecord(@Path(value = "subPath", encoded = true) String path);

    /**
     * 投研助手-获取小程序码
     */
    @POST("{subPath}/stockDiag/share/record/qrCode")
    Observable<BaseRoboBean<MiniProgramShareBean>> postDiagnoseShareRecordQrcode(@Path(value = "subPath", encoded = true) String path,
                                                                                 @Body RequestBody body);

    /**
     * 获取线索的关联个股信息
     */
    @POST("{subPath}/whitelist/feed/stock")
    Observable<BaseRoboBean<List<StockInfoNetBean>>> fetchClueStockInfo(@Path(value = "subPath", encoded = true) String path,
                                                                        @Body RequestBody body);

    /**
     * 获取首条关联的信息新闻的相关个股
     * @param path 域名
     * @param size 条数
     * @param onApp 是否只返回小程序的线索
     */
    @GET("{subPath}/whitelist/feed/hotStock")
    Observable<BaseRoboBean<List<ClueHotStockBean>>> fetchClueHotStockData(@Path(value = "subPath", encoded = true) String path,
                                                                           @Query("size") int size,
                                                                           @Query("onApp") boolean onApp);
    /**
     * 主营业务
     */
    @GET("{subServer}/market/getSubjectMatterOfStock")
    Observable<StockSubjectBean> getSubjectofStock(
            @Path(value = "subServer", encoded = true) String path,
            @Query("ticker") String ticker);


    /**
     * 个股热门题目
     */
    @GET("{subServer}/market/themeSortedStatistics")
    Observable<BaseIiaBean<ConceptSortBean>> getConceptAreaSort(@Path(value = "subServer", encoded = true) String path,
                                                                @Query("field") String field,
                                                                @Query("type") String type,
                                                                @Query("begin") int begin,
                                                                @Query("end") int end);

    /**
     * 十档
     */
    @GET("{subServer}/market/getStockFifthGear")
    Observable<FifthGearBean> getFifthGearData(
            @Path(value = "subServer", encoded = true) String path,
            @Query("ticker") String ticker);


    /**
     * 逐笔交易
     */
    @GET("{subServer}/market/getDeltaTickRTIntraDay")
    Observable<TradeDetailBean> getStockTradeDetail(
            @Path(value = "subServer", encoded = true) String path,
            @Query("secId") String secId,
            @Query("datatime") String datatime,
            @Query("flag") String flag);

    /**
     * 分时图　平均线
     */
    @GET("{subServer}/mobile/whitelist/market/plate/timeSharingDiagram")
    @Headers("Accept:application/json")
    Observable<PlateTimeSharingNetBean> getPlateTimeSharingDiagram(@Path(value = "subServer", encoded = true) String path,
                                                                   @Query("dateString") String dateString,
                                                                   @Query("ticker") String ticker,
                                                                   @Query("type") String type);

    /**
     * k线 包括 分钟k、日周月k、沪深港通资金流向、沪深港通标的股票买卖榜
     */
    @GET("{subServer}/mobile/whitelist/market/plate/HK")
    @Headers("Accept:application/json")
    Observable<String> getPlateHK(@Path(value = "subServer", encoded = true) String path,
                                  @Query("dateString") String dateString,
                                  @Query("flag") int flag,
                                  @Query("num") int num,
                                  @Query("ticker") String ticker,
                                  @Query("time") String time,
                                  @Query("type") String type);

    /**
     * 持仓 两融 机构评级
     */
    @GET("{subServer}/mobile/whitelist/market/plate/CKN")
    @Headers("Accept:application/json")
    Observable<String> getPlateCKN(@Path(value = "subServer", encoded = true) String path,
                                   @Query("ticker") String ticker,
                                   @Query("time") String time,
                                   @Query("type") String type);

    /**
     * 数据统计 统计数据
     * type + ticker 二选一
     */
    @GET("{subServer}/mobile/whitelist/market/plate/mktStatistics")
    @Headers("Accept:application/json")
    Observable<PlateStatisticsNetBean> getPlateStatistics(@Path(value = "subServer", encoded = true) String path,
                                                          @Query("ticker") String ticker,
                                                          @Query("type") String type);


    /**
     * 数据统计 个股列表
     */
    @GET("{subServer}/mobile/whitelist/market/plate/stockMkt")
    @Headers("Accept:application/json")
    Observable<PlateStockNetBean> getPlateStockMkt(@Path(value = "subServer", encoded = true) String path,
                                                   @Query("type") String type,
                                                   @Query("ticker") String ticker,
                                                   @Query("sortKey") String sortKey,
                                                   @Query("sortType") int sortType,
                                                   @Query("begin") int begin,
                                                   @Query("end") int end);

    /**
     * 资讯 新闻
     */
    @GET("{subServer}/mobile/whitelist/news/plate")
    @Headers("Accept:application/json")
    Observable<PlateNewsNetBean> getPlateNews(@Path(value = "subServer", encoded = true) String path,
                                              @Query("lastNewsId") String lastNewsId,
                                              @Query("ticker") String ticker,
                                              @Query("type") String type);

    /**
     * 市场统计
     */
    @GET("{subServer}/market/szStockMktBriefStatistics")
    @Headers("Accept:application/json")
    Observable<BaseIiaBean<BriefStatisticsBean>> getSzStockMktBriefStatistics(
            @Path(value = "subServer", encoded = true) String path,
            @Query("secId") String secId);

    /**
     * 股票价格历史PB、PE、市值数据
     */
    @GET("{subServer}/mobile/whitelist/stockModel/band/{ticker}")
    @Headers("Cache-Control: public, max-age=3600")
    Observable<PEBand> getHistoryData(@Path(value = "subServer", encoded = true) String path,
                                      @Path(value = "ticker", encoded = true) String ticker,
                                      @Query("category") String category,
                                      @Query("years") String years);

    /**
     * 所属板块
     */
    @GET("{subPath}/mobile/whitelist/industry/stock")
    Observable<BaseRoboBean<Level3PlateStocksBean>> fetchLevel3PlateStocks(
            @Path(value = "subPath", encoded = true) String path,
            @Query("ticker") String ticker
    );

    /**
     * 大盘各指数涨跌数据
     */
    @GET("{subServer}/mobile/whitelist/index/six")
    Observable<BaseRoboBean<SixIndexNetBean>> fetchSixIndex(@Path(value = "subServer", encoded = true) String path);

    /**
     * 指数页 图表头
     */
    @GET("{subServer}/mobile/whitelist/index/summary")
    Observable<BaseRoboBean<HsMarketChartHeadBean>> fetchHsMarketChartHead(
            @Path(value = "subServer", encoded = true) String path,
            @Query("type") String type
    );

    /**
     * 指数页 板块
     */
    @GET("{subServer}/mobile/whitelist/market/plate/briefStatistics")
    Observable<BaseRoboBean<HsMarketSegmentBriefNetBean>> fetchHsSegmentBrief(
            @Path(value = "subServer", encoded = true) String path,
            @Query("type") String type
    );

    /**
     * 指数页 板块个股
     */
    @GET("{subServer}/mobile/whitelist/market/plate/sortedStatistics")
    Observable<BaseRoboBean<HsMarketSegmentSortNetBean>> fetchHsSegmentSort(
            @Path(value = "subServer", encoded = true) String path,
            @Query("type") String type,
            @Query("field") String field,
            @Query("sortType") String sortType,
            @Query("begin") int begin,
            @Query("end") int end
    );

    /**
     * 指数页 个股正负价差榜
     */
    @GET("{subServer}/mobile/whitelist/stock/ranking")
    Observable<HsMarketRankNetBean> fetchHsRank(
            @Path(value = "subServer", encoded = true) String path,
            @Query("sortKey") String sortKey,
            @Query("sortType") String sortType,
            @Query("start") int begin,
            @Query("end") int end,
            @Query("type") String type
    );

    /**
     * 指数页 指数分时图
     */
    @POST("{subServer}/whitelist/market/index/snapshot")
    Observable<BaseRoboBean<IndexSnapshotBean>> fetchIndexSnapshot(
            @Path(value = "subServer", encoded = true) String path,
            @Body RequestBody body
    );

    /**
     * 获取市场关闭提示信息
     */
    @GET("{subPath}/mobile/whitelist/market/close/notice")
    Observable<BaseRoboBean<MarketPromptBean>> fetchMarketCloseNotice(@Path(value = "subPath", encoded = true) String path);


    /**
     * Starling 首页获取最新消息内容
     */
    @POST("{subServer}/staring/getLatestNewMsgs")
    Observable<BaseIiaBean<HsMarketStarlingLastMsgBean>> getStarlingLastNewMsgs(
            @Path(value = "subServer", encoded = true) String path,
            @Body RequestBody body
    );

    /**
     * 神奇趋势 获取行情图表数据
     * @param secId ticker+.+市场后缀   000300.SH
     */
    @GET("{subServer}/index/trend")
    Observable<BaseRoboBean<MagicTrendChartBean>> fetchMagicTrendChart(@Path(value = "subServer", encoded = true) String path,
                                                                       @Query("secId") String secId,
                                                                       @Query("tradeDate") String tradeDate,
                                                                       @Query("barTime") String barTime);

    /**
     * 神奇趋势 获取短期预测数据
     * @param secId ticker+.+市场后缀   000300.SH
     */
    @GET("{subServer}/index/trend/predict")
    Observable<BaseRoboBean<MagicTrendPredictBean>> fetchMagicTrendPredict(@Path(value = "subServer", encoded = true) String path,
                                                                       @Query("secId") String secId);

    /**
     * 神奇趋势 获取实时指数数据
     * @param secId ticker+.+市场后缀   000300.SH
     */
    @GET("{subServer}/index/trend/realtime")
    Observable<BaseRoboBean<MagicTrendRealTimeBean>> fetchMagicTrendRealTime(@Path(value = "subServer", encoded = true) String path,
                                                                           @Query("secId") String secId);

    /**
     * 主营构成
     */
    @GET("{subServer}/mobile/whitelist/stock/financial/mainOper")
    @Headers("Cache-Control: public, max-age=86400")
    Observable<FinanceMainOperBean> getFinanceMainOperInfo(@Path(value = "subServer", encoded = true) String path,
                                                           @Query("ticker") String ticker,
                                                           @Query("beginYear") int beginYear,
                                                           @Query("endYear") int endYear);


    /**
     * 最新财报摘要
     */
    @GET("{subServer}/mobile/whitelist/fdmtSearch")
    Observable<SummaryBean> getFinanceSummary(@Path(value = "subServer", encoded = true) String path,
                                              @Query("ticker") String ticker,
                                              @Query("reportName") String reportName,
                                              @Query("reportType") String reportType,
                                              @Query("duration") String duration);

    /**
     * 最新财报详情
     */
    @GET("{subServer}/mobile/whitelist/fdmtNew")
    Observable<DetailBean> getFinanceDetail(@Path(value = "subServer", encoded = true) String path,
                                            @Query("ticker") String ticker,
                                            @Query("reportName") String reportName,
                                            @Query("reportType") String reportType,
                                            @Query("duration") String duration,
                                            @Query("includeLatest") String includeLatest,
                                            @Query("period") String period);

    /**
     * 一致预期数据列表
     */
    @GET("{subServer}/mobile/whitelist/stock/f10/consensus")
    @Headers({"Accept:application/json"})
    Observable<BaseRoboBean<List<F10ConsensusNetBean>>> getF10ConsensusData(
            @Path(value = "subServer", encoded = true) String path,
            @Query("ticker") String ticker
    );

    /**
     * 财务概要
     */
    @GET("{subServer}/mobile/whitelist/stock/f10/financial")
    @Headers({"Accept:application/json"})
    Observable<BaseRoboBean<F10FinancialNetBean>> getF10FinancialData(
            @Path(value = "subServer", encoded = true) String path,
            @Query("ticker") String ticker,
            @Query("reportType") String reportType,
            @Query("year") String year
    );


    /**
     * 题材概念
     */
    @GET("{subServer}/mobile/whitelist/stock/f10/theme")
    @Headers({"Accept:application/json"})
    Observable<BaseRoboBean<List<F10ConceptionThemeNetBean>>> getF10ConceptionThemeData(
            @Path(value = "subServer", encoded = true) String path,
            @Query("ticker") String ticker
    );

    /**
     * 高管信息
     */
    @GET("{subServer}/mobile/whitelist/stock/f10/manager")
    @Headers({"Accept:application/json"})
    Observable<BaseRoboBean<List<F10ManagerNetBean>>> getF10ManagerData(
            @Path(value = "subServer", encoded = true) String path,
            @Query("ticker") String ticker
    );

    /**
     * 个股页 北上
     */
    @GET("{subServer}/mobile/whitelist/index/northCapitalFlow")
    Observable<BaseRoboBean<BeiShangBean>> getBeiShangChartData(
            @Path(value = "subServer", encoded = true) String path,
            @Query("startTime") String startTime,
            @Query("endTime") String endTime,
            @Query("type") String type
    );

    /**
     * 个股页 昨日涨停
     */
    @GET("{subServer}/mobile/whitelist/index/prevLimitChgFlow")
    Observable<BaseRoboBean<PrevLimitChgBean>> getPrevLimitChgChartData(
            @Path(value = "subServer", encoded = true) String path,
            @Query("startTime") String startTime,
            @Query("endTime") String endTime
    );
}
