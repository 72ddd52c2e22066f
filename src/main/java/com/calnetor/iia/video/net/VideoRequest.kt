/*
 * Builds IService on an OkHttp client with authorization and token interceptors, in debug mode
 * when ModuleCommon.isDebug is true.
 */
package com.calnetor.iia.video.net

import com.calnetor.common.net.BaseModuleClient
import com.calnetor.common.net.ClientHelper
import com.calnetor.common.net.RetrofitHelper
import com.calnetor.common_cloud.net.interceptor.TokenInterceptor
import com.calnetor.iia.module_common.ModuleCommon
import com.calnetor.iia.module_common.net.AuthorizationInterceptor
import com.calnetor.iia.video.Video

import okhttp3.OkHttpClient

import retrofit2.Retrofit

object VideoRequest {

    /**
     * Each call constructs a new VideoClient, so callers that want reuse should keep the returned
     * service.
     */
    fun createService(): IService {
        return VideoClient().getRetrofit().create(IService::class.java)
    }

    private class VideoClient @JvmOverloads constructor(baseUrl: String = "http://video-api.example") :
        BaseModuleClient(baseUrl, Video) {
        /**
         * AuthorizationInterceptor is added before TokenInterceptor.
         */
        override fun createClient(helper: ClientHelper): OkHttpClient {
            return helper
                .isDebug(ModuleCommon.isDebug)
                .addInterceptor(AuthorizationInterceptor())
                .addInterceptor(TokenInterceptor.getInstance())
                .build()
        }

        override fun createRetrofit(helper: RetrofitHelper): Retrofit {
            return helper.build()
        }
    }
}
