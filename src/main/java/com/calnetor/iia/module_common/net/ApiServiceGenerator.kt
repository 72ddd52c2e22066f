package com.calnetor.iia.module_common.net

import com.calnetor.iia.module_common.CommonClient

/**
 * Creates a part's Retrofit service on the gateway over the shared client (CommonClient); the
 * service's paths start with the part's sub-path.
 */
object ApiServiceGenerator {

    @JvmStatic
    fun <T> createService(service: Class<T>): T {
        return CommonClient.getClient().retrofit.create(service)
    }
}
