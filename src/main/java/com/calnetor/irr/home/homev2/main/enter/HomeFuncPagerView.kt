/*
 * Hosts a ViewPager of function pages together with its ScrollIndicatorView. setList wraps the
 * page lists in a new InnerPagerAdapter, with one page per inner list, and rebinds the indicator.
 * Each instantiated page inflates its own layout and binds it through a fresh HomeFuncPagerHolder.
 */
package com.calnetor.irr.home.homev2.main.enter

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.calnetor.irr.home.R
import com.calnetor.irr.home.homev2.main.enter.widget.ScrollIndicatorView
import com.calnetor.irr.rrp_api.home.enter.HomeEnterBean

class HomeFuncPagerView(context: Context, attrs: AttributeSet? = null): FrameLayout(context, attrs) {

    private var vpContent: ViewPager? = null

    private var indicatorView: ScrollIndicatorView? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.home_func_card_layout_v2, this)
        vpContent = findViewById(R.id.vp_content)
        indicatorView = findViewById(R.id.view_indicator)
    }

    fun setList(dataList: List<List<HomeEnterBean>>) {
        // The indicator is set up after the adapter, so it binds to the current page count.
        vpContent?.adapter = InnerPagerAdapter(dataList)
        vpContent?.let {
            indicatorView?.setupWithViewPager(it)
        }
    }


    private class InnerPagerAdapter(val dataList: List<List<HomeEnterBean>>): PagerAdapter() {

        override fun getCount(): Int {
            return dataList.size
        }

        /**
         * Page views are not reused. Each instantiation creates a new holder and view, adds the
         * view to the container and returns it as the page key. isViewFromObject compares that key
         * by identity, and destroyItem removes it.
         */
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val view = LayoutInflater.from(container.context).inflate(R.layout.home_func_card_layout, container, false)
            HomeFuncPagerHolder(container.context, view).setBean(dataList.getOrNull(position))
            container.addView(view)
            return view
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            container.removeView(`object` as View)
        }

        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            return view === `object`
        }

    }
}
