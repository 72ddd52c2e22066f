/*
 * Hosts the home screen: an app bar with search and notice entries sits above a TabLayout and a
 * ViewPager, with one tab and one page per HomeTabEnum value. The tab strip and the pager drive
 * each other. Selecting a tab moves the pager, and a page change selects the tab and shows or
 * hides the views held by ActivityWrapper. onViewCreated builds the views and tabs;
 * onActivityCreated then attaches the HomeMainViewModel observers and creates ActivityWrapper, so
 * the tab views exist before any observer draws into them. A video-tab reminder compares
 * view-model data with a server time stored through SPUtils, and bus events move the pager to a
 * named tab.
 */
package com.calnetor.irr.home.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.viewpager.widget.ViewPager
import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.common_bus.BusManager
import com.calnetor.common_bus.Subscribe
import com.calnetor.common_bus.ThreadMode
import com.calnetor.common_cloud.user.User
import com.calnetor.common_storage.SPUtils
import com.calnetor.common_utils.Utils
import com.calnetor.iia.module_common.base.BaseFragment
import com.calnetor.iia.module_common.home.IPageTheme
import com.calnetor.iia.module_common.manager.time.IiaTimeManager
import com.calnetor.iia.module_common.router.event.AppMainActivityRouterEvent
import com.calnetor.iia.module_common.view.scrollview.ChildScrollController
import com.calnetor.irr.home.Home
import com.calnetor.irr.home.R
import com.calnetor.irr.home.main.clue.floatActivity.ActivityWrapper
import com.calnetor.irr.home.utils.HomeTrackUtils
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import kotlin.math.abs

class HomeMainFragment : BaseFragment(), IPageTheme {

    private var appBar: AppBarLayout? = null
    private var tabLayout: TabLayout? = null
    private var vpContainer: ViewPager? = null
    private var tvSearch: View? = null
    private var ivMsg: View? = null
    private var activityWrapper: ActivityWrapper? = null
    private var pushDetentionWrapper: PushDetentionWrapper? = null

    override fun getTheme(): Pair<String, String> {
        return Pair("light", "light")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Paired with unregister in onDestroy, so onAppRouterToSubTab can arrive at any point
        // between the two calls, even when no view exists; changeHomeTab only acts through the
        // nullable vpContainer.
        BusManager.getBus().register(this)
    }


    /**
     * This overload is empty. All view setup happens in the framework overload onViewCreated(view,
     * savedInstanceState) further down.
     */
    override fun onViewCreated(rootView: View) {

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.home_fragment_home_main, container, false)
    }

    override fun onInvisible() {
        super.onInvisible()
        // Hides the activity views whenever the fragment is hidden; refreshNewUserGift shows them
        // again once the fragment is visible and on the recommend tab.
        activityWrapper?.hideActivityViews(true)
    }

    override fun onVisible(`object`: Boolean) {
        super.onVisible(`object`)
        // Passes the visibility flag on to the current page, so that page knows whether the home
        // screen is shown.
        homePagerAdapter?.curFragment?.let {
            it.userVisibleHint = `object`
        }

        if (`object`) {
            refreshNewUserGift()
            updateLiveRemind()
            viewModel?.fetchNoticeStatus()
            // Created once, on the first visible pass that has an attached activity, and kept
            // after that. It receives the application, not the activity.
            if (pushDetentionWrapper == null) {
                activity?.let {
                    pushDetentionWrapper = PushDetentionWrapper(it.application)
                }
            }
        }
    }

    private fun initView() {
        appBar = view?.findViewById(R.id.app_bar)
        tvSearch = view?.findViewById(R.id.tvSearch)
        ivMsg = view?.findViewById(R.id.ivMsg)
        // ivMsgRemind is declared further down but is looked up here together with the other
        // app-bar views; initLiveData's notice observer toggles it.
        ivMsgRemind = view?.findViewById(R.id.ivMsgRemind)
        tabLayout = view?.findViewById(R.id.home_tab_layout)
        vpContainer = view?.findViewById(R.id.vp_container)

        tvSearch?.setOnClickListener {
            ARouter.getInstance().build("/rrphome/search/global_search").navigation()
            HomeTrackUtils.clickHomeSearch()
        }

        // Logged-in users open the notice page and the click is tracked. Other users go to the
        // input route, with no tracking.
        ivMsg?.setOnClickListener {
            if (User.INSTANCE.isLogin()) {
                ARouter.getInstance().build("/rrpmy/notice/v2").navigation()
                HomeTrackUtils.clickHomeNotice()
            } else {
                ARouter.getInstance().build("/dycloud/mobile/input").navigation()
            }
        }
    }

    private var enableChildScroll: Boolean? = null
    private var homePagerAdapter: HomeMainPageAdapter? = null
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        // verticalOffset is 0 only when the app bar is fully expanded. For example, an offset of
        // -40 gives enable false, and children may not scroll.
        appBar?.addOnOffsetChangedListener { _, verticalOffset ->
            val enable = abs(verticalOffset) == 0
            // Only changes are broadcast. enableChildScroll starts as null, so the first callback
            // always notifies, and repeated offsets during one drag are not sent again.
            if (enable != enableChildScroll) {
                enableChildScroll = enable
                //通知子Fragment是否允许嵌套滚动，AppBar滚动到最顶部才允许
                this@HomeMainFragment.childFragmentManager.fragments.forEach {
                    if (it is ChildScrollController) {
                        // Only child fragments that implement ChildScrollController are told; all
                        // other fragments are skipped.
                        it.enableChildScroll(enableChildScroll ?: true)
                    }
                }
            }
        }

        vpContainer?.apply {
            // Keeps every page alive. With N tabs, a limit of N-1 on each side covers all pages,
            // so switching tabs never recreates page fragments; for example, five values give a
            // limit of 4.
            offscreenPageLimit = HomeTabEnum.values().size - 1
            // The adapter outlives view recreation while the fragment lives. It is built on
            // childFragmentManager and reattached to each new pager.
            if (homePagerAdapter == null) {
                homePagerAdapter = HomeMainPageAdapter(childFragmentManager)
            }
            adapter = homePagerAdapter
            addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

                }

                // Keeps the tab strip in step with swipes. select() fires onTabSelected, which
                // sets the pager to the page it is already on, and then the activity views are
                // refreshed for the new tab.
                override fun onPageSelected(position: Int) {
                    tabLayout?.getTabAt(position)?.select()
                    refreshNewUserGift()
                }

                override fun onPageScrollStateChanged(state: Int) {

                }
            })

            tabLayout?.also {
                // Adds one tab per enum value in declaration order, so tab index, pager position
                // and ordinal all match. changeHomeTab, initLiveRemind and the tracking code rely
                // on this.
                HomeTabEnum.values().forEach { tab ->
                    it.newTab().also { t ->
                        with(t) {
                            setCustomView(R.layout.home_item_custom_tab_layout)
                            customView?.findViewById<TextView>(R.id.tv_tab)?.also {
                                it.text = tab.intro
                                // Tabs are added before the selection listener exists, so the
                                // recommend tab gets its selected style by hand here. The others
                                // keep the layout's default style until they are first deselected.
                                if (tab == HomeTabEnum.RECOMMEND) {
                                    it.setTextColor(ContextCompat.getColor(Utils.getContext(), R.color.color_B13))
                                    it.textSize = 19f
                                    it.paint.isFakeBoldText = true
                                }
                            }
                        }
                    }.let { t ->
                        tabLayout?.addTab(t)
                    }
                }
                it.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                    override fun onTabReselected(tab: TabLayout.Tab?) {

                    }

                    override fun onTabUnselected(tab: TabLayout.Tab?) {
                        tab?.let {
                            // Restyles only when the tab is still at that index in this TabLayout
                            // and the index is within HomeTabEnum; a tab that has been removed
                            // reports position -1.
                            it.position.takeIf { index -> index >= 0 && tabLayout?.getTabAt(index) == tab && HomeTabEnum.values().getOrNull(index) != null }?.also { index ->
                                val newSelectedView = it.customView
                                newSelectedView?.findViewById<TextView>(R.id.tv_tab)?.also {
                                    it.textSize = 15f
                                    it.setTextColor(ContextCompat.getColor(Utils.getContext(), R.color.color_H22))
                                    it.paint.isFakeBoldText = false
                                }
                            }
                        }
                        // Runs even when the tab is null or the guard fails; liveTabSelected
                        // ignores every tab except the video one.
                        liveTabSelected(tab, false)
                    }

                    override fun onTabSelected(tab: TabLayout.Tab?) {
                        tab?.let {
                            it.position.takeIf { index -> index >= 0 && tabLayout?.getTabAt(index) == tab && HomeTabEnum.values().getOrNull(index) != null}?.also { index ->
                                val newSelectedView = it.customView
                                newSelectedView?.findViewById<TextView>(R.id.tv_tab)?.also {
                                    it.setTextColor(ContextCompat.getColor(Utils.getContext(), R.color.color_B13))
                                    it.textSize = 19f
                                    it.paint.isFakeBoldText = true
                                }
                            }
                            vpContainer?.setCurrentItem(it.position)
                        }
                        liveTabSelected(tab, true)
                        val index = tab?.position
                        // Only the follow and report tabs are tracked here. Other tabs, and a null
                        // position, fall through with no tracking.
                        when(index) {
                            HomeTabEnum.FOLLOW.ordinal -> {
                                HomeTrackUtils.clickHomeFollowTrack()
                            }
                            HomeTabEnum.REPORT.ordinal -> {
                                HomeTrackUtils.clickHomeReportTabTrack()
                            }
                        }
                    }
                })


                // Turns off clipping on the tab layout and every view beneath it, so the selected
                // 19-size text is not cut by bounds that were sized for 15.
                enableClipPadding(it)
            }

            // Opens on the recommend page without animation, then selects the matching tab, so
            // both agree whatever tab TabLayout marked when the tabs were first added.
            setCurrentItem(HomeTabEnum.RECOMMEND.ordinal, false)
            tabLayout?.getTabAt(HomeTabEnum.RECOMMEND.ordinal)?.select()
        }
    }

    /**
     * Recurses depth-first through the tree. Plain views, and null, end the recursion because they
     * are not ViewGroups.
     */
    private fun enableClipPadding(view: View?) {
        if (view is ViewGroup) {
            view.clipChildren = false
            view.clipToPadding = false
            val childCount = view.childCount
            if (childCount > 0) {
                for (child in 0 until childCount) {
                    enableClipPadding(view.getChildAt(child))
                }
            }
        }
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initLiveData()
        if (activity != null) {
            // Needs the fragment view and viewLifecycleOwner, so it must run after onViewCreated.
            // A new wrapper is built each time this method runs.
            activityWrapper = ActivityWrapper(requireActivity(), view, viewLifecycleOwner)
        }
    }


    private fun refreshNewUserGift() {
        // The activity views appear only on the recommend tab. A null tabLayout also makes this
        // comparison true, so the views are hidden.
        if (tabLayout?.selectedTabPosition != HomeTabEnum.RECOMMEND.ordinal) {
            activityWrapper?.hideActivityViews(true)
        } else {
            activityWrapper?.visible()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        BusManager.getBus().unregister(this)
    }

    private var viewModel: HomeMainViewModel? = null
    private var ivMsgRemind: View? = null

    private fun initLiveData() {
        // The view model is scoped to the host activity rather than this fragment. Other screens
        // in that activity share it, and observers follow this fragment's lifecycle.
        if (viewModel == null && context is ViewModelStoreOwner) {
            // A context that is not a ViewModelStoreOwner leaves viewModel null. Every later use
            // is null-safe, so notice status and live reminders then do nothing.
            viewModel = ViewModelProvider(context as ViewModelStoreOwner)[HomeMainViewModel::class.java]

            if (context is LifecycleOwner) {
                viewModel?.let {
                    it.noticeRemindResource?.observe(this@HomeMainFragment) { needRemind ->
                        ivMsgRemind?.visibility = if (needRemind == true) View.VISIBLE else View.GONE
                    }
                }

                viewModel?.let {
                    // Only DISCOVERY is acted on; any other target tab is ignored.
                    it.jumpPageEvent?.observe(this@HomeMainFragment) { targetTab ->
                        if (targetTab == HomeTabEnum.DISCOVERY) {
                            changeHomeTab(HomeTabEnum.DISCOVERY)
                        }
                    }
                }

                viewModel?.apply {
                    // Each new reminder bean redraws the badge and banner on the video tab.
                    videoRemindResource?.observe(this@HomeMainFragment, Observer { it: HomeMainViewModel.AudioRemindBean? ->
                        initLiveRemind(it)
                    })
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN_THREAD)
    fun onAppRouterToSubTab(event: AppMainActivityRouterEvent) {
        // Only these five names switch tabs; any other value of event.tab does nothing.
        when(event.tab) {
            "discover" -> {
                changeHomeTab(HomeTabEnum.DISCOVERY)
            }
            "clue" -> {
                changeHomeTab(HomeTabEnum.RECOMMEND)
            }
            "aiPaper" -> {
                changeHomeTab(HomeTabEnum.REPORT)
            }
            "news" -> {
                changeHomeTab(HomeTabEnum.NEWS)
            }
            "video" -> {
                changeHomeTab(HomeTabEnum.VIDEO)
            }
        }
    }

    private fun changeHomeTab(tab: HomeTabEnum) {
        // indexOf gives the enum's position, which equals the tab index. The pager's
        // onPageSelected then selects the tab and restyles it.
        vpContainer?.setCurrentItem(HomeTabEnum.values().indexOf(tab), false)
    }

    private fun initLiveRemind(infoBean: HomeMainViewModel.AudioRemindBean?) {
        // Both indicator views live in the video tab's custom view; if they are absent, the
        // lookups return null and nothing changes.
        val tabView = tabLayout?.getTabAt(HomeTabEnum.VIDEO.ordinal)?.customView
        val ivLive = tabView?.findViewById<View>(R.id.ivMsgRemind)
        val liRemind = tabView?.findViewById<View>(R.id.ll_liveRemind)

         if (infoBean != null) {
             liRemind?.let {
                 val isLiveNow = infoBean.isLiveNow == true
                 val livePublishTime = infoBean.livePublishTime ?: 0L

                 // While live, the banner shows unless the video tab is selected. Otherwise the
                 // banner is hidden, and the dot shows only if the last-seen time is earlier than
                 // the publish time: stored 1000 with publish 1500 shows it, while stored 2000
                 // hides it. All of this sits inside liRemind's let, so without the banner view
                 // the dot is not updated.
                 it.isVisible = if (isLiveNow) {
                     tabLayout?.selectedTabPosition !=  HomeTabEnum.VIDEO.ordinal
                 } else {
                     // The default of 0 means a video tab that was never opened shows the dot
                     // whenever the publish time is positive; a missing publish time counts as 0,
                     // and the dot stays hidden.
                     val lastRemindTime = SPUtils.getInstance().get(context, KEY_HOME_VIDEO_REMIND, 0L, Home.INSTANCE) as Long
                     ivLive?.isGone = lastRemindTime >= livePublishTime
                     false
                 }
             }
        } else {
             ivLive?.isGone = true
             liRemind?.isGone = true
        }
    }


    /**
     * Only the video tab is handled. Selecting it clears both indicators and stores the current
     * server time as last seen; initLiveRemind compares that value with the publish time.
     */
    private fun liveTabSelected(tab: TabLayout.Tab?, selected: Boolean) {
        if (tab?.position == HomeTabEnum.VIDEO.ordinal) {
            if (selected) {
                val ivLive = tab?.customView?.findViewById<View>(R.id.ivMsgRemind)
                val liRemind = tab?.customView?.findViewById<View>(R.id.ll_liveRemind)
                ivLive?.isGone = true
                liRemind?.isGone = true
                SPUtils.getInstance()
                        .put(context, KEY_HOME_VIDEO_REMIND, IiaTimeManager.getServerTimeStamp(), Home.INSTANCE)
            } else {
                updateLiveRemind(tab)
            }
        }
    }

    /**
     * tab is null when called from onVisible, and it is the video tab when called on leaving that
     * tab.
     */
    private fun updateLiveRemind(tab: TabLayout.Tab? = null) {
        val tabView = tabLayout?.getTabAt(HomeTabEnum.VIDEO.ordinal)?.customView
        val liRemind = tabView?.findViewById<View>(R.id.ll_liveRemind)
        val serverTimeStamp = IiaTimeManager.getServerTimeStamp()
        val infoBean = viewModel?.videoRemindResource?.value

        val livePublishTime = infoBean?.livePublishTime ?: 0L
        liRemind?.let {
            val isLiveNow = infoBean?.isLiveNow == true
            // A reminder is needed only while live and before the publish time. For example, live
            // with server time 100 and publish time 200 shows the banner unless the video tab is
            // selected. Otherwise the banner is hidden and, except when this call comes from
            // leaving the video tab, fresh audio status is requested from the view model.
            val needRemind = isLiveNow && serverTimeStamp < livePublishTime
            it.isVisible = if (needRemind) {
                tabLayout?.selectedTabPosition !=  HomeTabEnum.VIDEO.ordinal
            } else {
                if (tab?.position != HomeTabEnum.VIDEO.ordinal) {
                    viewModel?.fetchAudioStatus()
                }
                false
            }
        }
    }



    companion object {
        fun newInstance() = HomeMainFragment()
        /**
         * Key under which the last video-tab visit time is stored through SPUtils in the
         * Home.INSTANCE scope.
         */
        private const val KEY_HOME_VIDEO_REMIND = "KEY_HOME_VIDEO_REMIND"
    }
}
