/*
 * Status overlay for the browse-history list that shows a spinner, an empty group or nothing.
 * onViewCreated caches three child views from the layout given by getContentLayoutRes, and each
 * state callback then switches this view and those children. Loading shows the view with only the
 * spinner, no-data and network failure show the same empty group, and the normal state hides the
 * whole view. The child references stay null until onViewCreated runs, so earlier calls change
 * only this view's own visibility.
 */
package com.calnetor.irr.my.history

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.calnetor.iia.module_common.utils.RxJavaUtils
import com.calnetor.iia.module_common.view.EThemeColor
import com.calnetor.iia.module_common.view.statusview.BaseStatusView
import com.calnetor.irr.my.R

class BrowseHistoryStatusView(context: Context, attrs: AttributeSet):BaseStatusView(context, attrs) {
    private var loadingView: View? = null
    private var emptyView: View? = null
    private var ivStatus: View? = null

    override fun onViewCreated(view: View?) {
        loadingView = view?.findViewById(R.id.loadingView)
        emptyView = view?.findViewById(R.id.groupEmpty)
        ivStatus = view?.findViewById(R.id.ivStatus)
    }

    override fun getContentLayoutRes(): Int {
        return R.layout.my_browse_history_status_view_layout
    }

    /**
     * Nothing is attached if this runs before onViewCreated, because ivStatus is still null then.
     */
    override fun setRefreshStatusListener(listener: OnClickListener?) {
        ivStatus?.let{
            RxJavaUtils.viewClick(it) { view ->
                listener?.onClick(view)
            }
        }
    }

    /**
     * Hides only the spinner, and this view itself stays visible.
     */
    override fun hideLoading() {
        loadingView?.run {
            visibility = GONE
        }
    }

    override fun onNormal() {
        super.onNormal()
        visibility = GONE
        emptyView?.run {
            visibility = GONE
        }
        loadingView?.run {
            visibility = GONE
        }
    }

    override fun onNoDataFail() {
        super.onNoDataFail()
        visibility = VISIBLE
        loadingView?.run {
            visibility = GONE
        }

        emptyView?.run {
            visibility = VISIBLE
        }
    }

    override fun onNetFail(error: Throwable?) {
        super.onNetFail(error)
        visibility = VISIBLE
        loadingView?.run {
            visibility = GONE
        }

        emptyView?.run {
            visibility = VISIBLE
        }
    }

    override fun showLoading(vararg args: String?) {
        visibility = VISIBLE
        loadingView?.run {
            visibility = VISIBLE
        }
        emptyView?.run {
            visibility = GONE
        }
    }

    override fun setThemeStyle(themeStyle: EThemeColor?) {

    }
}
