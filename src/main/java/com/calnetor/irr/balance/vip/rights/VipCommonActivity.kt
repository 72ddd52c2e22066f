/*
 * Web page activity for VIP content that loads whatever address arrives in the routed "url" extra.
 * It uses a dark navy status bar and title bar with a light title.
 */
package com.calnetor.irr.balance.vip.rights

import android.graphics.Color
import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.common_utils.view.statusbar.StatusBarUtils
import com.calnetor.iia.module_common.base.x5webview.DefaultX5WebViewActivity
import com.calnetor.iia.module_common.utils.StatusBarStyleUtils
import com.calnetor.irr.balance.R

class VipCommonActivity : DefaultX5WebViewActivity() {
    @Autowired(name = "url")
    @JvmField
    var url = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so url is already filled in if the base class
        // calls initUrl during its own creation.
        ARouter.getInstance().inject(this)
        super.onCreate(savedInstanceState)
        StatusBarStyleUtils.setStatusBarStyleToDark(this)
        // rgb(7, 7, 58) is #07073A, the same color the title bar uses below.
        StatusBarUtils.setStatusBarColor(this, Color.rgb(7, 7, 58))
        mTitleBar.setBarColor(R.color.color_07073A)
        mTitleBar.setLeftButtonResource(R.drawable.common_theme_ic_nav_back)
        mTitleBar.setTitleTextColor(R.color.color_W1)
    }

    /**
     * Returns an empty string when no "url" extra was routed in.
     */
    override fun initUrl(): String {
        return url
    }
}
