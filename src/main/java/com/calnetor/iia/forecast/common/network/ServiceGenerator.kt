package com.calnetor.iia.forecast.common.network

import com.calnetor.common.net.ApiServiceGenerator

/**
 * Creates a Retrofit service of the forecast and market modules on the gateway, over the shared
 * client (ApiServiceGenerator).
 */
object ServiceGenerator {

    fun <T> createService(service: Class<T>): T = ApiServiceGenerator.createService(service)
}
