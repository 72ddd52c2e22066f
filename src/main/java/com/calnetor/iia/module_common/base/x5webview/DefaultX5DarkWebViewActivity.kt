/*
 * A web view activity restyled for a dark title bar. After the base onCreate, it sets the back
 * icon, the title colour and the bar colour, and paints the status bar to match. Each nav bar
 * refresh then swaps in a white close icon.
 */
package com.calnetor.iia.module_common.base.x5webview

import android.os.Bundle

import androidx.core.content.ContextCompat

import com.calnetor.common_utils.view.statusbar.StatusBarUtils
import com.calnetor.iia.module_common.R

class DefaultX5DarkWebViewActivity : DefaultX5WebViewActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initTitleBar()
    }

    private fun initTitleBar() {
        mTitleBar?.setLeftButtonResource(R.drawable.common_theme_ic_nav_back)
        mTitleBar?.setTitleTextColor(R.color.color_W1)
        mTitleBar?.setBarColor(R.color.web_title_dark_color)
        StatusBarUtils.setStatusBarColor(
            this,
            ContextCompat.getColor(this, R.color.web_title_dark_color)
        )
    }

    override fun refreshNavBar() {
        super.refreshNavBar()
        mTitleBar?.setLeftTextResource(R.drawable.common_ic_close_white_10)
    }
}
