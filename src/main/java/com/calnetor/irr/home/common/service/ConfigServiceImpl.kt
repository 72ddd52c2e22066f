/*
 * Fetches remote configuration by key through a lazily created Retrofit service, always using
 * CommonConfig's rrpMammonSubUrl and reading the response's "data" object. The Rx variant maps
 * that whole object to any class through Gson. The suspend variant takes one named entry from it
 * and builds a ConfigInfoBean from it; init does nothing.
 */
package com.calnetor.irr.home.common.service

import android.content.Context

import com.calnetor.common_utils.parse.GsonUtils
import com.calnetor.iia.module_common.CommonConfig
import com.calnetor.iia.module_common.utils.RxJavaUtils
import com.calnetor.irr.home.common.Client
import com.calnetor.irr.home.common.IServiceKt
import com.calnetor.irr.rrp_api.config.ConfigInfoBean
import com.calnetor.irr.rrp_api.config.ConfigService

import io.reactivex.Observable

import org.json.JSONObject

internal class ConfigServiceImpl: ConfigService {

    override fun init(context: Context?) {
    }

    private val apiService by lazy {
        Client.INSTANCE.retrofit.create(IServiceKt::class.java)
    }

    override fun <T> fetchConfigByKey(key: String, resultClazz: Class<T>): Observable<T> {
        return apiService
                .fetchConfigInfoRx(CommonConfig.INSTANCE.rrpMammonSubUrl, key)
                .compose(RxJavaUtils.observableIo())
                .map {
                    // A response with no "data" object throws a JSONException here, and that error
                    // reaches subscribers through onError.
                    val dataStr = JSONObject(it).getJSONObject("data").toString()
                    GsonUtils.changeGsonToBean(dataStr, resultClazz)
                }
    }

    override suspend fun fetchConfigByKey(key: String, type: String): ConfigInfoBean? {
        val result = try {
            apiService
                .fetchConfigInfo(CommonConfig.INSTANCE.rrpMammonSubUrl, key)
        } catch (e: Exception) {
            e.printStackTrace()
            // A failed request returns null before any parsing.
            return null
        }
        return try {
            // Any parse failure also yields null, as does a missing type entry; a missing imgUrl,
            // linkUrl or title leaves only that field null.
            JSONObject(result).getJSONObject("data")?.let { json ->
                if (json.has(type)) {
                    val jsonObj = json.getJSONObject(type)
                    ConfigInfoBean(
                        if (jsonObj.has("imgUrl")) jsonObj.getString("imgUrl") else null,
                        if (jsonObj.has("linkUrl")) jsonObj.getString("linkUrl") else null,
                        if (jsonObj.has("title")) jsonObj.getString("title") else null
                    )
                } else {
                    null
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
}
