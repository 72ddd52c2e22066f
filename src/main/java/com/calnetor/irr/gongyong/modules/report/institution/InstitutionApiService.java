/*
 * Retrofit declarations for the followed-institution endpoints: fetch the list, add one and delete
 * one. Each path starts with a subServer segment inserted with encoded = true, so a value
 * containing '/' keeps it as a path separator. All three calls ask for JSON and return RxJava
 * Observables.
 */
package com.calnetor.irr.gongyong.modules.report.institution;

import com.calnetor.irr.gongyong.comm.mvp.BaseNetBean;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface InstitutionApiService {

    @GET(value = "{subServer}/mobile/favoriteOrgs")
    @Headers("Accept:application/json")
    Observable<FollowInstitutionNetBean> fetchFollowedInstitution(
            @Path(value = "subServer", encoded = true) String subServer);

    @POST(value = "{subServer}/mobile/favoriteOrg")
    @Headers("Accept:application/json")
    Observable<BaseNetBean> sendAddFollow(@Path(value = "subServer", encoded = true) String subServer, @Body RequestBody requestBody);

    /**
     * The institution name travels here as the "input" query parameter, while the add call sends
     * it in the JSON body.
     */
    @DELETE(value = "{subServer}/mobile/favoriteOrg")
    @Headers("Accept:application/json")
    Observable<BaseNetBean> sendDeleteFollow(@Path(value = "subServer", encoded = true) String subServer,
                                             @Query(value = "input") String insName);

}
