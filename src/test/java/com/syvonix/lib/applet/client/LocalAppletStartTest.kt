/*
 * Runs an applet start the way a host does and checks where it ends. The helper copies packaged
 * test files into the cache directory, calls FinAppClient.init, starts a local applet with a
 * shared callback, then builds any activity the start launched and drains the main looper. The
 * callback writes each outcome into results, and each test compares that whole list. The helper
 * must run before screen is used, because it is the only code that sets screen. The download test
 * skips the start and drives a loader against a local socket that cuts the body short.
 */
package com.syvonix.lib.applet.client

import android.os.Looper
import android.view.View
import android.widget.TextView
import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.db.entity.FinApplet
import com.syvonix.lib.applet.interfaces.FinCallback
import com.syvonix.lib.applet.main.FinAppHomeActivity
import com.syvonix.lib.applet.main.event.FinAppletEventCallback
import com.syvonix.lib.applet.main.launch.loader.AppletLoaderBase
import com.syvonix.lib.applet.model.Error
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.net.ServerSocket
import kotlin.concurrent.thread

/**
 * Starts applets from local packages (src/test/resources/applet) through FinAppManager, as a host
 * does after FinAppClient.init, and follows the applet screen the start opens.
 */
@RunWith(RobolectricTestRunner::class)
class LocalAppletStartTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * Each outcome is appended in order, and tests compare the whole list, so a repeated or extra
     * callback fails the assertion.
     */
    private val results = mutableListOf<String>()
    /**
     * Set only by start when an activity was launched; the dialog test drives its lifecycle after
     * start returned non-null.
     */
    private lateinit var screen: ActivityController<FinAppHomeActivity>
    private val callback = object : FinCallback<Any?> {
        override fun onSuccess(result: Any?) {
            results += "success"
        }

        // A null message is recorded as "error:null".
        override fun onError(code: Int, error: String?) {
            results += "error:$error"
        }

        // Progress is not recorded, so only the final outcome reaches results.
        override fun onProgress(status: Int, info: String?) {
        }
    }

    /**
     * startLocalApplet takes file paths, so the classpath resource /applet/<name> is copied into
     * the cache directory, replacing any earlier copy; !! fails the test at once if the resource
     * is missing.
     */
    private fun resource(name: String): File {
        val file = File(app.cacheDir, name)
        javaClass.getResourceAsStream("/applet/$name")!!.use { input -> file.outputStream().use { input.copyTo(it) } }
        return file
    }

    /**
     * Starts the package and opens the screen the start launched; null when none was launched.
     */
    private fun start(appletPath: String, config: FinAppConfig = FinAppConfig()): FinAppHomeActivity? {
        FinAppClient.init(app, config)
        val appInfo = FinAppInfo().apply {
            appId = "demo"
            appTitle = "Demo"
        }
        FinAppClient.finAppManager!!.startLocalApplet(
            app, appInfo, null, null, resource("framework.zip").path, false,
            appletPath, null, false, null, false, false, callback
        )
        // Takes the next intent from Robolectric's started-activity queue; when the start launched
        // nothing, this returns null and leaves screen unset.
        val intent = shadowOf(app).nextStartedActivity ?: return null
        // setup runs create, start, postCreate, resume and visible on the launched intent.
        screen = Robolectric.buildActivity(FinAppHomeActivity::class.java, intent).setup()
        // Runs the tasks posted to the main looper, so work the screen queued has finished before
        // the caller asserts.
        shadowOf(Looper.getMainLooper()).idle()
        return screen.get()
    }

    private fun failureText(activity: FinAppHomeActivity): Pair<String, String> {
        // Asserts that the failure layout is visible before reading its texts; a missing view
        // fails through !!.
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.fin_applet_failure_layout)!!.visibility)
        return Pair(
            activity.findViewById<TextView>(R.id.fin_applet_failure_title)!!.text.toString(),
            activity.findViewById<TextView>(R.id.fin_applet_failure_message)!!.text.toString()
        )
    }

    @Test
    fun aLocalStartStopsAtTheSdkLicenceOnTheInvalidKeyPage() {
        // !! fails here if the start launched no screen.
        val activity = start(resource("demo-applet.zip").path)!!

        val invalidKey = app.getString(R.string.fin_applet_app_key_is_invalid)
        // There is exactly one callback, an error carrying the invalid-key text, and no success
        // before it.
        assertEquals(listOf("error:$invalidKey"), results)
        // A start refused before the screen opens has its reason as the message, under no title.
        assertEquals(Pair("", invalidKey), failureText(activity))
        // No page view was created behind the failure layout.
        assertNull(activity.finAppletContainer.currentPageView)
    }

    @Test
    fun anErrorDialogComesBackWhenTheScreenIsShownAgain() {
        val activity = start(resource("demo-applet.zip").path)!!
        // The error goes straight to the screen's event handler; the looper is idled next so the
        // posted dialog gets shown.
        activity.finAppletContainer.eventHandler.handleAppletError(Error("加载失败", "网络不可用"), true)
        shadowOf(Looper.getMainLooper()).idle()
        // The most recently shown dialog, which is the one the error raised.
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)

        // Sent to the background and back, the screen shows the dialog, the only way out, again.
        screen.pause().stop().restart().resume()
        assertTrue(dialog.isShowing)
    }

    @Test
    fun aPackageDownloadCutOffMidwayEndsOnAnError() {
        // The store promises 100 bytes of package, sends 10 and drops the connection.
        val server = ServerSocket(0)
        // Serves a single connection: it reads the request once, writes a header promising 100
        // bytes and a 10-byte body, then use closes the socket.
        thread {
            server.accept().use {
                it.getInputStream().read(ByteArray(8192))
                it.getOutputStream().write("HTTP/1.1 200 OK\r\nContent-Length: 100\r\n\r\n0123456789".toByteArray())
            }
        }
        // get() without any lifecycle calls only constructs the activity; here it just serves as
        // the loader's activity.
        val activity = Robolectric.buildActivity(FinAppHomeActivity::class.java).get()
        val appInfo = FinAppInfo().apply { finStoreConfig = FinStoreConfig("", "", "", "store", "", "", "") }
        val applet = FinApplet().apply {
            id = "demo"
            url = "http://127.0.0.1:${server.localPort}/demo.zip"
        }
        val events = object : FinAppletEventCallback {
            override fun onAppInfoLoaded(appInfo: FinAppInfo) {
            }

            override fun onAppletReady(applet: FinApplet) {
            }
        }
        // The download starts from an anonymous subclass's init, so it uses the loader's own
        // packageDownloader.
        object : AppletLoaderBase(activity, appInfo, events) {
            init {
                packageDownloader.download(applet, object : FinCallback<File> {
                    override fun onSuccess(result: File) {
                        results += "success"
                    }

                    override fun onError(code: Int, error: String?) {
                        results += "error"
                    }

                    override fun onProgress(status: Int, info: String?) {
                    }
                })
            }
        }
        // Polls for up to 10 s, sleeping 50 ms and then idling the main looper so callbacks posted
        // there can run; it stops as soon as any result arrives, and on timeout the empty list
        // fails the assertion.
        val deadline = System.currentTimeMillis() + 10_000
        while (results.isEmpty() && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
        server.close()

        // The loading ends on the error step instead of waiting for ever.
        assertEquals(listOf("error"), results)
    }
}
