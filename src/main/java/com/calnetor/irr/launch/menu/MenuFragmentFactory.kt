/*
 * Shows one home tab's fragment in fl_container, creating and adding it on first use and hiding
 * every other tab's fragment in the same transaction. Fragments are found by tag, and each tag is
 * the simple name of the fragment class. Creation and tag lookup use matching tab mappings, so
 * both must change together. The theme lookup reads the shown fragment's theme if it provides one.
 */
package com.calnetor.irr.launch.menu

import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import com.calnetor.iia.module_common.home.IPageTheme
import com.calnetor.iia.stockmarket.marketv2.MarketMainV3Fragment
import com.calnetor.irr.balance.mall.main.RoboMallMainFragmentV2
import com.calnetor.irr.home.main.HomeMainFragment
import com.calnetor.irr.my.R
import com.calnetor.irr.my.main.MyMainFragment
import com.calnetor.irr.selfstock.main.SelfStockMainFragment
import com.growingio.android.sdk.autoburry.VdsAgent

import skin.support.utils.SkinPreference

class MenuFragmentFactory {

    fun showUserVisibleFragment(fm: FragmentManager, tab: Int) {
        val trans = fm.beginTransaction()
        // Reuses a fragment already added under this tab's tag so its state survives tab switches.
        var targetFragment = findFragmentByTab(fm, tab)
        if (targetFragment == null) {
            targetFragment = createFragmentByTab(fm, tab)
            val tag = getFragmentTagByTab(tab)
            // The inner trans.add performs the add, and VdsAgent receives the same call so the
            // analytics SDK can record it.
            VdsAgent.onFragmentTransactionAdd(trans, R.id.fl_container, targetFragment, tag,
                trans.add(R.id.fl_container, targetFragment, tag))
        }
        VdsAgent.onFragmentShow(trans, targetFragment, trans.show(targetFragment))

        // The visibility hint is set by hand for fragments that read userVisibleHint.
        if (!targetFragment.userVisibleHint) {
            targetFragment.userVisibleHint = true
        }

        // 隐藏其余tab的fragment
        for (index in 0 until 5) {
            // Tabs 0 through 4 cover every tag the tag mapping produces, since any value other
            // than 0 to 3 falls to the My tag.
            if(tab != index){
                val fragment = findFragmentByTab(fm, index)
                // Only fragments already attached are hidden, so unopened tabs are skipped.
                if (fragment != null && fragment.isAdded) {
                    fragment.let(trans::hide)
                    if (fragment.userVisibleHint) {
                        fragment.userVisibleHint = false
                    }
                }
            }
        }
        // The commit runs synchronously, so later tag lookups see the change; allowing state loss
        // avoids an exception after state is saved.
        trans.commitNowAllowingStateLoss()
    }

    private fun findFragmentByTab(fm: FragmentManager, tab: Int): Fragment? {
        return fm.findFragmentByTag(getFragmentTagByTab(tab))
    }

    private fun createFragmentByTab(fm: FragmentManager, tab: Int) : Fragment{
        val targetFragment: Fragment = when (tab) {
            0 -> {
                //自选
                SelfStockMainFragment()
            }
            1-> {
                //行情
                MarketMainV3Fragment()
            }
            2-> {
                //线索
                HomeMainFragment.newInstance()
            }
            3-> {
                //商城
                RoboMallMainFragmentV2().apply {
                    // The mall fragment is created with KEY_STATUS_BAR_AUTO_OFFSET set to true.
                    val args = Bundle().apply {
                        putBoolean("KEY_STATUS_BAR_AUTO_OFFSET", true)
                    }
                    arguments = args
                }
            }
            else-> {
                MyMainFragment.newInstance()
            }
        }
        return targetFragment
    }

    /**
     * The simple class name serves as the tag, so each tab needs its own fragment class.
     */
    private fun getFragmentTagByTab(tab: Int): String {
        return when (tab) {
            0 -> {
                //自选
                SelfStockMainFragment::class.java.simpleName
            }
            1-> {
                //行情
                MarketMainV3Fragment::class.java.simpleName
            }
            2-> {
                //线索
                HomeMainFragment::class.java.simpleName
            }
            3-> {
                //商城
                RoboMallMainFragmentV2::class.java.simpleName
            }
            else-> {
                MyMainFragment::class.java.simpleName
            }
        }
    }

    /**
     * Returns the fragment's own theme pair when it exists and implements IPageTheme; otherwise
     * both halves are the current skin name, as for a tab not yet opened.
     */
    fun getThemeByTab(fm: FragmentManager, tab: Int): Pair<String, String> {
        val targetFragment = findFragmentByTab(fm, tab)
        return if (targetFragment is IPageTheme) {
            targetFragment.getTheme()
        } else {
            val skinName = SkinPreference.getInstance().skinName
            Pair(skinName, skinName)
        }
    }
}
