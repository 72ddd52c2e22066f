/*
 * Sends one exposure event for each qualifying fund web URL. Each event carries the page path, the
 * path reported before it and the fund code. The track service is created lazily on first use.
 * Because prePage lives on the instance, calls must come in page order for prePath to be right.
 */
package com.calnetor.iia.fund.web

import android.net.Uri
import com.calnetor.irr.rrp_api.track.ITrackService
import com.calnetor.irr.rrp_api.track.bean.ExposureInfo
import org.json.JSONObject

/**
 * 达广页面曝光统计
 */
class DgTrackingHelper {

    private var prePage = ""

    private val service by lazy {
        createTrackService()
    }

    /**
     * Matches by substring anywhere in the URL, so the domain text inside a query string also
     * qualifies.
     */
    private fun isRealPage(url: String): Boolean {
        return url.contains("zhongzhengfund.com") && !url.contains("sign=")
    }

    fun doPageExposure(url: String) {
        try {
            if (isRealPage(url)) {
                val uri = Uri.parse(url)
                // A missing fundcode parameter or a missing path is sent as an empty string rather
                // than skipped.
                val fundCode = uri.getQueryParameter("fundcode") ?: ""
                val path = uri.path ?: ""
                val param = JSONObject()
                param.put("path", path)
                param.put("prePath", prePage)
                param.put("fundCode", fundCode)
                val info = ExposureInfo()
                info.cName = "蝠博投研-达广页面曝光"
                info.timestamp = System.currentTimeMillis()
                info.moduleId = 23
                info.pageId = 12
                info.cTag = 0
                info.info = param.toString()
                // The safe call skips sending when the service is null, but prePage is still
                // advanced.
                service?.trackExposure(info)

                // Updated only after a qualifying page is handled, so filtered URLs never become
                // prePath. An exception thrown earlier leaves it unchanged.
                prePage = path
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
