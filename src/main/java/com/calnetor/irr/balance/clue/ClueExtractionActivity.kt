/*
 * Clue extraction screen. It sets a translucent, dark-styled status bar before the base onCreate,
 * supplies balance_activity_clue_extraction as its layout and makes btn_back finish the activity.
 */
package com.calnetor.irr.balance.clue

import android.os.Bundle
import android.view.View

import com.calnetor.common_utils.view.statusbar.StatusBarUtils
import com.calnetor.iia.module_common.base.BaseActivity
import com.calnetor.iia.module_common.utils.StatusBarStyleUtils
import com.calnetor.irr.balance.R

class ClueExtractionActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        StatusBarUtils.translucentStatusBar(this, true)
        StatusBarStyleUtils.setStatusBarStyleToDark(this)
        super.onCreate(savedInstanceState)

        // If the layout has no btn_back, findViewById returns null and no back handler is set.
        findViewById<View>(R.id.btn_back)?.setOnClickListener {
            finish()
        }
    }

    override fun getContentLayoutRes() = R.layout.balance_activity_clue_extraction
}
