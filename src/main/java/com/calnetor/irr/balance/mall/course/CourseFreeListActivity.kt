/*
 * Opens a web page whose address comes from a string extra on the launching intent.
 */
package com.calnetor.irr.balance.mall.course

import com.calnetor.iia.module_common.base.x5webview.DefaultX5WebViewActivity

class CourseFreeListActivity : DefaultX5WebViewActivity() {
    override fun initUrl(): String? =intent?.getStringExtra("NTeRQWvye18AkPd6G")
}
