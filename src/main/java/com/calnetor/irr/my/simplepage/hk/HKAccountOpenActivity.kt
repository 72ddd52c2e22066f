/*
 * Shows the account-opening web page in an X5 web view, keeps the title bar in step with the
 * page's title, and offers a share button that passes the page's icon, title and address to a
 * share service looked up through ARouter. On creation it reads a stored first-enter flag. While
 * that flag is true and no declaration dialog is attached yet, it shows HkDeclarationDialog, and
 * confirming the dialog writes false so later visits skip it. If the fragment manager already
 * holds the dialog, as after the activity is recreated, only the confirm callback is set again,
 * because the lambda field is not restored with the fragment.
 */
package com.calnetor.irr.my.simplepage.hk

import android.content.Context
import android.os.Bundle
import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.common_storage.SPUtils
import com.calnetor.iia.module_common.base.x5webview.DefaultX5WebViewActivity
import com.calnetor.iia.module_common.base.x5webview.base.BaseX5WebChromeClient
import com.calnetor.irr.my.My
import com.calnetor.irr.my.R
import com.calnetor.irr.rrp_api.share.IShareService
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebView

class HKAccountOpenActivity : DefaultX5WebViewActivity() {

    /**
     * Built only on first access, so the dialog instance exists only on a first visit.
     */
    private val declareDialog by lazy {
        HkDeclarationDialog().apply {
            onConfirmClick = {
                restoreEnterStatus(this@HKAccountOpenActivity)
            }
        }
    }

    override fun createWebChromeClient(): WebChromeClient {
        return object : BaseX5WebChromeClient() {
            override fun onReceivedTitle(webView: WebView?, title: String?) {
                // Every title the page reports replaces the heading, so navigating inside the page
                // updates the bar too.
                mTitleBar?.setTitleText(title)
            }
        }
    }

    override fun initUrl() = HK_ACCOUNT_OPEN_URL

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mTitleBar.setRightButtonResource(R.drawable.common_ic_share_balck)
        mTitleBar.setRightButtonClickListener {
                statusWebView?.webView?.let { webView ->
                    val shareSerivce = ARouter.getInstance().navigation(IShareService::class.java)?: return@let
                    shareSerivce.onShareDialog(this, webView.favicon, webView.title, "极速开户 布局港美股", HK_ACCOUNT_OPEN_URL, true)
                }

        }
        // The disclaimer is shown until the user has confirmed it once
        if (isFirstEnter(this) && supportFragmentManager.findFragmentByTag(HkDeclarationDialog.TAG) == null) {
            declareDialog.show(supportFragmentManager)
        } else {
            (supportFragmentManager.findFragmentByTag(HkDeclarationDialog.TAG) as? HkDeclarationDialog)?.onConfirmClick = {
                restoreEnterStatus(this@HKAccountOpenActivity)
            }
        }
    }

    companion object {
        private const val HK_ACCOUNT_OPEN_URL = "https://www.itiger.com/market/business-signup?invite=TIGER2782&noPromotion"

        private const val FIRST_ENTER_HK_ACCOUNT_OPEN = "isFirstEnterHKAccountOpen"

        private fun isFirstEnter(context: Context) : Boolean {
            // A missing key returns the default true, so a fresh install counts as a first visit
            // until confirmation stores false.
            return SPUtils.getInstance().get(context, FIRST_ENTER_HK_ACCOUNT_OPEN, true, My.INSTANCE) as Boolean
        }

        fun restoreEnterStatus(context: Context) {
            SPUtils.getInstance().put(context, FIRST_ENTER_HK_ACCOUNT_OPEN, false, My.INSTANCE)
        }
    }
}
