/*
 * Fragment for the Hong Kong/US stock news list. It lazily builds a NewsRvWrapper on mRootView and
 * an HkNewsPresenter that is given bindToLifecycle(); both are first read in onViewCreated, which
 * links the presenter to the wrapper and registers on the bus. The presenter starts on the first
 * visible transition. An AppListRefreshEvent from the bus refreshes the list only while the
 * fragment is visible to the user.
 */
package com.calnetor.iia.news.main_v2.hk_us_stock

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.calnetor.common_bus.BusManager
import com.calnetor.common_bus.Subscribe
import com.calnetor.iia.module_common.event.AppListRefreshEvent
import com.calnetor.iia.news.R
import com.calnetor.iia.news.main_v2.common.BaseNewsFragment
import com.calnetor.iia.news.main_v2.common.NewsRvWrapper
import com.calnetor.iia.news.utils.NewsTrackUtils

class HkAndUsStockNewsFragment : BaseNewsFragment() {

    /**
     * If context is null on first access, lazy caches that null for good, and every later
     * rvWrapper?. call does nothing.
     */
    private val rvWrapper by lazy {
        context?.let { ctx ->
            NewsRvWrapper(ctx, mRootView).apply {
                // Positions reported for tracking are 1-based; clickNewsTrack turns index 2 into 3.
                setTrackCallback { id ->
                    val position = list.indexOfFirst { it.id == id }
                    // Not-found (-1) is skipped.
                    if (position >= 0) {
                        // indexOfFirst reports the earliest position when several items share the
                        // id.
                        NewsTrackUtils.clickNewsTrack(id, list, "港美股", position, recyclerView)
                    }
                }
                recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {})
            }
        }
    }
    /**
     * If either the context or the wrapper is null, the cached presenter is null and start is
     * never called.
     */
    private val presenter by lazy {
        val ctx = context
        ctx?.let {
            rvWrapper?.let { rv ->
                HkNewsPresenter(it, rv, bindToLifecycle())
            }
        }
    }


    override fun onViewCreated(rootView: View) {
        // Paired with unregister in onDestroy; onListRefreshEvent only receives events between the
        // two.
        BusManager.getBus().register(this)
        rvWrapper?.setPresenter(presenter)
    }

    override fun getContentLayoutRes(): Int = R.layout.news_normal_list_fargment

    override fun onVisible(userVisibleHint: Boolean) {
        super.onVisible(userVisibleHint)
        // isFirstVisible limits start to the first time the fragment is shown; later reloads go
        // through onRefresh.
        if (userVisibleHint && isFirstVisible) {
            presenter?.start()
        }
    }

    override fun onRefresh() {
        rvWrapper?.refresh()
    }

    @Subscribe
    fun onListRefreshEvent(event: AppListRefreshEvent) {
        // Fragments that are not visible ignore the broadcast.
        if (isUserVisible) {
            onRefresh()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        BusManager.getBus().unregister(this)
    }

    companion object {
        fun newInstance(): HkAndUsStockNewsFragment {
            return HkAndUsStockNewsFragment()
        }
    }
}
