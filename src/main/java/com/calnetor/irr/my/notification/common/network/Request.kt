/*
 * Wraps the notification Retrofit endpoints so callers never pass a server prefix. Push-permission
 * calls go to the adventure sub-URL and column calls go to the mammon sub-URL, both read from
 * CommonConfig. Each method returns a cold Observable, so nothing is sent until a caller
 * subscribes.
 */
package com.calnetor.irr.my.notification.common.network

import com.calnetor.iia.module_common.CommonClient
import com.calnetor.iia.module_common.CommonConfig
import com.calnetor.iia.module_common.base.bean.BaseRrpBean
import com.calnetor.irr.my.notification.common.bean.ColumnPushCountNetBean
import com.calnetor.irr.rrp_api.feed.bean.FeedColumnBean
import com.calnetor.irr.rrp_api.notification.bean.UserCollectionNetBean
import com.calnetor.irr.rrp_api.notification.bean.UserPermissionNetBean
import io.reactivex.Observable
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import org.json.JSONObject

class Request {
    /**
     * Built once for each Request instance from the shared CommonClient Retrofit, so every call
     * here uses that client's base URL, interceptors and converters.
     */
    private val service = CommonClient.client.retrofit.create(Service::class.java)

    fun getUserPushPermission(): Observable<BaseRrpBean<UserPermissionNetBean?>> {
        return service.fetchUserPushPermission(CommonConfig.INSTANCE.adventureSubUrl)
    }

    fun updateUserPushPermission(
        id: Int,
        isPush: Boolean,
        type: String
    ): Observable<BaseRrpBean<UserCollectionNetBean>> {
        // The update is sent as a JSON body, not as query parameters; for id 3, isPush true and
        // type "x" the body is {"id":3,"isPush":true,"type":"x"}.
        val jsonObj = JSONObject()
        jsonObj.put("id", id)
        jsonObj.put("isPush", isPush)
        jsonObj.put("type", type)
        return service.updateUserPushPermission(
            CommonConfig.INSTANCE.adventureSubUrl,
            RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull(), jsonObj.toString())
        )
    }

    fun getUserColumnUpdateCount(): Observable<BaseRrpBean<ColumnPushCountNetBean?>> {
        return service.fetchUserColumnUpdateCount(CommonConfig.INSTANCE.rrpMammonSubUrl)
    }

    fun getColumnList(): Observable<BaseRrpBean<List<FeedColumnBean>>> {
        return service.fetchColumnList(CommonConfig.INSTANCE.rrpMammonSubUrl)
    }

    /**
     * ids is sent unchanged as the columnIdString query value and ops as the ops query value, so
     * the caller must already have joined the ids into one string.
     */
    fun updateColumnPushPermission(ids: String, ops: Int): Observable<BaseRrpBean<String>> {
        return service.updateColumnPushPermission(CommonConfig.INSTANCE.rrpMammonSubUrl, ids, ops)
    }
}
