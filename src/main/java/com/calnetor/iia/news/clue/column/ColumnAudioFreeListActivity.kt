/*
 * Hosts a web page that lists the free audio of one column and keeps that page in step with native
 * audio playback. The routed id and type build the page URL. JS calls from the page either start
 * playback through the audio service or ask for the current status. Bus events about play state or
 * data updates are acted on only when their column id matches this page's id, and the activity is
 * on the bus from onCreate until onDestroy.
 */
package com.calnetor.iia.news.clue.column

import android.os.Bundle

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.common_bus.BusManager
import com.calnetor.iia.module_common.CommonConfig
import com.calnetor.iia.module_common.base.x5webview.DefaultX5WebViewActivity
import com.calnetor.iia.module_common.base.x5webview.X5MRoboJsCallBack
import com.calnetor.iia.module_common.base.x5webview.base.BaseX5WebView
import com.calnetor.iia.module_common.media.event.AudioPlayerEvent
import com.calnetor.iia.news.clue.player.service.audio.FeedAudioUpdateEvent
import com.calnetor.iia.news.clue.player.service.audio.IFeedAudioService
import com.calnetor.irr.rrp_api.RoboRouterPath

@Route(path = RoboRouterPath.Activity.Feed.AUDIO_FREE_LIST_ACT)
class ColumnAudioFreeListActivity : DefaultX5WebViewActivity() {

    @Autowired
    @JvmField
    var id: Long = 0
    @Autowired
    @JvmField
    var type: String = ""

    /**
     * Resolved through the router on first use, so the lookup happens only once a JS call or bus
     * event needs the service.
     */
    val audioService: IFeedAudioService by lazy { ARouter.getInstance().navigation(IFeedAudioService::class.java) }
    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection and bus registration come before super.onCreate, so id and type hold the
        // routed values before the base setup runs.
        ARouter.getInstance().inject(this)
        BusManager.getBus().register(this)
        super.onCreate(savedInstanceState)
    }

    override fun initUrl(): String {
        // For example, id 42 and type "x" give ".../mall/column/audio/free/list?id=42&type=x";
        // type is inserted as is.
        return "${CommonConfig.INSTANCE.mRobotWebBaseUrl}/mall/column/audio/free/list?id=$id&type=$type"
    }

    override fun createJsCallBack(): BaseX5WebView.IJsCallBack {
        return object : X5MRoboJsCallBack(statusWebView!!) {
            override fun onJsCall(callType: String, param: String?, exParam: String?) {
                super.onJsCall(callType, param, exParam)
                if (callType == "audioPlay") {
                    param?.let { audioService.playColumnByH5(it) }
                } else if (callType == "audioPlayerStatus") {
                    // A status request from the page reuses the bus handler with a null event,
                    // which that handler never reads.
                    onAudioStatusEvent(null)
                }
            }
        }
    }

    @com.calnetor.common_bus.Subscribe
    fun onAudioStatusEvent(e: AudioPlayerEvent?) {
        // Replies to the page only when a column is playing and its id equals this page's id;
        // otherwise nothing is sent.
        audioService.playingColumn?.column?.let {
            if (it.id != id) return
            audioService.callBackH5PlayInfo(nativeToH5Helper!!)
        }
    }

    @com.calnetor.common_bus.Subscribe
    fun onAudioDataUpdted(e: FeedAudioUpdateEvent) {
        // Updates that carry no column, or another column's id, leave the page untouched.
        e.curColumn.column?.let {
            if (it.id != id) return
            nativeToH5Helper?.refreshContent()
        }
    }

    override fun onDestroy() {
        // Unregistering before super.onDestroy stops bus events from reaching the activity while
        // it is torn down.
        BusManager.getBus().unregister(this)
        super.onDestroy()
    }
}
