/*
 * Entry activity for the normal notification channel, which relays a received notification to
 * SplashActivity as a "pushBean" extra and a data URI. Shortcut intents built by Touch3dManager
 * also launch this activity.
 */
package com.calnetor.irr

import android.content.Intent
import android.net.Uri
import android.os.Bundle

import com.calnetor.common_push.calnetor.DyNotificationBean
import com.calnetor.common_push.calnetor.NotificationNormalChannelActivity
import com.calnetor.irr.launch.splash.SplashActivity

import java.io.Serializable

class MainActivity : NotificationNormalChannelActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        // If the parent's setup throws, the error is printed and the activity finishes instead of
        // crashing.
        try {
            super.onCreate(savedInstanceState)
        } catch (e: Exception) {
            e.printStackTrace()
            finish()
        }
    }

    override fun onNotificationReceived(dyNotificationBean: DyNotificationBean?, uri: Uri?) {
        val intent = Intent(this, SplashActivity::class.java)
        if (dyNotificationBean!=null) {
            intent.putExtra("pushBean", dyNotificationBean as Serializable)
        }
        if (null != uri) {
            intent.data = uri
        }

        startActivity(intent)
    }
}
