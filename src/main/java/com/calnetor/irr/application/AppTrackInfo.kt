package com.calnetor.irr.application

import com.calnetor.common.tracking.IAppInfo
import com.calnetor.common_cloud.Cloud
import com.calnetor.common_push.alyun.AlYunPush

/**
 * What the app tells the tracking about itself: the product id and channel that CalneTorCloud set
 * on Cloud, the device id and the push channel's device token.
 */
class AppTrackInfo(private val push: () -> AlYunPush?) : IAppInfo {

    override fun getAppId(): String = Cloud.getAppId()

    override fun getChannelId(): String = Cloud.getChannelId()

    override fun getDeviceId(): String = Cloud.getDeviceId()

    override fun xingeDeviceToken(): String = push()?.getDeviceToken() ?: ""
}
