/*
 * Prepares the data behind the "my" page: a banner list, a coupon label, a feed-manager flag, an
 * unread-notice dot, gift entries, rookie info, VIP level text, sales contact info and user
 * assets. Each result is published through its own LiveData, filled asynchronously by RxJava
 * subscriptions or coroutines, with most failure branches posting a neutral value such as false,
 * an empty string or null. The model registers itself on the event bus at construction and
 * unregisters in onCleared. Between those two calls, login and logout events refresh or clear the
 * account-bound data. One persisted flag, hasAppearOnMine, is loaded at construction and written
 * back through setAppearOnMine.
 */
package com.calnetor.irr.my.main

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.common_bus.BusManager
import com.calnetor.common_bus.Subscribe
import com.calnetor.common_bus.ThreadMode
import com.calnetor.common_cloud.user.User
import com.calnetor.common_cloud.user.event.LoginEvent
import com.calnetor.common_cloud.user.event.LogoutEvent
import com.calnetor.common_cloud.webmail.WebMailManager
import com.calnetor.common_storage.SPUtils
import com.calnetor.common_utils.Utils
import com.calnetor.common_utils.sys.SystemInfoUtils
import com.calnetor.common_utils.text.CenteredImageSpan
import com.calnetor.common_utils.text.RichTextUtils
import com.calnetor.common_utils.toast.ToastUtils
import com.calnetor.iia.module_common.CommonConfig
import com.calnetor.iia.module_common.base.rxjava.observer.NextErrorObserver
import com.calnetor.iia.module_common.base.rxjava.observer.NextObserver
import com.calnetor.iia.module_common.ext.buildWithParams
import com.calnetor.iia.module_common.ext.callNetwork
import com.calnetor.iia.module_common.manager.time.IiaTimeManager
import com.calnetor.iia.module_common.utils.RxJavaUtils
import com.calnetor.iia.module_common.view.ultraviewpager.impl.SimpleBannerView
import com.calnetor.irr.my.My
import com.calnetor.irr.my.R
import com.calnetor.irr.my.common.bean.CouponBean
import com.calnetor.irr.my.common.network.Request
import com.calnetor.irr.my.notification.main.MyNotifyCellEnum
import com.calnetor.irr.rrp_api.balance.IBalanceService
import com.calnetor.irr.rrp_api.balance.activity.ActivityEnum
import com.calnetor.irr.rrp_api.balance.beans.ItemActivityInfo
import com.calnetor.irr.rrp_api.balance.beans.UserAssetsBean
import com.calnetor.irr.rrp_api.gray.GrayFuncEnum
import com.calnetor.irr.rrp_api.gray.IGrayFuncService
import com.calnetor.irr.rrp_api.home.enter.GiftEnterBean
import com.calnetor.irr.rrp_api.home.enter.IHomeRecordService
import com.calnetor.irr.rrp_api.rookie.IRookieService
import com.calnetor.irr.rrp_api.rookie.bean.AppRookieInfoBean
import com.calnetor.irr.rrp_api.rrpvip.RrpVipService
import com.calnetor.irr.rrp_api.rrpvip.VipLevelEnum
import com.calnetor.irr.rrp_api.sales.ISalesService
import com.calnetor.irr.rrp_api.sales.bean.SalesInfoBean
import com.calnetor.rrp.cloud.user.info.ProfileInfo
import io.reactivex.Observable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class MyViewModel : ViewModel() {

    /**
     * Holds banner items built from the advertisement of each item in the fetched banner list.
     */
    var bannerLiveData = MutableLiveData<List<SimpleBannerView.SimpleBannerInfo>>()
    /**
     * Receives an activity tag, an available-coupon count as text, or an empty string when neither
     * applies.
     */
    var couponLiveData = MutableLiveData<String>()
    var feedAuthorLiveData = MutableLiveData<Boolean>()
    val noticeDotRemindResource = MutableLiveData<Boolean>()
    val giftConfigResource = MutableLiveData<List<GiftEnterBean>>()
    /**
     * Carries the membership level, the text shown for it, and whether the membership expires
     * within 30 days.
     */
    val vipTypeResource: MutableLiveData<Triple<VipLevelEnum, CharSequence?, Boolean>> by lazy {
        MutableLiveData()
    }

    val baseResource: MutableLiveData<UserAssetsBean> by lazy { MutableLiveData() }
    val salesManResource by lazy { MutableLiveData<SalesInfoBean>() }
    val rookieConfigRes by lazy { MutableLiveData<AppRookieInfoBean>() }

    /**
     * The initial true is always replaced in init by the stored flag, which defaults to false.
     */
    private var hasAppearOnMine = true

    private val request = Request()
    /**
     * The services below are resolved lazily through ARouter, so a lookup happens on first use
     * only; several call sites use ?. so a missing service skips that request.
     */
    private val salesService by lazy {
        ARouter.getInstance().navigation(
            ISalesService::class.java
        )
    }
    private val homeRecordService by lazy {
        ARouter
            .getInstance()
            .navigation(IHomeRecordService::class.java)
    }
    private val grayService by lazy {
        ARouter.getInstance()
            .navigation(IGrayFuncService::class.java) }
    private val balanceService by lazy {
        ARouter.getInstance()
            .navigation(IBalanceService::class.java)
    }
    private val vipService by lazy {
        ARouter.getInstance().navigation(RrpVipService::class.java) }

    private val rookieService by lazy { ARouter.getInstance().navigation(IRookieService::class.java) }

    init {
        BusManager.getBus().register(this)
        // Loads the flag from preferences at construction, so checkAppearOnMine reflects the
        // stored state without a disk read.
        hasAppearOnMine = SPUtils.getInstance().get(Utils.getContext(), HAS_APPEARONMINE_KEY, false, My.INSTANCE) as Boolean
    }

    override fun onCleared() {
        // Unregistering here matches the register call in init, so the bus stops delivering login
        // and logout events to a cleared model.
        BusManager.getBus().unregister(this)
        super.onCleared()
    }

    //轮播广告
    fun getBannerData() {
        request.fetchBannerList()
            .map { response ->
                response.map {
                    val title = it.advertisement.title
                    val imgUrl = it.advertisement.imgUrl
                    val url = it.advertisement.url
                    SimpleBannerView.SimpleBannerInfo(title, imgUrl, null, url)
                }.toMutableList()
            }
            .subscribe(object : NextErrorObserver<List<SimpleBannerView.SimpleBannerInfo>>() {
                override fun onError(e: Throwable) {

                }

                override fun onNext(t: List<SimpleBannerView.SimpleBannerInfo>) {
                    bannerLiveData.postValue(t)
                }
            })
    }

    /**
     * Prefers a running page activity tag; only outside its time window does it fall back to
     * counting the available coupons.
     */
    fun getCouponCount() {
        balanceService?.fetchActivityInfoByType(ActivityEnum.MINE_PAGE_TAG)
            ?.subscribe(object : NextErrorObserver<ItemActivityInfo>() {
                override fun onError(e: Throwable) {

                }

                override fun onNext(t: ItemActivityInfo) {
                    val currentTime = IiaTimeManager.getServerTimeStamp()
                    val startTime = t.startTime
                    val endTime = t.endTime
                    // The window is inclusive at both ends: with start 100 and end 200, a server
                    // time of 200 still shows the tag and 201 does not.
                    if (currentTime <= endTime && startTime <= currentTime) {
                        couponLiveData.postValue(t.tag)
                    } else {
                        // A user who is not logged in has no coupons to query, so the label is
                        // cleared instead.
                        if (User.INSTANCE.isLogin()) {
                            //请求优惠券信息
                            request.requestAvailableCoupon()
                                .subscribe(object : NextErrorObserver<CouponBean>() {
                                    override fun onError(e: Throwable) {
                                        couponLiveData.postValue("")
                                    }

                                    override fun onNext(t: CouponBean) {
                                        // Only a zero code with a non-empty list yields a count;
                                        // three coupons post "3", any other response posts "".
                                        if (t.code == 0 && null != t.content && t.content.isNotEmpty()) {
                                            couponLiveData.postValue(t.content.size.toString())
                                        } else {
                                            couponLiveData.postValue("")
                                        }
                                    }
                                })
                        } else {
                            couponLiveData.postValue("")
                        }
                    }
                }
            })
    }

    fun refreshFeedManagerMenu() {
        // Only users for whom isZuHu returns true are asked about feed-manager rights; all others
        // get false at once.
        if (User.INSTANCE.isZuHu()) {
            ProfileInfo.isFeedManager().subscribe(object : NextErrorObserver<Boolean>() {
                override fun onError(e: Throwable) {
                    feedAuthorLiveData.postValue(false)
                }

                override fun onNext(t: Boolean) {
                    feedAuthorLiveData.postValue(t)
                }

            })
        } else {
            feedAuthorLiveData.postValue(false)
        }
    }

    fun fetchNoticeRemindInfo() {
        WebMailManager.hasUnreadedMail(
            MyNotifyCellEnum.getAllNoticeStyles(),
            CommonConfig.INSTANCE.getDeviceId(),
            SystemInfoUtils.getAppSource(Utils.getContext(), "my_app_id")
        )
            .compose(RxJavaUtils.observableIoToMain())
            .subscribe(object : NextErrorObserver<Boolean>() {
                override fun onNext(t: Boolean) {
                    // Uses value rather than postValue, so this assignment depends on the composed
                    // stream delivering on the main thread.
                    noticeDotRemindResource.value = t
                }

                override fun onError(e: Throwable) {
                    // Any error is shown as "no unread mail" by reusing onNext with false.
                    onNext(false)
                }

            })
    }


    fun fetchGiftConfig() {
        // Runs on the IO dispatcher; if the home record service is missing, nothing is fetched and
        // nothing is posted.
        viewModelScope.launch(Dispatchers.IO) {
            homeRecordService?.fetchGiftEnterConfig()?.let { enterListOb ->
                Observable.zip<MutableList<GiftEnterBean>, Boolean, MutableList<GiftEnterBean>>(
                    enterListOb,
                    grayService?.fetchFuncSwitchByFuncType(GrayFuncEnum.CHANNEL_EXAMINE_SWITCH)
                        ?: Observable.just(false),
                    { enters, switch ->
                        //查询是否需要展示开户优惠
                        if (!switch) {
                            // When the channel switch is off, the first entry titled "开户优惠" is
                            // removed. The labelled return stops the loop right after the removal,
                            // so the list is not changed while it is still being iterated.
                            run breakLoop@{
                                enters.forEach {
                                    if (it.title == "开户优惠") {
                                        enters.remove(it)
                                        return@breakLoop
                                    }
                                }
                            }
                        }
                        enters
                    })
                    .subscribe(object : NextErrorObserver<List<GiftEnterBean>>() {
                        override fun onNext(t: List<GiftEnterBean>) {
                            giftConfigResource.postValue(t)
                        }

                        override fun onError(e: Throwable) {
                            // Posts null on error, so observers must handle a missing list as well
                            // as an empty one.
                            giftConfigResource.postValue(null)
                        }
                    })
            }
        }
    }

    fun fetchRookieConfig() {
        // The request is skipped once a config is cached. A failure posts null, which leaves the
        // check open, so a later call tries again.
        if (rookieConfigRes.value == null) {
            callNetwork({
                    val isFirstRun = SPUtils.getInstance().get(
                        Utils.getContext(),
                        IS_FIRST_RUN,
                        true,
                        My.INSTANCE
                    ) as Boolean
                    // The first-run flag read from preferences defaults to true when it was never
                    // stored, and it is passed to the rookie service unchanged.
                    val rookieInfo = rookieService.fetchIfNewUserInfoV2(isFirstRun)
                    rookieConfigRes.postValue(rookieInfo)
                }, {
                    rookieConfigRes.postValue(null)
                })
        }
    }

    fun recordUserVisit() {
        callNetwork({
            // A true result opens the activity page; a false result and the failure block both
            // show the same network-problem toast.
            if (rookieService.recordUserVisit()) {
                rookieService.jumpActivityPage()
            } else {
                // Toasts are dispatched to Main because this block may be running off the main
                // thread.
                viewModelScope.launch(Dispatchers.Main) {
                    ToastUtils.showShortToastSafe(
                        Utils.getContext(),
                        R.string.network_problem
                    )
                }
            }
        }, {
            viewModelScope.launch(Dispatchers.Main) {
                ToastUtils.showShortToastSafe(
                    Utils.getContext(),
                    R.string.network_problem
                )
            }
        })
    }

    fun checkAppearOnMineStatus(): Boolean {
        return hasAppearOnMine
    }

    /**
     * Updates the in-memory flag and the stored one together, so later checks and later view
     * models agree.
     */
    fun setAppearOnMine() {
        hasAppearOnMine = true
        SPUtils.getInstance().put(Utils.getContext(), HAS_APPEARONMINE_KEY, true, My.INSTANCE)
    }

    /**
     * Returns a click handler rather than fetching at once: the live-page activity is requested
     * each time the lambda is invoked.
     */
    fun clickMarketLive(): () -> Unit = {
        balanceService?.fetchActivityInfoByType(ActivityEnum.LIVE_PAGE_INFO)
            ?.compose(RxJavaUtils.observableIoToMain())
            ?.subscribe(object: NextErrorObserver<ItemActivityInfo>() {
                override fun onError(e: Throwable) {
                }

                override fun onNext(t: ItemActivityInfo) {
                    if (User.INSTANCE.isLogin()) {
                        if (!t.jumpUrl.isNullOrEmpty()) {
                            ARouter.getInstance().build(Uri.parse(t.jumpUrl)).navigation()
                        }
                    } else {
                        // A logged-out user is sent to the mobile-input route instead of the
                        // activity's jump URL.
                        ARouter.getInstance().build("/dycloud/mobile/input").navigation()
                    }
                }

            })
    }
    fun jumpGiftPage(config: GiftEnterBean) {
        // The comparison with true makes a null needLogin count as "no login needed".
        if (config.needLogin == true && !User.INSTANCE.isLogin()) {
            ARouter.getInstance().build("/dycloud/mobile/input").navigation()
        } else if (!config.routeUrl.isNullOrEmpty()) {
            val route = config.routeUrl!!
            // Routes beginning with "http" are parsed into a Uri; any other route is built with
            // buildWithParams.
            if (route.startsWith("http")) {
                ARouter.getInstance().build(Uri.parse(config.routeUrl)).navigation()
            } else {
                ARouter.getInstance().buildWithParams(route).navigation()
            }
        }
    }

    fun requestVipType() {
        callNetwork({
            // Members are ranked gold, then silver, then base; if several flags are true, the
            // highest one wins, and a null bean counts as NORMAL.
            val memberTypeAsync = viewModelScope.async { vipService?.fetchMemberType() }
            val memberTypeBean = memberTypeAsync.await()
            var str: CharSequence? = null
            var isOverDue = false
            val vipType = when {
                memberTypeBean == null -> VipLevelEnum.NORMAL
                memberTypeBean.goldMember == true -> VipLevelEnum.GOLD_MEMBER
                memberTypeBean.silverMember == true -> VipLevelEnum.SILVER_MEMBER
                memberTypeBean.baseMember == true -> VipLevelEnum.BASE_MEMBER
                else -> VipLevelEnum.NORMAL
            }
            // The info request starts before the level is checked, but its result is awaited only
            // for the three member levels.
            val vipInfoDeferred = viewModelScope.async { vipService?.fetchMemberInfoByType(vipType) }
            when (vipType) {
                VipLevelEnum.GOLD_MEMBER,
                VipLevelEnum.SILVER_MEMBER,
                VipLevelEnum.BASE_MEMBER -> {
                    val vipInfo = vipInfoDeferred.await()
                    str = vipInfo?.let {
                        // The 30-day window is 2,592,000,000 ms. An expiry 10 days ahead leaves
                        // 864,000,000 ms, which is within the window, so isOverDue becomes true.
                        isOverDue = (it.authExpireTime ?: 0L) - IiaTimeManager.getServerTimeStamp() <= 30 * 24 * 3600 * 1000L
                        "${it.authEndDate} 到期"
                    }
                }
                else -> {
                    // Non-members get "升级" followed by the silver logo span and the promotion
                    // text, or an empty string when the bean gives none.
                    str = RichTextUtils.MultiBuilder(Utils.getContext())
                        .appendText("升级")
                        .appendSpanList(
                            "<silver>",
                            CenteredImageSpan(Utils.getContext(), R.drawable.my_ic_silver_logo)
                        )
                        .appendText(memberTypeBean?.promotion ?: "")
                        .build()
                }
            }

            vipTypeResource.postValue(Triple(vipType, str, isOverDue))
        }, {
            //接口出错时，按普通用户展示升级文案
            val defaultStr = RichTextUtils.MultiBuilder(Utils.getContext())
                .appendText("升级")
                .appendSpanList("<silver>",
                    CenteredImageSpan(Utils.getContext(), R.drawable.my_ic_silver_logo))
                .build()
            // On failure the user is shown as NORMAL, with the upgrade text minus the promotion
            // and no expiry flag.
            vipTypeResource.postValue(Triple(VipLevelEnum.NORMAL, defaultStr, false))
        })
    }

    fun requestSalesManInfo() {
        // The principal name of the current account is used as the lookup key, falling back to an
        // empty string when there is no account.
        viewModelScope.launch(Dispatchers.IO) {
            val salesName = User.INSTANCE.getAccountBean()?.user?.principalName ?: ""
            val salesManInfo = salesService.fetchAndCacheSalesInfo(salesName)
            salesManResource.postValue(salesManInfo)
        }
    }

    /**
     * Delivered by the bus on the main thread while the model is registered; clears the cached
     * sales info and the account-bound LiveData.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_THREAD)
    fun logout(event: LogoutEvent) {
        salesService.clearCache()
        vipTypeResource.postValue(null)
        baseResource.postValue(null)
    }

    /**
     * On login, the sales contact and the asset summary are requested again for the new account.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_THREAD)
    fun login(event: LoginEvent) {
        requestSalesManInfo()
        fetchUserAssets()
    }

    /**
     * Nothing is requested while logged out. A result is accepted only with code 1 and non-null
     * data.
     */
    fun fetchUserAssets() {
        if (User.INSTANCE.isLogin()) {
            balanceService?.fetchUserAssets()
                ?.compose(RxJavaUtils.observableIoToMain())
                ?.filter { it.code == 1 && it.data != null }
                ?.map { it.data }
                ?.filter {
                    // Posts only when coupons, favorites, orders or purse differ from the current
                    // value. With nothing cached yet, a bean passes unless all four fields are
                    // null.
                    val asset = baseResource.value
                    asset?.coupons != it.coupons
                            || asset?.favorites != it.favorites
                            || asset?.orders != it.orders
                            || asset?.purse != it.purse
                }
                ?.subscribe(object: NextObserver<UserAssetsBean>() {
                    override fun onNext(t: UserAssetsBean) {
                        baseResource.postValue(t)
                    }
                })
        }
    }

    companion object {
        /**
         * Preference keys; IS_FIRST_RUN is read here but never written by this class.
         */
        private const val HAS_APPEARONMINE_KEY = "hasAppearOnMine"
        private const val IS_FIRST_RUN = "home_new_user_activity_first_run_flag_key"
    }

}
