/*
 * Retrofit endpoints for the home module, each returning an Observable of a BaseRrpBean wrapper.
 * The subServer path part is inserted encoded, so slashes in it stay path separators instead of
 * being escaped, letting callers prefix a multi-segment sub path. The endpoints fetch author
 * whitelist info, delete an editable feed by id and list home icon tags.
 */
package com.calnetor.irr.home.common;

import com.calnetor.iia.module_common.base.bean.BaseRrpBean;
import com.calnetor.iia.news.common.bean.RoboNumberInfoBean;
import com.calnetor.irr.home.homev2.main.enter.common.EnterTagBean;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface IService {

    @GET("{subServer}/mobile/whitelist/author")
    Observable<BaseRrpBean<RoboNumberInfoBean>> fetchRoboNumberInfo(@Path(value = "subServer", encoded = true) String subServer
            , @Query("author") String author);

    @DELETE("{subServer}/mobile/feedEditable/{id}")
    Observable<BaseRrpBean<String>> requestDeleteFeed(@Path(value = "subServer", encoded = true) String subServer
            , @Path("id") long feedId);

    @GET("{subServer}/mobile/whitelist/icon/tag")
    Observable<BaseRrpBean<List<EnterTagBean>>> getHomeTagList(@Path(value = "subServer", encoded = true) String subServer);

}
