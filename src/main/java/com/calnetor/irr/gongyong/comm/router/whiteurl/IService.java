/*
 * Declares the Retrofit GET call that returns, as an RxJava Observable, the browser-open whitelist
 * entries from the app-store config endpoint.
 */
package com.calnetor.irr.gongyong.comm.router.whiteurl;

import com.calnetor.iia.module_common.base.bean.BaseRrpBean;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Path;

public interface IService {
    /**
     * The sub-server segment is passed encoded, so its slashes survive.
     */
    @GET("{subServer}/mobile/whitelist/org/appStore/config")
    Observable<BaseRrpBean<List<WhiteUrlBean>>> getWhiteUrl(@Path(value = "subServer", encoded = true) String netStateMonitorSubUrl);
}
