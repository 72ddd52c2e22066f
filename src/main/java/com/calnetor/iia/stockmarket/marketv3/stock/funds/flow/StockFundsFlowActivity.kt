/*
 * Shows the funds-flow screen for one stock. It applies skin colours to the status bar and
 * background, then adds a StockFundsFlowFragment and passes the ticker to it.
 */
package com.calnetor.iia.stockmarket.marketv3.stock.funds.flow

import android.os.Bundle

import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.common_view.utils.SkinColorUtils
import com.calnetor.iia.module_common.base.BaseTitleActivity
import com.calnetor.iia.stockmarket.R

import skin.support.annotation.Skinable

@Skinable
class StockFundsFlowActivity : BaseTitleActivity() {

    @JvmField
    var ticker = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before init(), so ticker holds any routed value by the time it is copied
        // into the fragment's arguments.
        ARouter.getInstance().inject(this)
        super.onCreate(savedInstanceState)
        updateSkinStatusBar()
        window.decorView.setBackgroundColor(SkinColorUtils.getSkinColor(this,
                "background"))
        mTitleBar.setLeftButtonResource(R.drawable.common_theme_ic_nav_back)
        init()
    }

    override fun getContentLayoutRes() = R.layout.stockmarket_stock_funds_flow_activity

    private fun init() {
        val bundle = Bundle()
        // The key "ticker" is the one the fragment's argument injector reads into mTicker.
        bundle.putString("ticker", ticker)
        supportFragmentManager.beginTransaction()
                .add(R.id.stock_fragment_funds_flow, StockFundsFlowFragment::class.java, bundle)
                .commitAllowingStateLoss()
    }

}
