/*
 * Checks the hand-off an entry activity makes when it is launched. In onCreate it takes the
 * notification bean stored through CommonPush and passes it, with a Uri, to
 * onNotificationReceived, then finishes. Entry overrides that callback only to keep what it
 * receives, so each test reads the result straight from the created activity.
 */
package com.calnetor.common_push.calnetor

import android.content.Intent
import android.net.Uri
import com.calnetor.common_push.CommonPush
import com.calnetor.common_utils.Utils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class NotificationNormalChannelActivityTest {

    /** An entry screen as the app declares one: it only records what it is handed. */
    class Entry : NotificationNormalChannelActivity() {
        var bean: DyNotificationBean? = null
        var uri: Uri? = null

        override fun onNotificationReceived(bean: DyNotificationBean?, uri: Uri?) {
            this.bean = bean
            this.uri = uri
        }
    }

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun openedNotificationIsHandedOnWithItsUrlAndTheScreenCloses() {
        Utils.init(app)
        // Push is set up with an empty token callback so that a notification bean can be stored
        // through it.
        val push = CommonPush.init(app, "key", "secret", true, false, false) { }
        val bean = DyNotificationBean("早报", "今日要闻", "exampleapp://app.example/paper/main", "1600000000000", 0)
        // Stores the bean as the current notification, which the activity takes when it is
        // created.
        push.setCurAlChannelNotification(bean)

        val intent = Intent(app, Entry::class.java).setData(Uri.parse("exampleapp://app.example/home"))
        // create() alone runs onCreate, where the bean is taken, handed on and the activity
        // finished.
        val entry = Robolectric.buildActivity(Entry::class.java, intent).create().get()

        assertSame(bean, entry.bean)
        // The notification's url wins over the data the launch carried.
        assertEquals(Uri.parse("exampleapp://app.example/paper/main"), entry.uri)
        assertTrue(entry.isFinishing)
        // Handed out once only.
        assertNull(CommonPush.getCurNotificationBean())
    }

    @Test
    fun withoutANotificationTheLaunchDataIsHandedOn() {
        // No bean is stored in this test, so the activity falls back to the launch intent's data.
        val intent = Intent(app, Entry::class.java).setData(Uri.parse("exampleapp://app.example/home"))
        val entry = Robolectric.buildActivity(Entry::class.java, intent).create().get()
        assertNull(entry.bean)
        assertEquals(Uri.parse("exampleapp://app.example/home"), entry.uri)
        assertTrue(entry.isFinishing)
    }
}
