/*
 * Opens a web page whose address comes from an intent extra. Before the base activity is created,
 * the address is copied into the url field and the "url" extra. On destroy, the activity reports
 * the time on the page and the network kind to the tracking service.
 */
package com.calnetor.irr.balance.live

import android.os.Bundle

import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.common_utils.net.NetUtils
import com.calnetor.irr.balance.activity.CommonActivityX5WebViewActivity
import com.calnetor.irr.rrp_api.track.ITrackService

import java.util.HashMap

class LiveMapAndTxtActivity : CommonActivityX5WebViewActivity() {
    private var startTime = System.currentTimeMillis()

    override fun onCreate(savedInstanceState: Bundle?) {
        url = "${intent.getStringExtra("NTeRQWvye18AkPd6G")}"
        // Both are set before super.onCreate, so the base class sees the address when it starts.
        intent.putExtra("url", url)
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        ARouter.getInstance().navigation(ITrackService::class.java)?.let {
            val map = HashMap<String, Any>(2)
            map["cost"] = System.currentTimeMillis() - startTime
            map["networkType"] = if (NetUtils.isWifi(baseContext)) "WIFI" else "4G"
            it.trackCalculate(baseContext, "B_0_2_11", map)
        }
    }
}
