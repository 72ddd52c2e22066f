/*
 * Declares one Retrofit GET call that fetches the webrtcurls whitelist entries as an RxJava
 * Observable.
 */
package com.calnetor.irr.gongyong.comm.router.webrtcurl;

import com.calnetor.iia.module_common.base.bean.BaseRrpBean;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Path;

public interface IService {
    /**
     * The path is marked encoded, so slashes in the sub-server value are not escaped.
     */
    @GET("{subServer}/whitelist/config?key=webrtcurls")
    Observable<BaseRrpBean<List<WebRTCUrlBean>>> getWhiteUrl(@Path(value = "subServer", encoded = true) String netStateMonitorSubUrl);
}
