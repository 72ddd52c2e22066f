/*
 * Handles a push opened through the vendor channel. The popup callback reads the optional url and
 * cloudSendTime extras and packs them, with title and content, into a DyNotificationBean. A
 * non-empty url becomes a Uri. Both go to the subclass's onNotificationReceived, and then the
 * activity closes itself.
 */
package com.calnetor.common_push.calnetor

import android.net.Uri
import android.os.Bundle
import com.alibaba.sdk.android.push.AndroidPopupActivity

abstract class NotificationCompanyChannelActivity : AndroidPopupActivity() {
    /**
     * Assigned only in onSysNoticeOpened, so reading it earlier would throw.
     */
    private lateinit var notificationBean: DyNotificationBean
    private var uri: Uri? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        CalnetorPushLog.log(false, "Notification厂商通道 AndroidPopupActivity onCreate")
    }

    override fun onSysNoticeOpened(title: String?, content: String?, extraMap: Map<String, String>?) {
        CalnetorPushLog.log(false, "Notification厂商通道受到推送信息, title: $title, content: $content, extraMap: $extraMap")
        var url: String? = null
        // A missing cloudSendTime extra leaves "" here, while a missing url stays null.
        var cloudSendTime: String? = ""
        try {
            if (extraMap?.containsKey("url") == true) {
                url = extraMap["url"]
            }
            if (extraMap?.containsKey("cloudSendTime") == true) {
                cloudSendTime = extraMap["cloudSendTime"]
            }

        } catch (ex: Exception) {
            ex.printStackTrace()
        }

        // The bean is built before the url check so it exists whatever the url holds.
        notificationBean = DyNotificationBean(title, content, url, cloudSendTime, 1)
        // A null or empty url leaves uri null; onNotificationReceived and finish still run.
        if (url?.isEmpty() == false) {
            uri = Uri.parse(url)
        }

        CalnetorPushLog.log(false, "Notification厂商通道 finish bean:${notificationBean} uri:${uri}")

        onNotificationReceived(notificationBean, uri)

        // Finishing right after the callback means the subclass must start any follow-up screen
        // inside onNotificationReceived.
        finish()
    }


    abstract fun onNotificationReceived(bean: DyNotificationBean?, uri: Uri?)


}
