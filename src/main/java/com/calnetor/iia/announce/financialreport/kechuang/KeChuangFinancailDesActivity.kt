/*
 * Shows a fixed web page under the configured robot web base URL inside the shared X5 web-view
 * screen, with a colored status bar, a fixed title, and a right title-bar button that opens a
 * share dialog for that same page. initUrl supplies both the address the screen loads and the link
 * that is shared, so changing it changes both.
 */
package com.calnetor.iia.announce.financialreport.kechuang

import android.graphics.Color
import android.os.Bundle
import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.common_utils.image.ImageUtils
import com.calnetor.common_utils.view.statusbar.StatusBarUtils
import com.calnetor.iia.announce.R
import com.calnetor.iia.module_common.CommonConfig
import com.calnetor.iia.module_common.base.x5webview.DefaultX5WebViewActivity
import com.calnetor.irr.rrp_api.share.IShareService

class KeChuangFinancailDesActivity : DefaultX5WebViewActivity() {
    override fun initUrl(): String? {
        return CommonConfig.INSTANCE.mRobotWebBaseUrl + "/rrpactivity/starmarket"
    }

    override fun getContentLayoutRes(): Int {
        return R.layout.announce_kechuang_financail_detail_activity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        StatusBarUtils.setStatusBarColor(this, Color.parseColor("#4675EF"))
        setTitleStr("一图读懂科创板")

        // The share service is looked up through ARouter on each click; when no implementation is
        // registered the lookup yields null and the click does nothing.
        mTitleBar.setRightButtonClickListener { _: View? ->
            val service = ARouter.getInstance().navigation(IShareService::class.java)
            if (null != service) {
                service.onShareDialog(
                    this,
                    ImageUtils.getBitmap(baseContext, R.drawable.announce_financail_share_ic),
                    "一图读懂科创板",
                    "萝卜投研图解科创",
                    initUrl() ?: "",
                    true
                )
            }

        }
    }


}
