/*
 * Opens each URL that BaseWebIntercept routes here through the constructor's paths in the
 * dark-theme webview route, passing the full URL as "url".
 */
package com.calnetor.irr.balance.common.webview.intercept

import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.iia.module_common.base.x5webview.base.BaseWebIntercept

class JumpDarkThemeWebIntercept(vararg interceptPaths: String) : BaseWebIntercept(interceptPaths) {
    override fun doAction(url: String) {
        ARouter.getInstance().build("/datayesiia/webview/dark")
            .withString("url", url)
            .navigation()
    }
}
