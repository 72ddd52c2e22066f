/*
 * Shows a refreshable list of reports from followed analysts, and loads page 1 through
 * ReportFollowViewModel when the page first becomes visible or when a parent asks for a refresh.
 * onViewCreated creates the view model and the FollowRvWrapper once. The wrapper maps each
 * MultiItemEntity's itemType, a ReportFollowCellEnum ordinal, to a layout and a holder. A refresh
 * asked for while the page is hidden is stored in needRefresh and runs on the next onVisible call.
 */
package com.calnetor.iia.report.main.follow

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.calnetor.common_utils.sys.ScreenUtils
import com.calnetor.common_view.holder.BaseHolder
import com.calnetor.iia.module_common.base.BaseFragment
import com.calnetor.iia.module_common.base.wrapper.BaseMoreRecyclerWrapper
import com.calnetor.iia.module_common.view.EThemeColor
import com.calnetor.iia.module_common.view.divider.HorizontalDividerItemDecoration
import com.calnetor.iia.report.R
import com.calnetor.iia.report.common.holders.ReportCellHolder
import com.calnetor.iia.report.main.ReportChildPageRefresh
import com.calnetor.iia.report.main.follow.holders.EmptyAnalystHolder
import com.calnetor.iia.report.main.follow.holders.ReportAnalystFollowHolder
import com.calnetor.iia.report.main.follow.model.ReportFollowCellEnum

class ReportFollowFragment : BaseFragment(), ReportChildPageRefresh {
    override fun getContentLayoutRes() = R.layout.common_merge_recycler_view_refresh

    /**
     * Scoped to this fragment through ViewModelProvider(this), so it is created only once and
     * reused.
     */
    private var viewModel : ReportFollowViewModel? = null
    var rvWrapper: FollowRvWrapper? = null

    override fun onViewCreated(rootView: View?) {
        // The rvWrapper check means the wrapper and its divider are built only once, even if
        // onViewCreated runs again.
        if (rvWrapper == null && context != null && rootView != null) {
            if (viewModel == null) {
                //获取viewModel
                viewModel = ViewModelProvider(this).get(ReportFollowViewModel::class.java)
            }
            // These casts depend on the null checks just above.
            rvWrapper = FollowRvWrapper(context as Context, rootView, viewModel as ReportFollowViewModel)
            // Adds a 5dp gap in color_H1 between rows.
            rvWrapper?.recyclerView?.addItemDecoration(HorizontalDividerItemDecoration.Builder(context)
                .size(ScreenUtils.dp2px(5f))
                .color(ContextCompat.getColor(context as Context, R.color.color_H1))
                .build())
        }
    }

    override fun onVisible(userVisibleHint: Boolean) {
        super.onVisible(userVisibleHint)
        // && binds tighter than ||, so this reads needRefresh || (isFirstVisible &&
        // userVisibleHint). A pending refresh runs even if the page is not the first one shown.
        if (needRefresh || isFirstVisible && userVisibleHint) {
            // The flag is cleared before the request, so a stored refresh runs only once.
            needRefresh = false
            viewModel?.startRequest(1)
        }
    }

    private var needRefresh = false
    /**
     * A visible page reloads page 1 now. A hidden page only sets a flag, which onVisible acts on
     * later.
     */
    override fun shouldRefresh() {
        if (isUserVisible) {
            viewModel?.startRequest(1)
        } else {
            needRefresh = true
        }
    }

    inner class FollowRvWrapper(
        context: Context,
        rootView: View,
        viewModel: ReportFollowViewModel
    ) : BaseMoreRecyclerWrapper<MultiItemEntity>(context, rootView, EThemeColor.LIGHT, viewModel) {

        override fun createItemHolder(context: Context, view: View, viewType: Int, viewHolder: RecyclerView.ViewHolder): BaseHolder<MultiItemEntity> {
            return when(viewType) {
                // The wrapper's constructor parameter is not a property, so viewModel here is the
                // fragment's nullable field. Tapping retry in the empty cell reloads page 1.
                ReportFollowCellEnum.EMPTY_FOLLOW.ordinal -> EmptyAnalystHolder(context, view) {
                    viewModel?.startRequest(1)
                } as BaseHolder<MultiItemEntity>
                ReportFollowCellEnum.ANALYST_FOLLOW.ordinal -> ReportAnalystFollowHolder(context, view) as BaseHolder<MultiItemEntity>
                else -> ReportCellHolder(context, view) as BaseHolder<MultiItemEntity>
            }
        }

        /**
         * viewType is used as an index into ReportFollowCellEnum.values(). An item type outside
         * the enum's range throws here.
         */
        override fun createItemView(context: Context, parent: ViewGroup, viewType: Int): View {
            return LayoutInflater.from(context).inflate(
                    ReportFollowCellEnum.values()[viewType].itemLayoutRes, parent, false)
        }

        /**
         * Gives the raw itemType, which must be a ReportFollowCellEnum ordinal for createItemView
         * and createItemHolder to match.
         */
        override fun getItemViewType(position: Int, bean: MultiItemEntity): Int {
            return bean.itemType
        }
    }
}
