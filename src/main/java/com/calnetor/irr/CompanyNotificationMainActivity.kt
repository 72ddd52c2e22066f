/*
 * Forwards a push notification opened on the company notification channel to SplashActivity. The
 * notification's URI becomes the intent data and its bean becomes the serializable "pushBean"
 * extra, each only when it is non-null.
 */
package com.calnetor.irr

import android.content.Intent
import android.net.Uri

import com.calnetor.common_push.calnetor.DyNotificationBean
import com.calnetor.common_push.calnetor.NotificationCompanyChannelActivity
import com.calnetor.irr.launch.splash.SplashActivity

import java.io.Serializable

class CompanyNotificationMainActivity : NotificationCompanyChannelActivity() {

    override fun onNotificationReceived(bean: DyNotificationBean?, uri: Uri?) {
        val intent = Intent(this, SplashActivity::class.java)
        if (uri != null) {
            intent.data = uri
        }
        if (null != bean) {
            intent.putExtra("pushBean", bean as Serializable)
        }

        startActivity(intent)
    }
}
