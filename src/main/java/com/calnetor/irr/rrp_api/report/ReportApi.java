package com.calnetor.irr.rrp_api.report;

import com.calnetor.irr.rrp_api.report.bean.BrokerListBean;
import com.calnetor.irr.rrp_api.report.bean.HotBrokerBean;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Path;

/**
 * Retrofit endpoints of the broker lists; subServer (ESubUrl.ADVENTURE, "/rrp_adventure/mobile") is
 * inserted into the path without encoding.
 */
public interface ReportApi {

    /** 热门券商 */
    @GET("{subServer}/whitelist/report/hotBroker")
    Observable<HotBrokerBean> getHotBroker(@Path(value = "subServer", encoded = true) String subServer);

    /** 全部券商 */
    @GET("{subServer}/whitelist/report/brokers")
    Observable<BrokerListBean> getBrokers(@Path(value = "subServer", encoded = true) String subServer);
}
