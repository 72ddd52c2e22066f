/*
 * Receives Matrix issue reports. It logs them when the singleton's debug flag is set and forwards
 * each issue that has content to the IApmTrackService resolved through ARouter.
 */
package com.calnetor.common.whoseyourdaddy.apm

import android.content.Context
import android.util.Log

import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.common.whoseyourdaddy.WhoseYourDaddy
import com.calnetor.whoseyourdaddy_api.IApmTrackService
import com.tencent.matrix.plugin.DefaultPluginListener
import com.tencent.matrix.report.Issue

class DyApmListener(context: Context?) : DefaultPluginListener(context) {
    companion object {
        const val TAG = "DyApmListener"
    }

    /**
     * Resolved on first report. If no service is registered it stays null and issues are not
     * forwarded.
     */
    private val trackService by lazy { ARouter.getInstance().navigation(IApmTrackService::class.java) }

    override fun onReportIssue(issue: Issue?) {
        super.onReportIssue(issue)
        if (WhoseYourDaddy.INSTANCE.isDebug) {
            Log.i(TAG, issue.toString())
        }
        if (issue?.content != null) {
            // A null tag is sent as an empty string.
            trackService?.onReportIssue(issue.tag ?: "", issue.content)
        }
    }
}
