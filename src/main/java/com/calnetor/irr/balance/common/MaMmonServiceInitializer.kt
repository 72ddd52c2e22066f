package com.calnetor.irr.balance.common

import com.calnetor.iia.module_common.net.ApiServiceGenerator

/**
 * Creates MaMmonRequest's Retrofit service on the gateway client (the lazy initializer its
 * service property names).
 */
object MaMmonServiceInitializer : () -> MaMmonRequest.IMaMmonService {

    override fun invoke(): MaMmonRequest.IMaMmonService {
        return ApiServiceGenerator.createService(MaMmonRequest.IMaMmonService::class.java)
    }
}
