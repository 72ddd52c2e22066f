/*
 * Screen that lists clue columns. Before the base onCreate runs, it makes the status bar
 * translucent with dark styling. It then makes the title bar's left button finish the activity and
 * hands the root view and a ClueExtractionViewModel to AllClueColumnRvWrapper. The first request
 * is issued only after that wrapper has been built.
 */
package com.calnetor.irr.balance.clue

import android.os.Bundle

import androidx.activity.viewModels

import com.calnetor.common_utils.view.statusbar.StatusBarUtils
import com.calnetor.common_view.widget.DYTitleBar
import com.calnetor.iia.module_common.base.BaseActivity
import com.calnetor.iia.module_common.utils.StatusBarStyleUtils
import com.calnetor.irr.balance.R

class AllClueColumnActivity : BaseActivity() {
    private val viewModel: ClueExtractionViewModel by viewModels()
    /**
     * Keeps a reference to the list wrapper; it stays null when rootView was null.
     */
    private var rvWrapper: AllClueColumnRvWrapper? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        StatusBarUtils.translucentStatusBar(this, true)
        StatusBarStyleUtils.setStatusBarStyleToDark(this)
        super.onCreate(savedInstanceState)
        initView()
        initLiveData()
    }

    override fun getContentLayoutRes(): Int {
        return R.layout.balance_activity_all_clue_column
    }

    private fun initView() {
        val rootView = rootView
        rootView?.findViewById<DYTitleBar>(R.id.title_bar)?.setLeftButtonClickListener {
            finish()
        }
        // Without a root view no wrapper is created, but initLiveData still sends the request.
        if (rootView != null) {
            rvWrapper = AllClueColumnRvWrapper(
                rootView.context,
                rootView,
                viewModel
            )
        }
    }

    private fun initLiveData() {
        viewModel.startRequest(1)
    }
}
