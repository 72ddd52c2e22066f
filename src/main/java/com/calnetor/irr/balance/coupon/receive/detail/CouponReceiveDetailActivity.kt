/*
 * Shows a web page in the X5 web view activity, loading the address held in rawUrl, which ARouter
 * injects. Each time the nav bar refreshes, it adds a share button to the title bar. The button
 * shares the page's share title, description, URL and image, as reported by jsNativeCallBack.
 */
package com.calnetor.irr.balance.coupon.receive.detail

import android.os.Bundle
import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.iia.module_common.base.x5webview.DefaultX5WebViewActivity
import com.calnetor.irr.balance.R
import com.growingio.android.sdk.autoburry.VdsAgent
import org.json.JSONObject

class CouponReceiveDetailActivity : DefaultX5WebViewActivity() {


    @JvmField
    var rawUrl: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so rawUrl is already set when the base class's
        // creation code runs.
        ARouter.getInstance().inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun initUrl(): String {
        return rawUrl
    }

    override fun refreshNavBar() {
        super.refreshNavBar()

        // The JSON is built when the nav bar refreshes, and the click listener captures it. A
        // click shares the values from that moment, with an empty string for any missing field and
        // initUrl() as the URL fallback.
        val jsonObj = JSONObject()
        try {
            jsonObj.put("title", jsNativeCallBack?.shareTitle?:"")
            jsonObj.put("desc", jsNativeCallBack?.shareDesc?:"")
            jsonObj.put(
                "url",
                jsNativeCallBack?.shareUrl?:initUrl()
            )
            jsonObj.put("imgUrl",  jsNativeCallBack?.shareImg?:"")
        } catch (e: Exception) {
            e.printStackTrace()
        }

        mTitleBar?.setRightButtonVisible(true)
        mTitleBar?.setRightButtonResource(R.drawable.common_ic_share)
        mTitleBar?.setRightButtonClickListener {
            VdsAgent.lambdaOnClick(it)
            // Nothing is shared when jsNativeCallBack is null.
            jsNativeCallBack?.doShare(jsonObj.toString(), "share")
        }

    }


}
