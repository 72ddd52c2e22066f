/*
 * Implements IRookieService with IServiceKt calls that pass the common sub-URL and the device id,
 * returning each response's data. The new-user info is kept in the instance once a non-null value
 * arrives, while gift info and visit records hit the network on every call. jumpActivityPage
 * routes to the newbie web page through ARouter.
 */
package com.calnetor.irr.my.rookie

import android.content.Context
import android.net.Uri

import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.iia.module_common.CommonConfig
import com.calnetor.iia.module_common.net.ApiServiceGenerator
import com.calnetor.irr.my.common.network.IServiceKt
import com.calnetor.irr.rrp_api.rookie.IRookieService
import com.calnetor.irr.rrp_api.rookie.bean.AppRookieGiftBean
import com.calnetor.irr.rrp_api.rookie.bean.AppRookieInfoBean

class RookieServiceImpl : IRookieService {

    /**
     * Once this holds a non-null result, later calls return it regardless of their firstRun
     * argument. A null result is not kept, so the next call fetches again.
     */
    private var cacheRookieBean : AppRookieInfoBean? = null
    /**
     * The service is created on first use, not at construction.
     */
    private val apiKt by lazy {
        ApiServiceGenerator.createService(IServiceKt::class.java)
    }

    override fun init(context: Context?) {}

    override suspend fun fetchIfNewUserInfoV2(firstRun: Boolean): AppRookieInfoBean? {
        if (cacheRookieBean != null) {
            return cacheRookieBean
        } else {
            cacheRookieBean = apiKt.fetchIfNewUserInfoV2(CommonConfig.INSTANCE.rrpMammonSubUrl, firstRun, CommonConfig.INSTANCE.deviceId).data
            return cacheRookieBean
        }
    }

    override suspend fun fetchNewGiftInfoV2(firstRun: Boolean): AppRookieGiftBean {
        return apiKt.fetchNewGiftInfoV2(CommonConfig.INSTANCE.rrpMammonSubUrl, firstRun, CommonConfig.INSTANCE.deviceId).data
    }

    override suspend fun recordUserVisit(): Boolean {
        // Returns true only when data equals exactly "SUCCESS". Any other value, including null,
        // gives false.
        return apiKt.postNewUserVisit(CommonConfig.INSTANCE.rrpMammonSubUrl, CommonConfig.INSTANCE.deviceId).data == "SUCCESS"
    }

    override fun jumpActivityPage() {
        try {
            // Appends the fixed newbie path and query flags to the configured web base URL. Any
            // parse or routing exception is printed and otherwise ignored.
            val uri = Uri.parse(CommonConfig.INSTANCE.mRobotWebBaseUrl + "/rrpactivity/newbie?hideNavBar=1&dyNewVC=1")
            ARouter.getInstance().build(uri).navigation()
        } catch (e : Exception) {
            e.printStackTrace()
        }
    }
}
