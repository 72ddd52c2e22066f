/*
 * Shows a diagram report page for one company, identified by a ticker and a stock name passed
 * through ARouter, with a title built from the stock name and a share button fed by the page's
 * JavaScript callback. Injection happens inside initUrl rather than in onCreate, so the fields are
 * filled whenever the URL is built. The status bar color is set before the base onCreate runs.
 */
package com.calnetor.iia.announce.financialreport.kechuang

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.common_utils.image.ImageUtils
import com.calnetor.common_utils.view.statusbar.StatusBarUtils
import com.calnetor.iia.announce.R
import com.calnetor.iia.module_common.CommonConfig
import com.calnetor.iia.module_common.base.x5webview.DefaultX5WebViewActivity
import com.calnetor.iia.module_common.base.x5webview.X5MRoboJsCallBack
import com.calnetor.iia.module_common.base.x5webview.base.BaseX5WebView
import com.calnetor.irr.rrp_api.share.IShareService

class KeChuangFinancialDetailActivity : DefaultX5WebViewActivity() {
    @JvmField
    @Autowired
    var ticker: String? = null

    @JvmField
    @Autowired
    var stockName: String? = null

    lateinit var jsCallBack: X5MRoboJsCallBack

    override fun onCreate(savedInstanceState: Bundle?) {
        StatusBarUtils.setStatusBarColor(this, Color.parseColor("#4675EF"))
        super.onCreate(savedInstanceState)

        // The handler is set directly on the right button view; it does nothing until the page
        // reports both a share URL and a share title, and it also does nothing when no share
        // service is registered.
        mTitleBar.rightButton.setOnClickListener {
            if (TextUtils.isEmpty(jsCallBack.shareUrl) || TextUtils.isEmpty(jsCallBack.shareTitle)) {
                return@setOnClickListener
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

    override fun initUrl(): String? {
        ARouter.getInstance().inject(this)
        // Null or empty values become empty strings, so the URL never contains the literal text
        // null that a Kotlin template would produce for a null value.
        if (TextUtils.isEmpty(ticker)) {
            ticker = ""
        }
        // With no stock name a generic title is shown; otherwise the stock name is appended to a
        // fixed prefix.
        if (TextUtils.isEmpty(stockName)) {
            stockName = ""
            mTitleBar.setTitleText("图解科创板")
        } else {
            mTitleBar.setTitleText("图解" + stockName)
        }
        // For example, ticker 688001 with an empty stock name yields
        // <base>/starmarket/company/report/diagram?ticker=688001&stockName=.
        return CommonConfig.INSTANCE.mRobotWebBaseUrl + "/starmarket/company/report/diagram" +
                "?ticker=$ticker&stockName=$stockName"

    }

    override fun getContentLayoutRes(): Int {
        return R.layout.announce_kechuang_financail_detail_activity
    }

    /**
     * The callback is kept in a field so the share handler can read the title, description and URL
     * that the page sends.
     */
    override fun createJsCallBack(): BaseX5WebView.IJsCallBack {
        jsCallBack = X5MRoboJsCallBack(statusWebView!!)
        return jsCallBack
    }

}
