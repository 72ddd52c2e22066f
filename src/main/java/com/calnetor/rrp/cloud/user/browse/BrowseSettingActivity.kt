/*
 * Settings screen for browse mode, where the choice is saved through
 * AppPrivacyManager.restoreBrowseMode. The switch only shows or hides the bottom bar group.
 * Choosing browse mode saves true, posts BrowseModelEvent(true) and closes. Confirm unchecks the
 * switch and saves false while staying open. The title bar back button saves false and closes.
 */
package com.calnetor.rrp.cloud.user.browse

import android.os.Bundle
import androidx.core.view.isVisible
import com.calnetor.common_bus.BusManager
import com.calnetor.common_utils.view.statusbar.StatusBarUtils
import com.calnetor.iia.module_common.base.BaseActivity
import com.calnetor.iia.module_common.privacy.AppPrivacyManager
import com.calnetor.iia.module_common.utils.StatusBarStyleUtils
import com.calnetor.rrp.cloud.databinding.CloudActivityBrowseSettingBinding

/**
 * 浏览模式设置页
 */
class BrowseSettingActivity : BaseActivity() {
    private lateinit var binding: CloudActivityBrowseSettingBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        StatusBarUtils.translucentStatusBar(this, true)
        StatusBarStyleUtils.setStatusBarStyleToLight(this)
        super.onCreate(savedInstanceState)
        binding = CloudActivityBrowseSettingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
    }

    private fun initView() {
        binding.switchBtn.setOnCheckedChangeListener { buttonView, isChecked ->
            binding.groupBottomBar.isVisible = isChecked
        }
        binding.tvBrowseMode.setOnClickListener {
            AppPrivacyManager.restoreBrowseMode(true)
            // Only this path posts an event; the paths that save false post nothing, so bus
            // listeners learn only of the switch into browse mode.
            BusManager.getBus().post(BrowseModelEvent(true))
            finish()
        }
        binding.tvConfirm.setOnClickListener {
            // Unchecking fires the switch listener above, which hides the bottom bar group again.
            binding.switchBtn.isChecked = false
            AppPrivacyManager.restoreBrowseMode(false)
        }
        binding.commonTitleBar.setLeftButtonClickListener {
            AppPrivacyManager.restoreBrowseMode(false)
            finish()
        }
    }
}
