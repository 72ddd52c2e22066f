package com.calnetor.iia.fund.web

import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.irr.rrp_api.track.ITrackService

/**
 * The app's tracking service, as the route tables provide it; null while no provider is registered.
 */
fun createTrackService(): ITrackService? {
    return ARouter.getInstance().navigation(ITrackService::class.java)
}
