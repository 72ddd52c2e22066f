/*
 * Sends an exposure event for the fund watchlist page through the ITrackService resolved via
 * ARouter, with an empty JSON object as its extra info.
 */
package com.calnetor.iia.fund

import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.irr.rrp_api.track.ITrackService
import com.calnetor.irr.rrp_api.track.bean.ExposureInfo
import org.json.JSONObject

object DyFundTrackHelper {

    private val service by lazy { ARouter.getInstance().navigation(ITrackService::class.java) }

    fun fundSelfListExposure() {
        val obj = JSONObject()
        val exposureInfo = ExposureInfo()
        exposureInfo.cName = "基金自选页曝光"
        exposureInfo.timestamp = System.currentTimeMillis()
        exposureInfo.moduleId = 23
        exposureInfo.pageId = 7
        exposureInfo.cTag = 1L
        exposureInfo.info = obj.toString()
        // When no service is found, the event is silently dropped.
        service?.trackExposure(exposureInfo)
    }

}
