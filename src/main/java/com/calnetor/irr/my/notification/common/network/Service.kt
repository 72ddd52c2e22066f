/*
 * Declares the Retrofit HTTP calls for push settings and columns, with each path starting at a
 * {subServer} placeholder. Request supplies that placeholder from CommonConfig, and the Observable
 * results are consumed by RxJava callers.
 */
package com.calnetor.irr.my.notification.common.network

import com.calnetor.iia.module_common.base.bean.BaseRrpBean
import com.calnetor.irr.my.notification.common.bean.ColumnPushCountNetBean
import com.calnetor.irr.rrp_api.feed.bean.FeedColumnBean
import com.calnetor.irr.rrp_api.notification.bean.UserCollectionNetBean
import com.calnetor.irr.rrp_api.notification.bean.UserPermissionNetBean
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface Service {

    /**
     * With encoded = true Retrofit inserts subService as already encoded, so slashes stay literal:
     * "a/b" gives "a/b/message/push/manage" rather than escaping the slash.
     */
    @GET("{subServer}/message/push/manage")
    fun fetchUserPushPermission(
        @Path(value = "subServer", encoded = true)
        subService: String
    ): Observable<BaseRrpBean<UserPermissionNetBean?>>

    /**
     * Same path as the GET above; only the verb tells reading the setting apart from changing it,
     * and the body carries the new values.
     */
    @PUT("{subServer}/message/push/manage")
    fun updateUserPushPermission(
        @Path(value = "subServer", encoded = true) subService: String,
        @Body request: RequestBody?
    ): Observable<BaseRrpBean<UserCollectionNetBean>>

    @GET("{subServer}/column/pushCount")
    fun fetchUserColumnUpdateCount(
        @Path(value = "subServer", encoded = true)
        subService: String
    ): Observable<BaseRrpBean<ColumnPushCountNetBean?>>

    @GET("{subServer}/column/all")
    fun fetchColumnList(
        @Path(value = "subServer", encoded = true)
        subService: String
    ): Observable<BaseRrpBean<List<FeedColumnBean>>>

    /**
     * Retrofit leaves out a query parameter whose value is null, so a null columnIdString sends
     * only ops.
     */
    @PUT("{subServer}/column/push/batch")
    fun updateColumnPushPermission(
        @Path(value = "subServer", encoded = true) subService: String,
        @Query(value = "columnIdString") columnIdString: String?,
        @Query(value = "ops") ops: Int
    ): Observable<BaseRrpBean<String>>
}
