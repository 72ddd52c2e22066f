package com.calnetor.irr.balance.goods

import android.os.Bundle

import com.calnetor.iia.module_common.CommonConfig
import com.calnetor.iia.module_common.base.x5webview.DefaultX5WebViewActivity

/**
 * 相关协议: the payment agreement that the recharge and pay screens link to (route
 * /calnetor/user/protocol), the web page of the same path.
 */
class PayProtocolActivity : DefaultX5WebViewActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        titleStr = "相关协议"
    }

    override fun initUrl(): String {
        return CommonConfig.INSTANCE.mRobotWebBaseUrl + "/calnetor/user/protocol"
    }
}
