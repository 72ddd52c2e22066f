package com.calnetor.iia.module_common.base.x5webview

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.net.Uri

import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.common.tracking.TrackingJsCallBack
import com.calnetor.common_cloud.user.User
import com.calnetor.common_utils.image.ImageUtils
import com.calnetor.common_utils.toast.ToastUtils
import com.calnetor.iia.module_common.R
import com.calnetor.iia.module_common.base.x5webview.base.BaseX5WebView
import com.calnetor.iia.module_common.base.x5webview.inter.ITitleCallBackListener
import com.calnetor.irr.rrp_api.share.IShareService

import org.json.JSONObject

/**
 * The app's JavaScript bridge: a page calls
 * window.dynativecode.callWithTypeAndParameterAndExtraParameter(callType, param, exParam) and this
 * answers each call type: "pageFinished" (the page has drawn), "setTitle" / "setSubTitle" (the
 * title bar), "setShareInfo" and "share" (a JSON of title, desc, url, imgUrl), "back", "close",
 * "login" (answered through window._roboApp.loginCallBack), "openUrl" (a route or address),
 * "toast", "copy" and "interceptRefresh" (the page refreshes itself on return); tracking calls go
 * to the tracking bridge. Screens extend it for their own call types.
 */
open class X5MRoboJsCallBack(val statusWebView: X5StatusWebView) : BaseX5WebView.IJsCallBack {

    @JvmField
    protected val mWebView: BaseX5WebView = statusWebView.webView!!

    private val nativeToH5Helper = X5NativeToH5Helper(mWebView)

    private var titleCallBackListener: ITitleCallBackListener? = null

    private var loginDialogMode = false

    var startLoadUrlTs = 0L
        private set

    /** The title the page set. */
    var title: String? = null

    var shareTitle: String? = null
    var shareDesc: String? = null
    var shareUrl: String? = null
    var shareImg: String? = null

    /** The page refreshes itself when the screen shows again. */
    var isJsInterceptRefresh = false

    fun setTitleCallBackListener(listener: ITitleCallBackListener?) {
        titleCallBackListener = listener
    }

    /** Whether the login a page asks for opens as a dialog. */
    fun setLoginDialogMode(useDialog: Boolean): X5MRoboJsCallBack {
        loginDialogMode = useDialog
        return this
    }

    /** When the page's address started loading, for the load time the page reports. */
    fun setStartLoadUrlTs(timeStamp: Long) {
        startLoadUrlTs = timeStamp
    }

    private val ctx: Context
        get() = mWebView.context

    override fun onJsCall(callType: String, param: String?, exParam: String?) {
        when (callType) {
            "pageFinished" -> {
                onPageFinished(param)
                val cost = if (startLoadUrlTs > 0) System.currentTimeMillis() - startLoadUrlTs else 0L
                TrackingJsCallBack().onJsCallNative(this, ctx, callType, param, cost, mWebView.url)
            }
            "setTitle" -> {
                title = param
                titleCallBackListener?.onSetTitle(param ?: "")
            }
            "setSubTitle" -> titleCallBackListener?.onSetSubTitle(param ?: "")
            "setShareInfo" -> readShareInfo(param)
            "share" -> {
                if (param != null) {
                    readShareInfo(param)
                    doShare(param, callType)
                }
            }
            "back" -> onBack(param)
            "close" -> (ctx as? Activity)?.finish()
            "login" -> {
                if (User.INSTANCE.isLogin()) {
                    doLoginCallBackResult(true)
                } else {
                    ARouter.getInstance().build("/dycloud/mobile/input")
                        .withBoolean("useDialog", loginDialogMode)
                        .navigation(ctx)
                }
            }
            "openUrl" -> {
                if (!param.isNullOrEmpty()) {
                    ARouter.getInstance().build(Uri.parse(param)).navigation(ctx)
                }
            }
            "toast" -> {
                if (!param.isNullOrEmpty()) {
                    ToastUtils.showShortToastSafe(ctx, param)
                }
            }
            "copy" -> {
                val clipboard = ctx.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
                clipboard?.setPrimaryClip(ClipData.newPlainText("text", param ?: ""))
            }
            "interceptRefresh" -> isJsInterceptRefresh = param == "1" || param == "true"
            else -> TrackingJsCallBack().onJsCallNative(this, ctx, callType, param, exParam, null)
        }
    }

    private fun readShareInfo(param: String?) {
        if (param.isNullOrEmpty()) {
            return
        }
        try {
            val json = JSONObject(param)
            shareTitle = json.optString("title", shareTitle ?: "")
            shareDesc = json.optString("desc", shareDesc ?: "")
            shareUrl = if (json.has("url")) json.optString("url") else shareUrl
            shareImg = json.optString("imgUrl", shareImg ?: "")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /** The page has drawn: the loading state goes. */
    open fun onPageFinished(param: String?) {
        statusWebView.hideLoading()
    }

    /** The page asks to go back: to its previous page, or out of the screen. */
    open fun onBack(param: String?) {
        if (mWebView.canGoBack()) {
            mWebView.goBack()
        } else {
            (ctx as? Activity)?.finish()
        }
    }

    /** Shares the page (param: its share JSON) through the app's share dialog. */
    open fun doShare(param: String, callType: String) {
        readShareInfo(param)
        val logo = ImageUtils.getBitmap(ctx, R.drawable.common_ic_share_logo) ?: return
        ARouter.getInstance().navigation(IShareService::class.java)
            ?.onShareDialog(ctx, logo, shareTitle ?: "", shareDesc ?: "", shareUrl ?: mWebView.url ?: "")
    }

    /** Answers the page's login request. */
    fun doLoginCallBackResult(isLogin: Boolean) {
        nativeToH5Helper.callH5("window._roboApp.loginCallBack", isLogin.toString())
    }

    open fun onDestroy() {
        titleCallBackListener = null
    }
}
