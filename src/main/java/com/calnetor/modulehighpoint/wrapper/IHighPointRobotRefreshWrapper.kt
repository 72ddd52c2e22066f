/*
 * Finds a SmartRefreshLayout in the root view during init and connects its refresh and load-more
 * gestures to caller-set listeners or, when none is set, to the page view model's onRefresh and
 * onMore. The enable flags and autoRefresh are passed on to that layout and do nothing when none
 * was found. onRefreshComplete stops both indicators and sets the no-more-data state from the view
 * model, and both failure callbacks end by calling it.
 */
package com.calnetor.modulehighpoint.wrapper

import android.content.Context
import android.view.View

import com.calnetor.common_view.inter.contract.IRefreshContract
import com.calnetor.iia.module_common.R
import com.calnetor.iia.module_common.base.viewmodel.BasePageViewModel
import com.calnetor.iia.module_common.base.wrapper.BaseStatusWrapper
import com.calnetor.iia.module_common.base.wrapper.IThemeStyle
import com.calnetor.iia.module_common.view.EThemeColor
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

open class IHighPointRobotRefreshWrapper : BaseStatusWrapper, IRefreshContract.IRefreshView {
    private val mCanRefresh = true
    /**
     * Read each time a gesture fires, so they can be assigned before or after init.
     */
    var refreshListener: OnRefreshListener? = null
    var loadMoreListener: OnLoadMoreListener? = null
    var pullToRefresh: SmartRefreshLayout? = null
        private set

    constructor(context: Context, rootView: View, themeColor: EThemeColor?) : super(
        context,
        rootView,
        themeColor
    )

    constructor(
        context: Context,
        rootView: View,
        themeColor: EThemeColor?,
        viewModel: BasePageViewModel<*>?
    ) : super(context, rootView, themeColor, viewModel)

    override fun init() {
        super.init()
        // Searches by id first, then by tag, so a layout that holds the refresh view without that
        // id is still found; a view of another type is ignored and pullToRefresh stays null.
        var viewPullToRefresh = mRootView.findViewById<View>(R.id.common_pull_to_refresh)
        if (viewPullToRefresh == null) {
            viewPullToRefresh = mRootView.findViewWithTag<View>("merge_pull_to_refresh")
        }
        if (viewPullToRefresh != null && viewPullToRefresh is SmartRefreshLayout) {
            pullToRefresh = viewPullToRefresh
        }
        if (pullToRefresh != null) {
            if (pullToRefresh is IThemeStyle) {
                (pullToRefresh as IThemeStyle?)!!.setThemeStyle(mThemeColor)
            }
            // A set refreshListener wins; the view model is only a fallback and must be a
            // BasePageViewModel, or the cast throws.
            pullToRefresh!!.setOnRefreshListener {
                if (refreshListener != null) {
                    refreshListener!!.onRefresh(it)
                } else if (mViewModel != null) {
                    (mViewModel as BasePageViewModel<*>).onRefresh()
                }
            }
            pullToRefresh!!.setOnLoadMoreListener {
                if (loadMoreListener != null) {
                    loadMoreListener!!.onLoadMore(it)
                } else if (mViewModel != null) {
                    (mViewModel as BasePageViewModel<*>).onMore()
                }
            }
        }
    }

    fun setEnableRefresh(canRefresh: Boolean) {
        if (pullToRefresh != null) {
            pullToRefresh!!.setEnableRefresh(canRefresh)
        }
    }

    fun setEnableLoadMore(canLoadMore: Boolean) {
        if (pullToRefresh != null) {
            pullToRefresh!!.setEnableLoadMore(canLoadMore)
        }
    }

    open fun autoRefresh() {
        if (pullToRefresh != null) {
            pullToRefresh!!.autoRefresh()
        }
    }

    /**
     * Both finish calls run whichever gesture was active, so one method ends either indicator.
     * No-more-data is set only when a view model exists: isAllLoaded() true marks the end of the
     * data, and false clears that mark.
     */
    override fun onRefreshComplete() {
        if (pullToRefresh != null) {
            pullToRefresh!!.finishRefresh()
            pullToRefresh!!.finishLoadMore()
        }
        if (mViewModel != null) {
            val allLoaded = mViewModel.isAllLoaded()
            pullToRefresh?.setNoMoreData(allLoaded)
        }
    }

    /**
     * The base failure handling runs first, then any refresh or load-more animation still running
     * is stopped; onNetFail below follows the same order.
     */
    override fun onNoDataFail() {
        super.onNoDataFail()
        onRefreshComplete()
    }

    override fun onNetFail(throwable: Throwable?) {
        super.onNetFail(throwable)
        onRefreshComplete()
    }
}
