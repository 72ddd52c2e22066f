/*
 * Hosts the indicator library as a tabbed ViewPager whose tabs come from a level-one tree loaded
 * by IndicatorLibViewModel. onViewCreated binds the views and calls initData, which gets the view
 * model from the host context and observes level1TreeResource with this fragment as lifecycle
 * owner. The first time the fragment becomes visible, it shows loading and asks the view model for
 * tree data. The observer answers the request: an empty or null map shows the no-data status, and
 * a non-empty one builds one child page per map key.
 */
package com.calnetor.iia_indic.data.indicator

import android.view.View
import android.widget.LinearLayout

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.viewpager.widget.ViewPager

import com.calnetor.common_utils.sys.ScreenUtils
import com.calnetor.iia.module_common.base.BaseFragment
import com.calnetor.iia.module_common.utils.fixedSlidingTabBold
import com.calnetor.iia.module_common.view.statusview.StatusView
import com.calnetor.iia_indic.R
import com.flyco.tablayout.SlidingTabLayout

class IndicatorLibFragment : BaseFragment() {
    private var tabLayout: SlidingTabLayout? = null
    private var viewPager: ViewPager? = null
    private var statusView: StatusView? = null
    private var contentView: LinearLayout? = null

    /**
     * Taken from the host context's ViewModelStore, so it can outlive this fragment's view.
     */
    private var viewModel: IndicatorLibViewModel? = null

    override fun getContentLayoutRes(): Int {
        return R.layout.indic_indicator_lib_fragment_layout
    }

    override fun onViewCreated(rootView: View?) {
        statusView = rootView?.findViewById(R.id.statusView)
        contentView = rootView?.findViewById(R.id.ll_content)
        tabLayout = rootView?.findViewById(R.id.tabLayout)
        viewPager = rootView?.findViewById(R.id.vp_container)
        initData()
    }

    private fun initData() {
        if (null == viewModel) {
            if (context is ViewModelStoreOwner) {
                viewModel = ViewModelProvider(context as ViewModelStoreOwner).get(IndicatorLibViewModel::class.java)
            }
            // The check is on the context, but the observer is bound to this fragment, so it is
            // removed when the fragment is destroyed.
            if (context is LifecycleOwner) {
                viewModel?.level1TreeResource?.observe(this@IndicatorLibFragment, Observer {
                    if (null == it || it.isEmpty()) {
                        contentView?.visibility = View.GONE
                        statusView?.onNoDataFail()
                    } else {
                        contentView?.visibility = View.VISIBLE
                        statusView?.onNormal()
                        // Tab order follows the map's key iteration order.
                        createPager(it.keys.toList())
                    }
                })
            }
        }
    }


    override fun onVisible(isVisibleToUser: Boolean) {
        super.onVisible(isVisibleToUser)
        if (isVisibleToUser) {
            // The request is made only on the first visible call, so later tab switches back here
            // do not reload.
            if (isFirstVisible()) {
                statusView?.showLoading()
                // This is a safe call, so if onViewCreated has not yet set viewModel, no request
                // is made and the loading state stays.
                viewModel?.requestIndicTreeData()
            }
        }
    }

    private fun createPager(titleList: List<String>) {
        viewPager?.also {
            // With few tabs, spread them evenly across the screen width
            if (titleList.size <= 5){
                // The list is never empty here because createPager runs only for a non-empty map.
                // Example: a 1080px screen with 4 titles gives 270px per tab.
                val tabWidth = resources.displayMetrics.widthPixels / titleList.size
                // Converted to dp before being assigned to the tab layout.
                tabLayout?.tabWidth = ScreenUtils.px2dp(tabWidth).toFloat()
                tabLayout?.setTabPadding(0f)
            }
            // childFragmentManager ties the page fragments to this fragment's lifecycle.
            it.adapter = IndicatorPageAdapter(titleList, childFragmentManager)
            tabLayout?.setViewPager(it)
            tabLayout?.fixedSlidingTabBold()
        }
    }

    private class IndicatorPageAdapter(val titleList: List<String>, fm: FragmentManager) : FragmentPagerAdapter(fm,
            BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        override fun getCount(): Int {
            return titleList.size
        }

        override fun getItem(position: Int): Fragment {
            // Each page is built from its title alone, so the title is the only key the child
            // receives.
            return IndicatorChildFragment.newInstance(titleList[position])
        }

        override fun getPageTitle(position: Int): CharSequence {
            return titleList[position]
        }
    }
}
