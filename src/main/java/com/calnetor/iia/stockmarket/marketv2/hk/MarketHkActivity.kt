/*
 * Hosts MarketHkFragment under a title bar. The status bar and window background are tinted from
 * the active skin before the fragment is placed in fragment_container.
 */
package com.calnetor.iia.stockmarket.marketv2.hk

import android.os.Bundle
import com.calnetor.common_view.utils.SkinColorUtils
import com.calnetor.iia.module_common.base.BaseTitleActivity
import com.calnetor.iia.stockmarket.R
import skin.support.annotation.Skinable

@Skinable
class MarketHkActivity : BaseTitleActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        updateSkinStatusBar()
        window.decorView.setBackgroundColor(SkinColorUtils.getSkinColor(this, "background"))

        mTitleBar.setLeftButtonResource(R.drawable.common_theme_ic_nav_back)
        // Adds the fragment only on a fresh start. After recreation the fragment manager restores
        // the existing one, and adding again would stack a second copy. commitAllowingStateLoss
        // lets the commit run even after state was saved.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.fragment_container, MarketHkFragment())
                .commitAllowingStateLoss()
        }
    }

    override fun getContentLayoutRes(): Int {
        return R.layout.stockmarket_market_v2_hk_activity
    }
}
