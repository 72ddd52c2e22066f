/*
 * Retrofit declarations of the report endpoints, each returning an RxJava Observable that performs
 * the HTTP call when subscribed. Every method takes the sub-server prefix as its first path
 * segment with encoded set to true, so Retrofit inserts the value as given without escaping it
 * again. Request fills that prefix from configuration, so callers of Request never pass it.
 */
package com.calnetor.iia.report.common.net;

import com.calnetor.iia.report.common.bean.AiReportLatestBean;
import com.calnetor.iia.report.common.bean.ReportNetBean;
import com.calnetor.irr.rrp_api.report.bean.StockReportBean;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface IService {

    /**
     * 获取智能研报最新一篇最新文章
     */
    @GET("{subServer}/mobile/whitelist/ai/paper/latest")
    Observable<AiReportLatestBean> getReportAiLatest(@Path(value = "subServer", encoded = true) String subServer);

    /**
     * 首页 - 精选研报
     *
     * @param pageSize 个数
     */
    @GET("{subServer}/mobile/whitelist/homepage/briefResearchReport")
    Observable<ReportNetBean> getRecommendReport(@Path(value = "subServer", encoded = true) String subServer,
                                                 @Query("pageSize") int pageSize);

    /**
     * 获取研报
     */
    @POST("{subServer}/mobile/whitelist/getExternalReportsByStockGroupNew")
    Observable<StockReportBean> getYanbaoWithPageByStocks(@Path(value = "subServer", encoded = true) String subServer,
                                                          @Body RequestBody requestBody
    );
}
