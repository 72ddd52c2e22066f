/*
 * Shows the market money-flow screen. It sets the skinned background and title bar, gets the
 * activity-scoped MarketMoneyFlowViewModel, attaches a MarketMoneyFlowWrapper to the root view and
 * starts the view model. On destroy, the wrapper is hidden and the view model stopped, both before
 * the base teardown runs.
 */
package com.calnetor.iia.stockmarket.marketv2.moneyflow

import android.os.Bundle

import androidx.lifecycle.ViewModelProvider

import com.calnetor.common_view.utils.SkinColorUtils
import com.calnetor.common_view.widget.DYTitleBar
import com.calnetor.iia.module_common.base.BaseActivity
import com.calnetor.iia.module_common.base.wrapper.LifeContainerWrapper
import com.calnetor.iia.module_common.utils.RxJavaUtils
import com.calnetor.iia.stockmarket.R

import skin.support.annotation.Skinable

@Skinable
class MarketMoneyFlowActivity : BaseActivity() {

    private var titleBar: DYTitleBar? = null
    private var cardLifeWrapper: LifeContainerWrapper? = null
    var viewModel: MarketMoneyFlowViewModel? = null

    override fun getContentLayoutRes(): Int {
        return R.layout.stockmarket_activity_market_hk_money_flow
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        updateSkinStatusBar()
        window.decorView.setBackgroundColor(
                SkinColorUtils.getSkinColor(
                        this,
                        "background"
                )
        )
        titleBar = findViewById(R.id.title_bar)
        // The back button on the left of the title bar closes the screen.
        RxJavaUtils.viewClick(titleBar?.getLeftButton()) {
            finish()
        }
        // Using ViewModelProvider scoped to this activity means the same instance is returned
        // after a configuration change. That instance is only cleared once the activity finishes.
        viewModel = ViewModelProvider(this).get(MarketMoneyFlowViewModel::class.java)
        cardLifeWrapper = MarketMoneyFlowWrapper(this@MarketMoneyFlowActivity,rootView)
        cardLifeWrapper?.visible()
        viewModel?.start()
        // This runs after titleBar is assigned, so the skinned title icons are set on the first
        // draw as well.
        applySkin()
    }

    override fun onDestroy() {
        // The wrapper and view model are shut down before super.onDestroy, while the activity's
        // views still exist.
        cardLifeWrapper?.inVisible()
        viewModel?.stop()
        super.onDestroy()
    }


    /**
     * This runs again on each skin change, so the title icons are re-set from the current theme
     * resources.
     */
    override fun applySkin() {
        super.applySkin()
        titleBar?.setLeftButtonResource(R.drawable.common_theme_ic_nav_back)
        titleBar?.setRightButtonResource(R.drawable.common_theme_ic_title_search_0)
    }
}
