/*
 * Entry activity for notifications on the normal channel. onCreate takes the bean saved in
 * CommonPush and copies its url into the launch intent's data when present. It passes the bean and
 * that data to the subclass, then finishes. An exception thrown by the subclass is printed, and
 * finish still runs.
 */
package com.calnetor.common_push.calnetor

import android.app.Activity
import android.net.Uri
import android.os.Bundle
import com.calnetor.common_push.CommonPush

abstract class NotificationNormalChannelActivity : Activity() {
    private var notificationBean: DyNotificationBean? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        CalnetorPushLog.log(false, "Notification普通通道入口Activity Create")
        // Must run before onNotificationReceived so intent.data already carries the saved bean's
        // url.
        checkAlYunChannel()
        try {
            onNotificationReceived(notificationBean, intent.data)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        finish()
    }

    private fun checkAlYunChannel() {
        //取出当前保存的推送通知，有URL时设为intent的数据
        notificationBean = CommonPush.getCurNotificationBean()
        if (notificationBean != null) {
            CalnetorPushLog.log(false, "MainActivity notificationBean:$notificationBean")
            if (!notificationBean!!.url.isNullOrEmpty()) {
                // The saved url replaces whatever data the launching intent carried. With no bean
                // or an empty url, the original intent data is passed on unchanged.
                intent.data = Uri.parse(notificationBean!!.url)
            }
        } else {
            CalnetorPushLog.log(false, "MainActivity notificationBean:null")
        }

        intent.data?.run {
            CalnetorPushLog.log(false, "MainActivity uri:${intent.data}")
        }
    }

    abstract fun onNotificationReceived(bean: DyNotificationBean?, uri: Uri?)


}
