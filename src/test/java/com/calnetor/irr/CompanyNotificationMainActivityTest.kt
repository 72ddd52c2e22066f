/*
 * Builds CompanyNotificationMainActivity, only created, and calls onSysNoticeOpened directly with
 * a title, a summary and an extras map. It then reads the next started activity from the shadow
 * application: the splash screen, with the url extra as its data URI and a DyNotificationBean
 * under "pushBean". The screen itself must be finishing. A second instance given no url still
 * starts the splash, with no data.
 */
package com.calnetor.irr

import android.net.Uri
import com.calnetor.common_push.calnetor.DyNotificationBean
import com.calnetor.irr.launch.splash.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The screen a tap on a push from a phone maker's channel opens (Aliyun push's popup activity):
 * the push's page and the push itself go on to the splash screen, which routes them.
 */
@RunWith(RobolectricTestRunner::class)
class CompanyNotificationMainActivityTest {

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun aTappedPushOpensTheSplashWithItsPageOrWithoutOne() {
        // Only create() runs; the push callback is invoked by hand instead of through the push
        // channel.
        val screen = Robolectric.buildActivity(CompanyNotificationMainActivity::class.java).create().get()
        screen.onSysNoticeOpened("早报", "今日要闻",
                mapOf("url" to "datayesrrpapp://m.example/paper/main", "cloudSendTime" to "1600000000000"))

        val started = shadowOf(app).nextStartedActivity
        assertEquals(SplashActivity::class.java.name, started.component!!.className)
        assertEquals(Uri.parse("datayesrrpapp://m.example/paper/main"), started.data)
        // The bean is read back as a Serializable extra; its title and cloudSendTime come from the
        // call's arguments and map.
        val bean = started.getSerializableExtra("pushBean") as DyNotificationBean
        assertEquals("早报", bean.title)
        assertEquals("1600000000000", bean.cloudSendTime)
        assertTrue(screen.isFinishing)

        // A fresh instance is built because the first one has already finished.
        val other = Robolectric.buildActivity(CompanyNotificationMainActivity::class.java).create().get()
        other.onSysNoticeOpened("早报", "今日要闻", mapOf("cloudSendTime" to "1600000000000"))
        val splash = shadowOf(app).nextStartedActivity
        assertEquals(SplashActivity::class.java.name, splash.component!!.className)
        // Without a "url" key the intent carries no data, but the splash is still started.
        assertNull(splash.data)
        assertTrue(other.isFinishing)
    }
}
