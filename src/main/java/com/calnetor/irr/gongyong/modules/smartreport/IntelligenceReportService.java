/*
 * Retrofit declarations for two GET endpoints that both send Accept: application/json. Each one
 * inserts a sub-server value given by the caller into the path without URL-encoding, because
 * encoded is true. The report endpoint also takes the tickers as a query parameter, and both calls
 * return RxJava Observables.
 */
package com.calnetor.irr.gongyong.modules.smartreport;

import com.calnetor.irr.gongyong.modules.smartreport.bean.IntelligenceRecommendBean;
import com.calnetor.irr.gongyong.modules.smartreport.bean.IntelligenceReportBean;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface IntelligenceReportService {

    /**
     * 网络请求头
     */
    String ACCEPT_JSON = "Accept:application/json";

    /**
     * 拿到智能推荐IR卡片信息
     */
    @GET("{subServer}/mobile/whitelist/recommend/IRCard")
    @Headers(ACCEPT_JSON)
    Observable<IntelligenceRecommendBean> getRecommendCard(@Path(value = "subServer", encoded = true) String subServer);

    /**
     * 智能研报
     */
    @GET("{subServer}/mobile/whitelist/stockModelSummary/baseInfos")
    @Headers(ACCEPT_JSON)
    Observable<IntelligenceReportBean> getReportListDetails(@Path(value = "subServer", encoded = true) String subServer, @Query("tickers") String tickers);

}
