/*
 * Shows a column's home page in a web view, with the native title bar hidden and a translucent
 * status bar, and links the page to native audio, follow-with-push, first-visit context and order
 * events. A static id marks the column whose page is open: a second launch for the same id
 * finishes at once, and only the instance that set the id clears it. A followWithPush call stores
 * the page's request id and starts ColumnPushWrapper. When the prompt's content is clicked, that
 * id goes back to the page if notifications are on. An order change drops the reorder flag from
 * the loaded URL and reloads it.
 */
package com.calnetor.iia.news.clue.column

import android.os.Bundle
import android.text.TextUtils
import android.view.View

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.common_bus.BusManager
import com.calnetor.common_storage.SPUtils
import com.calnetor.common_utils.view.statusbar.StatusBarUtils
import com.calnetor.iia.module_common.CommonConfig
import com.calnetor.iia.module_common.base.x5webview.DefaultX5WebViewActivity
import com.calnetor.iia.module_common.base.x5webview.X5MRoboJsCallBack
import com.calnetor.iia.module_common.base.x5webview.base.BaseX5WebView
import com.calnetor.iia.module_common.manager.windowqueue.BaseWindowHandler
import com.calnetor.iia.module_common.manager.windowqueue.WindowQueueManager
import com.calnetor.iia.module_common.media.event.AudioPlayerEvent
import com.calnetor.iia.module_common.notification.DYNotificationCompat
import com.calnetor.iia.news.News
import com.calnetor.iia.news.clue.player.service.audio.FeedAudioUpdateEvent
import com.calnetor.iia.news.clue.player.service.audio.IFeedAudioService
import com.calnetor.irr.rrp_api.RoboRouterPath
import com.calnetor.irr.rrp_api.order.event.OrderChangeEvent

import org.json.JSONObject

/**
 * feature: Robo公众号主页
 */
@Route(path = RoboRouterPath.Activity.COLUMN_NUMBER_MAIN_ACT)
class ColumnNumberMainV2Activity : DefaultX5WebViewActivity() {

    /**
     * Filled from the route key "id" and used both in the URL and to filter audio events.
     */
    @Autowired(name = "id")
    @JvmField
    var mId: Long = 0

    @Autowired
    @JvmField
    var reorder: Int = 0 //1 表示重新下单

    /**
     * Sent to the page only when positive, so the default of -1 leaves it out of the URL.
     */
    @Autowired
    @JvmField
    var mShowPrices: Int = -1

    /**
     * Added to the URL only when not blank.
     */
    @Autowired
    @JvmField
    var serviceKey: String = ""
    /**
     * Request id from the latest followWithPush call that carried _requestId; stays -1 until one
     * does, and is what the prompt's content click passes back to the page.
     */
    var requestId = -1
    /**
     * True only for the instance that wrote sVisibleColumnId, so a duplicate that finishes does
     * not clear the id of the instance still showing.
     */
    private var ownsVisibleId = false
    val columnPushWrapper by lazy { ColumnPushWrapper(this) }
    val audioService: IFeedAudioService by lazy { ARouter.getInstance().navigation(IFeedAudioService::class.java) }
    override fun onCreate(savedInstanceState: Bundle?) {
        ARouter.getInstance().inject(this)
        BusManager.getBus().register(this)

        // With sVisibleColumnId 42, a launch for id 42 finishes, while a launch for id 7 takes
        // over the slot; super.onCreate still runs in both cases.
        if (mId == sVisibleColumnId) {
            finish()
        } else {
            sVisibleColumnId = mId
            ownsVisibleId = true
        }

        super.onCreate(savedInstanceState)
        StatusBarUtils.translucentStatusBar(this, true)
        // With notifications on and requestId 5, this loads
        // "javascript:window._roboApp.nativeCallback(5)". With notifications off, an empty handler
        // is pushed onto the window queue instead.
        columnPushWrapper.onContentClickListener = {
            if (DYNotificationCompat.isNotificationEnabled(this)) {
                statusWebView?.let {
                    val script = String.format("%s(%s)", JAVASCRIPT_FUNCTION_NAME_CALLBACK, requestId)
                    it.loadUrl("javascript:$script")
                }
            } else {
                WindowQueueManager.instance().pushHandler(object : BaseWindowHandler() {}, false)
            }
        }
    }

    override fun initWebView() {
        super.initWebView()
        mTitleBar.visibility = View.GONE
    }

    override fun createJsCallBack(): BaseX5WebView.IJsCallBack {
        return object : X5MRoboJsCallBack(statusWebView!!) {
            override fun onJsCall(callType: String, param: String?, exParam: String?) {
                super.onJsCall(callType, param, exParam)
                if (callType == "audioPlayerStatus") {
                    onAudioStatusEvent(null)
                }
                if (callType == "audioPlay") {
                    param?.let { audioService.playColumnByH5(it) }
                }

                if (callType == "followWithPush") {
                    try {
                        // A param that is null or not JSON throws here and is only logged. Without
                        // _requestId, neither requestId nor the prompt changes.
                        val pJson = JSONObject(param)
                        if (pJson.has("_requestId")) {
                            param?.let { requestId = pJson.getInt("_requestId") }
                            columnPushWrapper.start()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                if (callType == "needPageContext") {
                    if (!isFinishing) {
                        // The stored flag defaults to true and is set to false after the first
                        // reply. Later needPageContext calls therefore get no firstEnter callback
                        // until that stored value is cleared.
                        val setPageContext = SPUtils.getInstance().get(
                            baseContext,
                            "ColumnNumberMainV2Activity_setPageContext",
                            true, News.INSTANCE
                        ) as Boolean
                        if (setPageContext) {
                            nativeToH5Helper?.callH5(
                                JAVASCRIPT_FUNCTION_NAME_CALLBACK,
                                JSONObject(param).getString("_requestId"),
                                "{'firstEnter':true}"
                            )
                            SPUtils.getInstance()
                                .put(
                                    baseContext,
                                    "ColumnNumberMainV2Activity_setPageContext",
                                    false, News.INSTANCE
                                )
                        }
                    }
                }
            }

            override fun onPageFinished(param: String?) {
                super.onPageFinished(param)
                nativeToH5Helper?.setSafePadding(28, 0)
            }
        }
    }

    override fun initUrl(): String {
        // With mId 42, mShowPrices 2, reorder 1 and serviceKey "k", this builds
        // "...column?columnId=42&showPrices=2&reorder=1&serviceKey=k"; the defaults give only the
        // columnId part.
        val sb = StringBuilder("${CommonConfig.INSTANCE.mRobotWebBaseUrl}/mall/goods/detail/column?columnId=$mId")
        if (mShowPrices > 0) {
            sb.append("&showPrices=$mShowPrices")
        }
        if (1 == reorder) {
            sb.append("&reorder=1")
        }
        if (serviceKey.isNotBlank()) {
            sb.append("&serviceKey=$serviceKey")
        }
        return sb.toString()
    }

    @com.calnetor.common_bus.Subscribe
    fun onAudioStatusEvent(e: AudioPlayerEvent?) {
        // Answers the page only while the playing column is this page's column.
        audioService.playingColumn?.column?.let {
            if (it.id != mId) return
            audioService.callBackH5PlayInfo(nativeToH5Helper!!)
        }
    }

    @com.calnetor.common_bus.Subscribe
    fun onAudioDataUpdted(e: FeedAudioUpdateEvent) {
        // Refreshes the page only for updates about this column.
        e.curColumn.column?.let {
            if (it.id != mId) return
            nativeToH5Helper?.refreshContent()
        }
    }

    companion object {
        private const val JAVASCRIPT_FUNCTION_NAME_CALLBACK = "window._roboApp.nativeCallback"
        /**
         * Id of the column whose page is open, or -1 when none is; shared by every instance in the
         * process.
         */
        var sVisibleColumnId: Long = -1L
    }

    @com.calnetor.common_bus.Subscribe
    fun onOrderChanged(e: OrderChangeEvent) {
        // Acts only when the event has reorder set and the loaded URL contains "&reorder=1". For
        // example, "...columnId=42&reorder=1" is reloaded as "...columnId=42".
        if (statusWebView != null && statusWebView!!.webView != null) {
            val url = statusWebView!!.webView!!.url
            if (!TextUtils.isEmpty(url) && url!!.contains("&reorder=1")) {
                if (e.reorder) {
                    val newUrl = url.replace("&reorder=1", "")
                    statusWebView!!.webView!!.loadUrl(newUrl)
                }
            }
        }
    }

    override fun onDestroy() {
        // Only the owning instance resets the shared id, so a later launch for the same column is
        // not finished.
        if (ownsVisibleId) {
            sVisibleColumnId = -1
        }
        BusManager.getBus().unregister(this)
        super.onDestroy()
    }
}
