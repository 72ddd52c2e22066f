/*
 * Declares the market data requests as Retrofit calls, each returning an RxJava Observable that
 * sends its request when subscribed. Every path starts with the subServer segment, marked encoded
 * so that slashes in the sub path stay path separators instead of being escaped. Some calls return
 * their bean inside a BaseRrpBean envelope, while others return the bare bean. Query arguments go
 * out as given, and the server interprets them.
 */
package com.calnetor.iia.servicestock.service;

import com.calnetor.iia.module_common.base.bean.BaseRrpBean;
import com.calnetor.iia.servicestock.service.kline.TodayKlineBean;
import com.calnetor.irr.rrp_api.servicestock.bean.AreaTopBean;
import com.calnetor.irr.rrp_api.servicestock.bean.CoefficientBean;
import com.calnetor.irr.rrp_api.servicestock.bean.FiveDaysNetBean;
import com.calnetor.irr.rrp_api.servicestock.bean.IdxQuoteChange;
import com.calnetor.irr.rrp_api.servicestock.bean.IdxStockMkt;
import com.calnetor.irr.rrp_api.servicestock.bean.IdxTopBean;
import com.calnetor.irr.rrp_api.servicestock.bean.IndexMktStatisticsBean;
import com.calnetor.irr.rrp_api.servicestock.bean.KLineBean;
import com.calnetor.irr.rrp_api.servicestock.bean.RequestBody;
import com.calnetor.irr.rrp_api.servicestock.bean.SixIndexBean;
import com.calnetor.irr.rrp_api.servicestock.bean.StockMarketBean;
import com.calnetor.irr.rrp_api.servicestock.bean.StockNetBean;
import com.calnetor.irr.rrp_api.servicestock.bean.TimeSharingBean;
import com.calnetor.irr.rrp_api.servicestock.bean.TimeSharingNetBean;

import java.util.List;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Market data requests of the stock service module: intraday, five-day, history and call-auction
 * points, K-line bars, snapshots, market statistics and the stock table. The first argument is the
 * sub path of the market service (ServiceStock.getRrpMarketSubUrl() or getSubUrl()).
 */
public interface IService {

    /**
     * Today's intraday points of one ticker, inside a BaseRrpBean; type goes out as the type query
     * unchanged.
     */
    @GET("{subServer}/mobile/whitelist/market/timeSharing")
    Observable<BaseRrpBean<TimeSharingNetBean>> getTimeSharingData(@Path(value = "subServer", encoded = true) String subServer,
                                                                   @Query("ticker") String ticker,
                                                                   @Query("type") String type);

    /**
     * The batch form of the call above: several securities in the one secIds string, answered by a
     * list of point sets in a single envelope.
     */
    @GET("{subServer}/mobile/whitelist/market/timeSharing/batch")
    Observable<BaseRrpBean<List<TimeSharingNetBean>>> getTimeSharingDatas(@Path(value = "subServer", encoded = true) String subServer,
                                                                          @Query("secIds") String secIds);

    /**
     * Call-auction points of one ticker, in the same enveloped TimeSharingNetBean type as the
     * intraday call.
     */
    @GET("{subServer}/mobile/whitelist/market/callAuction")
    Observable<BaseRrpBean<TimeSharingNetBean>> getCallAuction(@Path(value = "subServer", encoded = true) String subServer,
                                                               @Query("ticker") String ticker);

    /**
     * Intraday points of a past trade day, chosen by tradeDate.
     */
    @GET("{subServer}/mobile/whitelist/market/timeSharing/history")
    Observable<BaseRrpBean<TimeSharingNetBean>> getHistoryTimeSharingData(@Path(value = "subServer", encoded = true) String subServer,
                                                                          @Query("ticker") String ticker,
                                                                          @Query("tradeDate") String tradeDate);

    /**
     * The same past-day points for an index, on the index path; the index is still sent as the
     * ticker query.
     */
    @GET("{subServer}/mobile/whitelist/market/index/timeSharing/history")
    Observable<BaseRrpBean<TimeSharingNetBean>> getHistoryTimeSharingDataIndex(@Path(value = "subServer", encoded = true) String subServer,
                                                                               @Query("ticker") String ticker,
                                                                               @Query("tradeDate") String tradeDate);

    /**
     * todayOnly 1 asks for today's points alone, 0 for the four earlier days as well.
     */
    @GET("{subServer}/mobile/whitelist/market/timeSharing/fiveDays")
    Observable<BaseRrpBean<FiveDaysNetBean>> getFiveDaysTimeSharingData(@Path(value = "subServer", encoded = true) String subServer,
                                                                        @Query("ticker") String ticker,
                                                                        @Query("type") String type,
                                                                        @Query("todayOnly") int todayOnly);

    /**
     * K-line bars of a ticker as a bare KLineBean with no envelope. All nine arguments are passed
     * through as query values, and needCKN goes out as true or false.
     */
    @GET("{subServer}/mobile/whitelist/market/kline")
    Observable<KLineBean> getKLineData(@Path(value = "subServer", encoded = true) String subServer,
                                       @Query("ticker") String ticker,
                                       @Query("adjustType") int adjustType,
                                       @Query("period") String period,
                                       @Query("time") String time,
                                       @Query("flag") int flag,
                                       @Query("num") int num,
                                       @Query("type") String type,
                                       @Query("needCKN") boolean needCKN);

    /**
     * The current bar alone for the ticker and period, in its own TodayKlineBean type instead of a
     * KLineBean.
     */
    @GET("{subServer}/mobile/whitelist/market/kline/today")
    Observable<TodayKlineBean> getKLineDataToday(@Path(value = "subServer", encoded = true) String subServer,
                                                 @Query("ticker") String ticker,
                                                 @Query("adjustType") int adjustType,
                                                 @Query("period") String period);

    /**
     * A stock's time chart for one date, as a bare TimeSharingBean and not the enveloped
     * TimeSharingNetBean of the calls above.
     */
    @GET("{subServer}/mobile/whitelist/market/stock/timeChart")
    Observable<TimeSharingBean> getStockTimeChart(@Path(value = "subServer", encoded = true) String subServer,
                                                  @Query("ticker") String ticker,
                                                  @Query("date") String date);

    /**
     * An index's time chart for one date, keyed by indexId instead of ticker.
     */
    @GET("{subServer}/mobile/whitelist/market/index/timeChart")
    Observable<TimeSharingBean> getZhiShuTimeChart(@Path(value = "subServer", encoded = true) String subServer,
                                                   @Query("indexId") String indexId,
                                                   @Query("date") String date);

    /**
     * The v2 path of the index time chart, with the same arguments and result type as the call
     * above.
     */
    @GET("{subServer}/mobile/whitelist/market/index/timeChart/v2")
    Observable<TimeSharingBean> getZhiShuTimeChartV2(@Path(value = "subServer", encoded = true) String subServer,
                                                     @Query("indexId") String indexId,
                                                     @Query("date") String date);

    /**
     * Index bars up to endDate, with flag and count passed through as given; AreaKline's area form
     * mirrors these arguments.
     */
    @GET("{subServer}/mobile/whitelist/market/index/kline")
    Observable<KLineBean> getZhiShuKLineData(@Path(value = "subServer", encoded = true) String subServer,
                                             @Query("indexId") String indexId,
                                             @Query("period") String period,
                                             @Query("endDate") String endDate,
                                             @Query("flag") int flag,
                                             @Query("count") int count);

    /**
     * The current index bar for the period, in the TodayKlineBean type.
     */
    @GET("{subServer}/mobile/whitelist/market/index/kline/today")
    Observable<TodayKlineBean> getZhiShuKLineDataToday(@Path(value = "subServer", encoded = true) String subServer,
                                                       @Query("indexId") String indexId,
                                                       @Query("period") String period);

    // The area (industry) K-line and time chart of the first version, shaped like the index ones
    // (paths made up after them).
    @GET("{subServer}/mobile/whitelist/market/area/kline")
    Observable<KLineBean> getAreaKLineData(@Path(value = "subServer", encoded = true) String subServer,
                                           @Query("areaId") String areaId,
                                           @Query("period") String period,
                                           @Query("endDate") String endDate,
                                           @Query("flag") int flag,
                                           @Query("count") int count);

    /**
     * The current area bar; AreaKline sends the EKlineType text as period.
     */
    @GET("{subServer}/mobile/whitelist/market/area/kline/today")
    Observable<TodayKlineBean> getAreaKLineDataToday(@Path(value = "subServer", encoded = true) String subServer,
                                                     @Query("areaId") String areaId,
                                                     @Query("period") String period);

    /**
     * An area's time chart for one date; AreaKline passes the server's date as yyyy-MM-dd.
     */
    @GET("{subServer}/mobile/whitelist/market/area/timeChart")
    Observable<TimeSharingBean> getAreaTimeChart(@Path(value = "subServer", encoded = true) String subServer,
                                                 @Query("areaId") String areaId,
                                                 @Query("date") String date);

    /**
     * The v2 area bars: areaCode is sent along with areaId, and the other queries match
     * getAreaKLineData.
     */
    @GET("{subServer}/mobile/whitelist/market/area/kline/v2")
    Observable<KLineBean> getAreaKLineDataV2(@Path(value = "subServer", encoded = true) String subServer,
                                             @Query("areaCode") String areaCode,
                                             @Query("areaId") String areaId,
                                             @Query("period") String period,
                                             @Query("endDate") String endDate,
                                             @Query("flag") int flag,
                                             @Query("count") int count);

    /**
     * The v2 form of the current area bar, with areaCode added beside areaId.
     */
    @GET("{subServer}/mobile/whitelist/market/area/kline/today/v2")
    Observable<TodayKlineBean> getAreaLineDataTodayV2(@Path(value = "subServer", encoded = true) String subServer,
                                                      @Query("areaCode") String areaCode,
                                                      @Query("areaId") String areaId,
                                                      @Query("period") String period);

    /**
     * A POST whose request is this module's RequestBody bean, not okhttp3's, so Retrofit's
     * converter turns it into the body.
     */
    @POST("{subServer}/mobile/whitelist/market/ticker/rtSnapshot")
    Observable<StockMarketBean> getTickerRTSnapshot(@Path(value = "subServer", encoded = true) String subServer,
                                                    @Body RequestBody body);

    /**
     * Index market statistics of one exchange given by exchangeCD; the area and stock forms below
     * return the same IndexMktStatisticsBean.
     */
    @GET("{subServer}/mobile/whitelist/market/index/statistics")
    Observable<IndexMktStatisticsBean> indexMktStatistics(@Path(value = "subServer", encoded = true) String subServer,
                                                          @Query("exchangeCD") String exchangeCD);

    /**
     * Area statistics of one exchange, in the same result type as the index form.
     */
    @GET("{subServer}/mobile/whitelist/market/area/statistics")
    Observable<IndexMktStatisticsBean> areaMktStatistics(@Path(value = "subServer", encoded = true) String subServer,
                                                         @Query("exchangeCD") String exchangeCD);

    /**
     * Stock statistics of one exchange, in the same result type as the two above.
     */
    @GET("{subServer}/mobile/whitelist/market/stock/statistics")
    Observable<IndexMktStatisticsBean> getStockMkStatistics(@Path(value = "subServer", encoded = true) String subServer,
                                                            @Query("exchangeCD") String exchangeCD);

    /**
     * Takes nothing beyond the sub path.
     */
    @GET("{subServer}/mobile/whitelist/market/index/quoteChange")
    Observable<IdxQuoteChange> getIdxQuoteChange(@Path(value = "subServer", encoded = true) String subServer);

    /**
     * The top N indexes. The query name is upper-case N, so the parameter n fills it; rankType is
     * a string here but an int in getAreaTopN.
     */
    @GET("{subServer}/mobile/whitelist/market/index/topN")
    Observable<IdxTopBean> getIdxTopN(@Path(value = "subServer", encoded = true) String subServer,
                                      @Query("rankType") String rankType,
                                      @Query("turnover") int turnover,
                                      @Query("N") int n);

    /**
     * The top N areas of one exchange, with rankType sent as an int.
     */
    @GET("{subServer}/mobile/whitelist/market/area/topN")
    Observable<AreaTopBean> getAreaTopN(@Path(value = "subServer", encoded = true) String subServer,
                                        @Query("exchangeCD") String exchangeCD,
                                        @Query("rankType") int rankType,
                                        @Query("N") int n);

    /**
     * Takes okhttp3's RequestBody, which Retrofit sends as it is without a converter, so the
     * caller builds the content and its media type.
     */
    @POST("{subServer}/mobile/whitelist/market/index/six")
    Observable<SixIndexBean> getSixIndexInfo(@Path(value = "subServer", encoded = true) String subServer,
                                             @Body okhttp3.RequestBody body);

    // The stock's most related securities and an index's constituents (paths made up after the
    // other market requests).
    @GET("{subServer}/mobile/whitelist/market/stock/coefficient")
    Observable<CoefficientBean> getCoefficient(@Path(value = "subServer", encoded = true) String subServer,
                                               @Query("ticker") String ticker);

    /**
     * Constituents of an index, sorted by sortKey; sortType, from and to go out as given, and
     * StockStockImpl calls this on getSubUrl().
     */
    @GET("{subServer}/mobile/whitelist/market/index/stockMkt")
    Observable<IdxStockMkt> getIdxStockMkt(@Path(value = "subServer", encoded = true) String subServer,
                                           @Query("indexId") String indexId,
                                           @Query("sortKey") String sortKey,
                                           @Query("sortType") int sortType,
                                           @Query("from") int from,
                                           @Query("to") int to);

    /**
     * The securities list behind the stock table; updateTime goes out as a long query value.
     */
    @GET("{subServer}/mobile/whitelist/market/equities")
    Observable<StockNetBean> getAllEquities(@Path(value = "subServer", encoded = true) String subServer,
                                            @Query("updateTime") long updateTime);
}
