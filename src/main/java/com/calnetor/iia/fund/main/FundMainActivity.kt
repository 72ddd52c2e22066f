/*
 * Hosts a single fund home fragment. It supplies its layout, makes the status bar translucent once
 * the base setup has run, and places FundV2MainFragment.newInstance(true) into the fl_container
 * view of that layout.
 */
package com.calnetor.iia.fund.main

import android.os.Bundle
import com.calnetor.common_utils.view.statusbar.StatusBarUtils
import com.calnetor.iia.fund.R
import com.calnetor.iia.module_common.base.BaseActivity

class FundMainActivity : BaseActivity() {

    override fun getContentLayoutRes(): Int {
        return R.layout.dy_fund_main_activity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtils.translucentStatusBar(this, false)
        supportFragmentManager.beginTransaction()
            .replace(R.id.fl_container, FundV2MainFragment.newInstance(true))
            .commit()
    }
}
