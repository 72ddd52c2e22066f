/*
 * Hosts the market screen: a tab bar titled from MarketTabEnum, a container holding three child
 * fragments that are shown and hidden rather than replaced, search and theme buttons, and a prompt
 * wrapper. onViewCreated builds the tabs and calls gotoPage(0), and each tab selection calls
 * gotoPage again. While isFirstAllHide is true gotoPage hides all three children; the first
 * visible call through onFragmentVisible shows the current one and clears that flag. onVisible and
 * onInvisible pass this fragment's visibility on to the current child through userVisibleHint.
 */
package com.calnetor.iia.stockmarket.marketv2

import android.view.View
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.common.tracking.Tracking
import com.calnetor.common.tracking.bean.ClickTrackInfo
import com.calnetor.common_view.utils.SkinColorUtils
import com.calnetor.iia.module_common.base.BaseFragment
import com.calnetor.iia.module_common.home.IPageTheme
import com.calnetor.iia.module_common.utils.RxJavaUtils
import com.calnetor.iia.module_common.utils.StatusBarStyleUtils
import com.calnetor.iia.module_common.view.EThemeColor
import com.calnetor.iia.stockmarket.R
import com.calnetor.iia.stockmarket.StockMarket
import com.calnetor.iia.stockmarket.marketv2.common.MarketTabEnum
import com.calnetor.iia.stockmarket.marketv2.hk.MarketHkFragment
import com.calnetor.iia.stockmarket.marketv2.hs.MarketHuShenFragment
import com.calnetor.iia.stockmarket.marketv2.kc.MarketTechBoardFragment
import com.calnetor.iia.stockmarket.marketv2.prompt.MarketPromptWrapper
import com.flyco.tablayout.listener.CustomTabEntity
import com.flyco.tablayout.listener.OnTabSelectListener
import skin.support.SkinCompatManager
import skin.support.flycotablayout.widget.SkinCommonTabLayout
import skin.support.utils.SkinPreference

class MarketMainV3Fragment : BaseFragment(), IPageTheme {

    private var tabLayout: SkinCommonTabLayout? = null
    /**
     * Stays true until the first onFragmentVisible; meanwhile every gotoPage call hides all
     * children.
     */
    private var isFirstAllHide = true
    private var promptWrapper: MarketPromptWrapper? = null

    override fun onViewCreated(rootView: View?) {
        tabLayout = rootView?.findViewById(R.id.tabLayout)

        // Its fetch runs every time onVisible reports the page visible.
        promptWrapper = MarketPromptWrapper(rootView, childFragmentManager)

        // The theme button is hidden when skin changing is unsupported; otherwise a click loads
        // the "light" skin when the current skin is not light, or loadSkin with an empty name when
        // it is. Exceptions are printed and ignored.
        if (StockMarket.INSTANCE.isSupportSkinChange) {
            rootView?.findViewById<ImageView>(R.id.ivSwitchTheme)?.apply {
                RxJavaUtils.viewClick(this) {
                    try {
                        if (SkinColorUtils.isLight()) {
                            SkinCompatManager.getInstance().loadSkin("", 1)
                        } else {
                            SkinCompatManager.getInstance().loadSkin("light", 1)
                        }

                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        } else {
            rootView?.findViewById<ImageView>(R.id.ivSwitchTheme)?.visibility = View.GONE
        }

        rootView?.findViewById<ImageView>(R.id.ivStockSearch)?.apply {
            RxJavaUtils.viewClick(this) {
                //跳到股票搜索页
                ARouter.getInstance().build("/selfstock/search")
                        .withString("themeColor", EThemeColor.DARK.name)
                        .withBoolean("hasAiScan", true)
                        .navigation()

                // Sends a click-tracking event after navigating to search.
                Tracking.INSTANCE.helper.clickTrack(ClickTrackInfo.Builder()
                        .setModuleId(2)
                        .setPageId(1)
                        .setName("搜索")
                        .setClickId(1).build())

            }
        }

        StatusBarStyleUtils.autoPageStatusBarHeight(rootView)

        tabLayout?.apply {
            val list = ArrayList<CustomTabEntity>()
            // One title-only tab per MarketTabEnum value in declaration order; 0 is returned for
            // both icons.
            val tabArr = MarketTabEnum.values().map { value ->
                object : CustomTabEntity {
                    override fun getTabTitle(): String = value.title

                    override fun getTabSelectedIcon(): Int = 0

                    override fun getTabUnselectedIcon(): Int = 0
                }
            }
            list.addAll(tabArr)
            this.setTabData(list)
            setOnTabSelectListener(object : OnTabSelectListener {
                override fun onTabSelect(position: Int) {
                    gotoPage(position)
                }

                override fun onTabReselect(position: Int) {

                }
            })

            // Keeps the tab bar on position 0 so it matches the gotoPage(0) call below.
            setCurrentTab(0)
        }

        // isFirstAllHide is still true here, so this adds all three children hidden.
        gotoPage(0)
    }

    override fun onVisible(userVisibleHint: Boolean) {
        super.onVisible(userVisibleHint)
        // Only on becoming visible: the current child is made visible if it is not already, and
        // prompts are fetched again.
        if (userVisibleHint) {
            tabLayout?.let {
                getCurTabFragment(it.currentTab)?.apply {
                    if (!this.isUserVisible) {
                        onFragmentVisible(this)
                    }
                }
            }

            promptWrapper?.fetch()
        }
    }

    override fun getContentLayoutRes(): Int {
        return R.layout.stockmarket_main_v3_fragment
    }

    override fun onInvisible() {
        super.onInvisible()
        tabLayout?.let {
            getCurTabFragment(it.currentTab)?.apply {
                // Mirrors onVisible: the current child loses its visible hint only if it currently
                // has it.
                if (this.isUserVisible) {
                    this.userVisibleHint = false
                }
            }
        }
    }

    /**
     * Both values of the pair are the current skin name.
     */
    override fun getTheme(): Pair<String, String> {
        SkinPreference.getInstance().skinName.let {
            return Pair(it, it)
        }
    }

    fun gotoPage(tab: Int) {
        // Reuses children found by simple class name, the same tag switchFragment adds them under,
        // so repeated calls add no duplicates.
        val huShenFragment = (childFragmentManager.findFragmentByTag(MarketHuShenFragment::class.java.simpleName)
                ?: MarketHuShenFragment())
        val techBoardFragment = (childFragmentManager.findFragmentByTag(MarketTechBoardFragment::class.java.simpleName)
                ?: MarketTechBoardFragment())
        val hkFragment = (childFragmentManager.findFragmentByTag(MarketHkFragment::class.java.simpleName)
                ?: MarketHkFragment())
        val transaction = childFragmentManager.beginTransaction()
        // Only the child whose index matches the tab is shown, and only after the first visible
        // pass; tab values outside 0..2 hide all three.
        switchFragment(transaction, huShenFragment, !isFirstAllHide && tab == 0)
        switchFragment(transaction, techBoardFragment, !isFirstAllHide && tab == 1)
        switchFragment(transaction, hkFragment, !isFirstAllHide && tab == 2)

        try {
            // Runs synchronously so the children are attached and findable by tag right away;
            // allowing state loss permits the commit after state is saved, and any exception is
            // printed.
            transaction.commitNowAllowingStateLoss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun onFragmentVisible(fragment: BaseFragment) {
        // The first call shows the child through a transaction and ends the all-hidden phase;
        // later calls only restore its userVisibleHint, since gotoPage has already shown it.
        if (isFirstAllHide) {
            val transaction = childFragmentManager.beginTransaction()
            switchFragment(transaction, fragment, true)

            try {
                // An asynchronous commit, unlike gotoPage. State-loss is allowed as there, since
                // the tab can become visible after state is saved.
                transaction.commitAllowingStateLoss()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            isFirstAllHide = false
        } else {
            fragment.userVisibleHint = true
        }
    }

    /**
     * Uses the same 0, 1, 2 order as gotoPage; any other position gives null.
     */
    private fun getCurTabFragment(tab: Int): BaseFragment? {
        when (tab) {
            0 -> {
                return childFragmentManager.findFragmentByTag(MarketHuShenFragment::class.java.simpleName) as BaseFragment
            }
            1 -> {
                return childFragmentManager.findFragmentByTag(MarketTechBoardFragment::class.java.simpleName) as BaseFragment
            }
            2 -> {
                return childFragmentManager.findFragmentByTag(MarketHkFragment::class.java.simpleName) as BaseFragment
            }

            else -> {
                return null;
            }
        }
    }

    /**
     * Adds the fragment under its simple class name if not yet added, then shows or hides it and
     * keeps userVisibleHint in step, setting the hint only when it differs.
     */
    private fun switchFragment(transaction: FragmentTransaction, fragment: Fragment, show: Boolean) {
        if (!fragment.isAdded) {
            transaction.add(R.id.fl_fragment_container, fragment, fragment.javaClass.simpleName)
        }
        if (show) {
            transaction.show(fragment)
            if (!fragment.userVisibleHint) {
                fragment.userVisibleHint = true
            }
        } else {
            transaction.hide(fragment)
            if (fragment.userVisibleHint) {
                fragment.userVisibleHint = false
            }
        }
    }
}
