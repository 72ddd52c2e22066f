package com.calnetor.whoseyourdaddy_api

import com.alibaba.android.arouter.facade.template.IProvider
import org.json.JSONObject

/**
 * Receives performance findings (start-up time, thread counts) to report them to analytics.
 */
interface IApmTrackService : IProvider {
    fun onReportIssue(type: String, issue: JSONObject)

    fun onReportThreadInfos()
}
