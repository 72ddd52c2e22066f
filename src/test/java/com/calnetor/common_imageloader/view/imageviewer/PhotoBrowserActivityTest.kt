/*
 * A Robolectric test, run with native graphics, that starts PhotoBrowserActivity with two
 * one-colour pictures serialised as JSON under "infos" and a start position under "pos". Its views
 * are found by a depth-first search of the window, and the test polls the pager's
 * SubsamplingScaleImageView pages until one holds the expected bitmap. Finally a tap on a page
 * must finish the activity.
 */
package com.calnetor.common_imageloader.view.imageviewer

import android.content.Intent
import android.graphics.Bitmap
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.calnetor.common_imageloader.view.imageviewer.subscaleview.SubsamplingScaleImageView
import com.calnetor.common_utils.Utils
import com.calnetor.common_utils.parse.GsonUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PhotoBrowserActivityTest {

    private val context = RuntimeEnvironment.getApplication()

    /**
     * Writes a 4 by 4 PNG in one colour and returns its file URI; lossless PNG keeps pixel (0, 0)
     * exactly that colour.
     */
    private fun picture(name: String, color: Int): String {
        val file = File(context.cacheDir, name)
        val bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)
        bitmap.eraseColor(color)
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file.toURI().toString()
    }

    /**
     * Depth-first and pre-order: it returns the first view of the type it meets, or null if there
     * is none, so the TextView checked below is the first one in the tree.
     */
    private fun <T : View> find(root: View, type: Class<T>): T? {
        if (type.isInstance(root)) return type.cast(root)
        if (root is ViewGroup) {
            for (i in 0 until root.childCount) {
                find(root.getChildAt(i), type)?.let { return it }
            }
        }
        return null
    }

    @Test
    fun opensAtTheGivenPictureShowsItAndClosesOnTap() {
        Utils.init(context)
        val infos = listOf(
            PhotoBrowserActivity.Info(picture("a.png", 0xffff0000.toInt()), null),
            PhotoBrowserActivity.Info(picture("b.png", 0xff00ff00.toInt()), null)
        )
        val intent = Intent(context, PhotoBrowserActivity::class.java)
            .putExtra("infos", GsonUtils.createGsonString(infos))
            .putExtra("pos", 1)
        val activity = Robolectric.buildActivity(PhotoBrowserActivity::class.java, intent).setup().get()
        val root = activity.window.decorView
        val pager = find(root, ViewPager::class.java)!!
        assertEquals(1, pager.currentItem)
        assertEquals("2/2", find(root, TextView::class.java)!!.text.toString())

        // The page views are added in order, so the current (second) picture is the green one.
        val end = System.currentTimeMillis() + 10_000
        var shown: Bitmap? = null
        // Polls for up to 10 seconds, idling the main looper between 20 ms sleeps until a page
        // shows the green bitmap; shown stays null on timeout and the assert fails.
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            // Every pager child is cast to SubsamplingScaleImageView; pages with no bitmap yet are
            // skipped.
            shown = (0 until pager.childCount).map { pager.getChildAt(it) as SubsamplingScaleImageView }
                .mapNotNull { it.bitmap }.firstOrNull { it.getPixel(0, 0) == 0xff00ff00.toInt() }
            if (shown != null) break
            Thread.sleep(20)
        }
        assertNotNull(shown)

        // A click on a page view finishes the activity straight away, with no idling needed.
        pager.getChildAt(0).performClick()
        assertTrue(activity.isFinishing)
    }
}
