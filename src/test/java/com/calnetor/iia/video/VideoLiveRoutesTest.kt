package com.calnetor.iia.video

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.common_cloud.user.User
import com.calnetor.common_cloud.user.bean.AccountBean
import com.calnetor.common_cloud.user.bean.Oauth2TokenBean
import com.calnetor.common_imageloader.Imageloader
import com.calnetor.common_utils.Utils
import com.calnetor.iia.video.fullscreen.VideoFullScreenActivity
import com.calnetor.iia.video.fullscreen.VideoHScreenActivity
import com.calnetor.iia.video.live.PolyvLiveActivity
import com.calnetor.iia.video.pages.live.LiveActivity
import com.calnetor.iia.video.pages.video.HomeVideoFragment
import com.calnetor.irr.router.RouteTables
import com.calnetor.irr.rrp_api.feed.bean.FeedListBean
import com.calnetor.irr.rrp_api.video.IVideoService
import com.calnetor.irrpro.AppTracking
import com.calnetor.irrpro.FragmentHost
import com.calnetor.irrpro.Screens
import com.calnetor.irrpro.server.StandInServer
import com.shuyu.gsyvideoplayer.GSYVideoManager
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.json.JSONObject
import org.junit.After
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import java.time.Duration

/**
 * The video part's screens opened by their routes, as the app opens them: the full-screen video
 * plays the video the route names, the live list shows each live show in its state (live,
 * trailer, replay) under a 返回 that closes it, and the live room loads the address it is given.
 */
@RunWith(RobolectricTestRunner::class)
class VideoLiveRoutesTest {

    companion object {
        @ClassRule
        @JvmField
        val server = StandInServer("server/video")
    }

    private lateinit var app: Application

    @Before
    fun setUp() {
        app = RuntimeEnvironment.getApplication()
        Utils.init(app)
        RouteTables.register()
        ARouter.init(app)
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(60_000, 0) }
    }

    /** The next test starts as a guest, not as the user a test signed in. */
    @After
    fun signOut() {
        User.INSTANCE.clearUserInfo()
    }

    private fun signIn() {
        User.INSTANCE.setTokenBean(Oauth2TokenBean().apply { setAccess_token("video-user") })
        User.INSTANCE.setAccountBean(AccountBean())
    }

    /** The home tab's 视频 page: once its list has the videos, no loading ring is drawn over them. */
    @Test
    fun homeVideoPageShowsItsVideosWithoutTheLoadingRing() {
        // the page reports how long it was shown when it closes
        AppTracking.start(app)
        val page = Robolectric.buildActivity(FragmentHost::class.java,
            Intent(app, FragmentHost::class.java).putExtra("fragment", HomeVideoFragment::class.java.name)).setup()
        val root = page.get().window.decorView
        Screens.waitFor { Screens.find(root, "央行公开市场操作解读") != null }
        assertTrue(texts(page.get()).toString(), Screens.find(root, "央行公开市场操作解读") != null)
        assertTrue("a loading ring is shown", views(root) { it is ProgressBar && it.isShown }.isEmpty())
        page.pause().stop().destroy()
        AppTracking.stop()
    }

    /** The list's covers (a frame of the clip, no cover address given) leave the app's other pictures as they load. */
    @Test
    fun videoCoversLeaveOtherPicturesAlone() {
        val page = Robolectric.buildActivity(FragmentHost::class.java,
            Intent(app, FragmentHost::class.java).putExtra("fragment", HomeVideoFragment::class.java.name)).setup()
        Screens.waitFor { Screens.find(page.get().window.decorView, "央行公开市场操作解读") != null }

        val picture = ImageView(app)
        Imageloader.showImageView(app, 0, "https://img.example/head.png", picture)
        assertNull("a picture loaded without a placeholder shows one", picture.drawable)
    }

    @Test
    fun videoScreenByRoutePlaysTheVideo() {
        ARouter.getInstance().build("/rrpvideo/fullscreen/player").withString("id", "1001").navigation(app)
        val activity = open(VideoFullScreenActivity::class.java) {
            texts(it).contains("半导体行业周报：设备国产化提速") && GSYVideoManager.instance().isPlaying
        }

        assertTrue(texts(activity).contains("半导体行业周报：设备国产化提速"))
        assertEquals(1, server.requests("GET", "/rrp_mammon/mobile/whitelist/video/1001").size)
        assertTrue(GSYVideoManager.instance().isPlaying)
    }

    /** Signed in, the horizontal player's star tapped twice likes the video, then takes the like back. */
    @Test
    fun horizontalPlayerStarTappedTwiceLikesThenUnlikes() {
        signIn()
        // as the full-screen list opens it for a wide video
        val video = FeedListBean.DataBean.ListBean().apply { id = 1001; title = "半导体行业周报：设备国产化提速"; thumbsUpCount = 12 }
        ARouter.getInstance().build("/rrpvideo/horizontal/player").withString("id", "1001").withObject("video", video).navigation(app)
        val player = open(VideoHScreenActivity::class.java)

        player.findViewById<View>(R.id.iv_star).performClick()
        Screens.waitFor { thumbsUps().size == 1 }
        player.findViewById<View>(R.id.iv_star).performClick()
        Screens.waitFor { thumbsUps().size == 2 }
        assertEquals(listOf(1, 0), thumbsUps())
        assertEquals("12", player.findViewById<TextView>(R.id.tv_star).text.toString())
    }

    private fun thumbsUps() = server.requests("POST", "/rrp_mammon/mobile/whitelist/feed/thumbsUp")
        .map { JSONObject(it.bodyText()).getInt("operation") }

    /** Booking a live show books it, and cancelling cancels it. */
    @Test
    fun liveShowSubscribeBooksAndCancelCancels() {
        val service = ARouter.getInstance().navigation(IVideoService::class.java)
        assertTrue(runBlocking { service.subscribeLive(7001L) })
        assertTrue(runBlocking { service.cancelSubscribeLive(7001L) })
        assertEquals(listOf("POST", "DELETE"),
            server.requests().filter { it.path == "/rrp_mammon/mobile/liveshows/book" }.map { it.method })
    }

    @Test
    fun liveListByRouteShowsEachShowInItsState() {
        ARouter.getInstance().build("/rrpvideo/live/list").navigation(app)
        val activity = open(LiveActivity::class.java) {
            texts(it).containsAll(listOf("早盘策略直播：科技板块怎么看", "周末复盘：新能源产业链", "半导体设备专题回放", "2025-12-10"))
        }

        val texts = texts(activity)
        assertTrue(texts.containsAll(listOf("全部", "策略", "行业")))
        assertTrue(texts.containsAll(listOf("早盘策略直播：科技板块怎么看", "周末复盘：新能源产业链", "半导体设备专题回放")))
        assertTrue(texts.containsAll(listOf("直播中", "预告", "回放")))
        // a replay of more than a year ago shows its year
        assertTrue(texts.contains("2025-12-10"))
        // only a trailer can be subscribed to (logged out: its icon shows), on each page shown
        val subscribeIcons = views(activity.window.decorView) { it.id == R.id.iv_subscribe && it.isShown }
        assertEquals(texts.count { it == "预告" }, subscribeIcons.size)
        assertTrue(subscribeIcons.isNotEmpty())
        // the title bar's 返回 (once an empty white band) closes the list
        val back = Screens.find(activity.window.decorView, "返回")
        assertTrue("返回 shown", back != null)
        back!!.performClick()
        assertTrue(activity.isFinishing)
    }

    /** A tab's page, made again with its screen (the device turned), still lists that tab's shows. */
    @Test
    fun liveTabPageKeepsItsTabWhenRecreated() {
        ARouter.getInstance().build("/rrpvideo/live/list").navigation(app)
        val list = Robolectric.buildActivity(LiveActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        Screens.waitFor { texts(list.get()).contains("策略") }
        list.get().findViewById<ViewPager>(R.id.tab_viewpage).currentItem = 1
        Screens.waitFor { liveListQueries().contains("tagId=11&pageNow=1") }

        val before = liveListQueries().size
        list.recreate()
        Screens.waitFor { liveListQueries().drop(before).contains("tagId=11&pageNow=1") }
        val after = liveListQueries().drop(before)
        assertTrue(after.toString(), after.contains("tagId=11&pageNow=1"))
    }

    private fun liveListQueries() = server.requests("GET", "/rrp_mammon/mobile/whitelist/liveshows/list").map { it.query }

    @Test
    fun liveRoomByRouteLoadsItsAddress() {
        ARouter.getInstance().build("/rrpvideo/live/page").withString("rawUrl", "https://live.example/501").navigation(app)
        val activity = open(PolyvLiveActivity::class.java)

        val webView = activity.findViewById<WebView>(R.id.common_webview)
        assertEquals("https://live.example/501", shadowOf(webView).lastLoadedUrl)
    }

    /** Signed in, the live room's address carries the sign and the time that was signed with it. */
    @Test
    fun liveRoomAddressCarriesTheSignedTime() {
        signIn()
        ARouter.getInstance().build("/rrpvideo/live/page").withString("rawUrl", "https://live.example/501").navigation(app)
        val activity = open(PolyvLiveActivity::class.java) {
            shadowOf(it.findViewById<WebView>(R.id.common_webview)).lastLoadedUrl.contains("sign=")
        }

        val loaded = Uri.parse(shadowOf(activity.findViewById<WebView>(R.id.common_webview)).lastLoadedUrl)
        val signed = JSONObject(server.requests("POST", "/rrp_mammon/mobile/whitelist/liveshow/polyv/sign").last().bodyText())
        assertEquals("5f2b9c0e7a41d3", loaded.getQueryParameter("sign"))
        assertEquals(signed.getLong("ts").toString(), loaded.getQueryParameter("ts"))
    }

    /** Opens the started screen and waits (10 s at most) until it is ready: replies can come late on a busy machine. */
    private fun <T : Activity> open(cls: Class<T>, ready: (T) -> Boolean = { true }): T {
        val intent: Intent = shadowOf(app).nextStartedActivity
        assertEquals(cls.name, intent.component?.className)
        val activity = Robolectric.buildActivity(cls, intent).setup().get()
        val end = System.currentTimeMillis() + 3000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
        Screens.waitFor { ready(activity) }
        return activity
    }

    private fun texts(activity: Activity): List<String> =
        views(activity.window.decorView) { it is TextView && it.isShown }.map { (it as TextView).text.toString() }

    private fun views(view: View, test: (View) -> Boolean): List<View> {
        val found = mutableListOf<View>()
        if (test(view)) found.add(view)
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) found.addAll(views(view.getChildAt(i), test))
        }
        return found
    }
}
