/*
 * Calls from BaseWebView's bridge arrive here on the main thread, and onJsCall picks the action by
 * the call type; an unknown type does nothing. The context comes from the fragment's activity when
 * there is one, else from the web view. The share fields build up across calls: "setShareInfo"
 * only stores them, while "share" stores and then opens the dialog, so a page can set the info
 * once and share later with an empty param.
 */
package com.calnetor.iia.module_common.base.webview.jscallback

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.net.Uri
import android.webkit.WebView
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.common_utils.image.ImageUtils
import com.calnetor.common_utils.toast.ToastUtils
import com.calnetor.iia.module_common.R
import com.calnetor.iia.module_common.base.BaseTitleActivity
import com.calnetor.iia.module_common.base.webview.BaseWebView
import com.calnetor.irr.rrp_api.share.IShareService
import org.json.JSONObject

/**
 * The JavaScript bridge of the system web view (window.dynativecode), the counterpart of
 * X5MRoboJsCallBack: "setTitle" (the screen's title bar), "setShareInfo" and "share" (a JSON of
 * title, desc, url), "back", "close", "openUrl" (a route or address), "toast" and "copy";
 * "pageFinished" reaches onPageFinished. Screens extend it for their own call types.
 */
open class MRoboJsCallBack(private val fragment: Fragment?, protected val mWebView: WebView?) : BaseWebView.IJsCallBack {

    /**
     * With no fragment, ctx always comes from the web view's context.
     */
    constructor(webView: WebView?) : this(null, webView)

    /**
     * The last title the page set; a null param makes it empty.
     */
    var title: String = ""
    var shareTitle: String = ""
    var shareDesc: String = ""
    var shareUrl: String = ""

    /**
     * A fragment that is not attached has no activity, so the web view's context is used.
     * "setTitle", "back" and "close" act only when this context is a BaseTitleActivity or an
     * Activity; otherwise the cast yields null and nothing happens.
     */
    private val ctx: Context?
        get() = fragment?.activity ?: mWebView?.context

    override fun onJsCall(callType: String, param: String?, exParam: String?) {
        when (callType) {
            "pageFinished" -> onPageFinished(param)
            "setTitle" -> {
                title = param ?: ""
                (ctx as? BaseTitleActivity)?.setTitleStr(title)
            }
            "setShareInfo" -> readShareInfo(param)
            "share" -> {
                readShareInfo(param)
                doShare()
            }
            "back" -> {
                // The page's own history is used first; only when it has no previous page does the
                // screen close.
                if (mWebView?.canGoBack() == true) mWebView.goBack() else (ctx as? Activity)?.finish()
            }
            "close" -> (ctx as? Activity)?.finish()
            "openUrl" -> if (!param.isNullOrEmpty()) ARouter.getInstance().build(Uri.parse(param)).navigation(ctx)
            "toast" -> if (!param.isNullOrEmpty()) ctx?.let { ToastUtils.showShortToastSafe(it, param) }
            "copy" -> {
                // With no context, or a service that is not a ClipboardManager, nothing is copied;
                // a null param copies empty text.
                val clipboard = ctx?.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
                clipboard?.setPrimaryClip(ClipData.newPlainText("text", param ?: ""))
            }
        }
    }

    private fun readShareInfo(param: String?) {
        if (param.isNullOrEmpty()) {
            return
        }
        try {
            val json = JSONObject(param)
            // optString keeps the old value for a missing key. For example, {"title":"A"} after an
            // earlier desc of "B" leaves desc as "B". Malformed JSON is printed and leaves all
            // three fields as they were.
            shareTitle = json.optString("title", shareTitle)
            shareDesc = json.optString("desc", shareDesc)
            shareUrl = json.optString("url", shareUrl)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /** The page has drawn. */
    open fun onPageFinished(param: String?) {
    }

    /** Shares the page through the app's share dialog. */
    open fun doShare() {
        val context = ctx ?: return
        // With no context or no logo bitmap, no dialog opens.
        val logo = ImageUtils.getBitmap(context, R.drawable.common_ic_share_logo) ?: return
        // The share service is looked up through ARouter and skipped if it is absent. An empty
        // shareUrl falls back to the page's current address, or to an empty string.
        ARouter.getInstance().navigation(IShareService::class.java)
            ?.onShareDialog(context, logo, shareTitle, shareDesc, shareUrl.ifEmpty { mWebView?.url ?: "" })
    }
}
