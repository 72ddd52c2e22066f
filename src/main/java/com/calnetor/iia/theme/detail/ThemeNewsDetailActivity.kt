package com.calnetor.iia.theme.detail

import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.iia.module_common.base.x5webview.DefaultX5WebViewActivity
import com.calnetor.irr.rrp_api.theme.IThemeService

/**
 * A theme's detail page (route /theme/news/detail): the web page of the theme id, over the time
 * window (interval) the list showed; both extras come as strings.
 */
class ThemeNewsDetailActivity : DefaultX5WebViewActivity() {

    override fun initUrl(): String {
        val id = intent?.getStringExtra("id")?.toLongOrNull() ?: 0L
        val interval = intent?.getStringExtra("interval")?.toIntOrNull() ?: 0
        val themeService = ARouter.getInstance().navigation(IThemeService::class.java)
        return themeService?.getThemeUrl(id, interval) ?: ""
    }
}
