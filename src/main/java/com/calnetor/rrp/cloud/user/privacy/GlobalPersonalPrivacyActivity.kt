/*
 * Hosts a web page in an X5 web view activity, with the URL supplied by router injection. onCreate
 * injects the url field and copies it into the intent's "url" extra before the base onCreate runs,
 * and initUrl returns the same value. The JS callback refreshes the nav bar and safe padding after
 * each page load. It answers "needPageContext" requests with the current user's profile and device
 * info as JSON, and passes every other call type to the base callback.
 */
package com.calnetor.rrp.cloud.user.privacy

import android.os.Bundle

import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.common_cloud.user.DeviceManager
import com.calnetor.common_cloud.user.User
import com.calnetor.common_cloud.user.bean.AccountBeanV2
import com.calnetor.common_cloud.utils.AppAssetsUtils
import com.calnetor.iia.module_common.base.x5webview.DefaultX5WebViewActivity
import com.calnetor.iia.module_common.base.x5webview.X5MRoboJsCallBack
import com.calnetor.iia.module_common.base.x5webview.base.BaseX5WebView

import org.json.JSONObject

class GlobalPersonalPrivacyActivity : DefaultX5WebViewActivity() {

    /**
     * A plain public field so the router can assign it during inject; it starts empty.
     */
    @JvmField
    var url = "";

    override fun onCreate(savedInstanceState: Bundle?) {
        ARouter.getInstance().inject(this)
        intent.putExtra("url", url)
        super.onCreate(savedInstanceState)
    }

    override fun initUrl(): String {
        return url
    }

    override fun createJsCallBack(): BaseX5WebView.IJsCallBack {
        // statusWebView must already be non-null when this is called, or the !! throws.
        return object : X5MRoboJsCallBack(statusWebView!!) {
            override fun onPageFinished(title: String?) {
                super.onPageFinished(title)
                refreshNavBar()
                setWebSafePadding()
            }

            override fun onJsCall(type: String, params: String?, requestId: String?) {
                when(type) {
                    "needPageContext" -> {
                        //回传用户与设备信息给H5
                        val accountBeanV2: AccountBeanV2? = User.INSTANCE.accountBeanV2
                        // A missing account or profile value is sent as an empty string.
                        val json = JSONObject()
                            .put("avatar", accountBeanV2?.imageUrl ?: "")
                            .put("nickName", accountBeanV2?.nickName ?: "")
                            .put("sex", accountBeanV2?.profile?.gender ?: "")
                            .put("deviceId", DeviceManager.getCheckedDeviceId())
                            .put("ua", AppAssetsUtils.INSTANCE.userAgent)
                            .toString()
                        // The reply is keyed by the "_requestId" read from the params JSON, not by
                        // the requestId argument.
                        nativeToH5Helper?.callH5("window._roboApp.nativeCallback", JSONObject(params).getString("_requestId"), json)
                    }
                    else -> {
                        super.onJsCall(type, params, requestId)
                    }
                }

            }
        }
    }

}
