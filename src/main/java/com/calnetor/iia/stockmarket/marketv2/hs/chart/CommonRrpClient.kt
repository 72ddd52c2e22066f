package com.calnetor.iia.stockmarket.marketv2.hs.chart

import com.calnetor.common.net.ApiServiceGenerator

/**
 * Services of the gateway (rrp) API for the HS chart card; created by the common service
 * generator, which follows the gateway address.
 */
object CommonRrpClient {
    fun <T> getApiV1Service(service: Class<T>): T = ApiServiceGenerator.createService(service)
}
