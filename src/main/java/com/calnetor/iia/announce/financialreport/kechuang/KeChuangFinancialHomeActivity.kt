package com.calnetor.iia.announce.financialreport.kechuang

import android.graphics.Color
import android.os.Bundle
import com.calnetor.common_utils.view.statusbar.StatusBarUtils
import com.calnetor.iia.announce.R
import com.calnetor.iia.module_common.CommonConfig
import com.calnetor.iia.module_common.base.x5webview.DefaultX5WebViewActivity

/**
 * The sci-tech board's picture guide home (route /starmarket/home, "图解科创板"): its H5 page under
 * the robot web address, as the board's company list and report diagram screens load theirs.
 */
class KeChuangFinancialHomeActivity : DefaultX5WebViewActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        StatusBarUtils.setStatusBarColor(this, Color.parseColor("#4675EF"))
        super.onCreate(savedInstanceState)
        mTitleBar.setTitleText("图解科创板")
    }

    override fun initUrl(): String? {
        return CommonConfig.INSTANCE.mRobotWebBaseUrl + "/starmarket/home"
    }

    override fun getContentLayoutRes(): Int {
        return R.layout.announce_kechuang_financail_detail_activity
    }
}
