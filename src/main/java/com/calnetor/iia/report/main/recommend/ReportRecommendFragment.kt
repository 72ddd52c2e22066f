/*
 * Hosts the recommended-report list. The first time onViewCreated runs with a context, it creates
 * the fragment-scoped view model and the RecommendRvWrapper, sizes the recycled view pools and
 * adds a 5dp divider. The wrapper treats each item's itemType as a ReportRecommendCellEnum
 * ordinal, inflating that entry's layout and choosing its holder. onVisible requests page 1 only
 * on the first visible call.
 */
package com.calnetor.iia.report.main.recommend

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
import com.calnetor.iia.report.main.recommend.holders.HotStockHolder
import com.calnetor.iia.report.main.recommend.model.ReportRecommendCellEnum

class ReportRecommendFragment : BaseFragment() {

    override fun getContentLayoutRes() = R.layout.common_merge_recycler_view_refresh

    class RecommendRvWrapper(context: Context, rootView: View, viewModel: ReportRecommendViewModel) :
            BaseMoreRecyclerWrapper<MultiItemEntity>(context, rootView, EThemeColor.LIGHT, viewModel) {

        /**
         * itemType is both the view type and an index into ReportRecommendCellEnum.values(). A
         * value that is not an ordinal makes createItemView throw.
         */
        override fun getItemViewType(position: Int, bean: MultiItemEntity): Int {
            return bean.itemType
        }

        override fun createItemView(context: Context, parent: ViewGroup, viewType: Int): View {
            return LayoutInflater.from(context).inflate(ReportRecommendCellEnum.values()[viewType].itemLayoutRes, parent, false)
        }

        override fun createItemHolder(
                context: Context,
                view: View,
                viewType: Int,
                viewHolder: RecyclerView.ViewHolder
        ): BaseHolder<MultiItemEntity> {
            // Only HOT_STOCK gets its own holder. Every other type uses ReportCellHolder with an
            // empty callback, cast to the generic holder type.
            return if (viewType == ReportRecommendCellEnum.HOT_STOCK.ordinal) {
                HotStockHolder(context, view)
            } else {
                ReportCellHolder(context, view) { } as BaseHolder<MultiItemEntity>
            }
        }
    }

    private var viewModel: ReportRecommendViewModel? = null

    var rvWrapper: RecommendRvWrapper? = null

    override fun onViewCreated(rootView: View) {
        // Later calls skip setup and keep the existing wrapper. If context is null, nothing is
        // built.
        if (rvWrapper == null && context != null) {
            if (viewModel == null) {
                viewModel = ViewModelProvider(this)[ReportRecommendViewModel::class.java]
            }

            rvWrapper = RecommendRvWrapper(context!!, rootView, viewModel!!)

            rvWrapper?.recyclerView?.run {
                // View type 0 may keep up to 20 spare views in the pool, HOT_STOCK only one.
                this.recycledViewPool.setMaxRecycledViews(0, 20)
                this.recycledViewPool.setMaxRecycledViews(ReportRecommendCellEnum.HOT_STOCK.ordinal, 1)

                addItemDecoration(HorizontalDividerItemDecoration.Builder(context)
                        .size(ScreenUtils.dp2px(5f))
                        .color(ContextCompat.getColor(context, R.color.color_H1))
                        .build())
            }
        }
    }

    override fun onVisible(userVisibleHint: Boolean) {
        super.onVisible(userVisibleHint)
        // Requires both the first visibility and a true hint. A first call with a false hint does
        // not load.
        if (isFirstVisible && userVisibleHint) {
            viewModel?.startRequest(1)
        }
    }
}
