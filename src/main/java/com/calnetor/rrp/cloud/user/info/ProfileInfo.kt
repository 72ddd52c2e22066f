package com.calnetor.rrp.cloud.user.info

import com.calnetor.common.net.ApiServiceGenerator
import com.calnetor.iia.module_common.CommonConfig
import com.calnetor.iia.module_common.utils.RxJavaUtils
import com.calnetor.rrp.cloud.common.network.CloudApiService
import io.reactivex.Observable

/**
 * Facts of the user's profile that other pages ask for.
 */
object ProfileInfo {

    private val service by lazy { ApiServiceGenerator.createService(CloudApiService::class.java) }

    /** Whether the user manages the clue feed; false when the server does not say so. */
    fun isFeedManager(): Observable<Boolean> {
        return service.fetchFeedManager(CommonConfig.INSTANCE.rrpMammonSubUrl)
                .map { it.data == true }
                .compose(RxJavaUtils.observableIoToMain())
    }
}
