package com.syvonix.lib.applet.client

import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.interfaces.FinCallback
import com.syvonix.lib.applet.main.FinAppHomeActivity
import com.syvonix.lib.applet.modules.common.gSon
import com.syvonix.lib.applet.utils.AppletStoreUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/**
 * Starts applets from local packages (src/test/resources/applet) through FinAppManager, as a host
 * does after FinAppClient.init, and follows the applet screen the start opens.
 */
@RunWith(RobolectricTestRunner::class)
class LocalAppletStartTest {

    private val app = RuntimeEnvironment.getApplication()
    private val results = mutableListOf<String>()
    private val callback = object : FinCallback<Any?> {
        override fun onSuccess(result: Any?) {
            results += "success"
        }

        override fun onError(code: Int, error: String?) {
            results += "error:$error"
        }

        override fun onProgress(status: Int, info: String?) {
        }
    }

    private fun resource(name: String): File {
        val file = File(app.cacheDir, name)
        javaClass.getResourceAsStream("/applet/$name")!!.use { input -> file.outputStream().use { input.copyTo(it) } }
        return file
    }

    private fun zip(name: String, entries: Map<String, String>): File {
        val file = File(app.cacheDir, name)
        ZipOutputStream(file.outputStream()).use { zip ->
            entries.forEach { (path, text) ->
                zip.putNextEntry(ZipEntry(path))
                zip.write(text.toByteArray())
                zip.closeEntry()
            }
        }
        return file
    }

    /**
     * Starts the package and opens the screen the start launched; null when none was launched.
     */
    private fun start(appletPath: String, licensed: Boolean = true, config: FinAppConfig = FinAppConfig()): FinAppHomeActivity? {
        FinAppClient.init(app, config)
        // The test's own grant of the SDK licence (nothing in the build grants it).
        FinAppClient.setLicense(licensed, licensed)
        val appInfo = FinAppInfo().apply {
            appId = "demo"
            appTitle = "Demo"
        }
        FinAppClient.finAppManager!!.startLocalApplet(
            app, appInfo, null, null, resource("framework.zip").path, false,
            appletPath, null, false, null, false, false, callback
        )
        val intent = shadowOf(app).nextStartedActivity ?: return null
        val activity = Robolectric.buildActivity(FinAppHomeActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    private fun failureText(activity: FinAppHomeActivity): Pair<String, String> {
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.fin_applet_failure_layout)!!.visibility)
        return Pair(
            activity.findViewById<TextView>(R.id.fin_applet_failure_title)!!.text.toString(),
            activity.findViewById<TextView>(R.id.fin_applet_failure_message)!!.text.toString()
        )
    }

    @Test
    fun startsTheAppletFromItsLocalPackageAndShowsItsPage() {
        val activity = start(resource("demo-applet.zip").path)!!

        val webView = activity.finAppletContainer.currentPageView.currentPageCore.pageWebView
        val page = File(AppletStoreUtils.getMiniAppDir(app, "localApplets", "0.0.0", "demo"), "pages/index/index.html")
        assertTrue(page.readText().contains("Hello from the demo applet"))
        assertEquals(Uri.fromFile(page).toString(), shadowOf(webView).lastLoadedUrl)
        assertEquals("首页", activity.findViewById<TextView>(R.id.fin_applet_navigation_title)!!.text.toString())

        // The web engine reports the page drawn: the start is complete.
        shadowOf(webView).webViewClient.onPageFinished(webView, shadowOf(webView).lastLoadedUrl)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("success"), results)
        assertEquals(View.GONE, activity.finAppletContainer.loadingLayout.visibility)
    }

    @Test
    fun withoutTheSdkLicenceTheInvalidKeyPageShows() {
        val activity = start(resource("demo-applet.zip").path, licensed = false)!!

        val invalidKey = app.getString(R.string.fin_applet_app_key_is_invalid)
        assertEquals(listOf("error:$invalidKey"), results)
        // A start refused before the screen opens has its reason as the message, under no title.
        assertEquals(Pair("", invalidKey), failureText(activity))
        assertNull(activity.finAppletContainer.currentPageView)
    }

    @Test
    fun aDamagedPackageOrOneWithoutConfigFailsTheStart() {
        val failed = app.getString(R.string.fin_applet_loading_failed_tip_without_message)
        val broken = File(app.cacheDir, "broken.zip").apply { writeText("not a zip") }
        val brokenScreen = start(broken.path)!!
        assertEquals(listOf("error:$failed"), results)
        assertEquals(Pair("", failed), failureText(brokenScreen))

        results.clear()
        val noConfig = zip("no-config.zip", mapOf("pages/index/index.html" to "<p>x</p>"))
        val noConfigScreen = start(noConfig.path)!!
        val invalid = app.getString(R.string.fin_applet_package_invalid)
        assertEquals(listOf("error:$invalid"), results)
        assertEquals(Pair(failed, invalid), failureText(noConfigScreen))
    }

    @Test
    fun aMissingEntryPageShowsTheLegalWebPageInstead() {
        val config = """{"entryPagePath": "pages/missing.html"}"""
        val activity = start(zip("missing-page.zip", mapOf("app-config.json" to config)).path)!!

        val pageCore = activity.finAppletContainer.currentPageView.currentPageCore
        assertEquals(View.VISIBLE, pageCore.htmlWebLayout.visibility)
        assertTrue(shadowOf(pageCore.htmlWebLayout.webView).lastLoadedUrl.endsWith("h5/legal"))
        assertNull(shadowOf(pageCore.pageWebView).lastLoadedUrl)
    }

    @Test
    fun aSystemBelowTheMinimumSdkIsRefusedWithoutAScreen() {
        val config = gSon.fromJson("""{"minAndroidSdkVersion": 99}""", FinAppConfig::class.java)
        assertNull(start(resource("demo-applet.zip").path, config = config))

        val tooOld = app.getString(R.string.fin_applet_min_sdk_version_error)
        assertEquals(listOf("error:$tooOld"), results)
        assertEquals(tooOld, ShadowToast.getTextOfLatestToast())
    }
}
