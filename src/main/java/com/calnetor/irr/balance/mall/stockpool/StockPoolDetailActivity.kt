/*
 * Shows a stock group detail page in an X5 web view, using the id that ARouter injects from the
 * launch extras, with the right nav button hidden and back and close icons set.
 */
package com.calnetor.irr.balance.mall.stockpool

import android.os.Bundle

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.iia.module_common.base.x5webview.DefaultX5WebViewActivity
import com.calnetor.irr.balance.Balance
import com.calnetor.irr.balance.R

class StockPoolDetailActivity : DefaultX5WebViewActivity() {

    @Autowired
    @JvmField
    var id = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        // Fills id from the intent extras before the parent's setup runs.
        ARouter.getInstance().inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun refreshNavBar() {
        super.refreshNavBar()
        mTitleBar.setRightButtonVisible(false)
        mTitleBar.setLeftButtonResource(R.drawable.common_theme_ic_nav_back)
        mTitleBar.setLeftTextResource(R.drawable.common_ic_close_white_10)
    }

    override fun initUrl(): String {
        // An empty id still produces a URL ending in ?id= with no value.
        return Balance.analysisGoodsH5BaseUrl(intent, Balance.SGGoodsH5BaseUrl) + Balance.SHGSEC_SUB_PATH + "/stockgroup/detail" + "?id=$id"
    }
}
