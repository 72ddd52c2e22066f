package com.calnetor.rrp.cloud.user.privacy.update

import com.calnetor.common.net.ApiServiceGenerator
import com.calnetor.rrp.cloud.common.network.CloudApiService

/**
 * Creates the account module's service on first use.
 */
internal class ApiServiceInitializer : () -> CloudApiService {
    override fun invoke(): CloudApiService = ApiServiceGenerator.createService(CloudApiService::class.java)
}
