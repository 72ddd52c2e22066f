/*
 * Shows the VIP mall page in an X5 web view activity, reusing the base activity's title bar and
 * changing its title and right-hand link. Tapping the right text opens the purchased goods list
 * for a logged-in user and the login input page for anyone else. Links to the course list open in
 * a new web activity instead of the current one.
 */
package com.calnetor.irr.balance.mall.main

import android.content.Intent
import android.os.Bundle
import androidx.core.content.ContextCompat
import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.common_cloud.user.User
import com.calnetor.common_utils.sys.ScreenUtils
import com.calnetor.iia.module_common.CommonConfig
import com.calnetor.iia.module_common.base.x5webview.DefaultX5WebViewActivity
import com.calnetor.iia.module_common.base.x5webview.base.BaseX5WebChromeClient
import com.calnetor.iia.module_common.base.x5webview.base.DefaultX5WebViewClient
import com.calnetor.irr.balance.R
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient

class VipMallMainActivity : DefaultX5WebViewActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mTitleBar.setTitleText("高端商城")
    }


    override fun refreshNavBar() {
        // super runs first so the settings below override the ones the base bar sets.
        super.refreshNavBar()
        mTitleBar.setLeftTextResource(R.drawable.common_ic_close_white_10)
        mTitleBar.setRightButtonVisible(false)
        mTitleBar.setLeftButtonResource(R.drawable.common_theme_ic_nav_back)
        mTitleBar.setRightTextVisible(true)
        mTitleBar.setRightText("已购")
        // The colour is resolved through ContextCompat because setTextColor needs a colour value,
        // not a resource id.
        mTitleBar.rightTextView.setTextColor(ContextCompat.getColor(this, R.color.color_F3BC6C))
        val drawable =
            ContextCompat.getDrawable(this, R.drawable.balance_ic_paid_arrow_yellow)
        // setCompoundDrawables draws with the drawable's own bounds. Without these bounds the
        // arrow would have zero size.
        drawable?.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        mTitleBar.rightTextView.compoundDrawablePadding = ScreenUtils.dp2px(3f)
        val padding = ScreenUtils.dp2px(15f)
        mTitleBar.rightTextView.setPadding(padding, 0, padding, 0)
        mTitleBar.rightTextView.setCompoundDrawables(null, null, drawable, null)
        mTitleBar.rightTextView.setOnClickListener {
            if (User.INSTANCE.isLogin()) {
                ARouter.getInstance().build("/strategy/goods/list")
                    .withBoolean("isIrr", false)
                    .navigation()
            } else {
                ARouter.getInstance().build("/dycloud/mobile/input").navigation()
            }
        }
    }

    override fun initUrl(): String {
        return CommonConfig.INSTANCE.mRobotWebBaseUrl + "/mall/vip"
    }

    override fun createWebChromeClient(): WebChromeClient {
        return BaseX5WebChromeClient()
    }

    override fun createClient(): WebViewClient {
        // statusWebView must already be set when this is called, or the non-null assertion throws.
        return object : DefaultX5WebViewClient(statusWebView!!, true) {
            override fun interceptOverrideUrl(view: WebView, url: String): Boolean {
                if (url.contains("/mall/course/list")) {
                    val intent = Intent(baseContext, DefaultX5WebViewActivity::class.java)
                    intent.putExtra("url", url)
                    startActivity(intent)
                    // Returning true stops the current web view from loading the course list
                    // itself.
                    return true
                }
                return super.interceptOverrideUrl(view, url)
            }
        }
    }
}
