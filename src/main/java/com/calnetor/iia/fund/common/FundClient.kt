/*
 * Provides one Retrofit for the fund module, aimed at the common gateway base URL. The enum's
 * single constant builds NetClient on the first read of retrofit. Its OkHttp client takes the
 * debug flag from ModuleCommon and adds the shared TokenInterceptor.
 */
package com.calnetor.iia.fund.common

import com.calnetor.common.net.BaseModuleClient
import com.calnetor.common.net.ClientHelper
import com.calnetor.common.net.RetrofitHelper
import com.calnetor.common_cloud.net.interceptor.TokenInterceptor
import com.calnetor.iia.fund.DyFund
import com.calnetor.iia.module_common.CommonConfig
import com.calnetor.iia.module_common.ModuleCommon

import okhttp3.OkHttpClient

import retrofit2.Retrofit

enum class FundClient {
    INSTANCE;

    val retrofit: Retrofit
        get() = client.retrofit

    /**
     * The base URL is read once, on first use, so later changes to gateWayBaseUrl do not reach
     * this client.
     */
    private val client: NetClient by lazy {
        NetClient(baseUrl = CommonConfig.INSTANCE.gateWayBaseUrl)
    }

    class NetClient(baseUrl: String) : BaseModuleClient(baseUrl, DyFund.INSTANCE) {

        override fun createRetrofit(helper: RetrofitHelper): Retrofit {
            // Uses the helper's default build with no extra converters or adapters added here.
            return helper.build()
        }

        override fun createClient(helper: ClientHelper): OkHttpClient {
            return helper
                .isDebug(ModuleCommon.isDebug)
                .addInterceptor(TokenInterceptor.getInstance())
                .build()
        }
    }
}
