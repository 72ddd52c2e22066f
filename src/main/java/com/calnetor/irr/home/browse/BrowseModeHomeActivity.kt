/*
 * Shows the browse-mode home screen. onCreate styles the status bar ahead of super.onCreate, then
 * initView builds a BrowseModeUIWrapper around the root view, passes it the activity's
 * BrowseModeViewModel and starts the first feed request. The full-mode button routes to the splash
 * path and closes this screen.
 */
package com.calnetor.irr.home.browse

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.common_utils.view.statusbar.StatusBarUtils
import com.calnetor.iia.module_common.base.BaseActivity
import com.calnetor.iia.module_common.utils.StatusBarStyleUtils
import com.calnetor.irr.home.R

class BrowseModeHomeActivity : BaseActivity() {

    private val viewModel: BrowseModeViewModel by viewModels()
    private var rvWrapper: BrowseModeUIWrapper? = null
    private var bottomBarLayout: View? = null

    override fun getContentLayoutRes(): Int {
        return R.layout.home_activity_browse_mode_home
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        StatusBarUtils.translucentStatusBar(this, true)
        StatusBarStyleUtils.setStatusBarStyleToLight(this);
        super.onCreate(savedInstanceState)
        initView()
    }

    private fun initView() {
        // If rootView is null, the whole block is skipped: no click handler, no wrapper and no
        // request.
        rootView?.run {
            bottomBarLayout = rootView?.findViewById(R.id.bottom_bar_layout)
            findViewById<View>(R.id.btn_open_full_mode)?.setOnClickListener {
                openFullMode(it)
            }
            rvWrapper = BrowseModeUIWrapper(this@BrowseModeHomeActivity, this, viewModel, true)
            rvWrapper?.recyclerView?.tag = "browse_mode_recycler_view"
            // BrowseModeViewModel.startRequest ignores the page argument and always sends a
            // non-refresh feed request.
            viewModel.startRequest(1)
        }
    }

    /**
     * It is public and takes a View so it can serve as the button's click handler. finish() runs
     * right after the navigation call, so this screen leaves the back stack.
     */
    fun openFullMode(view: View) {
        ARouter.getInstance().build("/app/launch/splash").navigation()
        finish()
    }
}
