/*
 * Shows one pager page as a load-more list of up-limit or down-limit stock cards. newInstance
 * stores the tab index and date in arguments. The first time the page becomes visible, it copies
 * them into its own ViewModel and requests page 1. RvWrapper, built with that same ViewModel, lays
 * out each row as an UpDownLimitItemView and binds it through Holder.
 */
package com.calnetor.iia.paper.evening.main.zonghe.updownlimit.detail

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.calnetor.common_view.holder.BaseHolder
import com.calnetor.iia.module_common.base.BaseFragment
import com.calnetor.iia.module_common.base.viewmodel.BasePageViewModel
import com.calnetor.iia.module_common.base.wrapper.BaseMoreRecyclerWrapper
import com.calnetor.iia.module_common.manager.time.IiaTimeManager
import com.calnetor.iia.module_common.view.EThemeColor
import com.calnetor.iia.paper.R
import com.calnetor.iia.paper.evening.main.zonghe.updownlimit.view.UpDownLimitItemView
import com.calnetor.iia.paper.evening.main.zonghe.updownlimit.view.UpDownLimitItemView.DataBean
import java.util.Locale

class UpDownLimitSummaryDetailFragment: BaseFragment() {
    companion object {
        fun newInstance(position: Int, date: String): UpDownLimitSummaryDetailFragment {
            val item = UpDownLimitSummaryDetailFragment()
            val bundle = Bundle()
            bundle.putInt("tabIndex", position)
            bundle.putString("date", date)
            item.arguments = bundle

            return item
        }
    }

    /**
     * ViewModelProvider(this) scopes the ViewModel to this fragment, so the two tabs keep separate
     * index, date and page state.
     */
    private val viewModel: UpDownLimitSummaryDetailViewModel by lazy {
        ViewModelProvider(this)[UpDownLimitSummaryDetailViewModel::class.java]
    }

    override fun getContentLayoutRes(): Int {
        return R.layout.common_merge_recyclerview_loadmore_status
    }

    override fun onViewCreated(rootView: View?) {
        if (context == null || rootView == null) {
            return
        }

        // No reference to the wrapper is kept; it is tied to the viewModel that onVisible
        // configures later.
        RvWrapper(context!!, rootView, viewModel)
    }

    override fun onVisible(userVisibleHint: Boolean) {
        super.onVisible(userVisibleHint)

        // This runs only on the first visible time, so returning to a tab does not reload it.
        // index and date are set before startRequest because fetchData reads both.
        if (isFirstVisible() && userVisibleHint) {
            // Without arguments the index is -1, which the ViewModel treats like any non-zero
            // value, meaning the down list.
            viewModel.index = arguments?.getInt("tabIndex") ?: -1
            // Falls back to the server date in yyyyMMdd when the argument is absent or an empty
            // string.
            viewModel.date = arguments?.getString("date")?.takeIf { it.isNotEmpty() } ?: IiaTimeManager.INSTANCE.format(Locale.CHINA, "yyyyMMdd", IiaTimeManager.INSTANCE.serverTimeStamp)
            viewModel.startRequest(1)
        }
    }

    class RvWrapper(context: Context, rootView: View, model: BasePageViewModel<DataBean>?):
            BaseMoreRecyclerWrapper<DataBean>(context, rootView, EThemeColor.DARK, model) {

        override fun createItemView(context: Context, parent: ViewGroup?, viewType: Int): View {
            // Every row uses the same view, whatever the viewType.
            return UpDownLimitItemView(context)
        }

        override fun createItemHolder(context: Context?, view: View, viewType: Int, viewHolder: RecyclerView.ViewHolder?): BaseHolder<DataBean> {
            return Holder(context, view)
        }
    }

    class Holder(context: Context?, private val view: View): BaseHolder<DataBean>(context, view) {
        override fun setContent(context: Context?, bean: DataBean?) {
            // Null beans, or views that are not UpDownLimitItemView, leave the row unchanged.
            if (bean != null && view is UpDownLimitItemView) {
                view.setData(bean)
            }
        }
    }
}
