/*
 * Shows a mall fragment on its own screen under a dark status bar. On each creation, onCreate
 * styles the status bar and then puts a new RoboMallMainFragmentV2 into the container, which
 * replaces anything already there.
 */
package com.calnetor.irr.balance.goods

import android.os.Bundle

import androidx.core.content.ContextCompat

import com.calnetor.common_utils.view.statusbar.StatusBarUtils
import com.calnetor.iia.module_common.base.BaseActivity
import com.calnetor.iia.module_common.utils.StatusBarStyleUtils
import com.calnetor.irr.balance.R
import com.calnetor.irr.balance.mall.main.RoboMallMainFragmentV2

class GoodsListActivity : BaseActivity() {

    override fun getContentLayoutRes(): Int {
        return R.layout.balance_activity_goods_list
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarStyleUtils.setStatusBarStyleToDark(this)
        StatusBarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.web_title_dark_color))
        val fragmentManager = supportFragmentManager
        val transaction = fragmentManager.beginTransaction()
        val fragmentTag = RoboMallMainFragmentV2::class.java.simpleName
        val fragment = RoboMallMainFragmentV2().apply {
            // This flag is the fragment's only argument, and this screen always sets it to true.
            arguments = Bundle().apply {
                putBoolean("KEY_NEED_BACK", true)
            }
        }
        transaction.replace(R.id.balance_fl_container, fragment, fragmentTag)
        // The fragment is marked visible before the commit, so it already counts as visible when
        // it is attached.
        if (!fragment.userVisibleHint) {
            fragment.userVisibleHint = true
        }
        // The commit runs at once, so the fragment is in place before onCreate returns, and it
        // does not throw if state has already been saved.
        transaction.commitNowAllowingStateLoss()
    }

}
