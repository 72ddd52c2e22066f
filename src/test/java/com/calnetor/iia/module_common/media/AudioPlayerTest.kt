/*
 * Drives AudioPlayerManager through a real AudioPlayerService under Robolectric, with
 * ShadowMediaPlayer given a duration for each test source. Setup creates the service and routes
 * its binder to bindService. The helper replays the startService intent that the mini player's
 * play call records into onStartCommand, so each test begins with a bound, playing service. Bus
 * subscribers record every AudioPlayerEvent state and MediaAction type in order; tests check them
 * with the manager's state, the mini player's views and the notification. Teardown stops the
 * service and removes the floating view, since the manager and floating view outlive a single
 * test.
 */
package com.calnetor.iia.module_common.media

import android.app.Activity
import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.calnetor.common_bus.BusManager
import com.calnetor.common_bus.Subscribe
import com.calnetor.common_utils.Utils
import com.calnetor.common_view.base.ActivityStackManager
import com.calnetor.iia.module_common.R
import com.calnetor.iia.module_common.floating.GlobalFloatingViewManager
import com.calnetor.iia.module_common.media.data.AudioInfo
import com.calnetor.iia.module_common.media.data.AudioStateEnum
import com.calnetor.iia.module_common.media.event.AudioPlayerEvent
import com.calnetor.iia.module_common.media.player.PlayerMiniView
import com.calnetor.iia.module_common.media.service.AudioPlayerService
import com.calnetor.irr.rrp_api.media.MediaAction
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import java.time.Duration

/**
 * The audio player as the app's callers use it (the clue audio service puts a PlayerMiniView on the
 * screen and calls play(playlist, position)): AudioPlayerManager starts AudioPlayerService with
 * the playlist and binds to it, the service plays through MediaPlayer, its state goes out on the
 * bus as AudioPlayerEvent and MediaAction, and its notification shows what plays.
 */
@RunWith(RobolectricTestRunner::class)
class AudioPlayerTest {

    /**
     * Application under test; the service, mini views and notification lookups all use it as their
     * context.
     */
    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * Each AudioPlayerEvent's state in arrival order, so a test can check the whole sequence or
     * only the latest.
     */
    private val events = mutableListOf<AudioStateEnum>()
    /**
     * Each MediaAction type in arrival order.
     */
    private val actions = mutableListOf<String>()
    private lateinit var service: ServiceController<AudioPlayerService>

    /**
     * The first two items are playable (last flag true); the third carries false and is the one
     * the locked test expects the player to refuse.
     */
    private val first = AudioInfo("http://media.test/1.mp3", "", "早盘速递", "", true)
    private val second = AudioInfo("http://media.test/2.mp3", "", "午间复盘", "", true)
    private val locked = AudioInfo("http://media.test/3.mp3", "", "会员专享", "", false)

    @Subscribe
    fun onAudioStatusEvent(e: AudioPlayerEvent) {
        events.add(e.audioState)
    }

    @Subscribe
    fun onMediaAction(action: MediaAction) {
        actions.add(action.type)
    }

    @Before
    fun appStarted() {
        // As the app's start does: the context holder and the activity stack.
        Utils.init(app)
        app.registerActivityLifecycleCallbacks(ActivityStackManager)
        // Gives each source a duration in milliseconds (180 s, 120 s, 60 s) and a preparation
        // delay of 0, so prepare completes as soon as the looper runs.
        for (info in listOf(first to 180_000, second to 120_000, locked to 60_000)) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(info.first.source),
                ShadowMediaPlayer.MediaInfo(info.second, 0))
        }
        // Android creates the service on startService and hands its binder to bindService.
        service = Robolectric.buildService(AudioPlayerService::class.java).create()
        // Makes bindService on the application deliver this created service's binder, as Android
        // would after startService.
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(app, AudioPlayerService::class.java), service.get().onBind(null))
        // Registered before any play call, so the recorded lists start with the first state of the
        // test's playback.
        BusManager.getBus().register(this)
    }

    @After
    fun stopPlayer() {
        // Unregistered first, so the stop below posts no events into this instance's lists.
        BusManager.getBus().unregister(this)
        AudioPlayerManager.stopService()
        // The floating manager is a shared instance; without this the next test would find a mini
        // player still attached.
        GlobalFloatingViewManager.getInstance().remove()
        // Runs the stop and removal work queued on the main looper before the next test starts.
        idle()
    }

    private fun idle() {
        // Runs all work queued on the main looper, which is where the service's callbacks and
        // state changes finish.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Puts the mini player on a screen and plays the list from position, as the app's callers do. */
    private fun play(list: List<AudioInfo>, position: Int): Pair<Activity, PlayerMiniView> {
        // setup() takes the activity to resumed, so the activity stack holds it as the top screen
        // the sticky view attaches to.
        val screen = Robolectric.buildActivity(Activity::class.java).setup().get()
        val mini = PlayerMiniView(app)
        GlobalFloatingViewManager.getInstance().addSticky(mini, FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT))
        mini.play(list, position)
        // Robolectric records startService instead of running it; the test reads the intent and
        // hands it to onStartCommand itself, with start id 1.
        val started = shadowOf(app).nextStartedService
        assertEquals(AudioPlayerService::class.java.name, started.component!!.className)
        service.get().onStartCommand(started, 0, 1)
        idle()
        return screen to mini
    }

    private fun notificationTitle(notification: Notification): String {
        // Inflates the notification's RemoteViews into a real view so the title text can be read.
        val view = notification.contentView.apply(app, FrameLayout(app))
        return view.findViewById<TextView>(R.id.tvPlayerTitle).text.toString()
    }

    @Test
    fun playsAListShowsItAndFollowsPauseResumeNextAndSeek() {
        val (screen, mini) = play(listOf(first, second), 0)

        // Only these two states, because the subscription began just before play: prepared first,
        // then playing.
        assertEquals(listOf(AudioStateEnum.PREPARED, AudioStateEnum.PLAYING), events)
        assertEquals(AudioStateEnum.PLAYING, AudioPlayerManager.currentState())
        assertEquals(first, AudioPlayerManager.currentPlaying())
        assertTrue(AudioPlayerManager.isFirst())
        assertFalse(AudioPlayerManager.isLast())
        assertEquals("PLAY", actions.last())
        // The mini player is on the screen, its control shows "playing".
        assertTrue(mini.parent === screen.findViewById<ViewGroup>(android.R.id.content))
        assertTrue(mini.findViewById<View>(R.id.btn_control).isSelected)
        // The service runs in front with the player notification, which names what plays.
        assertNotNull(shadowOf(service.get()).lastForegroundNotification)
        val shown = shadowOf(app.getSystemService(Application.NOTIFICATION_SERVICE) as NotificationManager)
        // The notification is looked up by the id the service posts it under.
        val notification = shown.getNotification(666)
        assertEquals(R.layout.common_notification_player_layout, notification.bigContentView.layoutId)
        assertEquals("早盘速递", notificationTitle(notification))

        // Progress 50 of the first item's 180,000 ms lands at 90,000 ms, which is what the pause
        // position reports below.
        AudioPlayerManager.seekToProgress(50)
        idle()
        AudioPlayerManager.pause()
        idle()
        assertEquals(AudioStateEnum.PAUSED, events.last())
        assertEquals(90_000, AudioPlayerManager.pausePosition())

        AudioPlayerManager.resume()
        idle()
        assertEquals(AudioStateEnum.PLAYING, events.last())

        AudioPlayerManager.next()
        idle()
        assertEquals(second, AudioPlayerManager.currentPlaying())
        assertEquals(AudioStateEnum.PLAYING, AudioPlayerManager.currentState())
        assertTrue(AudioPlayerManager.isLast())
        assertEquals("午间复盘", notificationTitle(shown.getNotification(666)))
    }

    @Test
    fun theLastItemEndsStoppedAndTheNotificationsButtonsDriveThePlayer() {
        // Position 1 starts on the second and last item of the list.
        play(listOf(first, second), 1)
        assertEquals(second, AudioPlayerManager.currentPlaying())

        // The notification's play button pauses, and again resumes.
        app.sendBroadcast(Intent("com.calnetor.player.play"))
        idle()
        assertEquals(AudioStateEnum.PAUSED, AudioPlayerManager.currentState())
        app.sendBroadcast(Intent("com.calnetor.player.play"))
        idle()
        assertEquals(AudioStateEnum.PLAYING, AudioPlayerManager.currentState())

        // The last item played to its end: the player stops, nothing follows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(121_000))
        assertEquals(AudioStateEnum.STOPPED, AudioPlayerManager.currentState())
        assertEquals(second, AudioPlayerManager.currentPlaying())

        // Previous from the notification plays the first item again.
        app.sendBroadcast(Intent("com.calnetor.player.previous"))
        idle()
        assertEquals(first, AudioPlayerManager.currentPlaying())
        assertEquals(AudioStateEnum.PLAYING, AudioPlayerManager.currentState())

        // Close: the service ends and says so; the manager holds nothing any more.
        app.sendBroadcast(Intent("com.calnetor.player.remove"))
        idle()
        // The service reports its end as the last event, and the manager then gives null for the
        // current item.
        assertEquals(AudioStateEnum.SERVICE_SUSPEND, events.last())
        assertNull(AudioPlayerManager.currentPlaying())
    }

    @Test
    fun aLockedItemIsNotPlayedAndTheMiniPlayerShowsItLocked() {
        // Index 0 plays, then next moves to index 1, the item whose last flag is false.
        val (_, mini) = play(listOf(first, locked), 0)
        AudioPlayerManager.next()
        idle()

        assertEquals(locked, AudioPlayerManager.currentPlaying())
        assertEquals(AudioStateEnum.LOCKED, AudioPlayerManager.currentState())
        assertEquals(View.VISIBLE, mini.findViewById<View>(R.id.iv_cover_shade).visibility)
        assertFalse(mini.findViewById<View>(R.id.btn_control).isSelected)

        // While locked the mini player's control does nothing.
        val control = mini.findViewById<View>(R.id.btn_control)
        // The control's screen position; the tap below lands one pixel inside its top-left corner,
        // as an up event at time 0.
        val at = IntArray(2).also { control.getLocationOnScreen(it) }
        val tap = MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, at[0] + 1f, at[1] + 1f, 0)
        mini.onClick(tap)
        idle()
        assertEquals(AudioStateEnum.LOCKED, AudioPlayerManager.currentState())
    }

    @Test
    fun anotherListOfTheSameSizeReplacesWhatPlays() {
        play(listOf(first, second), 0)
        // The same two sources in reverse order, so the new list has the same size as the playing
        // one.
        val other = listOf(AudioInfo("http://media.test/2.mp3", "", "午间复盘", "", true),
            AudioInfo("http://media.test/1.mp3", "", "早盘速递", "", true))

        AudioPlayerManager.prepareAndPlay(other, other[0])
        idle()

        assertEquals(other[0], AudioPlayerManager.currentPlaying())
        assertEquals(AudioStateEnum.PLAYING, AudioPlayerManager.currentState())
        // The manager's playlist is now the new list, not the one it was playing.
        assertEquals(other, AudioPlayerManager.playlist())
    }
}
