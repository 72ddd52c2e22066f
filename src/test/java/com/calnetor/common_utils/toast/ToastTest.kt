/*
 * Checks the ToastUtils entry points and the toast DSL. A call from a worker thread is posted to
 * the main thread, and a DSL toast shows text first, then a resource, and shows nothing without
 * either.
 */
package com.calnetor.common_utils.toast

import android.os.Looper
import com.calnetor.common_utils.Utils
import com.calnetor.irrpro.R
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ToastTest {

    @Before
    fun setUp() {
        Utils.init(RuntimeEnvironment.getApplication())
    }

    @Test
    fun safeToastFromAWorkerThreadShowsOnTheMainThread() {
        // Called off the main thread; the zero count right after join shows the toast was posted
        // and not shown yet.
        val worker = Thread { ToastUtils.showShortToastSafe(Utils.getContext(), "已复制") }
        worker.start()
        worker.join()
        assertEquals(0, ShadowToast.shownToastCount())
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("已复制", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun dslToastShowsTextBeforeResourceAndNothingWithoutEither() {
        // Both are set; the text wins over the resource.
        toast {
            text = "添加关注成功"
            res = R.string.app_name
        }
        assertEquals("添加关注成功", ShadowToast.getTextOfLatestToast())

        // With only a resource set, its string is shown.
        ToastDsl { res = R.string.app_name }
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.app_name), ShadowToast.getTextOfLatestToast())

        // Empty text and no resource: no third toast, so the count stays at 2.
        dslToast(toastFn = { text = "" })
        assertEquals(2, ShadowToast.shownToastCount())
    }
}
