package com.calnetor.common_push.calnetor

import android.app.Activity
import android.view.ViewGroup
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The push shown inside the app, on top of the screen the user is on. */
@RunWith(RobolectricTestRunner::class)
class TopNotifyToastTest {

    @Test
    fun aPushAfterTheUserMovedOnShowsOnTheNewScreen() {
        val first = Robolectric.buildActivity(Activity::class.java).setup().get()
        val second = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The first toast is still up when the user has moved on to the second screen.
        TopNotifyToast.show(first, "早报", "今日要闻", "")
        TopNotifyToast.show(second, "晚报", "收盘点评", "")

        assertSame(second.findViewById<ViewGroup>(android.R.id.content), TopNotifyToast.curToast?.parent)
    }
}
