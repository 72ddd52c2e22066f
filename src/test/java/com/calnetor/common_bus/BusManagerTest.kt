/*
 * Tests the event bus reached through BusManager.getBus(): a Screen subscriber registers, events
 * are posted, and the test reads which handlers ran and on which thread. A MAIN_THREAD handler
 * runs inside a post made on the main thread. A worker's post to a default handler waits in the
 * main looper's queue, and the IO handler runs on another thread. Unregistering stops delivery,
 * even for events already queued; registering twice delivers once, and a sticky event reaches
 * later registrations until dellSticky removes it.
 */
package com.calnetor.common_bus

import android.os.Looper
import com.calnetor.common_bus.event.AppFromBackGroundEvent
import com.calnetor.common_bus.event.AppToBackGroundEvent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class BusManagerTest {

    /** A screen-like subscriber: one method per thread mode, recording the thread it ran on. */
    class Screen {
        val mainEvents = mutableListOf<Any>()
        val mainThreads = mutableListOf<Thread>()
        val defaultThreads = mutableListOf<Thread>()
        var ioThread: Thread? = null
        /**
         * Counted down by the IO handler; the test awaits it because that handler runs on another
         * thread.
         */
        val ioLatch = CountDownLatch(1)

        @Subscribe(threadMode = ThreadMode.MAIN_THREAD)
        fun onForeground(event: AppFromBackGroundEvent) {
            mainThreads.add(Thread.currentThread())
            mainEvents.add(event)
        }

        @Subscribe
        fun onBackground(event: AppToBackGroundEvent) {
            defaultThreads.add(Thread.currentThread())
        }

        @Subscribe(threadMode = ThreadMode.IO)
        fun onAnyEventInBackground(event: IEvent) {
            ioThread = Thread.currentThread()
            ioLatch.countDown()
        }
    }

    @Test
    fun registeredScreenGetsEventsOnTheirThreadsUntilUnregistered() {
        val screen = Screen()
        BusManager.getBus().register(screen)

        val event = AppFromBackGroundEvent(this)
        BusManager.getBus().post(event)
        // Already recorded when post returns: the test thread is the main looper's thread, and the
        // MAIN_THREAD handler runs inline.
        assertEquals(listOf<Any>(event), screen.mainEvents)
        assertEquals(listOf(Looper.getMainLooper().thread), screen.mainThreads)
        assertTrue(screen.ioLatch.await(5, TimeUnit.SECONDS))
        // Only checks that the IO handler ran off the main thread; which thread it used is not
        // fixed.
        assertNotSame(Looper.getMainLooper().thread, screen.ioThread)

        BusManager.getBus().unregister(screen)
        BusManager.getBus().post(AppFromBackGroundEvent(this))
        // Still 1: the event posted after unregister was not delivered.
        assertEquals(1, screen.mainEvents.size)
    }

    @Test
    fun eventPostedOffTheMainThreadIsDeliveredOnItAndNotAfterUnregister() {
        val screen = Screen()
        BusManager.getBus().register(screen)
        postFromWorker(AppToBackGroundEvent(this))
        // Not yet run: it waits in the main thread's queue.
        assertTrue(screen.defaultThreads.isEmpty())
        // Idling runs the queued delivery, on the main thread although a worker posted it.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(Looper.getMainLooper().thread), screen.defaultThreads)

        postFromWorker(AppToBackGroundEvent(this))
        // Unregistered while the second delivery still waits in the queue; the count stays 1 after
        // idling, so registration is checked when the delivery runs, not when the event is posted.
        BusManager.getBus().unregister(screen)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, screen.defaultThreads.size)
    }

    @Test
    fun registeringTwiceDeliversOnce() {
        val screen = Screen()
        BusManager.getBus().register(screen)
        BusManager.getBus().register(screen)
        BusManager.getBus().post(AppFromBackGroundEvent(this))
        assertEquals(1, screen.mainEvents.size)
        // Unregistered because the bus is shared, so the screen does not receive events from later
        // tests.
        BusManager.getBus().unregister(screen)
    }

    @Test
    fun stickyEventReachesLaterRegistrationsUntilDeleted() {
        val sticky = AppFromBackGroundEvent("router")
        BusManager.getBus().postSticky(sticky)

        val first = Screen()
        BusManager.getBus().register(first)
        assertEquals(listOf<Any>(sticky), first.mainEvents)

        // Removed before the second registration; it also keeps the sticky event from reaching
        // screens that later tests register.
        BusManager.dellSticky(sticky)
        val second = Screen()
        BusManager.getBus().register(second)
        assertTrue(second.mainEvents.isEmpty())

        BusManager.getBus().unregister(first)
        BusManager.getBus().unregister(second)
    }

    private fun postFromWorker(event: Any) {
        // Posts from a separate thread; join waits for it, so on return the event has been handed
        // to the bus, queued for the main looper.
        val worker = Thread { BusManager.getBus().post(event) }
        worker.start()
        worker.join()
    }
}
