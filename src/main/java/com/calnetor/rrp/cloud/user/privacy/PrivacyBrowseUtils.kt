/*
 * Opens a URL either as a system ACTION_VIEW intent or as an ARouter route, depending on the
 * "cloud_privacy" conformance flag.
 */
package com.calnetor.rrp.cloud.user.privacy

import android.content.Context
import android.content.Intent
import android.net.Uri

import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.irr.rrp_api.conformance.IConformanceService

object PrivacyBrowseUtils {

    /**
     * 根据url跳转网页
     */
    fun openBrowserByUrl(context: Context?, url: String?) {
        if (url == null) {
            return
        }
        val uri = Uri.parse(url)
        val service = ARouter.getInstance().navigation(IConformanceService::class.java)
        // A missing service counts as false, so routing through ARouter is the default; a null
        // context makes the browser branch do nothing.
        val enableSysBroser = service?.getConformanceConfigByKey("cloud_privacy", false) ?: false
        if (enableSysBroser) {
            context?.startActivity(Intent(Intent.ACTION_VIEW, uri))
        } else {
            ARouter.getInstance().build(uri).navigation()
        }
    }

}
