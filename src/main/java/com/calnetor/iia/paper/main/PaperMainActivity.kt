/*
 * Hosts the morning and evening papers as three fragments in one container, switched by a two-tab
 * layout, with the old or new morning page chosen from view-model auth state. Launch extras give
 * the start tab. With none, trade-day server time from 8:00 to 20:00 picks morning, and any other
 * time picks evening. Each time the morning tab is shown a MorningPaperEvent is posted, and only
 * the first one starts an auth check. The LiveData result of that check may show one of three
 * dialogs, sets useAmPaperV1, and forces the morning tab. A points task executor follows the
 * activity lifecycle: it is configured on attach, started on create, paused and resumed with the
 * activity, and cancelled on destroy.
 */
package com.calnetor.iia.paper.main

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.common_bus.BusManager
import com.calnetor.common_bus.Subscribe
import com.calnetor.common_cloud.user.UserInfoManager
import com.calnetor.common_utils.sys.ScreenUtils
import com.calnetor.common_utils.view.statusbar.StatusBarUtils
import com.calnetor.iia.module_common.base.BaseActivity
import com.calnetor.iia.module_common.manager.time.IiaTimeManager
import com.calnetor.iia.module_common.utils.StatusBarStyleUtils
import com.calnetor.iia.module_common.utils.TimeLimitTool
import com.calnetor.iia.module_common.utils.TimeUtils
import com.calnetor.iia.module_common.utils.format2CommonTabList
import com.calnetor.iia.module_common.view.dialog.BaseDialog
import com.calnetor.iia.module_common.view.points.PointsTaskExecutor
import com.calnetor.iia.paper.R
import com.calnetor.iia.paper.databinding.PaperDialogUpgradeMorPaperV2LayoutBinding
import com.calnetor.iia.paper.main.evening.EveningPaperFragment
import com.calnetor.iia.paper.main.morning.MorningPaperFragment
import com.calnetor.iia.paper.main.morning.v2.MorningPaperV2Fragment
import com.calnetor.iia.paper.main.morning.v2.base.MorningPaperEvent
import com.calnetor.iia.paper.main.morning.viewmodel.PaperMainViewModel
import com.calnetor.irr.rrp_api.action.cowfeeding.CowFeedingType
import com.calnetor.irr.rrp_api.paper.morning.v2.bean.AmPaperAuthInfoBean
import com.flyco.tablayout.CommonTabLayout
import com.flyco.tablayout.listener.OnTabSelectListener

class PaperMainActivity : BaseActivity() {

    /**
     * Filled by the ARouter injector from the "date" extra. Blank means no date was given, and the
     * value is passed unchanged to every fragment's newInstance.
     */
    @JvmField
    var sourceDate: String = ""

    /**
     * Start tab from the "tab" extra: 0 is morning, 1 is evening, and -1 means none was given.
     * initView always replaces a negative value before use.
     */
    @JvmField
    var tab: Int = -1

    private var toolbar: Toolbar? = null
    private var btnBack: AppCompatImageView? = null
    private var tabLayout: CommonTabLayout? = null
    private val activityViewModel: PaperMainViewModel by viewModels()

    /**
     * Holds at most one of the upgrade, buy or renew dialogs. Each show method dismisses a showing
     * one before replacing it, and onDestroy dismisses the last.
     */
    private var morPaperV2Dialog: BaseDialog? = null

    private val taskExecutor: PointsTaskExecutor by lazy { PointsTaskExecutor() }

    /**
     * Set by the first MorningPaperEvent so the auth check runs once per activity instance.
     */
    private var firstInitFlag: Boolean = false

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(newBase)
        // The lazy executor is created and configured here, before onCreate, so startTask in
        // onCreate runs on an already configured task.
        taskExecutor.initTaskConfig(CowFeedingType.MAE_PAPER)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must precede initView, which reads sourceDate and tab to pick the first tab.
        ARouter.getInstance().inject(this)
        // Registered before initView posts the first MorningPaperEvent, so this activity is
        // already a subscriber when that event is posted.
        BusManager.getBus().register(this)
        // The auth observer is attached before initView can trigger the auth check.
        initData()
        initView()
        taskExecutor.startTask()
    }

    override fun onDestroy() {
        super.onDestroy()
        morPaperV2Dialog?.dismiss()
        BusManager.getBus().unregister(this)
        taskExecutor.cancelTask()
    }

    override fun onResume() {
        super.onResume()
        taskExecutor.resumeTask()
    }

    override fun onPause() {
        super.onPause()
        taskExecutor.pauseTask()
    }

    override fun getContentLayoutRes(): Int {
        return R.layout.paper_main_activity
    }

    private fun initData() {
        // Every emission, including null, runs the dialog and tab logic and shows or hides the buy
        // button.
        activityViewModel?.amPaperAuthResource?.observe(this, {
            handlerMorningPaperV2Auth(it)
            handleFloatingView(it?.hasAuth == true)
        })
    }

    /**
     * A null bean or missing auth forces the old morning page, and missing auth also offers the
     * buy dialog. With auth, the upgrade dialog appears while the old page is in use, or the renew
     * dialog when expiry is near. Otherwise nothing is shown. Every path ends on the morning tab.
     */
    private fun handlerMorningPaperV2Auth(bean: AmPaperAuthInfoBean?) {
        if (bean != null) {
            if (bean.hasAuth == true) { // 拥有晨报v2权限
                // hasAuth is already true here, so this is true only when useAmPaperV1 is true;
                // null or false falls through to the expiry check.
                if (bean.hasAuth == activityViewModel.useAmPaperV1) { // 有权限，但用老早报
                    showUpgradeMorPaperV2Dialog()
                } else if (bean.expiredInThreeDays == true) {
                    // 3天内过期 提示续购
                    showRenewMorPaperV2Dialog(bean.expireDay)
                } // 权限未过期，正常显示晨报v2
            } else {
                activityViewModel?.useAmPaperV1 = true
                showBuyMorPaperV2Dialog()
            }
        } else {
            activityViewModel?.useAmPaperV1 = true
        }
        // Runs right after a dialog is shown, not after it closes, so the redraw uses the
        // useAmPaperV1 value set above. Dialog buttons may change that value later.
        updateMorPaper()
    }

    private fun handleFloatingView(hasAuth: Boolean) {
        // The buy button is visible only while auth is not true.
        findViewById<View?>(R.id.tv_btn_open_box)?.visibility = if (hasAuth) View.GONE else View.VISIBLE
    }

    private fun initView() {
        toolbar = findViewById(R.id.toolbar)
        btnBack = findViewById(R.id.btn_back)
        tabLayout = findViewById(R.id.tabLayout)

        // status bar
        StatusBarUtils.translucentStatusBar(this, true)
        StatusBarStyleUtils.setStatusBarStyleToLight(this)
        toolbar?.let {
            // With the translucent status bar the toolbar extends under it. For example, h = 72px
            // and dp2px(48f) = 144px give a 216px toolbar with 72px top padding. When the height
            // is 0 the inflated layout is kept.
            val h = ScreenUtils.getStatusHeight(this)
            if (h > 0) {
                it.layoutParams.height = h + ScreenUtils.dp2px(48f)
                it.setPadding(0, h, 0, 0)
            }
        }
        btnBack?.setOnClickListener { finish() }
        findViewById<View>(R.id.tv_btn_open_box)?.setOnClickListener {
            activityViewModel?.jumpBuyMorPaperV2()
        }
        tabLayout?.let { tab ->
            tab.setTabData(listOf("早报", "晚报").format2CommonTabList())
            tab.setOnTabSelectListener(object : OnTabSelectListener {
                override fun onTabSelect(position: Int) {
                    updateTabSelection(position)
                    changeFragment(position)
                }

                override fun onTabReselect(position: Int) {}
            })
        }

        // Auto-picks only when neither extra was given. Examples: on a trade day, 9:30 gives 0,
        // 20:30 gives 1, and exactly 8:00 or 20:00 gives 0. A non-trade day always gives 1.
        if (sourceDate.isBlank() && tab < 0) {
            if (IiaTimeManager.isTradeDay()) {
                val curTime = IiaTimeManager.getServerTimeStamp()
                val limitStartTime = TimeUtils.getTodayHourTime(8, 0)
                val limitEndTime = TimeUtils.getTodayHourTime(20, 0)
                if (limitStartTime <= curTime && curTime <= limitEndTime) {
                    tab = 0
                } else {
                    tab = 1
                }
            } else {
                tab = 1
            }
        }
        // A tab still negative here, meaning a date was given without a tab, becomes evening.
        tab = if (tab < 0) 1 else tab
        // Styling and the fragment are applied explicitly on the next lines instead of through the
        // select listener.
        tabLayout?.currentTab = tab
        updateTabSelection(tab)
        changeFragment(tab)
        // Uses the locally stored flag until the auth observer in initData replaces it.
        handleFloatingView(activityViewModel.hasAmPaperV2AuthLocal)
    }

    /**
     * Reuses fragments found by tag or creates them with sourceDate, then adds any that are not
     * added. The lookup tags are literals while add uses simpleName, so the two must stay equal,
     * or every call would create and add fresh fragments.
     */
    private fun changeFragment(position: Int) {
        (supportFragmentManager.findFragmentByTag("MorningPaperFragment")
            ?: MorningPaperFragment.newInstance(sourceDate)!!).let { morningPaperFragment ->
            (supportFragmentManager.findFragmentByTag("MorningPaperV2Fragment")
                ?: MorningPaperV2Fragment.newInstance(sourceDate)!!).let { morningPaperV2Fragment ->
                (supportFragmentManager.findFragmentByTag("EveningPaperFragment")
                    ?: EveningPaperFragment.newInstance(sourceDate)!!).let { eveningPaperFragment ->
                    supportFragmentManager.beginTransaction().apply {
                        // Guards against adding the same instance twice on later calls, which the
                        // fragment manager rejects.
                        if (!morningPaperFragment.isAdded) {
                            add(
                                R.id.fl_content,
                                morningPaperFragment,
                                MorningPaperFragment::class.java.simpleName
                            )
                        }
                        if (!morningPaperV2Fragment.isAdded) {
                            add(
                                R.id.fl_content,
                                morningPaperV2Fragment,
                                MorningPaperV2Fragment::class.java.simpleName
                            )
                        }
                        if (!eveningPaperFragment.isAdded) {
                            add(
                                R.id.fl_content,
                                eveningPaperFragment,
                                EveningPaperFragment::class.java.simpleName
                            )
                        }
                        // All three are hidden first so exactly one is visible after the
                        // transaction.
                        hide(morningPaperFragment)
                        hide(morningPaperV2Fragment)
                        hide(eveningPaperFragment)
                        when (position) {
                            1 -> show(eveningPaperFragment)
                            else -> {
                                // Example: useAmPaperV1 false with local auth true shows the new
                                // page. useAmPaperV1 true, or local auth null or false, shows the
                                // old one.
                                if (activityViewModel.useAmPaperV1 == true
                                    || activityViewModel.hasAmPaperV2AuthLocal != true) {
                                    show(morningPaperFragment)
                                } else {
                                    show(morningPaperV2Fragment)
                                }
                            }
                        }

                        // Posted on every morning display; firstInitFlag makes only the first one
                        // start the auth check.
                        if (position != 1) {
                            BusManager.getBus().post(MorningPaperEvent())
                        }
                        // commit schedules the transaction on the main thread; it does not run it
                        // immediately.
                        commit()
                    }
                }
            }
        }
    }

    @Subscribe
    fun onMorningPaper(event: MorningPaperEvent) {
        if (!firstInitFlag) {
            firstInitFlag = true
            // Starts the view model's auth check once per activity instance.
            activityViewModel?.checkAmPaperV2Auth()
        }
    }

    /**
     * Position 0 gets the light status bar, a white toolbar and dark text colors, and any other
     * position gets the dark style. It then reads the layout's private mTabCount and
     * mTabsContainer by reflection to enlarge the selected title.
     */
    private fun updateTabSelection(position: Int) {
        if (position == 0) {
            StatusBarStyleUtils.setStatusBarStyleToLight(this)
            toolbar?.setBackgroundColor(Color.WHITE)
            btnBack?.setImageResource(R.drawable.common_theme_ic_nav_back_light)

            tabLayout?.setTextSelectColor(ContextCompat.getColor(this, R.color.color_H20))
            tabLayout?.setTextUnselectColor(ContextCompat.getColor(this, R.color.color_H8))

        } else {
            StatusBarStyleUtils.setStatusBarStyleToDark(this)
            toolbar?.setBackgroundColor(ContextCompat.getColor(this, R.color.color_H15))
            btnBack?.setImageResource(R.drawable.common_theme_ic_nav_back)

            tabLayout?.setTextSelectColor(ContextCompat.getColor(this, R.color.color_W1))
            tabLayout?.setTextUnselectColor(ContextCompat.getColor(this, R.color.color_70W1))
        }

        // getDeclaredField does not search superclasses, so for the skin subclass the lookup moves
        // up one level to where the fields are declared.
        var c: Class<*>? = tabLayout?.javaClass ?: return
        c?.let {
            if (it.simpleName == "SkinCommonTabLayout") {
                c = c?.superclass
                if (c == null) {
                    return@let
                }
            }
            try {
                val mTabCountField = c!!.getDeclaredField("mTabCount")
                mTabCountField.isAccessible = true
                val mTabsContainerField = c!!.getDeclaredField("mTabsContainer")
                mTabsContainerField.isAccessible = true
                val mTabCount = mTabCountField.getInt(tabLayout)
                val mTabsContainer = mTabsContainerField[tabLayout]
                // Example with two tabs and position 1: child 0 gets 16 and child 1 gets 20.
                // setTextSize(float) takes sp.
                if (mTabCount > 0 && mTabsContainer is LinearLayout) {
                    var childW: Float
                    for (i in 0 until mTabCount) {
                        val tabView = mTabsContainer.getChildAt(i)
                        if (i == position) {
                            childW = 20f
                        } else {
                            childW = 16f
                        }
                        val tabTitleTv: TextView = tabView.findViewById(R.id.tv_tab_title)
                        tabTitleTv.textSize = childW
                    }
                }
            } catch (e: Exception) {
                    // A failed field lookup or access only logs, and the colors set above still
                    // apply.
                    e.printStackTrace()
            }
        }
    }

    /**
     * Always switches to morning and overwrites the stored tab. When already on tab 0, only the
     * fragment is refreshed so the old or new page matches useAmPaperV1.
     */
    private fun updateMorPaper() {
        tab = 0
        val tabPosition = tabLayout?.currentTab
        if (tabPosition == tab) {
            changeFragment(tab)
        } else {
            tabLayout?.currentTab = tab
            updateTabSelection(tab)
            changeFragment(tab)
        }
    }

    /**
     * Close and the left button keep the old page, which is already showing, so no redraw is
     * needed. Only the right button clears useAmPaperV1 and redraws to the new page.
     */
    private fun showUpgradeMorPaperV2Dialog() {
        morPaperV2Dialog?.let {
            if (it.isShowing) morPaperV2Dialog?.dismiss()
        }
        morPaperV2Dialog = BaseDialog.Builder(
            this,
            R.layout.paper_dialog_upgrade_mor_paper_v2_layout,
            UpgradeMorPaperV2ViewHolder()
        )
            .setCanceledOnTouchOutside(false)
            .build()
            .setViewClickListener(R.id.iv_close) { dialog, _ ->
                dialog.dismiss()
                activityViewModel?.useAmPaperV1 = true
            }
            .setViewClickListener(R.id.tv_btn_left) { dialog, _ ->
                dialog.dismiss()
                activityViewModel?.useAmPaperV1 = true
            }
            .setViewClickListener(R.id.tv_btn_right) { dialog, _ ->
                dialog.dismiss()
                activityViewModel?.useAmPaperV1 = false
                updateMorPaper()
            }
        morPaperV2Dialog?.show()
    }

    private fun showBuyMorPaperV2Dialog() {
        // The key includes the principal name so the same-day check is tracked separately for each
        // account.
        val key = "paper_BuyMorPaperV2Dialog_${UserInfoManager.getPrincipalName()}"
        if (TimeLimitTool.isSameDay(key)) return

        morPaperV2Dialog?.let {
            if (it.isShowing) morPaperV2Dialog?.dismiss()
        }
        morPaperV2Dialog = BaseDialog.Builder(
            this,
            R.layout.paper_dialog_upgrade_mor_paper_v2_layout,
            BuyMorPaperV2ViewHolder()
        )
            .setCanceledOnTouchOutside(false)
            .build()
            .setViewClickListener(R.id.iv_close) { dialog, _ ->
                dialog.dismiss()
                activityViewModel?.useAmPaperV1 = true
            }
            .setViewClickListener(R.id.tv_btn_left) { dialog, _ ->
                dialog.dismiss()
                activityViewModel?.useAmPaperV1 = true
            }
            .setViewClickListener(R.id.tv_btn_right) { dialog, _ ->
                dialog.dismiss()
                // Goes to purchase while useAmPaperV1 stays true, as the auth handler set it
                // before showing this dialog.
                activityViewModel?.jumpBuyMorPaperV2()
            }
        morPaperV2Dialog?.show()
    }

    private fun showRenewMorPaperV2Dialog(day: String?) {
        val key = "paper_RenewMorPaperV2Dialog_${UserInfoManager.getPrincipalName()}"
        if (TimeLimitTool.isSameDay(key)) return

        morPaperV2Dialog?.let {
            if (it.isShowing) morPaperV2Dialog?.dismiss()
        }
        morPaperV2Dialog = BaseDialog.Builder(
            this,
            R.layout.paper_dialog_upgrade_mor_paper_v2_layout,
            RenewMorPaperV2ViewHolder(day)
        )
            .setCanceledOnTouchOutside(false)
            .build()
            .setViewClickListener(R.id.iv_close) { dialog, _ ->
                dialog.dismiss()
                // Both dismiss paths keep the new page, since this dialog is shown only while auth
                // is still valid.
                activityViewModel?.useAmPaperV1 = false
            }
            .setViewClickListener(R.id.tv_btn_left) { dialog, _ ->
                dialog.dismiss()
                activityViewModel?.useAmPaperV1 = false
            }
            .setViewClickListener(R.id.tv_btn_right) { dialog, _ ->
                dialog.dismiss()
                activityViewModel?.jumpBuyMorPaperV2()
            }
        morPaperV2Dialog?.show()
    }

    private class UpgradeMorPaperV2ViewHolder : BaseDialog.DialogViewHolder {
        override fun render(contentView: View?) {
            contentView?.let {
                // The holders bind the already inflated content view and only set texts; nothing
                // renders when contentView is null.
                PaperDialogUpgradeMorPaperV2LayoutBinding.bind(it)?.let { viewBinding ->
                    viewBinding.tvTitle?.text = "友情提示"
                    viewBinding.tvContent?.text = "您已购买新版早报"
                    viewBinding.tvDesc?.text = "是否立即切换？"
                    viewBinding.tvBtnLeft?.text = "继续用老版"
                    viewBinding.tvBtnRight?.text = "切换新早报"
                }
            }
        }
    }

    private class BuyMorPaperV2ViewHolder : BaseDialog.DialogViewHolder {
        override fun render(contentView: View?) {
            contentView?.let {
                PaperDialogUpgradeMorPaperV2LayoutBinding.bind(it)?.let { viewBinding ->
                    viewBinding.tvTitle?.text = "友情提示"
                    viewBinding.tvContent?.text = "早报 已全新升级"
                    viewBinding.tvDesc?.text = "快来尝新体验吧！"
                    viewBinding.tvBtnLeft?.text = "继续用老版"
                    viewBinding.tvBtnRight?.text = "我要升级"
                }
            }
        }
    }

    private class RenewMorPaperV2ViewHolder(val mDay: String?) : BaseDialog.DialogViewHolder {
        override fun render(contentView: View?) {
            contentView?.let {
                PaperDialogUpgradeMorPaperV2LayoutBinding.bind(it)?.let { viewBinding ->
                    viewBinding.tvTitle?.text = "友情提示"
                    viewBinding.tvContent?.text = "早报 快过期了..."
                    viewBinding.tvDesc?.text = "继续订阅就能拥有"
                    viewBinding.tvBtnLeft?.text = "继续使用"
                    viewBinding.tvBtnRight?.text = "继续订阅"
                }
            }
        }
    }
}
