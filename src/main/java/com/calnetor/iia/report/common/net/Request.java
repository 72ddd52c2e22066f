/*
 * Wraps the report endpoints so callers need not supply sub-server prefixes or build request
 * bodies. The constructor creates one Retrofit on the shared OkHttpClient and the gateway base
 * URL, and derives both IService and ReportApi from it. Each public method chooses a prefix,
 * delegates, and returns the Observable for the caller to subscribe and schedule.
 */
package com.calnetor.iia.report.common.net;

import com.calnetor.common.net.RetrofitHelper;
import com.calnetor.iia.module_common.CommonClient;
import com.calnetor.iia.module_common.CommonConfig;
import com.calnetor.iia.module_common.ESubUrl;
import com.calnetor.iia.report.Report;
import com.calnetor.iia.report.common.bean.AiReportLatestBean;
import com.calnetor.iia.report.common.bean.ReportNetBean;
import com.calnetor.irr.rrp_api.report.ReportApi;
import com.calnetor.irr.rrp_api.report.bean.BrokerListBean;
import com.calnetor.irr.rrp_api.report.bean.HotBrokerBean;
import com.calnetor.irr.rrp_api.report.bean.StockReportBean;

import io.reactivex.Observable;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Retrofit;

public class Request {

    private IService mService;
    private ReportApi mReportApi;

    public Request() {
        OkHttpClient client = CommonClient.INSTANCE.getClient().getClient();
        final Retrofit retrofit = new RetrofitHelper(client, Report.INSTANCE.getGateWayBaseUrl())
                .build();

        mService = retrofit.create(IService.class);
        mReportApi = retrofit.create(ReportApi.class);
    }

    /**
     * Joins the tickers with commas and no trailing comma: ("A", "B") gives "A,B", and no
     * arguments give an empty string. The joined string is then posted as the JSON fields ticker,
     * pageNow and pageSize.
     */
    public Observable<StockReportBean> getYanbaoWithPageByStocks(int pagNum, int pageSize, String... ticker) {
        String tickers = "";

        for (int j = 0; j < ticker.length; ++j) {
            tickers = tickers + ticker[j];
            if (j != ticker.length - 1) {
                tickers = tickers + ",";
            }
        }

        try {
            JSONObject param = new JSONObject();
            param.put("ticker", tickers);
            param.put("pageNow", pagNum);
            param.put("pageSize", pageSize);

            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), param.toString());

            return mService.getYanbaoWithPageByStocks(CommonConfig.INSTANCE.getAdventureSubUrl(), body);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Reached only when building the JSON throws. In that case the caller receives null
        // instead of an Observable.
        return null;
    }

    public Observable<AiReportLatestBean> getReportAiLatest() {
        // The latest-AI-report call uses getRrpMammonSubUrl(), while the other IService calls use
        // getAdventureSubUrl().
        return mService.getReportAiLatest(CommonConfig.INSTANCE.getRrpMammonSubUrl());
    }

    public Observable<ReportNetBean> getRecommendReport(int pageSize) {
        return mService.getRecommendReport(CommonConfig.INSTANCE.getAdventureSubUrl(), pageSize);
    }

    public Observable<HotBrokerBean> getHotBroker() {
        // The ReportApi calls take their prefix from ESubUrl.ADVENTURE rather than from
        // CommonConfig.
        return mReportApi.getHotBroker(ESubUrl.ADVENTURE.getUrl());
    }

    public Observable<BrokerListBean> getBrokers() {
        return mReportApi.getBrokers(ESubUrl.ADVENTURE.getUrl());
    }
}
