package com.calnetor.iia_indic.data.macro

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Marks the indicator data replies as cacheable for a minute, so a cache on the client may answer
 * the same request again.
 */
class CacheInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        return chain.proceed(chain.request()).newBuilder()
            .removeHeader("Pragma")
            .header("Cache-Control", "public, max-age=60")
            .build()
    }
}
