/*
 * A card view that hosts the report screen: a collapsing app bar header, a search icon, and a tab
 * strip bound to a pager of report fragments. After the layout is inflated it takes the
 * activity-scoped ReportViewModel. It rebuilds the pager whenever the auth state derived from
 * productAuthResource changes. It shows the re-sign card when a re-sign bean is posted. App bar
 * offsets are forwarded to the current page fragment, so the child scrolls only while the header
 * is fully expanded. The view registers on the bus at construction, must be unregistered through
 * destroy, and reloads the view model on login.
 */
package com.calnetor.iia.report.main.v5.widget

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.common_bus.BusManager
import com.calnetor.common_bus.Subscribe
import com.calnetor.common_cloud.user.event.LoginEvent
import com.calnetor.common_utils.log.LogUtils
import com.calnetor.common_view.widget.viewpage.DYViewPager
import com.calnetor.iia.module_common.base.BaseFragment
import com.calnetor.iia.module_common.base.card.BaseStatusCardView
import com.calnetor.iia.module_common.utils.fixedSlidingTabBold
import com.calnetor.iia.module_common.view.NestedScrollCoordinatorLayout
import com.calnetor.iia.module_common.view.scrollview.ChildScrollController
import com.calnetor.iia.report.R
import com.calnetor.iia.report.main.v5.bean.ReSignBean
import com.calnetor.iia.report.main.v5.dialog.ReSignCardView
import com.calnetor.iia.report.main.v5.page.ReportPageRouterEnum
import com.calnetor.iia.report.main.v5.page.main.ReportViewModel
import com.calnetor.iia.report.main.v5.widget.review.WeeklyReviewView
import com.flyco.tablayout.SlidingTabLayout
import com.google.android.material.appbar.AppBarLayout

class ReportV2ContentView(ctx: Context, attr: AttributeSet?): BaseStatusCardView(ctx, attr) {

    private var reportNscLayout: NestedScrollCoordinatorLayout? = null
    private var reportAppBar: AppBarLayout? = null
    private var reportIvSearch: AppCompatImageView? = null
    private var reportProductIntroView: ProductIntroView? = null
    private var reportWeeklyReviewView: WeeklyReviewView? = null
    private var reportTabLayout: SlidingTabLayout? = null
    private var reportTabViewpage: DYViewPager? = null
    private var resignView: ReSignCardView? = null

    private var viewModel: ReportViewModel? = null
    private var pageAdapter: ReportPageAdapter? = null
    /**
     * Last auth state passed to renderUI; it starts at 0 to match the initial render, so an
     * observed state of 0 does not rebuild the pager.
     */
    private var localAuth = 0

    init {
        BusManager.getBus().register(this)
    }

    override fun destroy() {
        BusManager.getBus().unregister(this)
    }

    /**
     * Reloading the view model can emit a new productAuthResource, which may rebuild the tabs if
     * the auth state changed.
     */
    @Subscribe
    fun onLoginEvent(event: LoginEvent) {
        viewModel?.onVisible()
    }

    override fun getLayout(): Int {
        return R.layout.report_v2_content_layout
    }

    override fun onViewCreated(view: View?) {
        initView(view)
        initLiveData()
    }

    private fun initLiveData() {
        // Only an activity context supplies a ViewModelStoreOwner and LifecycleOwner; in any other
        // context no observers are attached and viewModel stays null, so refresh and onLoginEvent
        // do nothing.
        if (context is FragmentActivity) {
            viewModel = ViewModelProvider(context as FragmentActivity).get(ReportViewModel::class.java)
            viewModel?.productAuthResource?.observe(context as LifecycleOwner) {
                // 1: has auth, 2: purchased, 0: neither
                val authState = when {
                    // hasAuth is checked first, so a resource with both hasAuth and purchase true
                    // maps to 1; a null resource maps to 0.
                    it?.hasAuth == true -> 1
                    it?.purchase == true -> 2
                    else -> 0
                }
                LogUtils.i("authState=$authState")
                // Repeated states are skipped, so re-emitting the same auth value does not
                // recreate the adapter and its fragments.
                if (authState != localAuth) renderUI(authState, it?.symbol)
            }

            viewModel?.shouldReSignResource?.observe(context as LifecycleOwner) {
                // Null values are ignored, so this observer only ever shows the card and never
                // hides it.
                if (it != null) showResignDialog(it)
            }
        }
    }

    private fun initView(view: View?) {
        reportNscLayout = view?.findViewById(R.id.report_nsc_layout)
        reportAppBar = view?.findViewById(R.id.report_app_bar)
        reportIvSearch = view?.findViewById(R.id.report_iv_search)
        reportProductIntroView = view?.findViewById(R.id.report_product_intro_view)
        reportWeeklyReviewView = view?.findViewById(R.id.report_weekly_review_view)
        reportTabLayout = view?.findViewById(R.id.report_tab_layout)
        reportTabViewpage = view?.findViewById(R.id.report_tab_viewpage)
        resignView = view?.findViewById(R.id.report_resign_card)

        // An offset of 0 means the app bar is fully expanded; any collapse disables scrolling in
        // the current page fragment.
        reportAppBar?.addOnOffsetChangedListener { _, verticalOffset ->
            enableNestedScroll(verticalOffset == 0)
        }

        reportIvSearch?.setOnClickListener {
            ARouter.getInstance().build("/report/ai/paper/search").navigation()
        }

        // Renders the no-auth tab set up front so the tabs appear before any auth data arrives.
        renderUI(0, null)
    }

    private fun renderUI(hasAuth: Int, symbol: String?) {
        LogUtils.i("render tabLayout")
        localAuth = hasAuth
        val activity = context
        if (activity is FragmentActivity) {
            // A fresh adapter is needed on each change because the tab list is fixed when the
            // adapter is built; outside a FragmentActivity the previous adapter, or null, is kept.
            pageAdapter = ReportPageAdapter(activity.supportFragmentManager, hasAuth)
        }
        reportTabViewpage?.adapter = pageAdapter
        // Keeps every tab alive off-screen, e.g. 4 tabs gives a limit of 4; with no adapter the
        // limit falls back to 2.
        reportTabViewpage?.offscreenPageLimit = if (pageAdapter == null) 2 else pageAdapter!!.count
        reportTabLayout?.setViewPager(reportTabViewpage)
        reportTabLayout?.fixedSlidingTabBold()

        reportNscLayout?.isNestedScrollingEnabled = true
        // Search is shown for states 1 and 2 and hidden for 0.
        reportIvSearch?.visibility = if (hasAuth == 1 || hasAuth == 2) View.VISIBLE else View.GONE
        reportWeeklyReviewView?.reload()
    }

    /**
     * The first visibility reloads the header widgets, while later visibilities only re-check
     * whether re-signing is needed; both reload the view model.
     */
    fun refresh(isFirstVisible: Boolean) {
        viewModel?.onVisible()
        if (isFirstVisible) {
            reportProductIntroView?.reload(null)
            reportWeeklyReviewView?.reload()
        } else {
            viewModel?.fetchShouldReSign()
        }
    }

    private fun showResignDialog(bean: ReSignBean) {
        // A null signReject is treated as not rejected.
        resignView?.show(bean.signReject ?: false, bean.signUrl, bean.returnVisitUrl)
    }

    private fun enableNestedScroll(enable: Boolean) {
        // A null current fragment, or one that does not implement ChildScrollController, is left
        // untouched.
        if (pageAdapter?.getCurrentFragment() is ChildScrollController) {
            (pageAdapter?.getCurrentFragment() as ChildScrollController).enableChildScroll(enable)
        }
    }

    fun enableChildScroll(enable: Boolean) {
        enableNestedScroll(enable)
    }

    /**
     * Pages come from ReportPageRouterEnum for the given auth state, and only the visible fragment
     * is resumed.
     */
    private class ReportPageAdapter(fm: FragmentManager, private val hasAuth: Int): FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        private val router = ReportPageRouterEnum.obtainTabList(hasAuth)
        private var curFragment: BaseFragment? = null

        override fun getCount(): Int {
            return router.size
        }

        override fun getItem(position: Int): Fragment {
            return router[position].getFragment().also {
                val bundle = Bundle()
                // Only state 1 passes true, so a purchased-only state of 2 gives its fragments
                // has_auth false.
                bundle.putBoolean("has_auth", hasAuth == 1)
                it.arguments = bundle
            }
        }

        override fun getPageTitle(position: Int): String? {
            return router[position].title
        }

        override fun setPrimaryItem(container: ViewGroup, position: Int, obj: Any) {
            // Records the fragment the pager treats as primary so enableNestedScroll can reach it;
            // any item that is not a BaseFragment is stored as null.
            curFragment = obj as? BaseFragment
            super.setPrimaryItem(container, position, obj)
        }

        fun getCurrentFragment(): BaseFragment? {
            return curFragment
        }
    }
}
