/*
 * Builds the personal-center screen: views are bound once in onViewCreated, then each time the
 * page becomes visible the login-dependent header is refreshed and the view model and points
 * service are asked to reload menus, notices, gift and rookie config, VIP type, sales contact and
 * asset counts. Results come back through LiveData observers registered in onViewCreated and
 * onShouldInit, which fill the recycler lists, VIP card, counters, points line and message dot.
 * Scroll progress is kept in offScrollPercent and shared by the scroll listener and
 * refreshStatusBar to fade the top bar and switch the status-bar font colour. Click handlers are
 * bound once in initEvent, and login changes arrive as bus events between the register call in
 * onViewCreated and the unregister call in onDestroy.
 */
package com.calnetor.irr.my.main

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.calnetor.common.tracking.Tracking
import com.calnetor.common.tracking.bean.ClickTrackInfo
import com.calnetor.common_bus.BusManager
import com.calnetor.common_bus.Subscribe
import com.calnetor.common_cloud.Cloud
import com.calnetor.common_cloud.user.User
import com.calnetor.common_cloud.user.UserInfoManager
import com.calnetor.common_cloud.user.UserManager
import com.calnetor.common_cloud.user.bean.AccountBean
import com.calnetor.common_cloud.user.event.LoginEvent
import com.calnetor.common_cloud.user.event.LogoutEvent
import com.calnetor.common_utils.sys.ScreenUtils
import com.calnetor.iia.module_common.CommonConfig
import com.calnetor.iia.module_common.base.BaseFragment
import com.calnetor.iia.module_common.base.rxjava.observer.NextErrorObserver
import com.calnetor.iia.module_common.home.IPageTheme
import com.calnetor.iia.module_common.manager.click.RfLoginCallBack
import com.calnetor.iia.module_common.utils.PermissionManager
import com.calnetor.iia.module_common.utils.RxJavaUtils
import com.calnetor.irr.my.R
import com.calnetor.irr.my.main.common.MyCoreEnum
import com.calnetor.irr.my.main.common.MyServiceEnum
import com.calnetor.irr.my.main.model.MyItemEntity
import com.calnetor.irr.my.main.securities.SecuritiesCard
import com.calnetor.irr.rrp_api.feedback.IFeedBackService
import com.calnetor.irr.rrp_api.points.IPointsService
import com.calnetor.irr.rrp_api.rrpvip.VipLevelEnum
import de.hdodenhof.circleimageview.CircleImageView
import com.gyf.immersionbar.ImmersionBar
import kotlin.math.abs

/*
    个人中心
 */
class MyMainFragment :
    BaseFragment(),
    IPageTheme {

    /**
     * Shown only for a logged-in user; refreshUserInfo sets it to GONE for guests.
     */
    private var baseLayout: View? = null
    private var tvTitle: AppCompatTextView? = null
    private var welfareRecyclerView: RecyclerView? = null
    private var scrollView: NestedScrollView? = null
    private var btnSettings: AppCompatImageView? = null
    private var btnMessage: AppCompatImageView? = null
    private var barLayout: ConstraintLayout? = null
    /**
     * Made visible only when the rookie config emits with isNew equal to true.
     */
    private var ivRookieActivityEntrance: AppCompatImageView? = null

    /**
     * Function grid; its adapter can be replaced by the salesManResource observer when the
     * sales-contact state no longer matches the item count.
     */
    private var coreRecyclerView: RecyclerView? = null

    // 会员卡
    private var vipCardView: View? = null
    private var tvVipLevel: AppCompatTextView? = null
    private var tvVipBtn: AppCompatTextView? = null
    private var tvVipLabel: AppCompatTextView? = null

    // 登录用户相关
    private var groupLogin: Group? = null
    private var tvUserIntro: TextView? = null
    private var tvUserName: TextView? = null
    private var ivUserAvatar: CircleImageView? = null

    /**
     * Visible only while noticeDotRemindResource emits true.
     */
    private var ivMessageDot: AppCompatImageView? = null

    // 积分
    private var tvPointRemind: AppCompatTextView? = null

    // 服务入口
    private var vServiceOnlineArea: View? = null
    private var vServiceCallArea: View? = null

    /**
     * attach() is called on every visible pass from doVisibleRequest.
     */
    private var securitiesCardView: SecuritiesCard? = null

    /**
     * Asset counters; each shows "--" when the base data or its field is null.
     */
    private var tvOrderCount: AppCompatTextView? = null
    private var tvCouponCount: AppCompatTextView? = null
    private var tvWallet: AppCompatTextView? = null
    private var tvCollectCount: AppCompatTextView? = null
    private var vOrderArea: View? = null
    private var vCouponArea: View? = null
    private var vWalletArea: View? = null
    private var vCollectArea: View? = null

    /**
     * scrollY divided by 112 dp in pixels; above 0.75 the top bar counts as collapsed.
     * refreshStatusBar reads it, so it keeps its last value across visibility changes.
     */
    private var offScrollPercent: Float = 0f

    /**
     * Fragment-scoped view model, so its LiveData and flags persist across onVisible passes.
     */
    private val viewModel by viewModels<MyViewModel>()
    /**
     * Resolved through ARouter on first use and typed nullable, so every call on it goes through
     * ?. and is skipped when nothing resolves.
     */
    private val pointsService: IPointsService? by lazy { ARouter.getInstance().navigation(IPointsService::class.java) }

    companion object {
        fun newInstance(): MyMainFragment {
            return MyMainFragment()
        }
    }

    override fun onViewCreated(rootView: View) {
        // Needed before LoginEvent can reach onReceiveLoginEvent; the matching unregister is in
        // onDestroy.
        BusManager.getBus().register(this)
        baseLayout = rootView.findViewById(R.id.base_layout)
        tvTitle = rootView.findViewById(R.id.tv_title)
        tvPointRemind = rootView.findViewById(R.id.tv_point_remind)
        ivRookieActivityEntrance = rootView.findViewById(R.id.ivRookieActivityEntrance)
        welfareRecyclerView = rootView.findViewById(R.id.welfareRecyclerView)
        scrollView = rootView.findViewById(R.id.scrollView)
        btnSettings = rootView.findViewById(R.id.btnSettings)
        btnMessage = rootView.findViewById(R.id.btnMessage)
        ivMessageDot = rootView.findViewById(R.id.ivMessageDot)
        barLayout = rootView.findViewById(R.id.barLayout)
        coreRecyclerView = rootView.findViewById(R.id.coreRecyclerView)

        groupLogin = rootView.findViewById(R.id.group_login)
        tvUserIntro = rootView.findViewById(R.id.tvUserIntro)
        tvUserName = rootView.findViewById(R.id.tvUserName)
        ivUserAvatar = rootView.findViewById(R.id.ivAvatar)
        tvVipBtn = rootView.findViewById(R.id.tv_vip_btn)
        tvVipLabel = rootView.findViewById(R.id.tv_vip_label)
        tvVipLevel = rootView.findViewById(R.id.tvVipLevel)

        vServiceOnlineArea = rootView.findViewById(R.id.v_service_online_area)
        vServiceCallArea = rootView.findViewById(R.id.v_service_call_area)

        tvOrderCount = rootView.findViewById(R.id.tv_order_count)
        tvCouponCount = rootView.findViewById(R.id.tv_coupon_count)
        tvWallet = rootView.findViewById(R.id.tv_wallet)
        tvCollectCount = rootView.findViewById(R.id.tv_collect_count)
        vOrderArea = rootView.findViewById(R.id.v_order_area)
        vCouponArea = rootView.findViewById(R.id.v_coupon_area)
        vWalletArea = rootView.findViewById(R.id.v_wallet_area)
        vCollectArea = rootView.findViewById(R.id.v_collect_area)

        securitiesCardView = rootView.findViewById(R.id.securitiesCardView)
        vipCardView = rootView.findViewById(R.id.cl_vip_card)

        // Observed with viewLifecycleOwner. A null or empty list hides the row; otherwise a new
        // adapter is built on each emission. Each entry's title, imgUrl and routeUrl go through
        // !!, so an item with any of them null throws here.
        viewModel.giftConfigResource.observe(viewLifecycleOwner) { data ->
            if (data != null && data.isNotEmpty()) {
                welfareRecyclerView?.visibility = View.VISIBLE
                welfareRecyclerView?.run {
                    adapter = MyRvMainAdapter(
                        data.map {
                            MyItemEntity(
                                it.title!!,
                                iconUrl = it.imgUrl!!,
                                routePath = it.routeUrl!!,
                                onItemAction = {
                                    viewModel.jumpGiftPage(it)
                                }
                            )
                        }.toMutableList(),
                        MyCellEnum.WELFARE
                    )
                }
            } else {
                welfareRecyclerView?.visibility = View.GONE
            }
        }
        // 监听分享回调
        pointsService?.setupShareTaskComplete()
    }

    override fun getContentLayoutRes(): Int {
        return R.layout.my_main_fragment_v2
    }

    /**
     * Does nothing when the page becomes hidden. On the first visible pass it performs one-time
     * setup, then on every visible pass it refreshes the header and reloads all data.
     */
    override fun onVisible(userVisibleHint: Boolean) {
        super.onVisible(userVisibleHint)
        if (userVisibleHint) {
            refreshStatusBar()
            // onShouldInit and initEvent add observers and click bindings, so they must run only
            // once; isFirstVisible gates them.
            if (isFirstVisible) {
                onShouldInit()
                initEvent()
                // The login dialog opens only if the view model flag is not yet set and no user is
                // logged in; setAppearOnMine then sets the flag, so later first-visible passes
                // skip it.
                if (!viewModel.checkAppearOnMineStatus() && !User.INSTANCE.isLogin) {
                    // 跳转到登录的页面
                    ARouter.getInstance().build("/dycloud/mobile/input")
                        .withBoolean("useDialog", true)
                        .navigation()
                    viewModel.setAppearOnMine()
                }
            }
            refreshUserInfo()
            doVisibleRequest()
        }
    }

    /**
     * Reapplies the immersion bar as transparent and not full screen. The status-bar font is dark
     * once offScrollPercent passes 0.75, when the bar is white, and light otherwise. It is called
     * on each visible pass and on every scroll change.
     */
    private fun refreshStatusBar() {
        activity?.let {
            val barLayout = ImmersionBar.with(it).transparentBar().fullScreen(false)
            if (offScrollPercent > 0.75f) {
                barLayout.statusBarDarkFont(true)
            } else {
                barLayout.statusBarDarkFont(false)
            }
            barLayout.init()
        }
    }

    /**
     * Fires every reload at once with no ordering between them; results land through the
     * observers. For a logged-in user, refreshUserInfo also calls syncPointsInfoAndCache, so the
     * points sync runs twice per pass.
     */
    private fun doVisibleRequest() {
        // 获取功能菜单
        viewModel.refreshFeedManagerMenu()
        // 获取消息提醒
        viewModel.fetchNoticeRemindInfo()
        viewModel.fetchGiftConfig()
        viewModel.fetchRookieConfig()
        viewModel.requestVipType()
        viewModel.requestSalesManInfo()
        viewModel.fetchUserAssets()
        pointsService?.syncPointsInfoAndCache()
        securitiesCardView?.attach()
    }

    /**
     * Skips the header update until the root view and avatar are bound. The avatar is made visible
     * afterwards in either case.
     */
    private fun refreshUserInfo() {
        if (mRootView != null && ivUserAvatar != null) {
            if (User.INSTANCE.isLogin) {
                fetchPointsInfo()
                fetchUsername()
                // The avatar image loads only when account info has a non-empty imageId; otherwise
                // the current image stays. Glide shows the default square header as the
                // placeholder and again on error.
                UserInfoManager.getAccountInfo()?.user?.imageId?.toString()?.let {
                    if (it.isNotEmpty()) {
                        Glide.with(ivUserAvatar!!)
                            .asBitmap()
                            .load(Cloud.getUserHeader(it))
                            .placeholder(R.drawable.my_ic_default_header_square)
                            .error(R.drawable.my_ic_default_header_square)
                            .into(ivUserAvatar!!)
                    }
                }
                tvUserIntro?.visibility = View.GONE
                vipCardView?.visibility = View.GONE
                baseLayout?.visibility = View.VISIBLE
                groupLogin?.visibility = View.VISIBLE
                // The scroll listener also toggles tvPointRemind, so whichever of the two runs
                // last decides its visibility.
                tvPointRemind?.visibility = View.VISIBLE
            } else {
                // Guest state: the avatar and texts are reset, the VIP card is shown, and the
                // logged-in group, base layout and points line are hidden.
                ivUserAvatar!!.setImageResource(R.drawable.my_ic_default_header_square)
                tvUserName?.text = "登录/注册"
                tvUserIntro?.text = "人工智能让投资更高效"
                tvUserIntro?.visibility = View.VISIBLE
                groupLogin?.visibility = View.GONE
                vipCardView?.visibility = View.VISIBLE
                baseLayout?.visibility = View.GONE
                tvPointRemind?.visibility = View.GONE
            }
        }
        ivUserAvatar?.visibility = View.VISIBLE
    }

    private fun fetchPointsInfo() {
        pointsService?.syncPointsInfoAndCache()
    }

    /**
     * One-time setup on the first visible pass: scroll listener, function grid, and observers for
     * VIP, assets, sales contact, points, notice dot and rookie entrance. These observers use the
     * fragment itself as lifecycle owner, not viewLifecycleOwner.
     */
    private fun onShouldInit() {
        val normalHeight = ScreenUtils.dp2px(112f)
        scrollView?.setOnScrollChangeListener { _: NestedScrollView, _: Int, scrollY: Int, _: Int, _: Int ->
            offScrollPercent = abs(scrollY) * 1.0f / normalHeight
            if (offScrollPercent > 0.75f) {
                tvTitle?.visibility = View.VISIBLE
                tvPointRemind?.visibility = View.GONE
                btnSettings?.setImageResource(R.drawable.my_ic_nav_more_dark)
                btnMessage?.setImageResource(R.drawable.my_ic_nav_message_dark)
                barLayout?.setBackgroundColor(Color.WHITE)
            } else {
                tvTitle?.visibility = View.GONE
                tvPointRemind?.visibility = View.VISIBLE
                btnSettings?.setImageResource(R.drawable.my_ic_nav_more_white)
                btnMessage?.setImageResource(R.drawable.my_ic_nav_message_white)
                // Alpha grows with the percent, from 0 up to about 191 just below the 0.75
                // threshold.
                barLayout?.setBackgroundColor(Color.argb((offScrollPercent * 255).toInt(), 255, 255, 255))
            }
            refreshStatusBar()
        }

        coreRecyclerView?.run {
            // A zero change duration removes the change animation. Turning off nested scrolling
            // leaves scrolling to the enclosing NestedScrollView.
            itemAnimator?.changeDuration = 0
            isNestedScrollingEnabled = false
            setHasFixedSize(true)
            // The first grid comes from getFuncs() and passes a null service key to each action;
            // the salesMan observer may replace it.
            adapter = MyRvMainAdapter(
                MyCoreEnum.getFuncs().map {
                    MyItemEntity(it.intro, it.iconInt, it.routePath, onItemAction = {
                        it.onItemAction(requireActivity(), null)
                    })
                }.toMutableList(),
                MyCellEnum.MY_FUNCTION
            )
        }

        // 会员卡信息
        viewModel.vipTypeResource.observe(this) { data ->
            refreshVipCard(data)
        }

        // Each counter falls back to "--". purse is shown divided by 100 with a ¥ prefix.
        viewModel.baseResource.observe(this) { data ->
            tvOrderCount?.text = data?.orders?.toString() ?: "--"
            tvCouponCount?.text = data?.coupons?.toString() ?: "--"
            tvWallet?.text = data?.purse?.let {
                "¥${it / 100}"
            } ?: "--"
            tvCollectCount?.text = data?.favorites?.toString() ?: "--"
        }

        // Nothing happens unless the current adapter is a MyRvMainAdapter.
        viewModel.salesManResource.observe(this) {
            val currentRv = coreRecyclerView?.adapter
            if (currentRv is MyRvMainAdapter) {
                val size = currentRv.dataList.size
                // isNullOrEmpty treats a null emission, a null key and an empty key alike as
                // having no sales contact.
                val hasSalesMan = !it?.serviceKey.isNullOrEmpty()
                // 仅在列表与是否有销售不一致时重建
                if (!((hasSalesMan && size == 5) || (!hasSalesMan && size > 5))) {
                    return@observe
                }
                coreRecyclerView?.run {
                    adapter = MyRvMainAdapter(
                        MyCoreEnum.getFuncs(hasSalesMan).map { enum ->
                            MyItemEntity(enum.intro, enum.iconInt, enum.routePath, onItemAction = {
                                enum.onItemAction(requireActivity(), it?.serviceKey)
                            })
                        }.toMutableList(),
                        MyCellEnum.MY_FUNCTION
                    )
                }
            }
        }

        // Null points info clears the text and the arrow drawable; otherwise the rank text gets a
        // right arrow.
        pointsService?.obtainPointsInfo()?.observe(this) {
            if (it != null) {
                tvPointRemind?.text = it.rankPercentStr
                tvPointRemind?.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    0,
                    0,
                    R.drawable.common_ic_arrow_white_right_14,
                    0
                )
            } else {
                tvPointRemind?.text = ""
                tvPointRemind?.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
            }
        }

        viewModel.noticeDotRemindResource.observe(this) {
            ivMessageDot?.visibility = if (it) View.VISIBLE else View.GONE
        }
        viewModel.rookieConfigRes.observe(this) {
            ivRookieActivityEntrance?.visibility = if (it?.isNew == true) View.VISIBLE else View.GONE

        }
    }

    /**
     * Binds every click once through RxJavaUtils.viewClick. The avatar and name share one
     * listener: it opens profile edit when logged in and the login dialog otherwise.
     */
    private fun initEvent() {
        View.OnClickListener {
            if (User.INSTANCE.isLogin) {
                ARouter.getInstance().build("/dycloud/info/edit/v2")
                    .navigation()
            } else {
                ARouter.getInstance().build("/dycloud/mobile/input")
                    .withBoolean("useDialog", true)
                    .navigation()
            }
        }.let {
            RxJavaUtils.viewClick(ivUserAvatar, it)
            RxJavaUtils.viewClick(tvUserName, it)
        }
        RxJavaUtils.viewClick(btnMessage) {
            MyServiceEnum.MY_NOTIFICATION.onItemAction()
        }
        // Navigates to settings, then sends a click track with module 5, page 1 and click id 3.
        RxJavaUtils.viewClick(btnSettings) {
            ARouter.getInstance().build("/rrpmy/settings").navigation()
            Tracking.INSTANCE.getHelper().clickTrack(
                ClickTrackInfo.Builder()
                    .setModuleId(5)
                    .setPageId(1)
                    .setName("设置")
                    .setClickId(3)
                    .build()
            )
        }
        View.OnClickListener {
            ARouter.getInstance().build("/mall/points/home").navigation()
        }.let {
            RxJavaUtils.viewClick(tvPointRemind, it)
        }
        // 在线服务
        RxJavaUtils.viewClick(vServiceOnlineArea) {
            // Feedback opens and the click is tracked only when IFeedBackService resolves.
            val feedBackService =
                ARouter.getInstance().navigation(IFeedBackService::class.java)
            feedBackService?.let {
                feedBackService.openFeedBack()
                Tracking.INSTANCE.getHelper().clickTrack(
                    ClickTrackInfo.Builder()
                        .setModuleId(5L)
                        .setPageId(1L)
                        .setName("反馈")
                        .setClickId(5L)
                        .build()
                )
            }
        }
        // The dial intent is started only after PermissionManager grants CALL_PHONE. ACTION_DIAL
        // opens the dialer with the number filled in.
        RxJavaUtils.viewClick(vServiceCallArea) {
            PermissionManager.request(this, null, {
                val intent = Intent(Intent.ACTION_DIAL).apply {
                    data = Uri.parse("tel:4000000000")
                }
                startActivity(intent)
            }, android.Manifest.permission.CALL_PHONE)
        }

        RxJavaUtils.viewClick(vOrderArea) {
            MyServiceEnum.MY_ORDER.onItemAction()
        }
        RxJavaUtils.viewClick(vCouponArea) {
            MyServiceEnum.COUPON.onItemAction()
        }
        RxJavaUtils.viewClick(vWalletArea) {
            MyServiceEnum.MY_WALLET.onItemAction()
        }
        RxJavaUtils.viewClick(vCollectArea) {
            MyServiceEnum.MY_FAVORITE.onItemAction()
        }
        // Navigation to the VIP center happens inside the callback handed to
        // RfLoginCallBack.setLoginListener.
        RxJavaUtils.viewClick(vipCardView) {
            RfLoginCallBack.setLoginListener {
                ARouter.getInstance().build("/mall/vip/center").navigation()
            }
        }
        RxJavaUtils.viewClick(ivRookieActivityEntrance) {
            viewModel.recordUserVisit()
        }
    }

    /**
     * Refreshes the header and VIP type only while userVisibleHint is true; when hidden, the next
     * onVisible pass refreshes the header.
     */
    @Subscribe
    fun onReceiveLoginEvent(event: LoginEvent) {
        if (userVisibleHint) {
            refreshUserInfo()
            viewModel.requestVipType()
        }
    }

    @Subscribe
    fun onReceiveLogoutEvent(event: LogoutEvent) {
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register call in onViewCreated.
        BusManager.getBus().unregister(this)
    }

    /**
     * 获取用户信息
     */
    private fun fetchUsername() {
        // Shows the cached nickname at once, then refreshes the account. Both success and error
        // reread getAccountBeanV2, so the label ends up with whatever is cached. bindToLifecycle
        // ties the subscription to the lifecycle, and observableIoToMain delivers the result on
        // the main thread.
        if (User.INSTANCE.isLogin) {
            refreshUserName()
            UserManager.INSTANCE.refreshAccountInfo()
                .compose(bindToLifecycle<AccountBean>())
                .compose(RxJavaUtils.observableIoToMain())
                .subscribe(object : NextErrorObserver<AccountBean>() {
                    override fun onError(e: Throwable) {
                        tvUserName?.text = User.INSTANCE.getAccountBeanV2()?.nickName
                    }

                    override fun onNext(t: AccountBean) {
                        tvUserName?.text = User.INSTANCE.getAccountBeanV2()?.nickName
                    }
                })
        }
    }

    private fun refreshUserName() {
        tvUserName?.text = User.INSTANCE.getAccountBeanV2()?.nickName
    }

    /**
     * Null data falls back to NORMAL, "--" and false. The level picks the title and button text,
     * and the listeners are set again on each emission, capturing that level and flag. Example:
     * GOLD_MEMBER with third true gives "金卡会员" and "立即续费", and the button opens the VIP center.
     */
    private fun refreshVipCard(data: Triple<VipLevelEnum, CharSequence?, Boolean>?) {
        val level = data?.first ?: VipLevelEnum.NORMAL
        val price = data?.second ?: "--"
        val isWillDeadExpired = data?.third ?: false
        when (level) {
            VipLevelEnum.BASE_MEMBER -> {
                tvVipLevel?.text = "研报卡"
                tvVipBtn?.text = "立即升级"
            }
            VipLevelEnum.SILVER_MEMBER -> {
                tvVipLevel?.text = "银卡会员"
                tvVipBtn?.text = if (isWillDeadExpired) "立即续费" else "查看权益"
            }
            VipLevelEnum.GOLD_MEMBER -> {
                tvVipLevel?.text = "金卡会员"
                tvVipBtn?.text = if (isWillDeadExpired) "立即续费" else "查看权益"
            }
            else -> {
                tvVipLevel?.text = "普通用户"
                tvVipBtn?.text = "立即开通"
            }
        }
        tvVipLabel?.text = price
        // A logged-in NORMAL user goes to profile edit, any other level to the VIP center, and a
        // guest gets the login dialog.
        tvVipLevel?.setOnClickListener {
            if (User.INSTANCE.isLogin) {
                if (level == VipLevelEnum.NORMAL) {
                    ARouter.getInstance().build("/dycloud/info/edit/v2")
                        .navigation()
                } else {
                    ARouter.getInstance().build("/mall/vip/center")
                        .navigation()
                }
            } else {
                ARouter.getInstance().build("/dycloud/mobile/input")
                    .withBoolean("useDialog", true)
                    .navigation()
            }
        }
        tvVipLabel?.setOnClickListener {
            if (User.INSTANCE.isLogin) {
                ARouter.getInstance().build("/mall/vip/center")
                    .navigation()
            } else {
                ARouter.getInstance().build("/dycloud/mobile/input")
                    .withBoolean("useDialog", true)
                    .navigation()
            }
        }
        // Silver and gold open the VIP center when close to expiry, and otherwise a web rights
        // page built from mRobotWebBaseUrl; navigation exceptions are caught and printed. Every
        // other level needs a login before it reaches the VIP center.
        tvVipBtn?.setOnClickListener {
            when (level) {
                VipLevelEnum.SILVER_MEMBER,
                VipLevelEnum.GOLD_MEMBER -> {
                    try {
                        if (isWillDeadExpired) {
                            ARouter.getInstance().build("/mall/vip/center")
                                .navigation()
                        } else {
                            ARouter.getInstance().build(
                                Uri.parse("${CommonConfig.INSTANCE.mRobotWebBaseUrl}/vip/rights?dyNeedClose=0")
                            ).navigation()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                else -> {
                    if (User.INSTANCE.isLogin) {
                        ARouter.getInstance().build("/mall/vip/center")
                            .navigation()
                    } else {
                        ARouter.getInstance().build("/dycloud/mobile/input")
                            .withBoolean("useDialog", true)
                            .navigation()
                    }
                }
            }
        }
    }

    /**
     * Returns a fixed pair for IPageTheme that does not change with scroll state.
     */
    override fun getTheme(): Pair<String, String> {
        return "light" to "dark"
    }
}
