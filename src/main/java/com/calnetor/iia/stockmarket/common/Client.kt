package com.calnetor.iia.stockmarket.common

import com.calnetor.common.net.BaseModuleClient
import com.calnetor.common.net.ClientHelper
import com.calnetor.common.net.RetrofitHelper
import com.calnetor.iia.module_common.CommonClient
import com.calnetor.iia.module_common.CommonConfig
import okhttp3.OkHttpClient
import retrofit2.Retrofit

/**
 * The Retrofit clients of the stock market module, on the app's common HTTP client: rrpRetrofit on
 * the gateway, iiaRetrofit on the iia base address.
 */
object Client {

    val rrpRetrofit: Retrofit by lazy { NetClient(CommonConfig.INSTANCE.gateWayBaseUrl).retrofit }

    val iiaRetrofit: Retrofit by lazy { NetClient(CommonConfig.INSTANCE.iiaBaseUrl).retrofit }

    private class NetClient(baseUrl: String) : BaseModuleClient(baseUrl) {
        override fun createClient(clientHelper: ClientHelper): OkHttpClient {
            return CommonClient.getClient().client
        }

        override fun createRetrofit(retrofitHelper: RetrofitHelper): Retrofit {
            return retrofitHelper.build()
        }
    }
}
