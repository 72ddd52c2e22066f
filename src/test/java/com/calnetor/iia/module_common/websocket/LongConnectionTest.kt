package com.calnetor.iia.module_common.websocket

import android.os.Looper
import com.calnetor.common_bus.BusManager
import com.calnetor.common_bus.Subscribe
import com.calnetor.common_utils.Utils
import com.calnetor.iia.module_common.websocket.event.LongConnectCloseEvent
import com.calnetor.iia.module_common.websocket.event.LongConnectionManager
import com.calnetor.irrpro.server.StandInServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The long connection (the signal and robot-market pushes): it goes to the address that the server
 * setting gives, never to the one written in the code, opens once however often it is started,
 * and says on the bus when the server turns it away, after which a start tries again.
 */
@RunWith(RobolectricTestRunner::class)
class LongConnectionTest {

    companion object {
        @ClassRule
        @JvmField
        val server = StandInServer("server/web-view")
    }

    private var closed = 0

    @Subscribe
    fun onClose(event: LongConnectCloseEvent) {
        closed++
    }

    private fun waitForClose(count: Int) {
        val end = System.currentTimeMillis() + 10_000
        while (closed < count && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun connectsThroughTheSettingOnceAndSaysWhenTurnedAway() {
        Utils.init(RuntimeEnvironment.getApplication())
        BusManager.getBus().register(this)
        try {
            LongConnectionManager.start()
            LongConnectionManager.start()
            waitForClose(1)
            assertEquals(1, closed)
            assertEquals(1, server.requests("GET", "/ws").size)
            assertTrue(server.outsideCalls().isEmpty())

            LongConnectionManager.start()
            waitForClose(2)
            assertEquals(2, server.requests("GET", "/ws").size)
        } finally {
            LongConnectionManager.stop()
            BusManager.getBus().unregister(this)
        }
    }
}
