package com.calnetor.common.tracking.network;

import com.calnetor.common.tracking.bean.ResponseBean;

import io.reactivex.Observable;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The log server (Tracking.getTrackBaseUrl): one call takes a batch of events as JSON.
 */
public interface IService {

    @POST("log/upload")
    Observable<ResponseBean> uploadLogRequest(@Body RequestBody body);
}
