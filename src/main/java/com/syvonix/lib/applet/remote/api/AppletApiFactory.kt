/*
 * Builds typed GET requests to a store server's applet endpoints. AppletApiFactory hands out
 * AppletApi instances that all share one lazily created OkHttpClient. Each public method of
 * AppletApi supplies an endpoint path, its query parameters and a Gson TypeToken for the reply to
 * the private get. get parses the store config JSON, derives the base URL and SDK key header from
 * it, and returns the unsent call wrapped in ApiCall.
 */
package com.syvonix.lib.applet.remote.api

import com.google.gson.reflect.TypeToken
import com.syvonix.lib.applet.client.FinStoreConfig
import com.syvonix.lib.applet.db.entity.FinApplet
import com.syvonix.lib.applet.modules.common.gSon
import com.syvonix.lib.applet.network.http.ApiCall
import com.syvonix.lib.applet.rest.model.ApiResponse
import com.syvonix.lib.applet.sdk.model.ParsedAppletInfo
import com.syvonix.lib.applet.sdk.model.SearchAppletResponse
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * The store server's applet API. Each call names its store by the store config as JSON; the
 * request goes to that store's apiServer under its apiPrefix and carries the store's SDK key.
 */
class AppletApi internal constructor(private val client: OkHttpClient) {

    fun parseQrCode(storeConfig: String, qrCode: String): ApiCall<ApiResponse<ParsedAppletInfo>> =
        get(storeConfig, "runtime/qrcode/parse", mapOf("qrcode" to qrCode),
            object : TypeToken<ApiResponse<ParsedAppletInfo>>() {})

    fun search(storeConfig: String, text: String): ApiCall<ApiResponse<SearchAppletResponse>> =
        get(storeConfig, "runtime/applets/search", mapOf("text" to text),
            object : TypeToken<ApiResponse<SearchAppletResponse>>() {})

    fun getAppletInfo(storeConfig: String, codeId: String, appType: String, cryptInfo: String): ApiCall<ApiResponse<FinApplet>> =
        get(storeConfig, "runtime/applet/$codeId", mapOf("type" to appType, "info" to cryptInfo),
            object : TypeToken<ApiResponse<FinApplet>>() {})

    private fun <T> get(storeConfig: String, path: String, query: Map<String, String>, type: TypeToken<T>): ApiCall<T> {
        val config = gSon.fromJson(storeConfig, FinStoreConfig::class.java)
        val base = (config.apiServer.trimEnd('/') + "/" + (config.apiPrefix ?: "").trim('/') + "/").replace("//runtime", "/runtime")
        val url = (base + path).toHttpUrl().newBuilder().apply {
            // addQueryParameter percent-encodes each value, so raw QR or search text can be passed
            // unchanged.
            query.forEach { (name, value) -> addQueryParameter(name, value) }
        }.build()
        val request = Request.Builder().url(url)
            .header("mop-sdk-key", config.sdkKey ?: "")
            .build()
        return ApiCall(client.newCall(request), type.type)
    }
}

object AppletApiFactory {

    /**
     * by lazy builds the client once, on the first create call, and synchronizes that first build
     * by default.
     */
    private val client by lazy { OkHttpClient() }

    @JvmStatic
    fun create(): AppletApi = AppletApi(client)
}
