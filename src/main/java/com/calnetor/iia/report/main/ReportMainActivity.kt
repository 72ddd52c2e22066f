/*
 * Hosts the report home screen: a three-tab pager of follow, recommend and rank pages under an app
 * bar that holds two goods cards, avatar groups and a rotating live-message line. Data flows one
 * way from two view models: DehydrationViewModel's dehydrationResource fills the goods area
 * through an observer, and ReportRankViewModel's yearResource fills the year tag only while the
 * rank tab is selected. Login, logout and analyst-follow bus events all call notifyRefresh, which
 * asks each attached child page that implements ReportChildPageRefresh to reload. The points task
 * runs through a fixed sequence: config in attachBaseContext, start in onCreate, resume and pause
 * with the activity, cancel in onDestroy.
 */
package com.calnetor.iia.report.main

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.calnetor.common_bus.BusManager
import com.calnetor.common_bus.Subscribe
import com.calnetor.common_cloud.user.User
import com.calnetor.common_cloud.user.event.LoginEvent
import com.calnetor.common_cloud.user.event.LogoutEvent
import com.calnetor.common_utils.sys.ScreenUtils
import com.calnetor.common_utils.view.statusbar.StatusBarUtils
import com.calnetor.common_view.widget.DYTabLayout
import com.calnetor.iia.module_common.CommonConfig
import com.calnetor.iia.module_common.base.BaseActivity
import com.calnetor.iia.module_common.base.BaseTabWrapper
import com.calnetor.iia.module_common.view.points.PointsTaskExecutor
import com.calnetor.iia.report.R
import com.calnetor.iia.report.common.bean.ReportMainConfigBean
import com.calnetor.iia.report.databinding.RrpReportMainActivityBinding
import com.calnetor.iia.report.main.follow.ReportFollowFragment
import com.calnetor.iia.report.main.rank.ReportRankFragment
import com.calnetor.iia.report.main.rank.ReportRankViewModel
import com.calnetor.iia.report.main.recommend.ReportRecommendFragment
import com.calnetor.irr.rrp_api.action.cowfeeding.CowFeedingType
import com.calnetor.irr.rrp_api.balance.IBalanceService
import com.calnetor.irr.rrp_api.balance.beans.Goods
import com.calnetor.irr.rrp_api.report.event.AnalystFollowChangeEvent
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableObserver
import java.util.concurrent.TimeUnit

class ReportMainActivity : BaseActivity(), ReportMainHost {

    /**
     * Null until onCreate calls setContentView, so every access below goes through a safe call.
     */
    private var binding: RrpReportMainActivityBinding? = null
    /**
     * Holds the live-message rotation timer; it is replaced on each goods emission and disposed in
     * onDestroy.
     */
    private var subscribeWith: DisposableObserver<Long>? = null
    private var tabWrapper: ReportMainTabWrapper? = null

    /**
     * Assigned in onCreate; its start() runs on every onResume, not only the first.
     */
    private var viewModel: DehydrationViewModel? = null
    /**
     * Created lazily from this activity's ViewModelStore; only its yearResource is read here, for
     * the tag above the tabs.
     */
    private val rankViewModel by viewModels<ReportRankViewModel>()

    // 任务奖励执行
    private val taskExecutor by lazy { PointsTaskExecutor() }

    /**
     * The first access here creates the lazy executor, and its config is set before onCreate calls
     * startTask.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(newBase)
        taskExecutor.initTaskConfig(CowFeedingType.REPORT_DEHYDRATION)
    }

    /**
     * Binding and view model must be in place before initView and initData, since both read them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Unregistered in onDestroy; the @Subscribe handlers below receive events only while
        // registered.
        BusManager.getBus().register(this)
        StatusBarUtils.translucentStatusBar(this, true)
        viewModel = ViewModelProvider(this)[DehydrationViewModel::class.java]
        binding = DataBindingUtil.setContentView(this, R.layout.rrp_report_main_activity)
        // With a lifecycle owner, LiveData used inside the layout updates the views automatically.
        binding?.lifecycleOwner = this
        binding?.dehydrationViewModel = viewModel
        initView()
        initData()
        taskExecutor.startTask()
    }

    override fun onResume() {
        super.onResume()
        viewModel?.start()
        taskExecutor.resumeTask()
    }

    override fun onPause() {
        super.onPause()
        taskExecutor.pauseTask()
    }

    private fun initView() {
        // The status bar is made translucent above, so the bar gets a top margin equal to its
        // height to sit below it.
        val statusHeight = ScreenUtils.getStatusHeight(this)
        binding?.llBarLayout?.apply {
            val layoutParams = layoutParams
            // Margins can only be set on MarginLayoutParams; any other params type leaves the bar
            // unmoved.
            if (layoutParams is ViewGroup.MarginLayoutParams) {
                with(layoutParams) {
                    setMargins(0, statusHeight, 0, 0)
                }
            }
        }
        val isRoboResearch = packageName == "com.calnetor.irr"

        // rootView and supportFragmentManager are passed through to BaseTabWrapper, which builds
        // the pager and tab layout.
        tabWrapper = ReportMainTabWrapper(this, supportFragmentManager, rootView).apply {

            dyTabLayout?.setOnTabSelectedListener(object : DYTabLayout.OnTabSelectedListener {
                override fun onTabUnselected(position: Int) {
                }

                override fun onTabSelected(position: Int) {
                    // Position 2 is the rank tab (see ReportMainTabWrapper.getFragment); only
                    // there is filtering hidden and the year tag allowed, and "more" shows only in
                    // the com.calnetor.irr package.
                    if (position == 2) {
                        binding?.btnFilter?.visibility = View.GONE
                        if (isRoboResearch) {
                            binding?.btnMore?.visibility = View.VISIBLE
                        } else {
                            binding?.btnMore?.visibility = View.GONE
                        }
                        val year = rankViewModel.yearResource.value
                        // The tag text is set here as well, because the yearResource observer
                        // ignores updates while another tab is selected.
                        if (!year.isNullOrEmpty()) {
                            binding?.tvTag?.visibility = View.VISIBLE
                            binding?.tvTag?.text = "${year}年新财富"
                        }
                    } else {
                        binding?.btnFilter?.visibility = View.VISIBLE
                        binding?.btnMore?.visibility = View.GONE
                        binding?.tvTag?.visibility = View.GONE
                    }
                }
            })
        }
        // Opens on position 1, the recommend page, with no scroll animation.
        tabWrapper?.viewPager?.setCurrentItem(1, false)
        // An offset of 0 means the app bar is fully expanded; only then can the current child page
        // pull to refresh, so while the bar is collapsing the refresh gesture stays off.
        binding?.appBar?.addOnOffsetChangedListener { _, verticalOffset ->
            enableNestedScroll(verticalOffset == 0)
        }

        binding?.btnSearch?.setOnClickListener {
            ARouter.getInstance()
                    .build("/outreport/searchpage")
                    .navigation()
        }

        binding?.btnBack?.setOnClickListener { finish() }
        if (isRoboResearch) {
            binding?.btnReport?.visibility = View.VISIBLE
        } else {
            binding?.btnReport?.visibility = View.GONE
        }

        // Logged-in users go to the collection route; everyone else is sent to the input route
        // first.
        binding?.btnReport?.setOnClickListener {
            if (User.INSTANCE.isLogin()) {
                ARouter.getInstance().build("/rrpmy/collection/brokerreport").navigation()
            } else {
                ARouter.getInstance().build("/dycloud/mobile/input").navigation()
            }
        }

        // The goods are read from the LiveData value at click time; before any data arrives it is
        // null and jumpGoodsPage returns at once.
        binding?.rlGoods1?.setOnClickListener {
            val goodsInfo = viewModel?.dehydrationResource?.value?.goodsInfo1
            jumpGoodsPage(goodsInfo)
        }
        binding?.rlGoods2?.setOnClickListener {
            val goodsInfo = viewModel?.dehydrationResource?.value?.goodsInfo2
            jumpGoodsPage(goodsInfo)
        }

        // Any exception from parsing the URL or navigating is caught, and the click then does
        // nothing.
        binding?.rlFree?.setOnClickListener {
            try {
                val uri = Uri.parse(CommonConfig.INSTANCE.mRobotWebBaseUrl + "/ai/trump/free-list")
                ARouter.getInstance().build(uri).navigation()
            } catch (e: Exception) {
            }
        }

        // Same route as the search button, plus showResult set to true.
        binding?.btnFilter?.setOnClickListener {
            ARouter.getInstance().build("/outreport/searchpage")
                    .withBoolean("showResult", true)
                    .navigation()
        }

        binding?.btnMore?.setOnClickListener {
            ARouter.getInstance().build("/research/report/main").withInt("tab", 1).navigation()
        }

        // The tap does nothing until the view model supplies a non-empty liveRoomId.
        binding?.llGroup?.setOnClickListener {
            val liveId = viewModel?.dehydrationResource?.value?.liveRoomId
            if (!liveId.isNullOrEmpty()) {
                val liveUrl = CommonConfig.INSTANCE.mRobotWebBaseUrl + "/rrpactivity/live?id=$liveId&needShare=1"
                ARouter.getInstance().build(Uri.parse(liveUrl)).navigation()
            }
        }
    }

    private fun initData() {
        // For each card: a blank price hides the price view and shows the ordered view; a
        // non-blank price goes to the price view when NeedToOrder is true, otherwise to the
        // ordered view. For example, leftPrice "9.9" with leftNeedToOrder null shows "9.9" in
        // tvGoodsOrdered1, because null == true is false.
        viewModel?.dehydrationResource?.observe(this) { goodsInfo ->
            if (goodsInfo.leftPrice.isBlank()) {
                binding?.tvGoodsPrice1?.visibility = View.GONE
                binding?.tvGoodsOrdered1?.visibility = View.VISIBLE
            } else {
                if (goodsInfo.leftNeedToOrder == true) {
                    binding?.tvGoodsPrice1?.apply {
                        visibility = View.VISIBLE
                        text = goodsInfo.leftPrice
                    }
                    binding?.tvGoodsOrdered1?.visibility = View.GONE
                } else {
                    binding?.tvGoodsPrice1?.visibility = View.GONE
                    binding?.tvGoodsOrdered1?.apply {
                        visibility = View.VISIBLE
                        text = goodsInfo.leftPrice
                    }
                }
            }

            // Same three-way rule as the left card, applied to the right price and flag.
            if (goodsInfo.rightPrice.isBlank()) {
                binding?.tvGoodsPrice2?.visibility = View.GONE
                binding?.tvGoodsOrdered2?.visibility = View.VISIBLE
            } else {
                if (goodsInfo.rightNeedToOrder == true) {
                    binding?.tvGoodsPrice2?.apply {
                        visibility = View.VISIBLE
                        text = goodsInfo.rightPrice
                    }
                    binding?.tvGoodsOrdered2?.visibility = View.GONE
                } else {
                    binding?.tvGoodsPrice2?.visibility = View.GONE
                    binding?.tvGoodsOrdered2?.apply {
                        visibility = View.VISIBLE
                        text = goodsInfo.rightPrice
                    }
                }
            }

            showGoodsImage(binding?.ivGoods1, goodsInfo.leftImage)
            showGoodsImage(binding?.ivGoods2, goodsInfo.rightImage)
            setAvatarView(binding?.ivUserAvatars1, goodsInfo.avatarGroup1)
            setAvatarView(binding?.ivUserAvatars2, goodsInfo.avatarGroup2)
            setAvatarView(binding?.ivUserAvatars3, goodsInfo.avatarGroup3)
            setAvatarView(binding?.ivUserAvatars4, goodsInfo.avatarGroup4)

            // Each emission restarts the rotation with the new message list.
            setLiveMessages(goodsInfo.liveMessages)
        }
        // Runs only while page 2 is current; unlike onTabSelected, a blank year here also hides
        // the tag.
        rankViewModel.yearResource.observe(this) { year ->
            val select = tabWrapper?.viewPager?.currentItem
            if (select == 2) {
                if (year.isNotBlank()) {
                    binding?.tvTag?.visibility = View.VISIBLE
                    binding?.tvTag?.text = "${year}年新财富"
                } else {
                    binding?.tvTag?.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Center-crops first, then rounds corners of 4dp converted to pixels; the same placeholder is
     * used while loading and on error.
     */
    private fun showGoodsImage(imageView: ImageView?, imgUrl: String?) {
        imageView?.let {
            Glide.with(imageView)
                    .load(imgUrl)
                    .transform(CenterCrop(), RoundedCorners(ScreenUtils.dp2px(4F)))
                    .placeholder(R.drawable.rrp_report_ic_placeholder)
                    .error(R.drawable.rrp_report_ic_placeholder)
                    .into(imageView)
        }
    }

    /**
     * Avatars load without crop or rounding and fall back to the default head drawable.
     */
    private fun setAvatarView(imageView: ImageView?, imgUrl: String?) {
        imageView?.let {
            Glide.with(imageView)
                    .load(imgUrl)
                    .placeholder(R.drawable.common_ic_person_header)
                    .error(R.drawable.common_ic_person_header)
                    .into(imageView)
        }
    }

    /**
     * Disposing the old timer first keeps two rotations from writing tvLiveTip at once.
     */
    private fun setLiveMessages(messages: List<ReportMainConfigBean.LiveShowInfo.LastMessage>?) {
        subscribeWith?.dispose()
        subscribeWith = null
        if (!messages.isNullOrEmpty()) {
            // The first tick comes at once, then one every 3 seconds; the tick count modulo the
            // list size picks the message, so with 3 messages ticks 0 to 4 show indexes 0, 1, 2,
            // 0, 1.
            subscribeWith = Observable.interval(0, 3, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(object : DisposableObserver<Long>() {
                        override fun onNext(t: Long) {
                            // 轮播展示直播消息
                            val message = messages[(t % messages.size).toInt()]
                            binding?.tvLiveTip?.text = message.content
                        }

                        override fun onError(e: Throwable) {
                        }

                        override fun onComplete() {
                        }
                    })
        }
    }

    /**
     * Stops when the goods has no first id. The "tool" type needs a symbol: if the goods is
     * ordered and has an appUrl, that URL is opened directly; otherwise the tools detail page
     * opens with id, symbol and an optional domain. Other types go through IBalanceService, and
     * nothing happens if that service cannot be found.
     */
    private fun jumpGoodsPage(goodsInfo: ReportMainConfigBean.GoodsListBean.MenuItemBean?) {
        val goodsId = goodsInfo?.goodsIdList?.firstOrNull() ?: return
        goodsInfo.let { goods ->
            if (goods.type == "tool") {
                val symbol = goods.extraData?.symbol
                val domain = goods.extraData?.vendorUrl
                val appUrl = goods.extraData?.appUrl
                // return@let leaves only the lambda, but it is the last statement, so the method
                // ends here.
                if (symbol.isNullOrBlank()) return@let
                if (goods.ordered) {
                    if (!appUrl.isNullOrEmpty()) {
                        ARouter.getInstance().build(Uri.parse(appUrl)).navigation()
                        return@let
                    }
                }
                val postcard = ARouter.getInstance()
                        .build("/mall/goods/detail/tools")
                        .withString("goodsId", goodsId.toString())
                        .withString("type", symbol)
                if (!domain.isNullOrBlank()) {
                    postcard.withString("domain", domain)
                }
                postcard.navigation()
            } else {
                // A null price status is passed as an empty string.
                ARouter.getInstance().navigation(IBalanceService::class.java)?.apply {
                    goToGoodsDetail(Goods(
                            id = goods.id,
                            goodsId = goodsId.toInt(),
                            goodsType = goods.type,
                            status = goods.price?.status ?: "",
                            symbol = goods.extraData?.symbol
                    ))
                }
            }
        }
    }

    /**
     * Only these three fragment types expose rvWrapper; any other current fragment is left as it
     * is.
     */
    private fun enableNestedScroll(enable: Boolean) {
        when (val currentFragment = tabWrapper?.adapter?.curFrament) {
            is ReportFollowFragment -> {
                currentFragment.rvWrapper?.setCanRefresh(enable)
            }
            is ReportRecommendFragment -> {
                currentFragment.rvWrapper?.setCanRefresh(enable)
            }
            is ReportRankFragment -> {
                currentFragment.rvWrapper?.setCanRefresh(enable)
            }
        }
    }


    /**
     * All three bus handlers below do the same thing: they refresh every attached child page.
     */
    @Subscribe
    fun onLoginReceived(event: LoginEvent) {
        notifyRefresh()
    }

    @Subscribe
    fun onLogoutReceived(event: LogoutEvent) {
        notifyRefresh()
    }

    @Subscribe
    fun onAnalystChanged(event: AnalystFollowChangeEvent) {
        notifyRefresh()
    }

    /**
     * A tab index at or above the adapter count is ignored.
     */
    override fun changeTab(tab: Int) {
        tabWrapper?.adapter?.let {
            if (tab < it.count) {
                tabWrapper?.viewPager?.currentItem = tab
            }
        }
    }

    /**
     * Reaches only fragments currently held by supportFragmentManager; pages the adapter has not
     * created yet get no call.
     */
    override fun notifyRefresh() {
        supportFragmentManager.fragments.forEach { fragment ->
            if (fragment is ReportChildPageRefresh) {
                fragment.shouldRefresh()
            }
        }
    }

    /**
     * Returns -1; the content view is instead set through DataBindingUtil.setContentView in
     * onCreate.
     */
    override fun getContentLayoutRes() = -1

    /**
     * The timer is disposed before super.onDestroy, and the bus and points task are released
     * afterwards.
     */
    override fun onDestroy() {
        subscribeWith?.dispose()
        subscribeWith = null
        super.onDestroy()
        BusManager.getBus().unregister(this)
        taskExecutor.cancelTask()
    }

    /**
     * Maps each pager position to a new fragment: 0 to follow, 2 to rank, and 1 or any other
     * position to recommend.
     */
    class ReportMainTabWrapper(
            context: Context,
            fragmentManager: FragmentManager,
            rootView: View) : BaseTabWrapper(context, fragmentManager, rootView) {

        /**
         * The title order must match the positions in getFragment and the position-2 checks in the
         * activity.
         */
        override fun getTitleList() = mutableListOf("关注", "推荐", "榜单")

        override fun getFragment(position: Int): Fragment {
            return when (position) {
                0 -> ReportFollowFragment()
                2 -> ReportRankFragment()
                else -> ReportRecommendFragment()
            }
        }
    }
}
