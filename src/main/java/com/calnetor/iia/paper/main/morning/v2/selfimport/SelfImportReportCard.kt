/*
 * Shows a card listing report entries grouped by stock, and hides the card when there is no data.
 * The report data comes from the host's PaperMainViewModel. Each non-null paper date triggers
 * fetchReportList, and each reportListResource emission rebuilds the outer RecyclerView adapter.
 * Each outer row, MessageViewHolder, fills an inner LinearLayoutListView through a fresh
 * ReportCardInnerAdapter. onViewCreated must bind mBinding before report data arrives; until then
 * an emission only changes the card's visibility. Taps on a stock title or a report row navigate
 * through ARouter paths.
 */
package com.calnetor.iia.paper.main.morning.v2.selfimport

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.common_utils.sys.ScreenUtils
import com.calnetor.common_utils.text.RichTextUtils
import com.calnetor.iia.module_common.base.card.BaseLazyStatusCardView
import com.calnetor.iia.module_common.view.divider.HorizontalDividerItemDecoration
import com.calnetor.iia.module_common.view.linearlayout.BaseLinearLayoutAdapter
import com.calnetor.iia.module_common.view.linearlayout.LinearLayoutListView
import com.calnetor.iia.paper.R
import com.calnetor.iia.paper.common.beans.response.PaperReportCardBean
import com.calnetor.iia.paper.databinding.PaperItemReportBinding
import com.calnetor.iia.paper.databinding.PaperItemSelfReportInnerCellViewBinding
import com.calnetor.iia.paper.databinding.PaperSelfImportReportCardBinding
import com.calnetor.iia.paper.main.morning.model.MorningPaperInfo
import com.calnetor.iia.paper.main.morning.v2.base.BaseRVAdapter
import com.calnetor.iia.paper.main.morning.v2.base.BaseRVViewHolder
import com.calnetor.iia.paper.main.morning.viewmodel.PaperMainViewModel

class SelfImportReportCard(context: Context, attrs: AttributeSet?) :
    BaseLazyStatusCardView(context, attrs) {

    /**
     * Stays null until onViewCreated finds ll_content. Every later use is null-safe, so a missing
     * layout silently skips list binding.
     */
    private var mBinding: PaperSelfImportReportCardBinding? = null

    private var viewModel: PaperMainViewModel? = null

    override fun getLayout(): Int {
        return R.layout.paper_self_import_report_card
    }

    /**
     * Binds the ll_content child rather than the root view. The RecyclerView gets a vertical
     * layout and dividers inset by 10dp, converted to pixels.
     */
    override fun onViewCreated(view: View?) {
        view?.findViewById<View>(R.id.ll_content)?.also {
            mBinding = PaperSelfImportReportCardBinding.bind(it)
            mBinding?.commonRecyclerview?.also {recyclerView->
                recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
                recyclerView.addItemDecoration(
                    HorizontalDividerItemDecoration.Builder(recyclerView.context)
                        .margin(ScreenUtils.dp2px(10f))
                        .color(ContextCompat.getColor(recyclerView.context, R.color.color_H2))
                        .build()
                )
            }
        }
    }

    /**
     * ViewModelProvider returns the same PaperMainViewModel for the same store owner, so this card
     * reads state held by that owner. Both observers are tied to the host lifecycle, so they stop
     * delivering once it is destroyed.
     */
    override fun initLiveData(ctx: Context) {
        if (ctx is ViewModelStoreOwner) {
            this.viewModel =
                ViewModelProvider((context as ViewModelStoreOwner)).get(PaperMainViewModel::class.java)
        }
        if (ctx is LifecycleOwner) {
            // A null date is ignored, so the card keeps whatever list it last showed.
            viewModel?.paperDateResource?.observe((context as LifecycleOwner), Observer<MorningPaperInfo?> { resource -> resource?.let { viewModel?.fetchReportList(it.date) } })
            viewModel?.reportListResource?.observe(
                (context as LifecycleOwner), Observer<PaperReportCardBean?> { resource ->
                    if (resource == null) {
                        // 资源为空时隐藏整个卡片
                        this@SelfImportReportCard.visibility = View.GONE
                    } else {
                        // For example, a stockCount of 3 sets the description to "3 只自选发布研报". A
                        // new MessageAdapter replaces the old one on every emission instead of
                        // updating it in place.
                        this@SelfImportReportCard.visibility = View.VISIBLE
                        mBinding?.apply {
                            ctvTitle?.setDesc(resource.stockCount.toString() + " 只自选发布研报")
                            commonRecyclerview?.also {
                                it.adapter = MessageAdapter(resource.reportCardList)
                                it.visibility = View.VISIBLE
                            }
                        }
                    }
                }
            )
        }
    }

    /**
     * Nothing is released here; the observers are lifecycle-bound rather than removed manually.
     */
    override fun destroy() {
    }

    /**
     * Creates one row per stock entry. A null list is passed to BaseRVAdapter unchanged.
     */
    inner class MessageAdapter(datas: List<PaperReportCardBean.ReportCardBean>?) :
        BaseRVAdapter<PaperReportCardBean.ReportCardBean, MessageViewHolder>(datas) {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int):
                MessageViewHolder {
            return MessageViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(
                        R.layout.paper_item_report,
                        parent,
                        false
                    )
            )
        }
    }

    inner class MessageViewHolder(view: View) :
        BaseRVViewHolder<PaperReportCardBean.ReportCardBean>(view) {

        /**
         * Bound once per holder and reused each time the holder is rebound.
         */
        val mBinding = PaperItemReportBinding.bind(view)

        /**
         * A stockName of "Foo" with ticker "600000" shows as "Foo（600000）", using full-width
         * parentheses. Tapping the title opens /stock/detail with that ticker.
         */
        override fun bindData(data: PaperReportCardBean.ReportCardBean) {
            mBinding.apply {
                tvTitle?.also {
                    it.text = data.stockName + "（" + data.ticker + "）"
                    it.setOnClickListener {
                        ARouter.getInstance()
                            .build("/stock/detail")
                            .withString("ticker", data.ticker)
                            .navigation()
                    }
                }
                llContent?.also {
                    // A new inner adapter is built on every bind, so a recycled holder never keeps
                    // the previous stock's reports.
                    val adapter = ReportCardInnerAdapter(it.context)
                    adapter.setList(data.reportList)
                    it.adapter = adapter
                }
            }
        }
    }

    /**
     * Feeds a LinearLayoutListView, which inflates one view per item instead of recycling rows.
     */
    inner class ReportCardInnerAdapter(context: Context?) :
        BaseLinearLayoutAdapter<PaperReportCardBean.ReportCardBean.ReportItemBean, InnerItemViewHolder>(
            context
        ) {
        override fun onCreateViewHolder(
            position: Int,
            container: ViewGroup,
            viewType: Int
        ): InnerItemViewHolder? {
            return InnerItemViewHolder(
                LayoutInflater.from(container.context)
                    .inflate(
                        R.layout.paper_item_self_report_inner_cell_view,
                        container,
                        false
                    )
            )
        }

        override fun onBindViewHolder(
            holder: InnerItemViewHolder,
            position: Int,
            viewType: Int
        ) {
            // When getItem gives null, nothing is bound and the row keeps its inflated defaults,
            // including any previous click state.
            val item = getItem(position)
            if (item != null) {
                holder.mBinding.apply {
                    // The numeric resReportId is turned into a string because the route parameter
                    // is passed with withString.
                    root?.setOnClickListener {
                        ARouter.getInstance()
                            .build("/outreport/detail")
                            .withString("id", item.resReportId.toString())
                            .navigation()
                    }
                    tvContent?.also { it.text = item.reportTitle }
                    tvGrade?.also {
                        // The "评级：" label stays in the default color, and only currentRating is
                        // colored with color_R7.
                        it.text = RichTextUtils.MultiBuilder(context)
                            .appendText("评级：")
                            .appendColorSpan(item.currentRating, R.color.color_R7)
                            .build()
                    }
                    tvFrom?.also { it.text = item.ratingOrgName + " " + item.analystName }
                    // Hides the separator after the last row. With a count of 3, positions 0 and 1
                    // show it and position 2 hides it.
                    viewDivider?.also { it.visibility = if (position == count - 1) View.GONE else View.VISIBLE }
                }
            }
        }
    }

    /**
     * Holds the cell binding so that onBindViewHolder can reach the cell's views without looking
     * them up again.
     */
    inner class InnerItemViewHolder(view: View) : LinearLayoutListView.LinearLayoutViewHolder(view) {

        val mBinding = PaperItemSelfReportInnerCellViewBinding.bind(view)

    }

}
