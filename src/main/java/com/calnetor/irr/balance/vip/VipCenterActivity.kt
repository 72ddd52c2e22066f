/*
 * Builds the member center screen: a collapsing header whose toolbar fades in as it scrolls, a
 * pager holding one member-level page, and a promotional entry that leads to a web page. onCreate
 * inflates the binding and wires the views before the LiveData observers are attached. Each
 * onResume asks the view model to reload member info and the activity config. The observers then
 * refresh the member card and show or hide the entry. The hidden tab bar and the pager are kept in
 * step through listeners in both directions.
 */
package com.calnetor.irr.balance.vip

import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.style.AbsoluteSizeSpan
import android.view.View
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.common_utils.Utils
import com.calnetor.common_utils.sys.ScreenUtils
import com.calnetor.common_utils.text.RichTextUtils
import com.calnetor.common_utils.toast.ToastUtils
import com.calnetor.common_utils.view.statusbar.StatusBarUtils
import com.calnetor.iia.module_common.CommonConfig
import com.calnetor.iia.module_common.base.BaseActivity
import com.calnetor.iia.module_common.manager.time.IiaTimeManager
import com.calnetor.iia.module_common.utils.StatusBarStyleUtils
import com.calnetor.irr.balance.R
import com.calnetor.irr.balance.databinding.BalanceVipCenterActivityBinding
import com.calnetor.irr.balance.vip.child.VipChildFragment
import com.calnetor.irr.rrp_api.rrpvip.VipLevelEnum
import com.flyco.tablayout.listener.CustomTabEntity
import com.flyco.tablayout.listener.OnTabSelectListener

/**
 * 会员中心
 */
class VipCenterActivity : BaseActivity() {

    /**
     * Set in onCreate before initView and initLiveData run; any earlier access throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: BalanceVipCenterActivityBinding

    /**
     * Scoped to this activity, so the same view model and its LiveData survive configuration
     * changes.
     */
    private val viewModel: VipCenterViewModel by viewModels()

    override fun getContentLayoutRes(): Int {
        return R.layout.balance_vip_center_activity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = BalanceVipCenterActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        StatusBarStyleUtils.setStatusBarStyleToDark(this)
        StatusBarUtils.setStatusBarColor(this, Color.rgb(24, 10, 71))

        initView()
        initLiveData()
    }

    private fun initView() {
        //标题栏
        binding.titleBar.setLeftButtonClickListener {
            finish()
        }

        // For example, verticalOffset -150 with a scroll range of 300 gives a fraction of 0.5 and
        // an alpha of 127.
        binding.appBar.addOnOffsetChangedListener { appBarLayout, verticalOffset ->
            val offsetFraction = Math.abs(verticalOffset / appBarLayout.totalScrollRange.toFloat())
            // Up to a fraction of 0.75 the alpha grows with the scroll, reaching about 191; past
            // it the toolbar is fully opaque.
            val alpha = when {
                offsetFraction > 0.75f -> 255
                else -> (255 * offsetFraction).toInt()
            }
            binding.toolBar.setBackgroundColor(Color.argb(alpha, 7, 7, 58))
        }

        // Hidden, but still given tab data and listeners so its selection follows the pager.
        binding.tabLayout.visibility = View.GONE

        // 会员级别列表
        val types = listOf(
            VipLevelEnum.SILVER_MEMBER
        )

        val tabs = arrayListOf<CustomTabEntity>()
        // Each tab is titled with the enum constant's name and has no icons (0).
        types.forEach {
            val itemTab = object : CustomTabEntity {
                override fun getTabTitle(): String = it.name

                override fun getTabSelectedIcon(): Int = 0

                override fun getTabUnselectedIcon(): Int = 0
            }
            tabs.add(itemTab)
        }
        binding.tabLayout.setTabData(tabs)

        binding.tabLayout.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                // 通知ViewPager和Fragment Tab选中了第几个
                binding.vpContainer.currentItem = position
            }

            override fun onTabReselect(position: Int) {}
        })

        // With this behavior only the visible fragment reaches RESUMED; others stop at STARTED.
        val pagerAdapter = InnerPageAdapter(supportFragmentManager)
        binding.vpContainer.adapter = pagerAdapter
        binding.vpContainer.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                // 会员等级切换
                binding.tabLayout.currentTab = position
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })

        binding.clActivityEntry.setOnClickListener {
            // Reads the last value the view model delivered, which may be older than the server
            // state.
            val activityInfo = viewModel.activityConfigResource.value
            if (activityInfo != null) {
                // A null endTimestamp counts as 0, so the activity is treated as over. Here the
                // check is strict: at exactly endTimestamp the observer still shows the entry, but
                // a click gives the expired toast.
                if(IiaTimeManager.serverTimeStamp < (activityInfo.endTimestamp ?: 0L)) {
                    ARouter.getInstance()
                        .build(Uri.parse(CommonConfig.INSTANCE.mRobotWebBaseUrl.plus("/rrpactivity/address?activityId=20211111&dyNewVC=1")))
                        .navigation()
                } else {
                    ToastUtils.showShortToast(it.context, "活动已过期")
                }
            } else {
                ToastUtils.showShortToast(it.context, "活动已过期")
            }
            // Refetched after every click, whatever the outcome, so the observer can hide the
            // entry once the activity has ended.
            viewModel.fetchActivityConfig()
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to the foreground, not only on first launch, so the card and entry
        // reflect the latest data.
        viewModel.requestVipInfos()
        viewModel.fetchActivityConfig()
    }

    private fun initLiveData() {
        viewModel.vipInfoResource.observe(this) {
            binding.cardMemberInfo.refreshCard(it)
        }

        viewModel.activityConfigResource.observe(this) {
            // The entry is shown only when the config is non-null, canPickedGifts is exactly true
            // (null counts as false), and server time has not passed endTimestamp.
            if (it != null
                && it.canPickedGifts == true
                && IiaTimeManager.serverTimeStamp <= (it.endTimestamp ?: 0L)
            ) {
                binding.clActivityEntry.visibility = View.VISIBLE
                // A fixed first line, followed by the end time in a 10sp span.
                binding.tvActivityTime.text = RichTextUtils.MultiBuilder(Utils.getContext())
                    .appendText("抓紧填写收货地址\n")
                    .appendSpanList(
                        "${it.endTimeStr}结束", AbsoluteSizeSpan(ScreenUtils.sp2px(10f))
                    )
                    .build()
            } else {
                binding.clActivityEntry.visibility = View.GONE
            }
        }
    }

    private inner class InnerPageAdapter(fm: FragmentManager) :
        FragmentPagerAdapter(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        override fun getCount(): Int {
            // Fixed at one page; getItem ignores position and always builds the silver-member
            // fragment.
            return 1  // 当前只有白银会员一个业务类型
        }

        override fun getItem(position: Int): Fragment {
            return VipChildFragment.newInstance(VipLevelEnum.SILVER_MEMBER)
        }
    }
}
