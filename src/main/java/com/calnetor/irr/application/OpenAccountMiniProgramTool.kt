package com.calnetor.irr.application

import android.app.Activity
import android.net.Uri

import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.irr.rrp_api.share.IShareService

/**
 * Opens the account-opening mini program that a link such as
 * ".../openaccount/miniprogram?username=<program id>&path=<page>" names (the router's pretreatment
 * hands such links here), through the share service as the web pages' mini-program call does;
 * without a username the share service's own program opens. A link without a path opens nothing.
 */
object OpenAccountMiniProgramTool {

    @JvmStatic
    fun openMiniProgramWithContextAndUrl(activity: Activity, url: String) {
        if (activity.isFinishing) {
            return
        }
        val uri = Uri.parse(url)
        val path = uri.getQueryParameter("path")
        if (path.isNullOrEmpty()) {
            return
        }
        val shareService = ARouter.getInstance().navigation(IShareService::class.java) ?: return
        val programId = uri.getQueryParameter("username")
        if (programId.isNullOrEmpty()) {
            shareService.launchMiniProgram(path)
        } else {
            shareService.launchMiniProgram(programId, path)
        }
    }
}
