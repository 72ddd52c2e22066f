/*
 * Declares Retrofit endpoints that read an analyst's profile and follow or unfollow one, each
 * returning an RxJava Observable. Every path starts with a subServer segment marked encoded, so a
 * base path containing slashes is inserted without percent-encoding.
 */
package com.calnetor.irr.gongyong.modules.zhuhu.connection.timeline.analyst.detail;

import com.calnetor.iia.module_common.base.bean.BaseRrpBean;
import com.calnetor.irr.gongyong.comm.mvp.BaseNetBean;
import com.calnetor.irr.gongyong.modules.zhuhu.connection.timeline.analyst.detail.v2.AnalystNewBean;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface AnalystApiService {
    /**
     * A header that asks for a JSON response, used only by the follow and unfollow calls.
     */
    String ACCEPT_JSON = "Accept:application/json";

    @GET("{subServer}/mobile/whitelist/externalReport/author/{userId}")
    Observable<AnalystNetBean> getAnalystInfo(@Path(value = "subServer", encoded = true) String subServer,
                                              @Path("userId") String authorId);

    /**
     * Unlike getAnalystInfo, the result is wrapped in BaseRrpBean around an AnalystNewBean.
     */
    @GET("{subServer}/mobile/whitelist/externalReport/author/v2/{authorId}")
    Observable<BaseRrpBean<AnalystNewBean>> getAnalystInfoV2(@Path(value = "subServer", encoded = true) String subServer,
                                                             @Path("authorId") String authorId);

    @Headers(ACCEPT_JSON)
    @POST("{subServer}/mobile/account/attentToAAnalyst")
    Observable<BaseNetBean> sendAttentionAnalyst(@Path(value = "subServer", encoded = true) String subServer,
                                                 @Body RequestBody body);

    /**
     * The analyst id goes in the path, so unfollowing sends no request body.
     */
    @Headers(ACCEPT_JSON)
    @DELETE("{subServer}/mobile/account/unattentToAAnalyst/{id}")
    Observable<BaseNetBean> sendDeleteAttention(@Path(value = "subServer", encoded = true) String subServer,
                                                @Path("id") String analystId);

}
