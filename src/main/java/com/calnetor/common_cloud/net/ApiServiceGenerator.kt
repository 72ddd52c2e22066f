package com.calnetor.common_cloud.net

import com.calnetor.common_cloud.CloudClient

/**
 * Creates a Retrofit service on the cloud's gateway client (which carries the user's token).
 */
object ApiServiceGenerator {

    fun <T> createService(service: Class<T>): T {
        return CloudClient.INSTANCE.client.gateWayUrlRetrofit.create(service)
    }
}
