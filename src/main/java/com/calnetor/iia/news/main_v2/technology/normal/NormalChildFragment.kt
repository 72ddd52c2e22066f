/*
 * Shows one news column's list inside a scrolling parent. onViewCreated registers on the event
 * bus, builds a NewsRvWrapper and a lifecycle-bound Presenter, links the two, and hands the
 * presenter the column id from the arguments. The presenter starts only when the page first
 * becomes visible. Global refresh events reload only the page the user is looking at. The lateinit
 * fields are set only in onViewCreated, so the other overrides need it to have run first.
 */
package com.calnetor.iia.news.main_v2.technology.normal

import android.os.Bundle
import android.view.View
import com.calnetor.common_bus.BusManager
import com.calnetor.common_bus.Subscribe
import com.calnetor.iia.module_common.event.AppListRefreshEvent
import com.calnetor.iia.module_common.view.scrollview.ChildScrollController
import com.calnetor.iia.news.R
import com.calnetor.iia.news.main_v2.common.BaseNewsFragment
import com.calnetor.iia.news.main_v2.common.NewsRvWrapper

class NormalChildFragment : BaseNewsFragment(), ChildScrollController {

    private lateinit var mRvWrapper: NewsRvWrapper
    private lateinit var mPresenter: Presenter


    override fun getContentLayoutRes(): Int = R.layout.news_normal_list_fargment

    override fun onViewCreated(rootView: View?) {
        // Pairs with the unregister in onDestroy, so events are delivered only between the two
        // calls.
        BusManager.getBus().register(this)
        context ?: return
        rootView ?: return

        mRvWrapper = NewsRvWrapper(context!!, rootView)

        mPresenter = Presenter(context!!, mRvWrapper, bindToLifecycle())
        mRvWrapper.setPresenter(mPresenter)

        arguments?.let {
            // The key is the one written by newInstance; getLong returns 0 when the key is
            // missing.
            mPresenter.setMColumnId(it.getLong(ID))
        }
    }

    override fun onVisible(visible: Boolean) {
        super.onVisible(visible)
        // Loading waits for the first visibility, so a page that is never shown never calls start.
        if (visible && isFirstVisible) {
            mPresenter.start()
        }
    }

    override fun onRefresh() {
        mRvWrapper.refresh()
    }

    /**
     * 全局刷新
     */
    @Subscribe
    fun onListRefreshEvent(event: AppListRefreshEvent) {
        if (isUserVisible) {
            onRefresh()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        BusManager.getBus().unregister(this)
    }

    override fun enableChildScroll(enable: Boolean) {
        // Lets the parent scroll controller turn the list's pull-to-refresh on or off.
        mRvWrapper.setCanRefresh(enable)
    }

    companion object {
        const val ID = "mColumnId"

        /**
         * Stores the column id under ID, where onViewCreated reads it back.
         */
        fun newInstance(columnId: Long): NormalChildFragment {
            val argument = Bundle()
            argument.putLong(ID, columnId)
            return NormalChildFragment().apply {
                arguments = argument
            }
        }
    }

}
