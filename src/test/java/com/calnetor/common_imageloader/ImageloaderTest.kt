/*
 * Robolectric tests, run with native graphics, call Imageloader with a real activity and
 * ImageView. Pictures are PNG files written to the cache directory and passed as file URIs.
 * Loading finishes asynchronously, so waitForDrawable idles the main looper until the view shows
 * the expected state, and only then do the asserts run.
 */
package com.calnetor.common_imageloader

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.view.View
import android.widget.ImageView
import com.calnetor.common_utils.Utils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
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
class ImageloaderTest {

    private val context = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        Utils.init(context)
    }

    /**
     * PNG at quality 100 is lossless, so the pixel read back after loading must equal the colour
     * erased into the 8 by 6 bitmap.
     */
    private fun pictureFile(): File {
        val file = File(context.cacheDir, "picture.png")
        val bitmap = Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888)
        bitmap.eraseColor(0xff3d7dff.toInt())
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }

    /**
     * Polls for up to 10 seconds, idling the main looper and sleeping 20 ms so that loading
     * threads can post their results; on timeout it simply returns, and the assert that follows
     * reports the failure.
     */
    private fun waitForDrawable(view: ImageView, test: (ImageView) -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!test(view) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun showImageViewPutsTheLoadedPictureIntoTheView() {
        val activity = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        val view = ImageView(activity)
        activity.setContentView(view)
        Imageloader.showImageView(activity, 0, pictureFile().toURI().toString(), view)
        waitForDrawable(view) { it.drawable is BitmapDrawable }
        val drawable = view.drawable as BitmapDrawable
        assertNotNull(drawable.bitmap)
        assertEquals(0xff3d7dff.toInt(), drawable.bitmap.getPixel(0, 0))
    }

    @Test
    fun goneVariantHidesTheViewForNoPictureOrAFailedLoad() {
        val activity = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        val view = ImageView(activity)
        activity.setContentView(view)
        // An empty address hides the view at once, with no waiting.
        Imageloader.showImageViewGone(activity, view, "")
        assertEquals(View.GONE, view.visibility)

        // A missing file leaves the view visible at first; only when the load fails does it become
        // GONE, which is why the test waits.
        Imageloader.showImageViewGone(activity, view, File(context.cacheDir, "missing.png").toURI().toString())
        assertEquals(View.VISIBLE, view.visibility)
        waitForDrawable(view) { it.visibility == View.GONE }
        assertTrue(view.visibility == View.GONE)
    }
}
