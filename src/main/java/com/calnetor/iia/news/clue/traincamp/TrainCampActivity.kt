/*
 * Shows a train camp page in an X5 web view activity, builds its URL from three extras injected by
 * ARouter, and links the page to a native audio service. onCreate injects the extras and registers
 * on the bus before the parent onCreate runs, and onDestroy unregisters. The page's JS calls
 * either start playback or ask for the current status. Bus events send play info back, refresh the
 * page content, or reload the page without its reorder flag after an order change.
 */
package com.calnetor.iia.news.clue.traincamp

import android.os.Bundle
import android.text.TextUtils
import android.view.View

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.common_bus.BusManager
import com.calnetor.common_bus.Subscribe
import com.calnetor.common_utils.view.statusbar.StatusBarUtils
import com.calnetor.iia.module_common.CommonConfig
import com.calnetor.iia.module_common.base.x5webview.DefaultX5WebViewActivity
import com.calnetor.iia.module_common.base.x5webview.X5MRoboJsCallBack
import com.calnetor.iia.module_common.base.x5webview.base.BaseX5WebView
import com.calnetor.iia.module_common.media.event.AudioPlayerEvent
import com.calnetor.iia.news.clue.player.service.audio.FeedAudioUpdateEvent
import com.calnetor.iia.news.clue.player.service.audio.IFeedAudioService
import com.calnetor.irr.rrp_api.order.event.OrderChangeEvent

class TrainCampActivity : DefaultX5WebViewActivity() {
    /**
     * Only the value 1 adds "&reorder=1" to the URL. Any other value adds nothing.
     */
    @JvmField
    @Autowired(name = "reorder")
    var reorder: Int = 0

    @JvmField
    @Autowired(name = "trainCampId")
    var trainCampId: Long = -1

    @JvmField
    @Autowired(name = "serviceKey")
    var serviceKey: String = ""

    /**
     * Resolved through ARouter the first time it is used, then reused.
     */
    val audioService: IFeedAudioService by lazy {
        ARouter.getInstance().navigation(IFeedAudioService::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        ARouter.getInstance().inject(this)
        BusManager.getBus().register(this)
        super.onCreate(savedInstanceState)
        StatusBarUtils.translucentStatusBar(this, true)
    }

    override fun initWebView() {
        super.initWebView()
        mTitleBar?.visibility = View.GONE
    }

    override fun initUrl(): String {
        // For example, trainCampId=5, reorder=1 and serviceKey="k" give
        // "…/traincamp?trainCampId=5&dyNewVC=1&hideNavBar=1&reorder=1&serviceKey=k".
        var url = CommonConfig.INSTANCE.mRobotWebBaseUrl + "/mall/goods/detail/traincamp?trainCampId=$trainCampId&dyNewVC=1&hideNavBar=1"
        if (reorder == 1) {
            url += "&reorder=1"
        }
        if(serviceKey.isNotBlank()){
            url += "&serviceKey=$serviceKey"
        }
        return url
    }

    override fun createJsCallBack(): BaseX5WebView.IJsCallBack {
        return object : X5MRoboJsCallBack(statusWebView!!) {
            override fun onJsCall(callType: String, param: String?, exParam: String?) {
                super.onJsCall(callType, param, exParam)
                // The base handler runs first, and then these two call types get extra handling
                // here.
                if (callType == "audioPlay") {
                    param?.let { audioService.playColumnByH5(it) }
                } else if (callType == "audioPlayerStatus") {
                    // The null event is ignored, so this only pushes play info when this camp is
                    // the column that is playing.
                    onAudioStatusEvent(null)
                }
            }

            override fun onPageFinished(param: String?) {
                super.onPageFinished(param)
                nativeToH5Helper?.setSafePadding(28, 0)
            }
        }
    }

    @Subscribe
    public fun onAudioStatusEvent(event: AudioPlayerEvent?) {
        // Does nothing when no column is playing or another column is playing.
        if (audioService.getPlayingColumn()?.column?.id == trainCampId) {
            audioService.callBackH5PlayInfo(nativeToH5Helper!!)
        }
    }

    @Subscribe
    fun onAudioDataUpdated(event: FeedAudioUpdateEvent) {
        if (event.getCurColumn().column?.id == trainCampId) {
            nativeToH5Helper?.refreshContent()
        }
    }

    @Subscribe
    fun onOrderChanged(event: OrderChangeEvent) {
        //支持购买返回直接刷新页面
        if (statusWebView != null && statusWebView!!.webView != null) {
            val startUrl = statusWebView!!.webView!!.url
            // Reloads only when the current URL still carries the reorder flag and the event
            // reports a reorder. Removing the flag stops a later event from reloading the page
            // again.
            if (!TextUtils.isEmpty(startUrl) && startUrl.contains("&reorder=1") && event.reorder) {
                val replaceUrl: String = startUrl.replace("&reorder=1", "")
                statusWebView!!.webView!!.loadUrl(replaceUrl)
            }
        }
    }

    override fun onDestroy() {
        // Unregisters so the bus no longer delivers events to this activity once it is destroyed.
        BusManager.getBus().unregister(this)
        super.onDestroy()
    }
}
