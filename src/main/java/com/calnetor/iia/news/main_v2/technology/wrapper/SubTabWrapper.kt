/*
 * Couples a MagicIndicator title strip with a DYViewPager to show sub-columns as tabs. A subclass
 * supplies the page for each position through getFragment. refresh replaces mTabs and rebuilds the
 * navigator, the pager adapter and the binding between them. Both inner adapters read their counts
 * and titles from mTabs, so they always show the latest list. setVisibility shows or hides the
 * strip and the pager together.
 */
package com.calnetor.iia.news.main_v2.technology.wrapper

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.calnetor.common_view.adapter.BaseFragmentStatePagerAdapter
import com.calnetor.common_view.widget.viewpage.DYViewPager
import com.calnetor.iia.module_common.base.BaseFragment
import com.calnetor.iia.module_common.utils.ShapeUtils
import com.calnetor.iia.news.R
import com.calnetor.irr.rrp_api.news.bean.CustomNewsTabBean
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView

/**
 * 子tab
 */
abstract class SubTabWrapper(parentFragment: BaseFragment, rootView: View) {

    /**
     * This is the single list behind both adapters. Replacing it without calling refresh leaves
     * the current adapters reporting a count that no longer matches what they have drawn.
     */
    var mTabs: List<CustomNewsTabBean.ColumnBean> = ArrayList()  //tab
    private val mContext = parentFragment.context
    private val mFragmentManager = parentFragment.childFragmentManager
    /**
     * The views are looked up on first access, so rootView must contain these ids when refresh or
     * setVisibility first runs.
     */
    private val mIndicator: MagicIndicator by lazy { rootView.findViewById<MagicIndicator>(R.id.sub_indicator) }
    private val mViewPager: DYViewPager by lazy { rootView.findViewById<DYViewPager>(R.id.sub_view_pager) }

    abstract fun getFragment(index: Int): Fragment?

    fun refresh(list: List<CustomNewsTabBean.ColumnBean>) {
        // The rebuild is skipped when the new column ids equal the old ones in the same order. For
        // example, old [1,2,3] and new [3,1] rebuild, and an empty list returns early only when empty before.
        val oldTbas = mTabs.map { it.columnId }
        val newTbas = list.map { it.columnId }
        if (oldTbas == newTbas) {
            return
        }
        mTabs = list
        // A new navigator and adapter are built on each change instead of notifying the old ones,
        // so titles and styles are recreated from scratch.
        val commonNavigator = CommonNavigator(mContext)
        commonNavigator.adapter = NavigatorAdapter(commonNavigator)
        // With adjust mode off, titles keep their natural width and the strip scrolls instead of
        // stretching them to fill its width.
        commonNavigator.isAdjustMode = false

        mIndicator.navigator = commonNavigator
        commonNavigator.titleContainer.apply {
            showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
            // 间距
            dividerDrawable = object : ColorDrawable() {
                override fun getIntrinsicWidth(): Int {
                    return UIUtil.dip2px(mContext, 5.0)
                }
            }
        }
        // This keeps every other page alive. With 4 tabs the limit is 3, so every page is retained
        // whichever one is shown. An empty list falls back to 1.
        mViewPager.offscreenPageLimit = if (list.isNotEmpty()) list.size - 1 else 1
        mViewPager.adapter = ViewPagerAdapter(mFragmentManager)
        // Forwards the pager's scroll and selection callbacks to the indicator so the highlighted
        // title follows swipes.
        ViewPagerHelper.bind(mIndicator, mViewPager)

    }

    fun setVisibility(visible: Int) {
        mIndicator.visibility = visible
        mViewPager.visibility = visible
    }

    inner class NavigatorAdapter constructor(private var mNavigator: CommonNavigator) : CommonNavigatorAdapter() {

        /**
         * One selected and one unselected drawable per adapter; each title view it creates gets
         * its own copy of them.
         */
        val mSelectedDraw: GradientDrawable =
            ShapeUtils.createRectStrokeRadius(
                R.color.color_B6,
                R.color.color_B13,
                1,
                2
            )
        val mUnselectedDraw: GradientDrawable = ShapeUtils.createRectRadius(R.color.color_H1, 2)

        override fun getCount(): Int = mTabs.size

        override fun getTitleView(context: Context, index: Int): IPagerTitleView {
            val commonPagerTitleView = CommonPagerTitleView(context)
            val view = LayoutInflater.from(context).inflate(R.layout.common_item_tech_tab, null)
            val tv = view.findViewById<TextView>(R.id.tabTv)
            tv.text = mTabs[index].columnName
            commonPagerTitleView.run {
                contentView = view

                // 选中与未选中的样式切换
                onPagerTitleChangeListener = object : CommonPagerTitleView.OnPagerTitleChangeListener {
                    override fun onSelected(index: Int, totalCount: Int) {
                        // If constantState is null, the safe call sets the background to null.
                        tv.background = this@NavigatorAdapter.mSelectedDraw.constantState?.newDrawable()
                        tv.setTextColor(ContextCompat.getColor(context, R.color.color_B13))
                    }

                    override fun onDeselected(index: Int, totalCount: Int) {
                        tv.background = this@NavigatorAdapter.mUnselectedDraw.constantState?.newDrawable()
                        tv.setTextColor(ContextCompat.getColor(context, R.color.color_H9))
                    }

                    override fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) {
                    }

                    override fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) {
                    }
                }
                // A click updates the navigator at once with a zero-offset scroll at this index,
                // then moves the pager. The pager's own callbacks then reach the navigator through
                // ViewPagerHelper.bind.
                setOnClickListener {
                    mNavigator.onPageSelected(index)
                    mNavigator.onPageScrolled(index, 0f, 0)
                    mViewPager.currentItem = index
                }
            }
            return commonPagerTitleView
        }

        override fun getIndicator(context: Context): IPagerIndicator? {
            // No indicator is drawn, so only the title background and text color mark the selected
            // tab.
            return null
        }


    }

    inner class ViewPagerAdapter constructor(fragmentManager: FragmentManager)
        : BaseFragmentStatePagerAdapter(fragmentManager) {
        override fun getItem(index: Int): Fragment? {
            // Indexes run from 0 up to mTabs.size - 1. A null result from the subclass is passed
            // straight to the base adapter.
            return getFragment(index)
        }

        override fun getCount(): Int {
            return mTabs.size
        }

    }
}
