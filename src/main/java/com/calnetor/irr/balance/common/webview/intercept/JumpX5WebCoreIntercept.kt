package com.calnetor.irr.balance.common.webview.intercept

import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.iia.module_common.base.x5webview.base.BaseWebIntercept

class JumpX5WebCoreIntercept(vararg interceptPaths: String) : BaseWebIntercept(interceptPaths) {
    /**
     * Opens the matched URL in a screen of its own: the X5 web view route, with the URL as its "url" extra.
     */
    override fun doAction(url: String) {
        ARouter.getInstance().build("/datayesiia/webview")
            .withString("url", url)
            .navigation()
    }
}
