package com.calnetor.iia.module_common.net

import com.calnetor.common_cloud.user.User
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Signs a request with the logged-in user's token (Authorization: Bearer ...), unless it already
 * carries one.
 */
class AuthorizationInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val token = User.INSTANCE.tokenBean?.access_token
        if (request.header("Authorization") != null || !User.INSTANCE.isLogin() || token.isNullOrEmpty()) {
            return chain.proceed(request)
        }
        return chain.proceed(request.newBuilder().header("Authorization", "Bearer $token").build())
    }
}
