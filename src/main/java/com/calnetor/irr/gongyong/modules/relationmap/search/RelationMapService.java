/*
 * Declares the Retrofit GET endpoint for search hints, returning an Observable of the raw body as
 * a String. The sub-server segment is marked encoded, so any slashes in it stay path separators.
 */
package com.calnetor.irr.gongyong.modules.relationmap.search;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface RelationMapService {
    /*
        根据指定的查询参数获取Model
     */
    @GET("{subServer}/mobile/whitelist/relationMap/searchHints")
    Observable<String>  requestRelationMapSearchHints(@Path(value = "subServer", encoded = true) String subServer,
                                                      @Query("input")String input, @Query("type") String type,
                                                      @Query("size") int size);

}
