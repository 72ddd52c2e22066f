package com.calnetor.iia.search.common.net

import com.calnetor.common.net.BaseModuleClient
import com.calnetor.common.net.ClientHelper
import com.calnetor.common.net.RetrofitHelper
import com.calnetor.iia.module_common.CommonClient
import com.calnetor.iia.module_common.CommonConfig
import okhttp3.OkHttpClient
import retrofit2.Retrofit

/**
 * The Retrofit client of the search module, on the app's common HTTP client and the gateway
 * address (every IService path starts with the gateway's sub-server).
 */
object Client {

    val retrofit: Retrofit by lazy { NetClient(CommonConfig.INSTANCE.gateWayBaseUrl).retrofit }

    private class NetClient(baseUrl: String) : BaseModuleClient(baseUrl) {
        override fun createClient(clientHelper: ClientHelper): OkHttpClient {
            return CommonClient.getClient().client
        }

        override fun createRetrofit(retrofitHelper: RetrofitHelper): Retrofit {
            return retrofitHelper.build()
        }
    }
}
