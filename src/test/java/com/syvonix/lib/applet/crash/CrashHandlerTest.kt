package com.syvonix.lib.applet.crash

import com.syvonix.lib.applet.client.FinAppClient
import com.syvonix.lib.applet.client.FinAppConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.io.File

/*
 * CrashHandler installs itself once, when its class loads; another class of the suite may have loaded it in the
 * shared sandbox and an app start put DyCrashDefender over it since. A sandbox of its own (another
 * instrumentation set) loads it afresh here.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.syvonix.lib.applet.crash"])
class CrashHandlerTest {

    private fun crash(message: String, className: String) = IllegalStateException(message).apply {
        stackTrace = arrayOf(StackTraceElement(className, "run", "Source.kt", 1))
    }

    @Test
    fun onlyCrashesThroughTheSdkAreRecorded() {
        val app = RuntimeEnvironment.getApplication()
        FinAppClient.init(app, FinAppConfig())
        assertSame(CrashHandler, Thread.getDefaultUncaughtExceptionHandler())

        CrashHandler.uncaughtException(Thread.currentThread(), crash("host failure", "com.calnetor.irrpro.Host"))
        CrashHandler.uncaughtException(Thread.currentThread(), crash("applet failure", "com.syvonix.lib.applet.pages.PageCore"))

        val events = File(app.filesDir, "finapplet/events.log").readLines()
        assertEquals(1, events.size)
        assertTrue(events[0].contains("\"event\":\"crash\""))
        assertTrue(events[0].contains("applet failure"))
    }
}
