/*
 * Builds an ARouter route from one fixed web URI and starts navigation to it; the navigation call
 * is given no context.
 */
package com.calnetor.irr.launch.menu

import android.content.Context
import android.net.Uri

import com.alibaba.android.arouter.launcher.ARouter

fun onRrpDemoTest(ctx: Context) {
    ARouter.getInstance()
        .build(
            Uri.parse("https://m-qa.apphost-stg.example/fund/loading?targetUrl=https%3A%2F%2Fonetest.fundpartner.example%2Fpage%2Fm%2Fprivate_product%2Fproduct_buy%3Fcode%3DZZNX3410&dyNewVC=1&hasSign=1")
        ).navigation()
}
