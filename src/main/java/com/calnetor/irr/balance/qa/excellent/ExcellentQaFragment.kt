/*
 * Shows the prime tab of the question home web page, using a URL built from the configured robot
 * web base.
 */
package com.calnetor.irr.balance.qa.excellent

import com.calnetor.iia.module_common.CommonConfig
import com.calnetor.iia.module_common.base.x5webview.DefaultX5WebViewFragment

class ExcellentQaFragment : DefaultX5WebViewFragment() {
    companion object {
        fun newInstance(): ExcellentQaFragment {
            return ExcellentQaFragment()
        }
    }

    override fun initUrl(): String {
        return CommonConfig.INSTANCE.mRobotWebBaseUrl+"/rrpqa/question/home?tab=prime"
    }
}
