package com.calnetor.iia.module_common.program

import android.app.Activity
import android.os.Bundle

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.irr.rrp_api.share.IShareService

/**
 * The route that opens a WeChat mini program (a link or a push names it): the page "path" of the
 * app's mini program is handed to the share service, and this screen, which shows nothing, closes.
 */
@Route(path = "/dyrrp/open/miniProgram")
class MiniProgramActivity : Activity() {

    @Autowired(name = "path")
    @JvmField
    var path: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ARouter.getInstance().inject(this)
        val page = path
        if (!page.isNullOrBlank()) {
            ARouter.getInstance().navigation(IShareService::class.java)?.launchMiniProgram(page)
        }
        finish()
    }
}
