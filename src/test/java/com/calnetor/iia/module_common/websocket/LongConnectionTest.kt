/*
 * Starts and stops LongConnectionManager against real sockets and counts LongConnectCloseEvent
 * posts on the bus. Each test registers itself with BusManager so that onClose increments closed,
 * and waitForClose pumps the main looper until enough closes arrive or ten seconds pass. The
 * manager is stopped and the subscriber unregistered in finally, so a failing assert leaves no
 * connection or listener behind. The last test swaps the module environment to PRD and reads the
 * configured address.
 */
package com.calnetor.iia.module_common.websocket

import android.os.Looper
import com.calnetor.common.net.Environment
import com.calnetor.common_bus.BusManager
import com.calnetor.common_bus.Subscribe
import com.calnetor.common_utils.Utils
import com.calnetor.iia.module_common.CommonConfig
import com.calnetor.iia.module_common.ModuleCommon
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
import java.net.InetAddress
import java.net.ServerSocket
import java.security.MessageDigest
import java.util.Base64
import kotlin.concurrent.thread

/**
 * The long connection (the signal and robot-market pushes): it goes to the address that the server
 * setting gives, never to the one written in the code, opens once however often it is started,
 * and says on the bus when the server turns it away or closes it, after which a start tries again.
 */
@RunWith(RobolectricTestRunner::class)
class LongConnectionTest {

    companion object {
        @ClassRule
        @JvmField
        val server = StandInServer("server/web-view")
    }

    /**
     * JUnit makes a new test object per test, so this count starts at 0 in each test.
     */
    private var closed = 0

    @Subscribe
    fun onClose(event: LongConnectCloseEvent) {
        closed++
    }

    /**
     * Each turn idles the main looper, so events handed over from the connection's threads get
     * delivered, then sleeps 20 ms. On timeout it returns quietly, and the caller's assertEquals
     * reports the shortfall.
     */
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
            // A second start while the first connection is still under way must not open another
            // one. The server sees a single GET on /ws.
            LongConnectionManager.start()
            waitForClose(1)
            assertEquals(1, closed)
            assertEquals(1, server.requests("GET", "/ws").size)
            // No requests may go anywhere but the server the setting names.
            assertTrue(server.outsideCalls().isEmpty())

            // After the close event, start connects again, so the GET count on /ws rises to 2 and
            // a second close arrives.
            LongConnectionManager.start()
            waitForClose(2)
            assertEquals(2, server.requests("GET", "/ws").size)
        } finally {
            LongConnectionManager.stop()
            BusManager.getBus().unregister(this)
        }
    }

    @Test
    fun answersTheServersCloseAndSaysItIsClosed() {
        Utils.init(RuntimeEnvironment.getApplication())
        BusManager.getBus().register(this)
        // Port 0 takes any free loopback port, which is then given to the manager through
        // irr.server.
        val ws = ServerSocket(0, 50, InetAddress.getLoopbackAddress())
        thread(isDaemon = true) {
            // Reads header lines up to the blank line that ends the upgrade request and takes the
            // Sec-WebSocket-Key value, matching the header name case-insensitively.
            ws.accept().use { s ->
                val head = s.getInputStream().bufferedReader()
                val key = generateSequence { head.readLine() }.takeWhile { it.isNotEmpty() }.toList()
                    .first { it.startsWith("Sec-WebSocket-Key:", true) }.substringAfter(':').trim()
                // The accept value is the Base64 of the SHA-1 of the key joined with the fixed
                // WebSocket GUID. A client checks this value before it treats the connection as
                // open.
                val accept = Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-1")
                    .digest((key + "258EAFA5-E914-47DA-95CA-C5AB0DC85B11").toByteArray()))
                s.getOutputStream().write(("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\n" +
                    "Connection: Upgrade\r\nSec-WebSocket-Accept: $accept\r\n\r\n").toByteArray())
                // the server closes (1000) and waits for the app's close before the socket goes
                s.getOutputStream().write(byteArrayOf(0x88.toByte(), 2, 0x03, 0xE8.toByte()))
                // read blocks until the client sends its close reply or drops the socket, so the
                // socket stays open long enough for the client to answer.
                head.read()
            }
        }
        val setting = System.getProperty("irr.server")
        // irr.server is pointed at this socket before start, and the old value is put back in
        // finally.
        System.setProperty("irr.server", "http://127.0.0.1:${ws.localPort}")
        try {
            LongConnectionManager.start()
            waitForClose(1)
            assertEquals(1, closed)
        } finally {
            System.setProperty("irr.server", setting)
            LongConnectionManager.stop()
            BusManager.getBus().unregister(this)
            ws.close()
        }
    }

    @Test
    fun theProductionLongConnectionIsEncrypted() {
        // The current environment is kept and PRD is set, then the old one is restored in finally
        // so later tests see it unchanged.
        val environment = ModuleCommon.environment
        ModuleCommon.environment = Environment.PRD
        try {
            // The production address must use the wss scheme, which is WebSocket over TLS.
            assertEquals("wss://staring.vendor.example:8722/ws", CommonConfig.INSTANCE.iiaLongConnectUrl)
        } finally {
            ModuleCommon.environment = environment
        }
    }
}
