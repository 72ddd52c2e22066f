/*
 * Declares the Retrofit endpoints for the self-stock features, and each method returns an RxJava
 * Observable of the parsed response. Every path starts with an encoded {subServer} segment, so the
 * caller's sub-path goes in as given, slashes included, and is joined to the base URL used when
 * the proxy is built. Most responses come wrapped in BaseRrpBean; the announcement and news calls
 * return their own bean types. POST calls take a ready-made JSON RequestBody, and GET calls send
 * their values as query parameters.
 */
package com.calnetor.irr.selfstock.common.net;

import com.calnetor.iia.module_common.base.bean.BaseRrpBean;
import com.calnetor.irr.selfstock.common.bean.ClueUpdateBean;
import com.calnetor.irr.selfstock.common.bean.HotStockBean;
import com.calnetor.irr.selfstock.common.bean.InfoCountBean;
import com.calnetor.irr.selfstock.common.bean.MonitorUpdateBean;
import com.calnetor.irr.selfstock.common.bean.SelfStockAnnouncementNetBean;
import com.calnetor.irr.selfstock.common.bean.SelfStockNewsNetBean;
import com.calnetor.irr.selfstock.common.bean.StockMonitorHeadBean;
import com.calnetor.irr.selfstock.common.bean.StrongSignalBean;
import com.calnetor.irr.selfstock.monitor.main.MonitorBean;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Retrofit builds the implementation from the annotations alone, so a method's path, HTTP verb and
 * parameter annotations together make up the whole request. Changing the return type needs a
 * converter and call adapter that can handle it.
 */
public interface IService {

    /**
     * 热门标的
     * @return 热门标的列表
     */
    @GET("{subServer}/mobile/whitelist/stock/hot")
    Observable<BaseRrpBean<List<HotStockBean>>> fetchHotStocks(@Path(encoded = true, value = "subServer") String subServer);

    /**
     * 自选信息流条数
     * @return 自选信息流条数
     */
    @POST("{subServer}/mobile/whitelist/stock/info/count")
    Observable<BaseRrpBean<InfoCountBean>> fetchInfoCount(@Path(encoded = true, value = "subServer") String subServer,
                                                          @Body RequestBody body);

    /**
     * 获取用户自选股监控的新增数
     * @param date 上次访问时间
     * @return 自选股新增数
     */
    @GET("{subServer}/mobile/user/stock/monitor/updateCount")
    Observable<BaseRrpBean<MonitorUpdateBean>> fetchMonitorCount(@Path(encoded = true, value = "subServer") String subServer,
                                                                 @Query("date") String date);

    /**
     * 获取用户自选股异动新增数
     * @param date 上次访问时间
     * @return 自选股新增数
     */
    @GET("{subServer}/mobile/whitelist/user/stock/clue/updateCount")
    Observable<BaseRrpBean<ClueUpdateBean>> fetchClueCount(@Path(encoded = true, value = "subServer") String subServer,
                                                           @Query("date") String date);

    /**
     * 自选公告
     */
    @POST("{subServer}/mobile/whitelist/announcementsByTicker/v2")
    Observable<SelfStockAnnouncementNetBean> getAnnouncementsByStocks(@Path(encoded = true, value = "subServer") String subServer,
                                                                      @Body RequestBody requestBody);

    /**
     * 自选新闻
     */
    @POST("{subServer}/mobile/whitelist/getNewsByStockGroup/v2")
    Observable<SelfStockNewsNetBean> getNewsByStocks(@Path(encoded = true, value = "subServer") String subServer,
                                                     @Body RequestBody requestBody);


    /**
     * Fetches the header data for the stock monitor view for the given date. The call is made only
     * when the Observable is subscribed. Retrofit leaves a null date out of the query string
     * instead of sending it empty.
     */
    @GET("{subServer}/mobile/user/stock/monitor/headInfo")
    Observable<BaseRrpBean<StockMonitorHeadBean>> getUserStockMonitorHead(@Path(encoded = true, value = "subServer") String subServer,
                                                                          @Query("date") String date);

    /**
     * 获取自选股监控数据
     * @param timestamp 请求时间戳
     */
    @GET("{subServer}/mobile/user/stock/monitor")
    Observable<BaseRrpBean<List<MonitorBean>>> getUserStockMonitorList(@Path(encoded = true, value = "subServer") String subServer,
                                                                       @Query("timestamp") String timestamp,
                                                                       @Query("size") int size);

    /**
     * 获取自选股监控异动
     */
    @GET("{subServer}/mobile/user/stock/monitor/strongSignal")
    Observable<BaseRrpBean<StrongSignalBean>> getStrongSignalData(@Path(encoded = true, value = "subServer") String subServer,
                                                                  @Query("date") String date);

}
