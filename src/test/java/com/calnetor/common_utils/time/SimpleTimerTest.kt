/*
 * Checks SimpleTimer, which counts time on its own thread and runs its callback on the looper it
 * was given. In PAUSED looper mode, work posted to the main looper runs only when the test idles
 * it. waitAndRunMain therefore sleeps in real time and then drains the main queue. The ticks field
 * counts callbacks; JUnit makes a new instance per test, so each test starts at 0.
 */
package com.calnetor.common_utils.time

import android.os.Looper
import com.calnetor.common_utils.time.timer.SimpleTimer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode

@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class SimpleTimerTest {

    private var ticks = 0

    /**
     * Lets real time pass, then runs what the timer handed to the main thread; the timer counts on
     * a thread of its own, which a loaded machine may run late: up to 10 s more until [done].
     */
    private fun waitAndRunMain(millis: Long, done: () -> Boolean = { true }) {
        Thread.sleep(millis)
        shadowOf(Looper.getMainLooper()).idle()
        // 200 rounds of 50 ms give the extra 10 s; the loop stops early once done() is true.
        for (i in 0 until 200) {
            if (done()) break
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun oneShotTimerCallsBackOnceOnTheMainThread() {
        var thread: Thread? = null
        val timer = SimpleTimer(Looper.getMainLooper())
        timer.setCallback {
            ticks++
            thread = Thread.currentThread()
        }
        // One-shot: a single callback after 50 ms.
        timer.start(50)
        waitAndRunMain(400) { ticks >= 1 }
        assertEquals(1, ticks)
        assertEquals(Looper.getMainLooper().thread, thread)
    }

    @Test
    fun periodicTimerStopsTicksWhenPausedOrStoppedAndGoesOnAfterResume() {
        val timer = SimpleTimer(Looper.getMainLooper())
        timer.setCallback { ticks++ }
        // First tick after 40 ms, then one every 40 ms, so 400 ms normally gives several ticks.
        timer.start(40, 40)
        waitAndRunMain(400) { ticks >= 2 }
        assertTrue(ticks >= 2)

        timer.pause()
        val paused = ticks
        // 300 ms is over seven periods of 40 ms, so a tick that is still running would show here.
        waitAndRunMain(300)
        assertEquals(paused, ticks)

        timer.resume()
        waitAndRunMain(400) { ticks > paused }
        assertTrue(ticks > paused)

        timer.stop()
        val stopped = ticks
        waitAndRunMain(300)
        assertEquals(stopped, ticks)
    }

    @Test
    fun zeroDelaySchedulesNothing() {
        // Built without a looper; with a first delay of 0, the test expects no tick despite the 40
        // ms period.
        val timer = SimpleTimer()
        timer.setCallback { ticks++ }
        timer.start(0, 40)
        waitAndRunMain(200)
        assertEquals(0, ticks)
    }
}
