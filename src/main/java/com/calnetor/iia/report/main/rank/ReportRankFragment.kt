/*
 * Shows a ranking list in a pull-to-refresh recycler page and reloads it when the page first
 * becomes visible or when a reload is asked for. onViewCreated builds a single RankRvWrapper
 * backed by a ReportRankViewModel taken from the host context. The wrapper treats each bean's
 * itemType as a ReportRankCellEnum ordinal to pick both the layout and the holder. A reload asked
 * for while the page is hidden is recorded in needRefresh and carried out on the next onVisible.
 */
package com.calnetor.iia.report.main.rank

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.calnetor.common_view.holder.BaseHolder
import com.calnetor.iia.module_common.base.BaseFragment
import com.calnetor.iia.module_common.base.wrapper.BaseRecyclerWrapper
import com.calnetor.iia.module_common.view.EThemeColor
import com.calnetor.iia.report.R
import com.calnetor.iia.report.main.ReportChildPageRefresh
import com.calnetor.iia.report.main.rank.holders.RankAnalystHolder
import com.calnetor.iia.report.main.rank.holders.RankTitleHolder
import com.calnetor.iia.report.main.rank.model.ReportRankCellEnum

class ReportRankFragment : BaseFragment(), ReportChildPageRefresh {

    /**
     * Comes from the context's ViewModelStore rather than this fragment's, so it is shared with
     * anything else fetching it from the same owner.
     */
    private var viewModel: ReportRankViewModel? = null
    var rvWrapper: RankRvWrapper? = null
    /**
     * Set by shouldRefresh while the page is hidden, then cleared and acted on by onVisible.
     */
    var needRefresh: Boolean = false

    override fun getContentLayoutRes(): Int {
        return R.layout.common_merge_recycler_view_refresh
    }

    override fun onViewCreated(rootView: View) {
        // The wrapper is built once; a later onViewCreated keeps the existing wrapper and does not
        // attach it to the new rootView.
        if (rvWrapper == null) {
            context?.also { ctx ->
                if (viewModel == null && ctx is ViewModelStoreOwner) {
                    viewModel =
                        ViewModelProvider(ctx).get(ReportRankViewModel::class.java)
                }

                // The context must be a ViewModelStoreOwner, because otherwise viewModel stays
                // null and the !! throws here.
                rvWrapper = RankRvWrapper(ctx, rootView, viewModel!!).apply {
                    // Pool sizes are keyed by enum ordinal, matching the view types; up to 5 title
                    // views and 10 analyst views are kept for reuse.
                    this.recyclerView.recycledViewPool.setMaxRecycledViews(
                        ReportRankCellEnum.TITLE_CELL.ordinal, 5
                    )
                    this.recyclerView.recycledViewPool.setMaxRecycledViews(
                        ReportRankCellEnum.ANALYST_CELL.ordinal, 10
                    )
                }
            }
        }
    }

    override fun onVisible(userVisibleHint: Boolean) {
        super.onVisible(userVisibleHint)

        // && binds tighter than ||, so a load runs if a reload is pending, or on the first showing
        // with the hint true; for example, needRefresh false, isFirstVisible true and hint false
        // skips the load.
        if (needRefresh || isFirstVisible && userVisibleHint) {
            needRefresh = false
            viewModel?.startRequest(1)
        }
    }

    /**
     * Loads immediately when the page is visible; otherwise it defers the load to the next
     * onVisible through needRefresh.
     */
    override fun shouldRefresh() {
        if (isUserVisible) {
            viewModel?.startRequest(1)
        } else {
            needRefresh = true
        }
    }

    inner class RankRvWrapper(
        context: Context,
        rootView: View,
        viewModel: ReportRankViewModel
    ) : BaseRecyclerWrapper<MultiItemEntity>(
        context,
        rootView,
        EThemeColor.LIGHT, viewModel
    ) {
        /**
         * The bean's itemType is returned unchanged, and createItemView and createItemHolder both
         * read it as a ReportRankCellEnum ordinal.
         */
        override fun getItemViewType(position: Int, bean: MultiItemEntity): Int {
            return bean.itemType
        }

        override fun createItemView(context: Context, parent: ViewGroup, viewType: Int): View {
            val view =
                LayoutInflater.from(context)
                    .inflate(
                        ReportRankCellEnum.values()[viewType].itemResLayout,
                        parent,
                        false
                    )

            return view
        }

        override fun createItemHolder(
            context: Context,
            view: View,
            viewType: Int,
            viewHolder: RecyclerView.ViewHolder
        ): BaseHolder<MultiItemEntity> {
            // Title and divider ordinals get their own holders, and every other type, ANALYST_CELL
            // included, falls to RankAnalystHolder.
            return when (viewType) {
                ReportRankCellEnum.TITLE_CELL.ordinal -> {
                    RankTitleHolder(context, view)
                }

                ReportRankCellEnum.DIVIDER_CELL.ordinal -> {
                    // Divider rows have nothing to bind
                    object : BaseHolder<MultiItemEntity>(context, view) {
                        override fun setContent(context: Context, bean: MultiItemEntity) {
                        }
                    }
                }

                else -> {
                    RankAnalystHolder(
                        context, view
                    ) {
                        // The row callback reruns this fragment's shouldRefresh, so an action
                        // inside a row reloads the list now, or when the page is next shown.
                        this@ReportRankFragment.shouldRefresh()
                    }
                }
            }
        }
    }
}
