/*
 * Shows the coupon usage instructions as a web page. It sets the screen title after the base
 * onCreate and builds the page address by appending a fixed path to the common web base URL.
 */
package com.calnetor.irr.balance.coupon.intro

import android.os.Bundle

import com.calnetor.iia.module_common.CommonConfig
import com.calnetor.iia.module_common.base.x5webview.DefaultX5WebViewActivity

/**
 * descr：优惠券 使用说明
 */
class CouponReadMeActivity : DefaultX5WebViewActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        titleStr = "使用说明"
    }

    override fun initUrl(): String {
        return CommonConfig.INSTANCE.mRobotWebBaseUrl + "/calnetor/user/protocol/coupon"
    }
}
