/*
 * Shows the detail page of one feed clue in an X5 web view, with an optional native video player
 * above it, and keeps the page and native state in step through javascript: calls. ARouter fills
 * id and count first, initVideoPlayer requests video info, and the base class loads the page
 * through initLoadUrl. When the page sends "hideWaitingView", the state request runs, and the
 * stateNum observer pushes like and favor values back into the page. onResume and onPause work as
 * a pair: they time how long the page is visible, pause and resume the reading task, and save and
 * restore the video position. The share dialog and IShare overrides build share content from the
 * page's callback values or from the detail URL.
 */
package com.calnetor.iia.news.clue.detail

import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.ViewModelProvider

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.calnetor.common.tracking.annontations.PageTracking
import com.calnetor.common_bus.BusManager
import com.calnetor.common_bus.Subscribe
import com.calnetor.common_cloud.user.User
import com.calnetor.common_cloud.user.event.LoginEvent
import com.calnetor.common_utils.image.ImageUtils
import com.calnetor.iia.module_common.CommonConfig
import com.calnetor.iia.module_common.base.x5webview.DefaultX5WebViewActivity
import com.calnetor.iia.module_common.base.x5webview.X5MRoboJsCallBack
import com.calnetor.iia.module_common.base.x5webview.X5WebViewManager
import com.calnetor.iia.module_common.base.x5webview.base.BaseX5WebChromeClient
import com.calnetor.iia.module_common.base.x5webview.base.BaseX5WebView
import com.calnetor.iia.module_common.base.x5webview.base.BaseX5WebViewClient
import com.calnetor.iia.module_common.guide.SimpleGuideManager
import com.calnetor.iia.module_common.guide.handler.BubbleGuideHandler
import com.calnetor.iia.module_common.manager.time.IiaTimeManager
import com.calnetor.iia.module_common.media.event.AudioPlayerEvent
import com.calnetor.iia.module_common.view.dialog.bottom.CommonBottomDialogWrapper
import com.calnetor.iia.module_common.view.dialog.bottom.IShare
import com.calnetor.iia.module_common.view.points.PointsTaskExecutor
import com.calnetor.iia.module_common.view.widget.FontSizeChangeView
import com.calnetor.iia.news.News
import com.calnetor.iia.news.R
import com.calnetor.iia.news.clue.player.service.audio.FeedAudioUpdateEvent
import com.calnetor.iia.news.clue.player.service.audio.IFeedAudioService
import com.calnetor.iia.news.utils.NewsTrackUtils
import com.calnetor.irr.rrp_api.action.cowfeeding.CowFeedingType
import com.calnetor.irr.rrp_api.action.event.ActionEvent
import com.calnetor.irr.rrp_api.feed.IFeedService
import com.calnetor.irr.rrp_api.feed.bean.FeedListBean
import com.calnetor.irr.rrp_api.login.EPlatform
import com.calnetor.irr.rrp_api.sales.ISalesService
import com.calnetor.irr.rrp_api.video.IVideoService
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack
import com.shuyu.gsyvideoplayer.utils.NetworkUtils
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebSettings
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.HashMap

/**
 * The route path is the one show() builds, so ARouter opens this activity with the "id" and
 * "count" extras that the two autowired fields read.
 */
@PageTracking(moduleId = 3L, pageId = 4L, pageName = "Feed卡片详情页")
@Route(path = "/news/clue/detail")
class FeedCardDetailActivity : DefaultX5WebViewActivity(), IShare {

    /**
     * Filled by ARouter.inject in onCreate from the "id" extra, and 0 before that. Every URL,
     * tracking call and view model request uses it, and initLoadUrl loads nothing when it is -1.
     */
    @JvmField
    @Autowired(name = "id")
    var id = 0L

    /**
     * Starts as the "count" extra, then is overwritten with the like count each time stateNum
     * emits a value.
     */
    @JvmField
    @Autowired(name = "count")
    var count = 0L

    /**
     * Created in onCreate and shown from the title bar's more button. It is null until then, so
     * its call uses a safe call.
     */
    private var dialogWrapper: CommonBottomDialogWrapper? = null

    /**
     * Scoped to this activity, so the observers in onCreate, the dialog callbacks and the JS
     * callback all share one instance and its LiveData.
     */
    internal val viewModel: FeedCardDetailViewModel by lazy {
        ViewModelProvider(this).get(FeedCardDetailViewModel::class.java)
    }
    /**
     * Holds the last value from videoInfoResource. onPause reads its media URL to save progress
     * and for exposure tracking, and it is null until info arrives.
     */
    private var videoInfo: FeedListBean.DataBean.ListBean? = null
    /**
     * Each service is looked up lazily through ARouter and may be null, so every use goes through
     * a safe call.
     */
    private val audioService: IFeedAudioService? by lazy { ARouter.getInstance().navigation(IFeedAudioService::class.java) }
    private val videoService: IVideoService? by lazy { ARouter.getInstance().navigation(IVideoService::class.java) }
    /**
     * Created on first access in attachBaseContext. It is started when the page finishes loading,
     * resumed and paused with the activity, and cancelled in onDestroy.
     */
    internal val taskExecutor: PointsTaskExecutor by lazy { PointsTaskExecutor() }
    private val salesService: ISalesService? by lazy { ARouter.getInstance().navigation(ISalesService::class.java) }

    /**
     * Parent for the custom fullscreen view that the web chrome client adds when page video goes
     * fullscreen.
     */
    private var layoutContainer: FrameLayout? = null
    /**
     * Server time taken at each onResume. onPause subtracts it to get the visible time, so a
     * resume at 1000 and a pause at 6000 report 5000.
     */
    private var exposureStartTs = 0L
    /**
     * Set to true only by the page's "hideWaitingView" call. If it is still false in onDestroy,
     * the early exit is reported.
     */
    private var h5HasLoaded = false

    /**
     * Its visibility also marks whether a video is active: onResume and onPause touch playback
     * only while it is VISIBLE.
     */
    internal var videoPlayer: StandardGSYVideoPlayer? = null
    /**
     * Assigned in initWebView and used for back navigation, pause and resume, destroy, and hiding
     * while a custom view is shown.
     */
    private var webView: BaseX5WebView? = null

    /**
     * Runs before onCreate, so the reading task has its config before any lifecycle step starts,
     * resumes or pauses it.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(newBase)
        initReadClueTask()
    }

    /**
     * inject runs before super.onCreate, so id and count already hold the extras for the base
     * setup and for every step below.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        ARouter.getInstance().inject(this)
        super.onCreate(savedInstanceState)
        // Registers the @Subscribe handlers for login and audio events. onDestroy unregisters
        // them.
        BusManager.getBus().register(this)
        // Uses id, so it must come after inject.
        exposureRecord()
        mTitleBar?.setTitleText("投资线索")

        initVideoPlayer()

        // The same key goes to both calls, so the bubble pointing at the right button appears only
        // while the check reports that guide as not yet handled.
        if (!SimpleGuideManager.checkGuideHandler(News.INSTANCE, 65536L)) {
            SimpleGuideManager.startGuide(
                News.INSTANCE,
                65536L,
                BubbleGuideHandler(this, 0.33f)
                    .add(BubbleGuideHandler.Handler(mTitleBar.rightButton, "我的浏览记录", Gravity.BOTTOM, 0, -10))
            )
        }

        // onInit keeps the dialog's collection icon in step with checkCollection results, and
        // onShow sets it from viewModel.isCollected when the dialog opens.
        dialogWrapper = CommonBottomDialogWrapper(this, this, object : CommonBottomDialogWrapper.OnShareAllCallback {
            override fun onInit(dialogWrapper: CommonBottomDialogWrapper) {
                viewModel.checkCollection.observe(this@FeedCardDetailActivity) {
                    it?.let {
                        dialogWrapper.changeCollectionState(it.success)
                    }
                }
            }

            override fun onShow(dialogWrapper: CommonBottomDialogWrapper) {
                dialogWrapper.changeCollectionState(viewModel.isCollected)
            }

            // Records the sales share and posts a CLUE_SHARING action carrying this id. The click
            // is tracked only when a platform name is given.
            override fun onShare(dialogWrapper: CommonBottomDialogWrapper, platform: EPlatform, platformName: String) {
                viewModel.recordSalesShare(id.toString())
                val hashMap = HashMap<String, String>()
                hashMap["id"] = id.toString()
                BusManager.getBus().post(ActionEvent(CowFeedingType.CLUE_SHARING.name, hashMap))
                if (platformName.isNotEmpty()) {
                    NewsTrackUtils.clickMoreItem(id, platformName, "FEED")
                }
            }

            override fun onFontSetting(dialogWrapper: CommonBottomDialogWrapper, fontSize: FontSizeChangeView.FontEnum) {
                changeFontSize(fontSize)
            }

            // Does nothing until stateNum has a value. A logged-out user is sent to the login
            // route instead of changing the collection.
            override fun onCollection(dialogWrapper: CommonBottomDialogWrapper) {
                viewModel.stateNum.value?.run {
                    if (User.INSTANCE.isLogin()) {
                        viewModel.changeCollectionState(id.toString())
                    } else {
                        ARouter.getInstance().build("/dycloud/mobile/input").navigation()
                    }
                }
            }
        })

        // Pushes both states into the page, turning each Boolean into 1 or 0. For example,
        // like.state true with count 12 loads "window._roboApp.setLiked({isLiked : 1, count :
        // 12})".
        viewModel.stateNum.observe(this, { result ->
            result?.let { feedStateNum ->
                getStatusWebView()?.run {
                    val isLike = if (feedStateNum.like.state) 1 else 0
                    val likeCount = feedStateNum.like.count
                    val likeUrl = String.format(JAVASCRIPT_FUNCTION_NAME_LIKE + "({isLiked : %s, count : %s})", isLike, likeCount)
                    loadUrl("javascript:$likeUrl")

                    val isFavor = if (feedStateNum.favor.state) 1 else 0
                    val favorCount = feedStateNum.favor.count
                    val favorUrl = String.format(JAVASCRIPT_FUNCTION_NAME_FAVOR + "({isFavor : %s, count : %s})", isFavor, favorCount)
                    loadUrl("javascript:$favorUrl")
                    // Keeps count equal to the latest like count.
                    count = feedStateNum.like.count.toLong()
                }
            }
        })

        // isFavor is the raw success flag, so %s writes true or false rather than 1 or 0, paired
        // with viewModel.favorCount.
        viewModel.checkCollection.observe(this, {
            getStatusWebView()?.run {
                val isFavor = it.success
                val favorCount = viewModel.favorCount
                val favorUrl = String.format(JAVASCRIPT_FUNCTION_NAME_FAVOR + "({isFavor : %s, count : %s})", isFavor, favorCount)
                loadUrl("javascript:$favorUrl")
            }
        })
    }

    /**
     * Called from attachBaseContext, before the activity is created.
     */
    private fun initReadClueTask() {
        //初始化阅读线索任务
        taskExecutor.initTaskConfig(CowFeedingType.CLUE_READING)
    }

    /**
     * Sends the exposure record for id on an io thread. When the service is absent nothing is
     * sent, and errors are dropped by the empty onError.
     */
    private fun exposureRecord() {
        val feedService = ARouter.getInstance().navigation(IFeedService::class.java)
        if (feedService != null) {
            Observable.just(id)
                .observeOn(Schedulers.io())
                .subscribe(object : Observer<Long> {
                    override fun onSubscribe(d: Disposable) {
                    }

                    override fun onNext(t: Long) {
                        feedService.exposureRecord(t.toString())
                    }

                    override fun onError(e: Throwable) {
                    }

                    override fun onComplete() {
                    }
                })
        }
    }

    /**
     * This layout must contain fl_container, common_webview and video_player, which the init
     * methods look up by id.
     */
    override fun getContentLayoutRes(): Int {
        return R.layout.news_activity_clue_detail_layout
    }

    /**
     * The settings are applied before super.initWebView, so the base setup starts from them. The
     * later cacheMode assignment wins, so the mode ends as LOAD_DEFAULT.
     */
    override fun initWebView() {
        layoutContainer = findViewById(R.id.fl_container)
        webView = findViewById(R.id.common_webview)
        webView?.run {
            settings?.run {
                javaScriptEnabled = true
                // Lets page media start without a tap, which the autoplay=1 parameter that
                // initLoadUrl adds on Wi-Fi depends on.
                mediaPlaybackRequiresUserGesture = false
                javaScriptCanOpenWindowsAutomatically = true
                pluginState = WebSettings.PluginState.ON
                allowFileAccess = true
                loadWithOverviewMode = true
                useWideViewPort = true
                cacheMode = WebSettings.LOAD_NO_CACHE
                cacheMode = WebSettings.LOAD_DEFAULT
            }
        }
        super.initWebView()
    }

    /**
     * The fullscreen button opens a separate player route with the id instead of going fullscreen
     * in place.
     */
    private fun initVideoPlayer() {
        videoPlayer = findViewById(R.id.video_player)
        videoPlayer?.fullscreenButton?.setOnClickListener(View.OnClickListener {
            ARouter.getInstance().build("/rrpvideo/fullscreen/player")
                    .withString("id", id.toString())
                    .navigation()
        })

        // The player is shown only when checkShowVideoPlayer passes and contentType is 3.
        // Otherwise it is hidden, which also turns off the playback handling in onResume and
        // onPause.
        viewModel.videoInfoResource.observe(this, {
            videoInfo = it
            if (viewModel.checkShowVideoPlayer(it) && it?.contentType == 3) {
                videoPlayer?.run {
                    visibility = View.VISIBLE
                    // The thumbnail is the first material's image URL, and null when there is no
                    // material.
                    val res = it.materialList?.firstOrNull()?.imgUrl
                    val videoBuilder = createVideoBuilder(res)
                    videoBuilder.setUrl(it.media?.url)
                            .setEnlargeImageRes(R.drawable.news_ic_switch_horizontal)
                            .setNeedShowWifiTip(false)
                            .build(this)
                    // After 300 ms it seeks to any saved position above 0, then starts playback
                    // through showMobileNetToast's callback.
                    postDelayed({
                        videoService?.run {
                            val progress = this.getVideoProgress(it.media.url)
                            if (progress > 0L) {
                                videoPlayer?.setSeekOnStart(progress)
                            }
                        }
                        videoService?.showMobileNetToast { videoPlayer?.startPlayLogic() }
                    }, 300)
                }
            } else {
                videoPlayer?.visibility = View.GONE
            }
        })
        // Issued after the observer is attached; the result comes back through videoInfoResource.
        viewModel.requestVideoInfo(id.toString())
    }

    /**
     * Builds the player options: a full-size thumbnail loaded by Glide with a default cover on
     * error, no looping, caching while playing, and a play record each time the start icon is
     * clicked.
     */
    private fun createVideoBuilder(previewImg: String?): GSYVideoOptionBuilder {
        val builder = GSYVideoOptionBuilder()
        val imageView = AppCompatImageView(this)
        imageView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        Glide.with(imageView).load(previewImg).dontAnimate().error(R.drawable.video_bg_video_cover_default).into(imageView)
        builder.setThumbImageView(imageView)
        builder.setLooping(false)
        builder.setCacheWithPlay(true)
        builder.setVideoAllCallBack(object : GSYSampleCallBack() {
            override fun onClickStartIcon(url: String?, vararg objects: Any?) {
                videoService?.recordVideoPlay(id.toString())
            }
        })

        return builder
    }

    /**
     * Saves the current position under the media URL, or -1 when there is no player. The 300 ms
     * start in initVideoPlayer and onResume read it back.
     */
    private fun restoreVideoProgress() {
        videoService?.setVideoProgress(videoInfo?.media?.url, videoPlayer?.currentPositionWhenPlaying?.toLong() ?: -1)
    }

    /**
     * Steps back through the page's history first and leaves the activity only when there is none.
     */
    override fun onBackPressed() {
        if (webView?.canGoBack() == true) {
            webView?.goBack()
            return
        }
        super.onBackPressed()
    }

    /**
     * Restores the saved seek point, then resumes a playing video or starts a new one, but only
     * when checkMobileDataPlay allows it.
     */
    override fun onResume() {
        super.onResume()
        webView?.onResume()
        taskExecutor.resumeTask()
        videoPlayer?.run {
            if (visibility == View.VISIBLE) {
                videoService?.run {
                    viewModel.videoInfoResource.value?.let { value ->
                        val progress = this.getVideoProgress(value.media.url)
                        if (progress > 0L) {
                            videoPlayer?.setSeekOnStart(progress)
                        }
                    }
                }
                videoService?.run {
                    if (checkMobileDataPlay()) {
                        if (videoPlayer?.isInPlayingState == true) {
                            onVideoResume()
                        } else {
                            startPlayLogic()
                        }
                    }
                }
            }
        }
        // Starts the exposure interval that onPause closes.
        exposureStartTs = IiaTimeManager.getServerTimeStamp()
    }

    /**
     * Portrait removes fullscreen and landscape adds it, matching the orientation requests made by
     * the custom view handlers below.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        when (newConfig.orientation) {
            Configuration.ORIENTATION_PORTRAIT -> {
                this.window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
                this.window.addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN)
            }
            Configuration.ORIENTATION_LANDSCAPE -> {
                this.window.clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN)
                this.window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            }
        }
    }

    /**
     * Handles page video going fullscreen: the page's view goes into layoutContainer, the web view
     * is hidden and the screen turns landscape. onHideCustomView reverses each step.
     */
    override fun createWebChromeClient(): WebChromeClient {
        return object : BaseX5WebChromeClient() {

            private var customView: View? = null
            private var callback: IX5WebChromeClient.CustomViewCallback? = null

            override fun onShowCustomView(view: View?, customViewCallback: IX5WebChromeClient.CustomViewCallback?) {
                // A second request while one view is shown is declined at once through its own
                // callback.
                if (customView != null) {
                    customViewCallback?.onCustomViewHidden()
                    return
                }
                customView = view
                customView?.let {
                    layoutContainer?.addView(customView)
                    callback = customViewCallback
                    webView?.visibility = View.GONE
                    //横屏
                    requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                }
            }

            /**
             * The web view is made visible before the null check, so it reappears even when no
             * custom view is held.
             */
            override fun onHideCustomView() {
                webView?.visibility = View.VISIBLE
                if (customView == null) {
                    return
                }
                customView?.visibility = View.GONE
                layoutContainer?.removeView(customView)
                callback?.onCustomViewHidden()
                customView = null
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            }
        }
    }

    /**
     * Pauses the web view, the reading task and any visible video, saving its position. It then
     * reports the visible time with the video URL, which is null when there is no video info.
     */
    override fun onPause() {
        super.onPause()
        webView?.onPause()
        taskExecutor.pauseTask()
        videoPlayer?.run {
            if (visibility == View.VISIBLE) {
                onVideoPause()
                restoreVideoProgress()
            }
        }
        val exposureTime = IiaTimeManager.getServerTimeStamp() - exposureStartTs
        NewsTrackUtils.exposureFeedDetailTrack(exposureTime, id, videoInfo?.media?.url)
    }

    /**
     * Adds this id to history and unregisters from the bus before the base teardown.
     */
    override fun onDestroy() {
        webView?.destroy()
        taskExecutor.cancelTask()
        viewModel.addHistory(id.toString())
        BusManager.getBus().unregister(this)
        super.onDestroy()

        //没有加载完成h5就退出
        if (!h5HasLoaded && getJsNativeCallBack() != null) {
            // When the page never reported load completion, the exit is tracked with the detail
            // URL and the time since the callback's startLoadUrlTs.
            val url = CommonConfig.INSTANCE.getMRobotWebBaseUrl() + "/feed/detail?id=$id"
            val loadCost = System.currentTimeMillis()- getJsNativeCallBack()!!.startLoadUrlTs
            NewsTrackUtils.trackWhenH5NotLoadedButUserClosed(url, loadCost)
        }
    }

    /**
     * Calls window._roboApp.setWebFontSize with the chosen enum's font value.
     */
    private fun changeFontSize(fontSize: FontSizeChangeView.FontEnum) {
        getStatusWebView()?.run {
            val url = String.format(JAVASCRIPT_FUNCTION_NAME_FONT_SIZE + "(" + "%s)", fontSize.font)
            loadUrl("javascript:$url")
        }
    }

    /**
     * Turns the right button into a more button that opens the share dialog and tracks the click.
     */
    override fun refreshNavBar() {
        super.refreshNavBar()
        mTitleBar?.setRightButtonVisible(true)
        mTitleBar?.setRightButtonResource(R.drawable.common_ic_dot_more)
        mTitleBar?.setRightButtonClickListener {
            onBottomDialog()
            NewsTrackUtils.clickReportDetailMore(id, "FEED")
        }
    }

    /**
     * Reloads the state after login, so the stateNum observer refreshes the page's like and favor
     * for the new user.
     */
    @Subscribe
    fun onLogin(loginEvent: LoginEvent) {
        viewModel.checkStateNum(id.toString())
    }

    /**
     * Sends play info to the page when the playing feed is this clue, or when the playing robot
     * audio has type 15 and originId equal to this id. The event argument is not read, so the JS
     * callback passes null.
     */
    @Subscribe
    fun onAudioStatusEvent(audioPlayerEvent: AudioPlayerEvent?) {
        //获取音频播放信息
        val feed = audioService?.playingFeed
        val audioInfo = audioService?.playingRobotAudio
        if (feed != null && feed.id == id && nativeToH5Helper != null) {
            //当前播放
            if (audioService != null) {
                audioService!!.callBackH5PlayInfo(nativeToH5Helper!!)
            }
        } else if (audioInfo != null && audioInfo.type == 15L && audioInfo.originId == id) {
            //点阅播放
            if (audioService != null) {
                audioService!!.callBackH5PlayInfo(nativeToH5Helper!!)
            }
        }
    }

    /**
     * Refreshes the page's audio content only when the playing feed is this clue.
     */
    @Subscribe
    fun onAudioDataUpdated(audioUpdateEvent: FeedAudioUpdateEvent) {
        //有数据回来，刷新一次
        val feed = audioService?.playingFeed

        if (nativeToH5Helper != null && feed != null && feed.id == id) {
            nativeToH5Helper!!.refreshContent()
        }
    }

    private fun onBottomDialog() {
        dialogWrapper?.showDialog()
    }

    /**
     * Prefers the share URL supplied by the page and falls back to the web view's current URL when
     * that is null or blank.
     */
    override fun getShareUrl(): String? {
        //这里分享的是当前h5的新闻链接
        val shareUrl = getStatusWebView()?.webView?.url
        return if (getJsNativeCallBack()?.shareUrl.isNullOrBlank()) shareUrl else getJsNativeCallBack()?.shareUrl
    }

    /**
     * True only when a sales service key is cached and the content type is not 4.
     */
    override fun isMiniProgram(): Boolean {
        val hasKey = !salesService?.getCacheSalesInfo()?.serviceKey.isNullOrEmpty()
        val isVideo4 = viewModel.videoInfoResource.value?.contentType == 4
        return hasKey && !isVideo4
    }

    /**
     * The detail URL, with the sales key appended when the sales service is present.
     */
    override fun getCopyLink(): String {
        val url = CommonConfig.INSTANCE.getMRobotWebBaseUrl() + "/feed/detail?id=$id"
        return salesService?.appendSalesKey(url) ?: url
    }

    /**
     * A snapshot of the web view scaled to 200 by 200, or null when no bitmap is made.
     */
    override fun getShareBitmap(): Bitmap? {
        val bitmap = ImageUtils.view2Bitmap(getStatusWebView()?.webView)
        return bitmap?.let { ImageUtils.scale(it, 200, 200, true) }
    }

    override fun getShareDesc(): String? {
        return getJsNativeCallBack()?.shareDesc
    }

    override fun getShareTitle(): String? {
        return getJsNativeCallBack()?.shareTitle
    }

    /**
     * Builds the detail URL with the id and saved font size, and adds autoplay on Wi-Fi. For
     * example, id 42 on Wi-Fi loads ".../feed/detail?id=42&fontSize=...&autoplay=1".
     */
    override fun initLoadUrl() {
        if (id == -1L || getStatusWebView() == null || getStatusWebView()?.webView == null) {
            return
        }
        val fontSize = X5WebViewManager.getFontSize()
        var url = CommonConfig.INSTANCE.getMRobotWebBaseUrl() + "/feed/detail?id=" + id + "&fontSize=" + fontSize
        // WiFi下自动播放
        if (NetworkUtils.isAvailable(this) && NetworkUtils.isWifiConnected(this)) {
            url = "$url&autoplay=1"
        }
        getStatusWebView()?.loadUrl(url)
    }

    /**
     * onPageFinished hides the loader and starts the reading task. interceptOverrideUrl turns
     * known page links into native routes.
     */
    override fun createClient(): WebViewClient {
        return object : BaseX5WebViewClient(statusWebView!!.webView!!) {
            override fun onPageFinished(webView: WebView?, s: String?) {
                super.onPageFinished(webView, s)
                if (statusWebView != null) {
                    statusWebView!!.hideLoading()
                }
                taskExecutor.startTask()
            }

            override fun interceptOverrideUrl(view: WebView, url: String): Boolean {
                // Matching is by substring and the first matching branch wins. Returning true
                // consumes the link, while a missing query value falls through to super.
                if (url.contains("/feed/column/anthor")) {
                    val author = Uri.parse(url).getQueryParameter("principalname")
                    if (!TextUtils.isEmpty(author)) {
                        //专栏作者
                        ARouter.getInstance()
                            .build("/feed/column/author")
                            .withString("author", author)
                            .navigation()
                        return true
                    }
                } else if (url.contains("/feed/column/list")) {
                    val columnId = Uri.parse(url).getQueryParameter("id")

                    if (!TextUtils.isEmpty(columnId)) {
                        val postcard =
                            ARouter.getInstance().build("/news/clue/column/home")
                        postcard.withLong("columnId", columnId!!.toLong())
                        postcard.navigation()
                        return true
                    }
                } else if (url.contains("company/companyMarketDetail")) {
                    val ticker = Uri.parse(url).getQueryParameter("ticker")
                    if (!TextUtils.isEmpty(ticker)) {
                        //股票tag
                        ARouter.getInstance()
                            .build("/stock/detail")
                            .withString("ticker", ticker)
                            .navigation()
                        return true
                    }
                } else if (url.contains("/stock/index/detail")) {
                    val secId = Uri.parse(url).getQueryParameter("secId")
                    if (!TextUtils.isEmpty(secId)) {
                        //票指数
                        ARouter.getInstance()
                            .build("/stock/index/detail")
                            .withString("secId", secId)
                            .navigation()
                        return true
                    }
                } else if (url.contains("/search")) {
                    // 资讯搜索联想等
                    val searchKey = Uri.parse(url).getQueryParameter("input")
                    if (!TextUtils.isEmpty(searchKey)) {
                        ARouter.getInstance()
                                .build("/rrphome/search/global_search")
                                .withBoolean("searchByLink", true)
                                .withString("searchkey", searchKey)
                                .navigation()
                        return true
                    }
                }
                return super.interceptOverrideUrl(view, url)
            }
        }
    }

    /**
     * Handles five call types natively and returns early for each. Any other type goes to the base
     * callback, which runs in login-dialog mode.
     */
    override fun createJsCallBack(): BaseX5WebView.IJsCallBack {
        val callBack: X5MRoboJsCallBack = object : X5MRoboJsCallBack(statusWebView!!) {
            override fun onJsCall(callType: String, param: String?, exParam: String?) {
                when (callType) {
                    "audioPlay" -> {
                        if (!TextUtils.isEmpty(param) && audioService != null) {
                            audioService!!.playColumnByH5(param!!)
                        }
                        return
                    }
                    "audioPlayerStatus" -> {
                        onAudioStatusEvent(null)
                        return
                    }
                    "basicAudioPlay" -> {
                        //点阅
                        if (!TextUtils.isEmpty(param) && audioService != null) {
                            audioService!!.playClueAudio(param!!)
                        }
                        return
                    }
                    "hideWaitingView" -> {
                        //h5加载完成的回调
                        viewModel.checkStateNum(id.toString())
                        mTitleBar.rightButton.isEnabled = true
                        h5HasLoaded = true
                        return
                    }
                    "favorBtnClicked" -> {
                        // Same flow as the dialog's collection action, except the login route
                        // opens as a dialog.
                        viewModel.stateNum.value?.run {
                            if (User.INSTANCE.isLogin()) {
                                viewModel.changeCollectionState(id.toString())
                            } else {
                                ARouter.getInstance().build("/dycloud/mobile/input")
                                    .withBoolean("useDialog", true)
                                    .navigation()
                            }
                        }
                        return
                    }
                }
                super.onJsCall(callType, param, exParam)
            }

            // Runs the base share, then records the sales share for this id.
            override fun doShare(param: String, callType: String) {
                super.doShare(param, callType)
                viewModel.recordSalesShare(id.toString())
            }
        }
        callBack.setLoginDialogMode(true)
        return callBack
    }

    companion object {
        /**
         * JS function names that the observers and changeFontSize call through javascript: URLs.
         */
        private const val JAVASCRIPT_FUNCTION_NAME_FONT_SIZE = "window._roboApp.setWebFontSize"
        private const val JAVASCRIPT_FUNCTION_NAME_LIKE = "window._roboApp.setLiked"
        private const val JAVASCRIPT_FUNCTION_NAME_FAVOR = "window._roboApp.setFavor"

        fun show(feed: com.calnetor.iia.news.common.bean.FeedListBean.DataBean.ListBean?) {
            feed?.run {
                ARouter.getInstance().build("/news/clue/detail")
                    .withLong("id", id)
                    .withLong("count", thumbsUpCount)
                    .navigation()
            }
        }
    }
}
