/*
 * Hosts a two-tab pager of segment lists and opens it on the tab index passed in through ARouter.
 */
package com.calnetor.iia.stockmarket.marketv2.hs.segment.detail

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.iia.module_common.base.BaseTabWrapper
import com.calnetor.iia.module_common.base.BaseTitleActivity
import com.calnetor.iia.stockmarket.R
import skin.support.annotation.Skinable

@Skinable
class SegmentDetailActivity : BaseTitleActivity(){

    /**
     * Filled by ARouter.inject from the launch extras, and stays 0 when none is given.
     */
    @JvmField
    @Autowired
    var tab : Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        updateSkinStatusBar()
        super.onCreate(savedInstanceState)
        // Injection must run before the pager is built below, or tab is still 0 and the first tab
        // is always shown.
        ARouter.getInstance().inject(this)
        TabWrapper(this,supportFragmentManager,rootView)
                .viewPager
                .currentItem = tab
        applySkin()
    }



    override fun getContentLayoutRes() = R.layout.stockmarket_activity_v2_segment_detail

    inner class TabWrapper(context: Context, fragmentManager: FragmentManager, rootView: View) : BaseTabWrapper(context, fragmentManager, rootView) {

        override fun getTitleList(): List<String> {
            // Titles come from the segment_tab array, and there are none when resources is null.
            return resources?.getStringArray(R.array.segment_tab)?.toList()?: emptyList()
        }

        override fun getFragment(position: Int) : Fragment{
            // Position 0 shows the industry list and every other position shows the theme list.
            return if (position == 0){
                SegmentDetailFragment.getInstance("industry")
            } else{
                SegmentDetailFragment.getInstance("theme")
            }
        }

    }

    override fun applySkin() {
        super.applySkin()
        // The back icon is set again after each skin change, but only when a title bar exists.
        if (mTitleBar != null){
            mTitleBar.setLeftButtonResource(R.drawable.common_theme_ic_nav_back)
        }
    }

}
