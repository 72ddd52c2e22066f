/*
 * Shows a live-stream web page in a WebView, opened by router path with its URL passed as the
 * injected rawUrl argument, and ties viewing time to a points task. onCreate injects the argument,
 * registers on the event bus, sets up and loads the WebView, then observes the view model's sign
 * value. When a non-empty sign arrives, the URL is rebuilt with sign, user and timestamp query
 * parameters and loaded again. A login event triggers the same sign fetch. Each finished page load
 * checks whether the viewing task is still open, and the activity lifecycle resumes, pauses and
 * cancels the task executor.
 */
package com.calnetor.iia.video.live

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.viewModels
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.common_bus.BusManager
import com.calnetor.common_bus.Subscribe
import com.calnetor.common_cloud.user.User
import com.calnetor.common_cloud.user.event.LoginEvent
import com.calnetor.common_utils.Utils
import com.calnetor.common_utils.toast.DyToast
import com.calnetor.iia.module_common.base.BaseTitleActivity
import com.calnetor.iia.module_common.base.rxjava.observer.NextErrorObserver
import com.calnetor.iia.module_common.utils.RxJavaUtils
import com.calnetor.iia.module_common.view.points.PointsTaskExecutor
import com.calnetor.iia.video.databinding.RrpvideoPolyvLiveActivityBinding
import com.calnetor.irr.rrp_api.action.cowfeeding.CowFeedingType
import com.calnetor.irr.rrp_api.points.IPointsService
import com.calnetor.irr.rrp_api.points.PointsTaskBean
import com.growingio.android.sdk.autoburry.VdsAgent
import io.reactivex.android.schedulers.AndroidSchedulers

@Route(path = PolyvLiveActivity.POLYV_LIVE_PAGE)
class PolyvLiveActivity : BaseTitleActivity() {
    private lateinit var binding: RrpvideoPolyvLiveActivityBinding
    private val viewModel: PolyvLiveViewModel by viewModels()
    /**
     * Resolved lazily through ARouter and nullable; when it is null, onPageFinished skips the
     * points check and the task is never started.
     */
    private val pointsService: IPointsService? by lazy { ARouter.getInstance().navigation(IPointsService::class.java) }

    @JvmField
    @Autowired(name = "rawUrl")
    var rawUrl: String = ""


    companion object {
        const val POLYV_LIVE_PAGE = "/rrpvideo/live/page"
    }

    /**
     * One lazily built executor is shared by attachBaseContext, the page-finished callback and the
     * lifecycle methods.
     */
    private val taskExecutor: PointsTaskExecutor by lazy { PointsTaskExecutor() }

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(newBase)
        // Runs before onCreate, so the executor's task config is set before any later callback
        // starts, resumes or pauses it.
        taskExecutor.initTaskConfig(CowFeedingType.MARKET_LIVE, null)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = RrpvideoPolyvLiveActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // inject must come before init(), because init() loads rawUrl; registering on the bus is
        // what lets onLoginReceived be called.
        ARouter.getInstance().inject(this)
        BusManager.getBus().register(this)

        init()
        initData()
    }

    private fun init() {
        binding.run {
            commonTitleBar.setLeftButtonClickListener { finish() }
            // The loading view is hidden again in onPageFinished or onReceivedError, whichever
            // fires.
            commonStatusView.showLoading()

            commonWebview.run {
                settings.javaScriptEnabled = true
                settings.javaScriptCanOpenWindowsAutomatically = true
                settings.pluginState = WebSettings.PluginState.ON
                settings.allowFileAccess = true
                settings.loadWithOverviewMode = true
                settings.useWideViewPort = true
                settings.databaseEnabled = true
                settings.domStorageEnabled = true
                // mixedContentMode exists only from Lollipop; compatibility mode lets a secure
                // page load some insecure subresources.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
                    settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
                }
                settings.setAppCacheEnabled(true)
                settings.cacheMode = WebSettings.LOAD_DEFAULT
                isHorizontalScrollBarEnabled = false

                webViewClient = object : WebViewClient() {
                    // URLs containing the broker host open through an external ACTION_VIEW intent
                    // and return true, so the WebView itself does not load them. The application
                    // context is not an activity, which is why NEW_TASK is added. Other URLs, and
                    // any exception from starting the intent, fall back to default handling.
                    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                        try {
                            // account-opening pages are handed to the system browser
                            if (!url.isNullOrBlank() && url.contains("open.broker.example")){
                                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                                intent.addCategory(Intent.CATEGORY_DEFAULT)
                                intent.addCategory(Intent.CATEGORY_BROWSABLE)
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                Utils.getContext().startActivity(intent)
                                return true
                            } else {
                                return super.shouldOverrideUrlLoading(view,url)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        return super.shouldOverrideUrlLoading(view, url)
                    }

                    override fun onPageFinished(view: WebView?, url: String?) {
                        super.onPageFinished(view, url)
                        binding.commonStatusView.hideLoading()
                        // This runs after every finished page load, including the reload with sign
                        // parameters.
                        pointsService?.let {
                            it.checkTaskNotComplete(CowFeedingType.MARKET_LIVE.taskId)?.compose(RxJavaUtils.observableIo())?.observeOn(AndroidSchedulers.mainThread())
                                ?.subscribe(object : NextErrorObserver<Map<Boolean, PointsTaskBean>>() {
                                    override fun onNext(map: Map<Boolean, PointsTaskBean>) {
                                        // A true key marks the task as not yet complete, and its
                                        // bean supplies the points. With a duration of 30500 ms,
                                        // integer division shows 30 seconds.
                                        if (map.containsKey(true)) {
                                            DyToast.toast("观看${CowFeedingType.MARKET_LIVE.duration / 1000}秒 赚${map[true]?.point ?: 0}积分")
                                            taskExecutor.startTask()
                                        }
                                    };

                                    override fun onError(e: Throwable) {
                                        e.printStackTrace()
                                    }
                                })
                        }
                    }

                    // This only hides the loading view; the error page itself is left to the
                    // WebView.
                    override fun onReceivedError(
                        view: WebView?,
                        request: WebResourceRequest?,
                        error: WebResourceError?
                    ) {
                        super.onReceivedError(view, request, error)
                        binding.commonStatusView.hideLoading()
                    }
                }

                webChromeClient = object : WebChromeClient() {
                    // These fields hold the current full-screen video view and its callback
                    // between onShowCustomView and onHideCustomView.
                    private var callback: CustomViewCallback? = null
                    private var customView: View? = null

                    override fun onShowCustomView(view: View?, callback: CustomViewCallback?) {
                        // While one full-screen view is showing, a second request is refused at
                        // once by calling its own callback.
                        if (customView != null){
                            callback?.onCustomViewHidden()
                        } else {
                            customView = view

                            // A null view leaves customView null, so nothing is added and the next
                            // request is accepted.
                            customView?.let {
                                binding.flContainer.addView(view)
                                this.callback = callback
                                binding.commonWebview.visibility = View.GONE
                                // Landscape goes with the full-screen window flags set in
                                // onConfigurationChanged.
                                this@PolyvLiveActivity.requestedOrientation =  ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE

                            }
                        }

                    }

                    override fun onHideCustomView() {
                        // The page is made visible before the null check, so a hide without a
                        // stored view still shows the WebView.
                        binding.commonWebview.visibility = View.VISIBLE
                        if (customView == null) {
                            return
                        }
                        customView?.visibility = View.GONE

                        // The view is removed before the callback is told; clearing customView
                        // then lets the next show request through.
                        binding.flContainer.removeView(customView)
                        callback?.onCustomViewHidden()

                        customView = null
                        this@PolyvLiveActivity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                    }

                    override fun onReceivedTitle(view: WebView?, title: String?) {
                        if (!title.isNullOrBlank()){
                            // Blank titles are skipped, so the title bar keeps its previous text.
                            this@PolyvLiveActivity.binding.commonTitleBar.setTitleText(title)
                        }
                    }
                }

                // The first load uses the unsigned URL; initData may load a signed one later.
                loadUrl(rawUrl)
            }
        }
    }

    private fun initData() {
        viewModel.signResource.observe(this) {
            if (!it.isNullOrEmpty()) {
                try {
                    val parse = Uri.parse(rawUrl)
                        .buildUpon()
                        .appendQueryParameter("sign", it)
                        .appendQueryParameter("userid", User.INSTANCE.getAccountBean().userId)
                        .appendQueryParameter("ts", viewModel.signTs.toString())
                        .appendQueryParameter("nickname", viewModel.formatUsername() ?: "")
                        .appendQueryParameter("avatar", viewModel.formatUserHeader())
                        .build()

                    // The signed URL replaces the field and is loaded into the same WebView.
                    rawUrl = parse.toString()
                    binding.commonWebview.loadUrl(rawUrl)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
        }

        // A guest gets no fetch here; the fetch waits for a LoginEvent.
        if (User.INSTANCE.isLogin()) {
            viewModel.fetchLiveSignInfo()
        }
    }

    /**
     * Invoked by the bus after login; the fetched sign reaches the page through the observer set
     * up in initData.
     */
    @Subscribe
    fun onLoginReceived(event: LoginEvent) {
        viewModel.fetchLiveSignInfo()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        //判断当前屏幕方向,调全屏方法一定要加屏幕判断
        super.onConfigurationChanged(newConfig)
        val orientation = newConfig.orientation
        // Only the portrait and landscape values change window flags; any other orientation leaves
        // them as they are.
        when (orientation) {

            Configuration.ORIENTATION_PORTRAIT -> {
                //竖屏
                window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
                window.addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN)
            }

            Configuration.ORIENTATION_LANDSCAPE -> {
                //横屏显示
                window.clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN)
                window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            }


        }



    }

    override fun onResume() {
        super.onResume()
        // The WebView and the task executor are resumed together so viewing time counts only while
        // the page is in front.
        binding.commonWebview.onResume()
        taskExecutor.resumeTask()
    }

    override fun onPause() {
        super.onPause()

        // Pausing the WebView stops page media and timers, and pausing the executor stops task
        // timing while the activity is hidden.
        binding.commonWebview.onPause()
        taskExecutor.pauseTask()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering drops the bus reference to this activity; the WebView is destroyed and the
        // task cancelled so neither outlives it.
        BusManager.getBus().unregister(this)
        binding.commonWebview.destroy()
        taskExecutor.cancelTask()
    }
}
