/*
 * Shows a tab bar of TabParams entries above collapsing content and opens on the tab requested
 * through the "tab" extra. Both the starting tab and every tab the user selects are passed to
 * changeTab on an activity-scoped view model. The fragments get that same instance from their
 * host. Scrolling the app bar fades in the title bar's background.
 */
package com.calnetor.iia.stockmarket.foresight.main

import android.graphics.Color
import android.os.Bundle
import androidx.activity.viewModels
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.common_utils.view.statusbar.StatusBarUtils
import com.calnetor.iia.module_common.base.BaseActivity
import com.calnetor.iia.module_common.utils.StatusBarStyleUtils
import com.calnetor.iia.module_common.utils.format2CommonTabList
import com.calnetor.iia.stockmarket.databinding.ActivityMagicLampBinding
import com.calnetor.iia.stockmarket.magictrend.TabParams
import com.flyco.tablayout.listener.OnTabSelectListener
import com.google.android.material.appbar.AppBarLayout
import kotlin.math.abs

class MagicLampActivity : BaseActivity() {

    private lateinit var binding: ActivityMagicLampBinding

    /**
     * Scoped to the activity, so MagicLampFragment gets this same instance through
     * ViewModelProvider on its hosting context.
     */
    private val viewModel by viewModels<MagicLampViewModel>()

    @JvmField
    @Autowired(name = "tab")
    var mTab: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must run before the clamp and initView, because it overwrites mTab from the
        // intent.
        ARouter.getInstance().inject(this)
        binding = ActivityMagicLampBinding.inflate(layoutInflater)
        setContentView(binding.root)
        StatusBarUtils.translucentStatusBar(this, true)
        StatusBarStyleUtils.setStatusBarStyleToDark(this)
        // Out-of-range values fall back to the first tab: with three entries, -1 or 3 become 0,
        // while 0 to 2 are kept.
        mTab = if (mTab < 0 || mTab > TabParams.values().size - 1) 0 else mTab
        initView()
    }

    private fun initView() {
        binding.titleBar.setLeftButtonClickListener { finish() }
        binding.titleBar.setRightTextClickListener {
            ARouter.getInstance().build("/rrpforesight/score").navigation()
        }
        binding.tvZqzf.setOnClickListener {
            ARouter.getInstance().build("/box/main").navigation()
        }
        binding.tabLayout.setTabData(TabParams.getNameList().format2CommonTabList())
        binding.tabLayout.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                viewModel.changeTab(TabParams.getEnumAt(position))
            }

            override fun onTabReselect(position: Int) {
            }
        })
        // For 0, currentTab is left alone and the layout's starting selection stands.
        if (mTab != 0) {
            binding.tabLayout.currentTab = mTab
        }
        // The starting tab is reported explicitly, so the view model gets a tab even when the user
        // never taps one.
        viewModel.changeTab(TabParams.getEnumAt(mTab))
        binding.appBar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            val alpha: Float = abs(verticalOffset) * 1.0f / binding.appBar.totalScrollRange
            binding.titleBar.setBackgroundColor(Color.argb((alpha * 255).toInt(), 35, 143, 247))
        })
    }


}
