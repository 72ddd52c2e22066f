/*
 * Shows the user's smart trace subscription packages. onCreate colors the status bar, sets the
 * layout, makes the title bar back button finish the screen and hands the root view and view model
 * to SmartTraceSelfRvWrapper.
 */
package com.calnetor.iia.news.trace.self

import android.graphics.Color
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.calnetor.common_utils.view.statusbar.StatusBarUtils
import com.calnetor.iia.module_common.base.BaseTitleActivity
import com.calnetor.iia.news.databinding.NewsSmartTraceSelfActivityBinding

class SmartTraceSelfActivity : BaseTitleActivity() {
    private val binding by lazy { NewsSmartTraceSelfActivityBinding.inflate(layoutInflater) }
    private val viewModel by lazy { ViewModelProvider(this).get(SmartTraceSelfViewModel::class.java) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtils.setStatusBarColor(this@SmartTraceSelfActivity, Color.parseColor("#57C3FF"))
        setContentView(binding.root)

        binding.commonTitleBar.setLeftButtonClickListener { finish() }

        SmartTraceSelfRvWrapper(this, rootView, viewModel)
    }

    override fun onResume() {
        super.onResume()
        // Refreshing here rather than in onCreate reloads the list each time the user comes back
        // from the edit, choice or stock screens the rows open.
        viewModel.onRefresh()
    }

}
