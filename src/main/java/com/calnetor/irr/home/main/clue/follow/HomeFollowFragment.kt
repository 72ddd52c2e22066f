/*
 * Hosts the follow feed list screen. When the view is created, it builds the view model and the
 * RvWrapper, shows loading, and observes the auto-refresh and update-count LiveData. Bus events
 * drive the rest: login and logout reset the view model, a column change resets it only while
 * hidden, and a list-refresh event runs the scroll-to-top auto refresh. Bus registration happens
 * before the null check in onViewCreated, so it stays paired with the unregister in onDestroy even
 * when setup returns early.
 */
package com.calnetor.irr.home.main.clue.follow

import android.view.View

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.calnetor.common_bus.BusManager
import com.calnetor.common_bus.Subscribe
import com.calnetor.common_cloud.user.event.LoginEvent
import com.calnetor.common_cloud.user.event.LogoutEvent
import com.calnetor.common_view.widget.UpdateCountTextView
import com.calnetor.iia.module_common.base.BaseFragment
import com.calnetor.iia.module_common.event.AppListRefreshEvent
import com.calnetor.iia.module_common.view.scrollview.ChildScrollController
import com.calnetor.irr.home.R
import com.calnetor.irr.home.utils.HomeTrackUtils
import com.calnetor.irr.rrp_api.feed.event.ColumnChangedEvent

import androidx.recyclerview.widget.RecyclerView

class HomeFollowFragment : BaseFragment(), ChildScrollController {
    private var viewModel: HomeFollowViewModel? = null
    var rvWrapper: RvWrapper? = null
    private var countUpdateTips: UpdateCountTextView? = null
    override fun getContentLayoutRes(): Int {
        return R.layout.news_normal_list_fargment
    }

    override fun onViewCreated(rootView: View?) {
        BusManager.getBus().register(this)
        if (context == null || rootView == null) {
            return
        }
        countUpdateTips = rootView.findViewById(R.id.tv_update_tips)
        viewModel = ViewModelProvider(this).get(HomeFollowViewModel::class.java)
        rvWrapper = RvWrapper(context!!, rootView, viewModel!!)
        rvWrapper?.showLoading()
        // Observers are bound to the fragment view's lifecycle, so they are removed when the
        // view is destroyed.
        viewModel?.autoRefreshData?.observe(viewLifecycleOwner, Observer { listAutoRefresh() })
        viewModel?.countUpdateTipsData?.observe(viewLifecycleOwner, Observer {
            // Tips are applied only when the pair's tag is "follow" and the page is visible;
            // otherwise the value is dropped, not kept for later.
            if ("follow" == it.first && isUserVisible) {
                countUpdateTips?.setUpdateCountTxt(it.second)
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        BusManager.getBus().unregister(this)
    }

    /**
     * When shown, resumes the visible cards, notifies the view model, and runs feed-card tracking
     * over the list currently held in listData.
     */
    override fun onVisible(userVisibleHint: Boolean) {
        super.onVisible(userVisibleHint)
        rvWrapper?.onVisible(userVisibleHint)
        if (userVisibleHint) {
            viewModel?.onVisible()
            HomeTrackUtils.checkTrackFeedCard(rvWrapper?.recyclerView, viewModel?.listData?.value, true)
        }
    }

    /**
     * Ends any pull-to-refresh still running before the cards are switched to invisible.
     */
    override fun onInvisible() {
        rvWrapper?.pullToRefresh?.refreshComplete()
        rvWrapper?.onInvisible()
        super.onInvisible()
    }

    @Subscribe
    fun onLogin(e: LoginEvent) {
        viewModel?.reset()
    }

    @Subscribe
    fun onLogout(e: LogoutEvent) {
        viewModel?.reset()
    }

    /**
     * While the page is visible, a column change leaves the list alone; the reset only happens
     * while it is hidden.
     */
    @Subscribe
    fun onFollowChanged(e: ColumnChangedEvent) {
        if (!isUserVisible) {
            viewModel?.reset()
        }
    }

    @Subscribe
    fun onListRefreshEvent(e: AppListRefreshEvent) {
        listAutoRefresh()
    }

    /**
     * Does nothing without a wrapper or while hidden. Otherwise it ends any running refresh, jumps
     * to the first item, then starts an automatic pull-to-refresh.
     */
    private fun listAutoRefresh() {
        if (rvWrapper == null || !isUserVisible) {
            return
        }
        rvWrapper?.pullToRefresh?.refreshComplete()
        rvWrapper?.recyclerView?.apply {
            (layoutManager as? RecyclerView.LayoutManager)?.scrollToPosition(0)
        }
        rvWrapper?.pullToRefresh?.autoRefresh()
    }

    /**
     * Child-scroll permission is mapped directly onto whether pull-to-refresh is allowed.
     */
    override fun enableChildScroll(enable: Boolean) {
        rvWrapper?.setCanRefresh(enable)
    }

    companion object {
        fun newInstance(): HomeFollowFragment {
            return HomeFollowFragment()
        }
    }
}
