package com.calnetor.common.net

/**
 * Creates a module's Retrofit service on the gateway, over the shared client (which carries the
 * user's token). The service's paths start with the part's sub-path.
 */
object ApiServiceGenerator {

    fun <T> createService(service: Class<T>): T {
        return RetrofitUtils.getInstance().getBaseService(service)
    }
}
