package com.calnetor.common_push

import android.app.NotificationManager
import android.content.Context
import com.calnetor.common_bus.BusManager
import com.calnetor.common_utils.Utils
import com.calnetor.irr.rrp_api.privacy.event.PrivacyAgreeEvent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Push (Aliyun) registers only once the user has agreed to the privacy terms: then the app's
 * notification channel exists and the device token goes to the bind handler.
 */
@RunWith(RobolectricTestRunner::class)
class PushRegistrationTest {

    @Test
    fun registrationWaitsForThePrivacyConsent() {
        val app = RuntimeEnvironment.getApplication()
        Utils.init(app)
        val tokens = mutableListOf<String>()
        val push = CommonPush.init(app, "key", "secret", true, false, true) { tokens.add(it) }
        val notifications = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        assertTrue(tokens.isEmpty())
        assertNull(notifications.getNotificationChannel("1"))

        BusManager.getBus().post(PrivacyAgreeEvent())

        assertEquals("通联数据", notifications.getNotificationChannel("1").name.toString())
        // Push set up by earlier starts in this JVM (the bus is static) answers the same event too.
        assertTrue(push.getDeviceToken().isNotEmpty())
        assertTrue(tokens.contains(push.getDeviceToken()))
    }
}
