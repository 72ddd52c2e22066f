package com.calnetor.iia.module_common

import com.calnetor.common.net.BaseModuleClient
import com.calnetor.common.net.ClientHelper
import com.calnetor.common.net.RetrofitHelper
import com.calnetor.common_cloud.Cloud
import com.calnetor.common_cloud.net.interceptor.TokenInterceptor

import okhttp3.OkHttpClient
import retrofit2.Retrofit

/**
 * The network client the parts share: one OkHttpClient (the user's token on every request) and a
 * Retrofit on the gateway (Cloud's gateway address), both built on first use.
 */
object CommonClient {

    private val netClient: NetClient by lazy { NetClient(Cloud.getGateWayBaseUrl()) }

    @JvmStatic
    fun getClient(): BaseModuleClient = netClient

    @get:JvmName("clientValue")
    val client: BaseModuleClient
        get() = netClient

    class NetClient(baseUrl: String) : BaseModuleClient(baseUrl, ModuleCommon) {

        override fun createClient(helper: ClientHelper): OkHttpClient {
            return helper
                .isDebug(ModuleCommon.isDebug)
                .addInterceptor(TokenInterceptor.getInstance())
                .build()
        }

        override fun createRetrofit(helper: RetrofitHelper): Retrofit {
            return helper.build()
        }
    }
}
