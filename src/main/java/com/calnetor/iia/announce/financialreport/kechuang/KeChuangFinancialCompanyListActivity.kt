/*
 * Shows the company list web page, optionally filtered by a status passed through ARouter, and
 * shares whatever title, description and URL the page reports through its JavaScript callback.
 * onCreate injects the routing extras before calling the base onCreate, so status is set before
 * the base setup runs.
 */
package com.calnetor.iia.announce.financialreport.kechuang

import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.common_utils.image.ImageUtils
import com.calnetor.iia.announce.R
import com.calnetor.iia.module_common.CommonConfig
import com.calnetor.iia.module_common.base.x5webview.DefaultX5WebViewActivity
import com.calnetor.iia.module_common.base.x5webview.X5MRoboJsCallBack
import com.calnetor.iia.module_common.base.x5webview.base.BaseX5WebView
import com.calnetor.irr.rrp_api.share.IShareService

class KeChuangFinancialCompanyListActivity : DefaultX5WebViewActivity() {

    /**
     * -1 means no filter, and initUrl then leaves the status query parameter out.
     */
    @JvmField
    @Autowired
    var status = -1
    /**
     * Assigned in createJsCallBack and read by the share click; if a click arrives before it is
     * assigned, Kotlin throws UninitializedPropertyAccessException.
     */
    lateinit var jsCallBack: X5MRoboJsCallBack

    override fun onCreate(savedInstanceState: Bundle?) {
        ARouter.getInstance().inject(this)
        super.onCreate(savedInstanceState)
        mTitleBar.setTitleText("科创板公司")

    }

    /**
     * Runs the base refresh first, then shows the right button with the share icon and attaches
     * the share handler.
     */
    override fun refreshNavBar() {
        super.refreshNavBar()
        mTitleBar.setRightButtonVisible(true)
        mTitleBar.setRightButtonResource(R.drawable.common_ic_share_balck)
        // Clicks are ignored until the page has supplied both a share URL and a share title.
        mTitleBar.setRightButtonClickListener { _: View? ->
            if (TextUtils.isEmpty(jsCallBack.shareUrl) || TextUtils.isEmpty(jsCallBack.shareTitle)) {
                return@setRightButtonClickListener
            }
            val service = ARouter.getInstance().navigation(IShareService::class.java)
            if (null != service) {
                service.onShareDialog(
                    this,
                    ImageUtils.getBitmap(baseContext, R.drawable.announce_financail_share_ic),
                    jsCallBack.shareTitle!!,
                    jsCallBack.shareDesc!!,
                    jsCallBack.shareUrl!!,
                    true
                )
            }
        }
    }

    /**
     * For example, status 2 gives <base>/starmarket/company/list?status=2, while -1 gives the bare
     * path.
     */
    override fun initUrl(): String? {
        val uri = Uri.parse(CommonConfig.INSTANCE.mRobotWebBaseUrl + "/starmarket/company/list")
        val builder = uri.buildUpon()
        if (status != -1) {
            builder.appendQueryParameter("status", "$status")
        }
        return builder.build().toString()
    }

    override fun createJsCallBack(): BaseX5WebView.IJsCallBack {
        jsCallBack = X5MRoboJsCallBack(statusWebView!!)
        return jsCallBack
    }

}
