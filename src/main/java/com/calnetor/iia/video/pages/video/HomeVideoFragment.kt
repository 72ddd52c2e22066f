/*
 * Shows the video section as a tab pager, with one VideoFragment page per TagBean that
 * HomeVideoViewModel delivers after the first visible fetch. Router events on the bus can ask for
 * a tab by name. The name is held in willSwitchSubTab, and hasCreatedTab and hasSwitchTab decide
 * whether to switch now or later, when the tabs exist and the page is visible. Visibility
 * callbacks pause GSY playback and report how long the page stayed visible, using server
 * timestamps. fetchTab calls the model only once initLiveData has set viewModel; otherwise only
 * the loading state shows.
 */
package com.calnetor.iia.video.pages.video

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.viewpager.widget.ViewPager
import com.calnetor.common_bus.BusManager
import com.calnetor.common_bus.Subscribe
import com.calnetor.iia.module_common.base.BaseFragment
import com.calnetor.iia.module_common.manager.time.IiaTimeManager
import com.calnetor.iia.module_common.router.event.AppMainActivityRouterEvent
import com.calnetor.iia.module_common.view.statusview.StatusView
import com.calnetor.iia.video.R
import com.calnetor.iia.video.net.bean.TagBean
import com.calnetor.iia.video.utils.VideoTrackUtils
import com.calnetor.iia.video.widget.MySlidingTabLayout
import com.shuyu.gsyvideoplayer.GSYVideoManager

class HomeVideoFragment : BaseFragment() {
    /**
     * Stays null unless the context is a ViewModelStoreOwner; the model is then scoped to that
     * context, not to this fragment.
     */
    private var viewModel: HomeVideoViewModel? = null
    /**
     * Server timestamp from the latest onVisible call; onInvisible subtracts it to get the visible
     * duration.
     */
    private var lastVisibleTs = 0L

    /**
     * False means willSwitchSubTab is still waiting to be applied. It starts true, so nothing
     * switches without an event.
     */
    private var hasSwitchTab = true
    /**
     * Set once tab data has arrived, even if the list was empty.
     */
    private var hasCreatedTab = false
    private var willSwitchSubTab = ""

    /**
     * Only the selected page reaches RESUMED. Page titles are the tag names that switchTab matches
     * against.
     */
    private class InnerVideoPageAdapter(fm: FragmentManager, val tabs: List<TagBean>):
        FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        override fun getCount(): Int {
           return tabs.size
        }

        override fun getItem(position: Int): Fragment {
            return VideoFragment.getInstance(tabs[position])
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return tabs[position].name
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered for the whole fragment lifetime, so events that arrive before the view exists
        // are still stored.
        BusManager.getBus().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        BusManager.getBus().unregister(this)
    }

    @Subscribe
    fun onReceiveRouter(event: AppMainActivityRouterEvent) {
        val tab = event.tab
        val tag = event.tag
        // Events for other tabs, or with a non-String tag, are ignored.
        if ("video" == tab && tag is String) {
            willSwitchSubTab = tag
            if (hasCreatedTab) {
                // When the page is hidden, the switch is deferred by clearing hasSwitchTab. It is
                // then replayed when the page becomes visible.
                if (userVisibleHint) {
                    switchTab(tag)
                    hasSwitchTab = true
                } else {
                    hasSwitchTab = false
                }
            } else {
                // Tabs don't exist yet; the observer or initTab replays the stored name.
                hasSwitchTab = false
            }
        }
    }

    companion object {
        fun getInstance(): HomeVideoFragment {
            return HomeVideoFragment()
        }
    }
    
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.video_home_video_fragment, container, false)
    }

    override fun onViewCreated(rootView: View) {

    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initLiveData()
    }

    override fun onVisible(userVisibleHint: Boolean) {
        super.onVisible(userVisibleHint)
        // Recorded before the hint check, so hidden calls also reset the start time.
        lastVisibleTs = IiaTimeManager.serverTimeStamp
        if (!userVisibleHint) return
        if (hasCreatedTab && !hasSwitchTab) {
            switchTab(willSwitchSubTab)
            hasSwitchTab = true
        }
        // The tag list is fetched only on the first visibility that BaseFragment reports.
        if (isFirstVisible) {
            fetchTab() 
        }
    }

    override fun onInvisible() {
        super.onInvisible()
        GSYVideoManager.onPause()
        val now = IiaTimeManager.serverTimeStamp
        val dt = now - lastVisibleTs
        // Skips zero or negative spans. For example, visible at 1000 and hidden at 4000 reports
        // 3000.
        if (dt > 0) {
            VideoTrackUtils.exposureVideoPageTrack(dt)
        }
    }

    private fun initLiveData() {
        context?.let {
            if (it is ViewModelStoreOwner) {
                viewModel = ViewModelProvider(it).get(HomeVideoViewModel::class.java)
            }
            if (it is LifecycleOwner) {
                viewModel?.videoTabResource?.observe(viewLifecycleOwner,
                    Observer<List<TagBean>> { tabs ->
                        // build the tabs slightly later, after the view has settled
                        view?.postDelayed({
                            if (tabs == null || tabs.isEmpty()) {
                                view?.findViewById<StatusView>(R.id.common_status_view)?.onNoDataFail()
                            } else {
                                view?.findViewById<StatusView>(R.id.common_status_view)?.onNormal()
                                view?.findViewById<View>(R.id.group_content)?.visibility = View.VISIBLE
                                initTab(tabs)
                            }
                            // This is set after the delay, so a router event during those 100 ms
                            // is deferred. With an empty list, switchTab finds no adapter and
                            // hasSwitchTab stays false, so the switch is retried on the next
                            // visibility.
                            hasCreatedTab = true
                            if (!hasSwitchTab) {
                                switchTab(willSwitchSubTab)
                            }
                        }, 100)
                    })
            }
        }
    }

    private fun initTab(tabs: List<TagBean>?) {
        if (tabs.isNullOrEmpty()) return
        val vp = view?.findViewById<ViewPager>(R.id.viewPager) ?: return
        // Keeps every page alive. For example, 5 tabs give a limit of 4; with 1 tab the limit is
        // 0, which ViewPager raises to its minimum of 1.
        vp.offscreenPageLimit = tabs.size - 1
        vp.adapter = InnerVideoPageAdapter(childFragmentManager, tabs)
        // The tab layout must carry video_tab_layout before the findViewById on the next line can
        // find it.
        initTabLayoutId(view)
        view?.findViewById<MySlidingTabLayout>(R.id.video_tab_layout)?.setViewPager(vp)
        if (!hasSwitchTab) {
            switchTab(willSwitchSubTab)
            hasSwitchTab = true
        }
    }

    private fun fetchTab() {
        showLoading()
        viewModel?.fetchVideoTab()
    }

    private fun showLoading() {
        view?.findViewById<StatusView>(R.id.common_status_view)?.showLoading()
    }

    private fun switchTab(subTab: String) {
        val vp = view?.findViewById<ViewPager>(R.id.viewPager)
        val count = vp?.adapter?.count
        // With one page or none there is nothing to switch to. An unmatched name leaves the
        // current page as it is.
        if (vp != null && count != null && count > 1) {
            vp.adapter?.let {
                for (idx in 0 until it.count) {
                    val title = it.getPageTitle(idx)
                    // Exact title equality; the first matching index wins.
                    if (title == subTab) {
                        // Jumps without animation, and the tab strip is then moved to the same
                        // index.
                        vp.setCurrentItem(idx, false)
                        initTabLayoutId(view)
                        view?.findViewById<MySlidingTabLayout>(R.id.video_tab_layout)?.setCurrentTab(idx, false)
                        return
                    }
                }
            }
        }
    }

    // Finds the first MySlidingTabLayout in the view tree and gives it the video_tab_layout id
    private fun initTabLayoutId(view: View?) {
        if (view == null) return
        // Walks the tree depth first, descending into each child that is not a tab layout.
        if (view is ViewGroup) {
            val childCount = view.childCount
            for (idx in 0 until childCount) {
                val child = view.getChildAt(idx)
                if (child is MySlidingTabLayout) {
                    child.id = R.id.video_tab_layout
                    // This return stops the scan of this ViewGroup's remaining children.
                    return
                } else {
                    initTabLayoutId(child)
                }
            }
        }
    }
}
