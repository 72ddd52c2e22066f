/*
 * Shows weekly review entries from ReportViewModel in a snapping, one-page-at-a-time list, with a
 * "more" link that opens WeeklyReviewListActivity. onViewCreated first finds the views and
 * attaches the snap helper, then gets the view model from the hosting context, observes
 * weeklyReviewResource and starts a fetch. Each emission either installs a new adapter or hides
 * the list when the data is null or empty. reload only refetches and leaves the redraw to that
 * observer. The nested adapter binds each entry the way WeeklyReviewContentView does and also
 * records a click-tracking event.
 */
package com.calnetor.iia.report.main.v5.widget.review

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.View

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calnetor.common_utils.Utils
import com.calnetor.iia.module_common.base.card.BaseStatusCardView
import com.calnetor.iia.report.R
import com.calnetor.iia.report.main.v5.ReportUtils
import com.calnetor.iia.report.main.v5.bean.ReportIntroBean
import com.calnetor.iia.report.main.v5.page.main.ReportViewModel
import com.calnetor.iia.report.main.v5.page.review.WeeklyReviewListActivity
import com.calnetor.iia.report.utils.ReportTrackUtils

class WeeklyReviewView(ctx: Context, attrs: AttributeSet?) : BaseStatusCardView(ctx, attrs) {

    private var tvMore: AppCompatTextView? = null
    private var viewRecycler: RecyclerView? = null

    private var viewModel: ReportViewModel? = null

    override fun getLayout(): Int {
        return R.layout.report_weekly_review_layout
    }

    override fun onViewCreated(view: View?) {
        initView(view)
        initLiveData()
    }

    private fun initView(view: View?) {
        tvMore = view?.findViewById(R.id.tv_more)
        viewRecycler = view?.findViewById(R.id.view_recycler)
        tvMore?.setOnClickListener {
            it.context.startActivity(Intent(it.context, WeeklyReviewListActivity::class.java))
        }
        // 控制1页滚动1个
        val helper = PagerSnapHelper()
        helper.attachToRecyclerView(viewRecycler)
    }

    private fun initLiveData() {
        // The view model comes from the context's store, so it is shared with anything else that
        // asks that owner for ReportViewModel. If the context is not a ViewModelStoreOwner,
        // viewModel stays null and both the fetch and reload do nothing.
        if (context is ViewModelStoreOwner) {
            viewModel = ViewModelProvider(context as ViewModelStoreOwner).get(ReportViewModel::class.java)
        }
        if (context is LifecycleOwner) {
            // The observer is tied to the context's lifecycle, so it stops receiving updates once
            // that owner is destroyed. Each non-empty emission builds a fresh adapter rather than
            // updating the current one.
            viewModel?.weeklyReviewResource?.observe((context as LifecycleOwner), Observer {
                viewRecycler?.apply {
                    visibility = if (it.isNullOrEmpty()) {
                        View.GONE
                    } else {
                        viewRecycler?.adapter = WeeklyReviewAdapter(it)
                        View.VISIBLE
                    }
                }
            })
        }

        // The fetch starts after the observer is registered, and its result reaches the list only
        // through that observer.
        viewModel?.fetchRecommendWeeklyReview()
    }

    override fun destroy() {
    }

    fun reload() {
        // This repeats the same fetch and depends on the observer from initLiveData, so it does
        // nothing before onViewCreated has run.
        viewModel?.fetchRecommendWeeklyReview()
    }

    /**
     * The adapter defaults to the compact card layout that WeeklyReviewContentView uses for
     * STYLE_CARD, so every id bound in convert must exist there.
     */
    private class WeeklyReviewAdapter(
        dataList: List<ReportIntroBean>,
        layoutResId: Int = R.layout.report_item_weekly_review
    ) : BaseQuickAdapter<ReportIntroBean, BaseViewHolder>(layoutResId, dataList) {

        override fun convert(helper: BaseViewHolder, item: ReportIntroBean) {
            helper
                .setText(R.id.tv_date, item.date)
                .setText(R.id.tv_title, item.title)
                .setOnClickListener(R.id.cl_container) {
                    ReportUtils.jumpDgAiPaper(item.id)
                    // adapterPosition is zero-based, so the tracked position is one-based,
                    // e.g. the first card reports 1.
                    val position = helper.adapterPosition + 1
                    // The one-based position is stored on the bean itself before the tracking
                    // call, so the tracker reads it from the item.
                    item.position = position
                    ReportTrackUtils.clickAiPaperCellTrack(item, "每周回顾")
                }
            // Both stock rows are set on every bind, because a recycled holder would otherwise
            // keep the rows of an earlier item. A missing target therefore hides its row.
            item.targets?.firstOrNull()?.let { stock ->
                helper.setText(R.id.tv_stock_name1, stock.stockName)
                    .setText(R.id.tv_stock_chg1, stock.highestChgPctStr)
                    .setTextColor(R.id.tv_stock_chg1, ContextCompat.getColor(Utils.getContext(), ReportUtils.getColorByChgPct(stock.highestChgPct)))
                    .setVisible(R.id.ll_stock1, true)
                    .setOnClickListener(R.id.ll_stock1) {
                        // A null ticker or one containing "***" leaves the click without
                        // navigation, the same rule as in WeeklyReviewContentView.
                        if (stock.ticker?.contains("***") == false) {
                            ARouter.getInstance()
                                .build("/stock/detail")
                                .withString("ticker", stock.ticker)
                                .navigation()
                        }
                    }
            } ?: run {
                helper.setVisible(R.id.ll_stock1, false)
            }
            // Index 1 is the second target, and getOrNull returns null when fewer than two targets
            // exist.
            item.targets?.getOrNull(1)?.let { stock ->
                helper.setText(R.id.tv_stock_name2, stock.stockName)
                    .setText(R.id.tv_stock_chg2, stock.highestChgPctStr)
                    .setTextColor(R.id.tv_stock_chg2, ContextCompat.getColor(Utils.getContext(), ReportUtils.getColorByChgPct(stock.highestChgPct)))
                    .setVisible(R.id.ll_stock2, true)
                    .setOnClickListener(R.id.ll_stock2) {
                        if (stock.ticker?.contains("***") == false) {
                            ARouter.getInstance()
                                .build("/stock/detail")
                                .withString("ticker", stock.ticker)
                                .navigation()
                        }
                    }
            } ?: run {
                helper.setVisible(R.id.ll_stock2, false)
            }
        }
    }
}
