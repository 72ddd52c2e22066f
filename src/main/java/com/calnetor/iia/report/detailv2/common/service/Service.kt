/*
 * Retrofit declarations for the favorite endpoints, each built under a caller-supplied sub-server
 * path segment. subServer is marked encoded = true, so slashes in it are inserted as given and act
 * as a path prefix rather than being escaped. The add and delete calls return BaseRoboBean<Any>,
 * while the state query returns CollectionStateNetBean.
 */
package com.calnetor.iia.report.detailv2.common.service

import com.calnetor.iia.report.detailv2.common.service.bean.CollectionStateNetBean
import com.calnetor.irr.rrp_api.base.BaseRoboBean

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface Service {
    @POST("{subServer}/mobile/favorite")
    suspend fun addCollection(@Path(value = "subServer", encoded = true) subServer: String, @Body body: RequestBody): BaseRoboBean<Any>

    /**
     * type and ids are also inserted without escaping, so the caller must pass values that are
     * already URL-safe.
     */
    @DELETE("{subServer}/mobile/favorite/{type}/{ids}")
    suspend fun deleteCollection(@Path(value = "subServer", encoded = true) subServer: String, @Path(value = "type", encoded = true) type: Int,
                                 @Path(value = "ids", encoded = true) ids: String): BaseRoboBean<Any>

    @GET("{subServer}/mobile/isFavorite/{type}/{id}")
    suspend fun isCollection(@Path(value = "subServer", encoded = true) subServer: String, @Path(value = "type", encoded = true) type: Int,
                             @Path(value = "id", encoded = true) id: String): CollectionStateNetBean
}
