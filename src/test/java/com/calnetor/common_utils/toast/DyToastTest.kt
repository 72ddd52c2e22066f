/*
 * Checks DyToast: it shows text or a string resource, which ShadowToast records. The test expects
 * no toast while the latest screen is finishing.
 */
package com.calnetor.common_utils.toast

import android.app.Activity
import com.calnetor.common_utils.Utils
import com.calnetor.irrpro.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class DyToastTest {

    @Test
    fun toastShowsOverTheLatestScreenAndNotOverOneThatIsClosing() {
        Utils.init(RuntimeEnvironment.getApplication())
        DyToast.toast("网络异常")
        assertEquals("网络异常", ShadowToast.getTextOfLatestToast())

        val controller = Robolectric.buildActivity(Activity::class.java).setup()
        DyToast.toast(R.string.app_name)
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.app_name), ShadowToast.getTextOfLatestToast())

        // Once the activity is finishing, the third toast is expected to be dropped, so the count
        // stays at 2.
        controller.get().finish()
        DyToast.toast("不应出现")
        assertEquals(2, ShadowToast.shownToastCount())
    }
}
