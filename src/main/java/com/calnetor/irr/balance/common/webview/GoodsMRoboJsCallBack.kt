package com.calnetor.irr.balance.common.webview

import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.common_utils.image.ImageUtils
import com.calnetor.iia.module_common.base.x5webview.X5MRoboJsCallBack
import com.calnetor.iia.module_common.base.x5webview.X5StatusWebView
import com.calnetor.irr.balance.R
import com.calnetor.irr.rrp_api.share.IShareService

/**
 * The bridge of the goods pages (order, detail): the page's "share" call hands its title, link and
 * summary to onShare, which a goods screen overrides to share the goods its own way.
 */
open class GoodsMRoboJsCallBack(statusWebView: X5StatusWebView) : X5MRoboJsCallBack(statusWebView) {

    override fun doShare(param: String, callType: String) {
        // The bridge has read the page's share JSON into the share fields before this call.
        onShare(shareTitle ?: "", shareUrl ?: mWebView.url ?: "", shareDesc ?: "")
    }

    /** Shares the goods page through the app's share dialog. */
    protected open fun onShare(title: String, shareUrl: String, summary: String) {
        val context = mWebView.context
        val logo = ImageUtils.getBitmap(context, R.drawable.ic_share_icon) ?: return
        ARouter.getInstance().navigation(IShareService::class.java)
            ?.onShareDialog(context, logo, title, summary, shareUrl)
    }
}
