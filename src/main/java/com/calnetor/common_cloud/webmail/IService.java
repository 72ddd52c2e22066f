package com.calnetor.common_cloud.webmail;

import com.calnetor.common_cloud.webmail.bean.BaseNetBean;
import com.calnetor.common_cloud.webmail.bean.WebMailBean;
import com.calnetor.common_cloud.webmail.bean.WebMailSummaryListBean;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The web mail (in-app letters) of the gateway: one page of a style's letters, the latest letter
 * and unread count of each style, and marking all letters of a style read or deleted.
 */
public interface IService {

    @GET("webmail/list")
    Observable<WebMailBean> getWebMailList(@Query("pageNow") int pageNow,
                                           @Query("pageSize") int pageSize,
                                           @Query("style") String style,
                                           @Query("status") String status,
                                           @Query("deviceId") String deviceId);

    @GET("webmail/summary")
    Observable<WebMailSummaryListBean> getWebMailSummary(@Query("styles") String styles,
                                                     @Query("deviceId") String deviceId,
                                                     @Query("appSource") String appSource);

    @FormUrlEncoded
    @POST("webmail/status")
    Observable<BaseNetBean> setAllWebMailStatus(@Field("style") String style,
                                                @Field("status") String status,
                                                @Field("deviceId") String deviceId);
}
