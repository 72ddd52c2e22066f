/*
 * Hosts the Q&A centre screen: a strip of three labelled tabs kept in step with a ViewPager of
 * three fragments, plus title-bar and question buttons whose route depends on login state. The
 * starting tab comes from the ARouter-injected "tab" extra, which is turned into an index and
 * clamped to the page count. A view model supplies a reject count that shows or hides a failure
 * banner, and the right title button also hides that banner. onCreate must inject and resolve the
 * index before initView, because initView sets the pager's starting page from it.
 */
package com.calnetor.irr.balance.qa

import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.common_cloud.user.User
import com.calnetor.common_utils.view.statusbar.StatusBarUtils
import com.calnetor.iia.module_common.CommonConfig
import com.calnetor.iia.module_common.base.BaseActivity
import com.calnetor.iia.module_common.base.BaseFragment
import com.calnetor.iia.module_common.utils.StatusBarStyleUtils
import com.calnetor.irr.balance.databinding.BalanceQaCenterActivityBinding
import com.calnetor.irr.balance.qa.excellent.ExcellentQaFragment
import com.calnetor.irr.balance.qa.questions.LatestQuestionsFragment
import com.calnetor.irr.balance.qa.reward.AwardWinningQaFragment
import com.flyco.tablayout.listener.CustomTabEntity
import com.flyco.tablayout.listener.OnTabSelectListener

/**
 * 问答中心
 */
class QACenterActivity : BaseActivity() {

    private lateinit var binding: BalanceQaCenterActivityBinding
    private val viewModel by viewModels<QACenterViewModel>()

    /**
     * ARouter.inject fills this from the route extra named "tab"; when that extra is absent, it
     * keeps the AWARD tab name.
     */
    @Autowired(name = "tab")
    @JvmField
    var defaultTab = QaHomeTabEnum.AWARD.tabName

    /**
     * Index of the tab to open first; onCreate overwrites it from defaultTab before the pager is
     * set up.
     */
    var curTabIndex = 1


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to run before defaultTab is read on the next line, or the route extra
        // would have no effect.
        ARouter.getInstance().inject(this)
        curTabIndex = QaHomeTabEnum.obtainTabIndexByName(defaultTab)
        binding = BalanceQaCenterActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        StatusBarUtils.translucentStatusBar(this, true)
        StatusBarStyleUtils.setStatusBarStyleToLight(this)
        initView()
        initLiveData()
    }


    private fun initView() {

        binding.titleBar.apply {
            setLeftButtonClickListener { this@QACenterActivity.finish() }
            // Logged-in users go to the web page at the robot base URL plus /qa/my, and others go
            // to the /dycloud/mobile/input route; in both cases the failure banner is then hidden.
            setRightButtonClickListener {
                if (User.INSTANCE.isLogin()) {
                    ARouter.getInstance()
                        .build(Uri.parse(CommonConfig.INSTANCE.mRobotWebBaseUrl + "/qa/my")).navigation()
                } else {
                    ARouter.getInstance().build("/dycloud/mobile/input").navigation()
                }
                binding.tvQaState.visibility = View.GONE
            }
        }

        // Label order must match the positions in InnerPageAdapter.getItem: position 0 is
        // ExcellentQaFragment, 1 is AwardWinningQaFragment and 2 is LatestQuestionsFragment.
        val labels = arrayOf("精华问答", "获奖问答", "最新提问")
        binding.tabLayout.apply {
            // Each entry returns its label as the title and 0 for both the selected and unselected
            // icon.
            setTabData(ArrayList<CustomTabEntity>().apply {
                labels.forEach {
                    this.add(object : CustomTabEntity {
                        override fun getTabTitle(): String = it

                        override fun getTabSelectedIcon(): Int = 0

                        override fun getTabUnselectedIcon(): Int = 0
                    })
                }
            })
            // Tab selection moves the pager, and onPageSelected below moves the tab, so the two
            // always stay in step; reselecting a tab does nothing.
            setOnTabSelectListener(object : OnTabSelectListener {
                override fun onTabSelect(position: Int) {
                    binding.vpContainer.currentItem = position
                }

                override fun onTabReselect(position: Int) {

                }
            })
        }
        binding.vpContainer.apply {
            adapter = InnerPageAdapter(supportFragmentManager)
            addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                }

                override fun onPageSelected(position: Int) {
                    binding.tabLayout.currentTab = position
                }

                override fun onPageScrollStateChanged(state: Int) {

                }
            })
            // Clamps the starting index into 0..count-1. For example, with 3 tabs an index of 5
            // opens page 2 and an index of -1 opens page 0.
            currentItem = if (curTabIndex >= adapter!!.count) (adapter!!.count - 1)
            else if (curTabIndex < 0) 0
            else curTabIndex
        }

        binding.ivQuestions.setOnClickListener {
            if (User.INSTANCE.isLogin()) {
                ARouter.getInstance().build("/rrpqa/question/create").navigation()
            } else {
                ARouter.getInstance().build("/dycloud/mobile/input").navigation()
            }
        }
    }

    /**
     * Only the visible page is resumed because of BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT.
     */
    private inner class InnerPageAdapter constructor(fm: FragmentManager) :
        FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        /**
         * The page count follows the tab layout's tab count, so setTabData must run before this
         * adapter is attached.
         */
        override fun getCount() = binding.tabLayout.tabCount

        override fun getItem(position: Int): BaseFragment {
            // Any position above 1 yields the latest-questions page.
            return when (position) {
                0 -> ExcellentQaFragment.newInstance()
                1 -> AwardWinningQaFragment.newInstance()
                else -> LatestQuestionsFragment.newInstance()
            }
        }
    }

    private fun initLiveData() {
        // A null resource or null count leaves the banner unchanged. A count of 2 shows the banner
        // with the text "2条内容发布失败", and a count of zero or less hides it.
        viewModel.rejectCountResource.observe(this) {
            it?.rejectCount?.also { count ->
                binding.tvQaState.apply {
                    if (count > 0) {
                        text = "${count}条内容发布失败"
                        visibility = View.VISIBLE
                    } else {
                        visibility = View.GONE
                    }
                }
            }
        }

        // Requests the load only after the observer above is registered; the result reaches the
        // banner through that observer.
        viewModel.fetchRejectCount()
    }
}
