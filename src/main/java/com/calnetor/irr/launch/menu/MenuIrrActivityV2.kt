/*
 * Hosts the app's five-tab root screen. A tab wrapper reports each selection, which swaps the
 * visible fragment through a fragment factory, records a tab-switch event and reapplies the status
 * bar, the tab skin and the optional gray theme. The theme comes from the current tab's fragment
 * and falls back to the global skin name. Gray mode depends on a remote config flag fetched during
 * creation. The screen also registers on the event bus so other pages can route back here and pick
 * a tab, forwards activity results to every fragment, and starts points tasks on creation and on
 * resume.
 */
package com.calnetor.irr.launch.menu

import android.content.Intent
import android.os.Bundle

import androidx.core.app.NotificationManagerCompat

import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.common.tracking.annontations.PageTracking
import com.calnetor.common_bus.BusManager
import com.calnetor.common_bus.Subscribe
import com.calnetor.common_bus.ThreadMode
import com.calnetor.common_cloud.user.User
import com.calnetor.common_utils.view.statusbar.StatusBarUtils
import com.calnetor.iia.module_common.base.ActivityLifecycle
import com.calnetor.iia.module_common.base.rxjava.observer.NextErrorObserver
import com.calnetor.iia.module_common.base.rxjava.observer.NextObserver
import com.calnetor.iia.module_common.event.AppListRefreshEvent
import com.calnetor.iia.module_common.manager.windowqueue.WindowQueueManager
import com.calnetor.iia.module_common.router.event.AppMainActivityRouterEvent
import com.calnetor.iia.module_common.utils.AppThemeUtils
import com.calnetor.iia.module_common.utils.RxJavaUtils
import com.calnetor.iia.module_common.view.points.PointsTaskExecutor
import com.calnetor.iia.video.pages.BaseVideoActivity
import com.calnetor.irr.home.common.bean.ConfigNormalBean
import com.calnetor.irr.home.main.clue.recommend.MenuParentHost
import com.calnetor.irr.launch.AppTrackHelper
import com.calnetor.irr.launch.preload.PreLoadH5Fragment
import com.calnetor.irr.rrp_api.action.cowfeeding.CowFeedingType
import com.calnetor.irr.rrp_api.config.ConfigService
import com.calnetor.irr.rrp_api.points.IPointsService
import com.calnetor.irr.rrp_api.points.TaskNotifyBean
import com.calnetor.irrpro.R
import com.gyf.immersionbar.ImmersionBar

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

import java.util.concurrent.TimeUnit

import skin.support.annotation.Skinable
import skin.support.utils.SkinPreference

@PageTracking(moduleId = 0L, pageId = 1L, pageName = "App-Root主页面")
@Skinable
class MenuIrrActivityV2 : BaseVideoActivity(), MenuParentHost {

    companion object {
        /**
         * Set in onCreate and cleared in onDestroy, so it is null before creation and after
         * destruction.
         */
        var sInstance: MenuIrrActivityV2? = null
    }

    private var tabWrapper: MenuTabWrapper? = null
    private var fragmentFactory: MenuFragmentFactory? = null
    private var paperWrapper: MenuPaperVisibleWrapper? = null
    /**
     * Written by a child page through setCurAppBarOffset and read back through appBarOffset; it
     * starts at 0.
     */
    private var cluePageAppBarOffset: Int = 0
    /**
     * Stays false until the remote config answers with status true, and changeGrayTheme does
     * nothing while it is false.
     */
    private var needGrayMode = false
    /**
     * Resolved on first use and may be null, so every call on it is null-safe.
     */
    private val pointsService by lazy {
        ARouter.getInstance().navigation(IPointsService::class.java)
    }

    override fun getContentLayoutRes(): Int = R.layout.app_activity_menu_irr_v2

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fetch starts before initNavigation, so if the answer arrives first, tabWrapper is
        // still null and tab 2 is assumed.
        preFetchGrayMode()
        AppTrackHelper.trackAppStart()
        sInstance = this
        // Runs before applySkin because changeTheme reads tabWrapper and fragmentFactory; until
        // they exist, obtainCurTheme falls back to the global skin name.
        initNavigation()
        StatusBarUtils.translucentStatusBar(this, true)
        BusManager.getBus().register(this)
        WindowQueueManager.instance().setPopEnable(true)
        applySkin()
        initDelay()
        // Created after initNavigation, so the initial page shown there never reaches setTab;
        // later selections and each onResume do reach this wrapper.
        paperWrapper = MenuPaperVisibleWrapper(getRootView())
        preLoadH5()
        onDailyPointTask()
    }


    private fun preFetchGrayMode() {
        ARouter.getInstance().navigation(ConfigService::class.java)
            ?.fetchConfigByKey("dyGrayMode", ConfigNormalBean::class.java)
            ?.compose(RxJavaUtils.observableIoToMain())
            ?.subscribe(object : NextErrorObserver<ConfigNormalBean>() {
                override fun onNext(bean: ConfigNormalBean) {
                    // A null status counts as false. Once gray has been applied, a later false
                    // answer does not undo it, because changeGrayTheme only acts when the flag is
                    // true.
                    needGrayMode = bean.status == true
                    changeGrayTheme(tabWrapper?.curTab ?: 2)
                }

                override fun onError(e: Throwable) {
                    e.printStackTrace()
                }

            })
    }

    private fun onDailyPointTask() {
        // Runs once per creation and only for a logged-in user.
        if (User.INSTANCE.isLogin()) {
            com.calnetor.common_view.utils.crash.LogUtils.i("PointsTask -- Daily task")
            PointsTaskExecutor().startActionTask(CowFeedingType.DAILY_LOGIN)
            pointsService?.setupShareTaskComplete()
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe(object : NextErrorObserver<TaskNotifyBean>() {
                    override fun onError(e: Throwable) {
                        e.printStackTrace()
                    }

                    override fun onNext(t: TaskNotifyBean) {
                        com.calnetor.common_view.utils.crash.LogUtils.i("PointsTask -- Daily task")
                    }

                })
        }
    }

    /**
     * on resume, complete the open-notification points task if notifications are enabled
     */
    private fun completeNotificationTask() {
        // Checked on every resume, so the task is started again each time the screen returns while
        // notifications are enabled.
        if (NotificationManagerCompat.from(this).areNotificationsEnabled()) {
            PointsTaskExecutor().startActionTask(CowFeedingType.OPEN_NOTIFICATION)
        }
    }

    override fun onResume() {
        super.onResume()
        paperWrapper?.onVisible()
        completeNotificationTask()
    }

    override fun onDestroy() {
        // Cleared before unregistering from the bus and before calling super.
        sInstance = null
        BusManager.getBus().unregister(this)
        super.onDestroy()
    }

    private fun initNavigation() {
        tabWrapper =
            MenuTabWrapper(
                this,
                getRootView(),
                object : MenuTabWrapper.ITabListener {
                    override fun onTabSelected(tab: Int) {
                        gotoPage(tab)
                        paperWrapper?.setTab(tab)
                    }

                    // Tapping the tab that is already selected posts a list refresh instead of
                    // switching pages.
                    override fun onTabRepeatSelected(tab: Int) {
                        BusManager.getBus().post(AppListRefreshEvent())
                    }
                })
        fragmentFactory = MenuFragmentFactory()
        tabWrapper?.let {
            // Shows whichever tab the wrapper starts on, without going through the listener.
            gotoPage(it.curTab)
        }
    }

    override val bottomNavPositionY: Int
        get() = tabWrapper?.navBar?.let {
            IntArray(2).apply {
                it.getLocationOnScreen(this)
            }.getOrNull(1)
        } ?: 0

    override fun setCurAppBarOffset(offset: Int) {
        cluePageAppBarOffset = offset
    }

    override val appBarOffset: Int
        get() = cluePageAppBarOffset

    @Subscribe(threadMode = ThreadMode.MAIN_THREAD)
    fun onAppRouterToMain(event: AppMainActivityRouterEvent) {
        // Maps route names to tab indexes. "home", "news" and any unknown name go to 2; for
        // example, "mall" selects tab 3.
        val tab = when (event.tab) {
            "home", "news" -> 2
            "selfstock" -> 0
            "stockmarket" -> 1
            "mall" -> 3
            "my" -> 4
            else -> 2
        }
        // Finishes the activities above this one before the tab switch runs.
        ActivityLifecycle.finishToApBaseAppointActivity(MenuIrrActivityV2::class.java)
        try {
            // The switch runs 250 ms later on the root view's queue; any exception from posting is
            // only printed.
            getRootView().postDelayed({
                tabWrapper?.setTab(tab)
            }, 250)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun gotoPage(tab: Int) {
        // A tab outside 0..4 skips the fragment swap but still refreshes the theme and records the
        // event.
        if (tab in 0..4) {
            fragmentFactory?.showUserVisibleFragment(supportFragmentManager, tab)
        }
        changeTheme()
        AppTrackHelper.trackSwitchHomeTab(tab.toLong(), getItemName(tab))
    }

    /**
     * Returns an empty string for positions outside 0..4.
     */
    private fun getItemName(position: Int): String {
        var pageName = ""
        when (position) {
            0 -> pageName = "自选"
            1 -> pageName = "行情"
            2 -> pageName = "线上"
            3 -> pageName = "商城"
            4 -> pageName = "我的"
        }
        return pageName
    }

    override fun applySkin() {
        changeTheme()
        super.applySkin()
    }

    private fun changeTheme() {
        refreshStatusBar()
        tabWrapper?.applySkin(obtainCurTheme().first)
        // Falls back to tab 2 when there is no wrapper.
        changeGrayTheme(tabWrapper?.curTab ?: 2)
    }

    private fun changeGrayTheme(tab: Int) {
        if (needGrayMode) {
            // Passes true only for tab 2, so while gray mode is on, every other tab gets false.
            AppThemeUtils.setGrayTheme(this, tab == 2)
        }
    }

    private fun obtainCurTheme(): Pair<String, String> {
        val curTab = tabWrapper?.curTab ?: 2
        // The first value of the pair drives the tab skin and the second drives the status bar;
        // without a factory result, both are the global skin name.
        return fragmentFactory?.getThemeByTab(supportFragmentManager, curTab)
            ?: (SkinPreference.getInstance().skinName.let { skinName -> Pair(skinName, skinName) })
    }

    private fun refreshStatusBar() {
        val statusTheme = obtainCurTheme().second
        ImmersionBar.with(this)
            .transparentBar()
            .fullScreen(false).run {
                // "dark" is checked first, so a name containing both words counts as dark. Names
                // containing "light" get dark status-bar text; all other names get light text.
                if (statusTheme.contains("dark")) {
                    statusBarDarkFont(false)
                } else if (statusTheme.contains("light")) {
                    statusBarDarkFont(true)
                } else {
                    statusBarDarkFont(false)
                }
                init()
            }
    }

    private fun initDelay() {
        // Fires once, 3000 ms after creation, and then calls trackNotificationPermission.
        Observable.timer(3000, TimeUnit.MILLISECONDS)
            .compose<Long>(RxJavaUtils.observableIoToMain<Long>())
            .subscribe(object : NextObserver<Long>() {
                override fun onNext(time: Long) {
                    AppTrackHelper.trackNotificationPermission()
                }
            })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        //将结果分发给所有已添加的 fragment
        supportFragmentManager.fragments.forEach {
            it.onActivityResult(requestCode, resultCode, data)
        }
    }

    private fun preLoadH5() {
        supportFragmentManager.apply {
            // The tag lookup stops a second copy being added when one already exists. The fragment
            // is added hidden, and commitAllowingStateLoss lets the commit go through even after
            // state has been saved.
            if (findFragmentByTag("PreLoadH5Fragment") == null) {
                val fragment = PreLoadH5Fragment.newsInstance()
                beginTransaction()
                    .add(fragment, "PreLoadH5Fragment")
                    .hide(fragment)
                    .commitAllowingStateLoss()
            }
        }
    }
}
