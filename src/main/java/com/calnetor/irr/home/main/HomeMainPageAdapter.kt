/*
 * Supplies the home screen's tab fragments to a ViewPager, one page per HomeTabEnum value in
 * declaration order, and remembers which fragment the pager last made primary so callers can reach
 * it through curFragment. With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the page on screen is
 * resumed; the others stop at STARTED.
 */
package com.calnetor.irr.home.main

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.calnetor.iia.news.main_v2.NewsMainV2Fragment
import com.calnetor.iia.report.main.v5.page.main.ReportHomeFragment
import com.calnetor.iia.video.pages.video.HomeVideoFragment
import com.calnetor.irr.home.main.clue.follow.HomeFollowFragment
import com.calnetor.irr.home.main.clue.recommend.HomeRecommendV2Fragment
import com.calnetor.irr.home.main.discovery.HomeDiscoveryFragment

class HomeMainPageAdapter(fm: FragmentManager) : FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    val curFragment: Fragment?
        get() = mCurrentFragment

    /**
     * Null until the pager first calls setPrimaryItem.
     */
    private var mCurrentFragment: Fragment? = null

    override fun getCount(): Int {
        return HomeTabEnum.values().size
    }

    /**
     * FragmentStatePagerAdapter may call this again for a position whose fragment it destroyed, so
     * the branches other than VIDEO construct a new instance each time; an out-of-range position
     * falls back to the recommend fragment.
     */
    override fun getItem(position: Int): Fragment {
        return when (HomeTabEnum.values().getOrNull(position)) {
            null -> {
                HomeRecommendV2Fragment.newInstance()
            }
            HomeTabEnum.RECOMMEND -> {
                HomeRecommendV2Fragment.newInstance()
            }
            HomeTabEnum.FOLLOW -> {
                HomeFollowFragment()
            }
            HomeTabEnum.REPORT -> {
                ReportHomeFragment()
            }
            HomeTabEnum.VIDEO -> {
                HomeVideoFragment.getInstance()
            }
            HomeTabEnum.NEWS -> {
                NewsMainV2Fragment()
            }
            HomeTabEnum.DISCOVERY -> {
                HomeDiscoveryFragment()
            }
        }
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return HomeTabEnum.values().getOrNull(position)?.intro
    }

    override fun setPrimaryItem(container: ViewGroup, position: Int, obj: Any) {
        super.setPrimaryItem(container, position, obj)
        // The cast holds because the object passed in is the fragment that getItem returned for
        // this position.
        mCurrentFragment = obj as Fragment
    }
}
