/*
 * Web screen that loads a bundled HTML disclaimer from the app's assets and sets a fixed title
 * after the base onCreate has run.
 */
package com.calnetor.irr.my.simplepage.hk

import android.os.Bundle
import com.calnetor.iia.module_common.base.x5webview.DefaultX5WebViewActivity
import com.calnetor.iia.module_common.base.x5webview.base.BaseX5WebChromeClient
import com.tencent.smtt.sdk.WebChromeClient

class HkDeclarationDocActivity : DefaultX5WebViewActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mTitleBar.setTitleText("免责申明")
    }

    override fun createWebChromeClient(): WebChromeClient = object : BaseX5WebChromeClient() {}

    override fun initUrl() = "file:///android_asset/declaration/dy_hkExemption.html"
}
