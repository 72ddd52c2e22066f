package com.calnetor.iia.stockmarket.marketv3.stock.funds.hk

import com.calnetor.common.net.ApiServiceGenerator
import com.calnetor.iia.stockmarket.marketv3.common.IMarketV3Service

/**
 * Gives the market data service for a sub-server path, one per path, built on first use.
 */
object SourceServiceFactory {

    private val services = mutableMapOf<String, IMarketV3Service>()

    @Synchronized
    fun createSource(subServer: String): IMarketV3Service {
        return services.getOrPut(subServer) {
            ApiServiceGenerator.createService(IMarketV3Service::class.java)
        }
    }
}
