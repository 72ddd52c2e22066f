/*
 * Hosts a two-page ViewPager under a tab bar, with the north fund page at index 0 and the org
 * position page at index 1. ARouter fills tab from the launching intent, and tab decides which
 * page is shown first. The pager and the tab bar each listen to the other, so swiping moves the
 * tab indicator and tapping a tab moves the pager. The status bar colour follows the current skin
 * and is applied again whenever the skin changes.
 */
package com.calnetor.iia.stockmarket.renownedorg.northfund

import android.graphics.Color
import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager

import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.common_utils.view.statusbar.StatusBarUtils
import com.calnetor.common_view.utils.SkinColorUtils
import com.calnetor.iia.module_common.base.BaseActivity
import com.calnetor.iia.module_common.utils.format2CommonTabList
import com.calnetor.iia.stockmarket.databinding.StockmarketNorthFundAndOrgPositionActivityBinding
import com.calnetor.iia.stockmarket.renownedorg.northfund.fund.NorthFundChildFragment
import com.calnetor.iia.stockmarket.renownedorg.northfund.position.OrgPositionChildFragment
import com.flyco.tablayout.listener.OnTabSelectListener

/**
 *北向资金、顶流机构持仓
 */
class NorthFundAndOrgPositionActivity : BaseActivity() {
    private lateinit var binding: StockmarketNorthFundAndOrgPositionActivityBinding
    /**
     * Filled by the generated injector from the "tab" extra, which reads and writes it as a plain
     * field.
     */
    @JvmField
    var tab: Int? = 0
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = StockmarketNorthFundAndOrgPositionActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Must run before tab is read below; otherwise the intent extra is ignored and tab keeps
        // its initial 0, so page 0 is shown.
        ARouter.getInstance().inject(this)
        refreshStatusBar()
        binding.btnBack.setOnClickListener {
            finish()
        }
        binding.vpContainer.adapter = InnerPagerAdapter(supportFragmentManager)
        binding.vpContainer.addOnPageChangeListener(object : ViewPager.OnPageChangeListener{
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            override fun onPageSelected(position: Int) {
                binding.tlTab.currentTab = position
            }
            override fun onPageScrollStateChanged(state: Int) {}
        })
        binding.tlTab.run {
            setTabData(format2CommonTabList(listOf("北向资金","顶流机构仓位")))
            setOnTabSelectListener(object : OnTabSelectListener{
                override fun onTabSelect(position: Int) {
                    binding.vpContainer.currentItem = position
                }
                override fun onTabReselect(position: Int) {}
            })
            // Only 1 selects the second page; 0, null or any other value falls back to the first.
            currentTab = if(tab == 1) 1 else 0
        }
        // Jumps without a scroll animation so the chosen page appears directly when the screen
        // opens.
        binding.vpContainer.setCurrentItem(if(tab == 1) 1 else 0, false)
    }

    private fun refreshStatusBar() {
        if (SkinColorUtils.isLight()) {
            StatusBarUtils.setStatusBarLightMode(this, Color.WHITE)
        }else {
            val statusColor: Int = SkinColorUtils.getSkinColor(this, "bg_title")
            StatusBarUtils.setStatusBarColor(this, statusColor)
        }
    }

    override fun applySkin() {
        super.applySkin()
        refreshStatusBar()
    }

    /**
     * Only the visible page is resumed; the other page stays started, so work tied to resume runs
     * for the visible page alone.
     */
    private class InnerPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

        override fun getItem(position: Int): Fragment {
            return when(position){
                1 -> OrgPositionChildFragment.newInstance()
                else -> NorthFundChildFragment.newInstance()
            }
        }

        override fun getCount(): Int {
            return 2
        }
    }
}
