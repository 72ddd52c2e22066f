/*
 * Shows the industry with the strongest gain from the shared BlindBoxMainViewModel, with its
 * change percentage, up to three leading stocks, institution feed items and a list of the other
 * gaining industries. onViewCreated binds the layout and then runs initView, which wires the click
 * handlers and creates both list adapters. It then runs registerObserver, which gets the view
 * model from the host context and observes two data sources. The first element of
 * industryChgPctResource fills the header and is also what header and stock clicks read at click
 * time. The remaining elements feed the industry list, and every click navigates through ARouter
 * with an id or ticker.
 */
package com.calnetor.irr.balance.blindbox.main.cards.industry

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.core.text.HtmlCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calnetor.common_utils.sys.ScreenUtils
import com.calnetor.iia.module_common.base.card.BaseStatusCardView
import com.calnetor.irr.balance.R
import com.calnetor.irr.balance.blindbox.main.BlindBoxMainViewModel
import com.calnetor.irr.balance.common.beans.BestIndustryBean
import com.calnetor.irr.balance.databinding.BalanceStrongIndustryCardBinding

class IndustryCard : BaseStatusCardView {

    /**
     * Null until onViewCreated finds content_view, so every use below is null-safe except the bar
     * width in InnerIndustryRvAdapter, which relies on the card having been bound first.
     */
    private var binding: BalanceStrongIndustryCardBinding? = null

    /**
     * Assigned only when the host context is a ViewModelStoreOwner; otherwise it stays null and
     * all click handlers that read it do nothing.
     */
    private var viewModel: BlindBoxMainViewModel? = null

    private var pointRvAdapter: InnerPointRvAdapter? = null

    private var industryRvAdapter: InnerIndustryRvAdapter? = null

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {}

    /**
     * The order matters: initView needs the binding, and the adapters it creates must exist before
     * registerObserver starts pushing data into them.
     */
    override fun onViewCreated(view: View?) {
        // If view is null the binding stays null and every binding-dependent step in initView and
        // the observers is skipped.
        view?.let { binding = BalanceStrongIndustryCardBinding.bind(it.findViewById(R.id.content_view)) }
        initView()
        registerObserver()
    }

    override fun getLayout(): Int {
        return R.layout.balance_strong_industry_card
    }

    override fun destroy() {

    }

    private fun initView() {

        binding?.tvIndustry?.setOnClickListener {
            // Reads the current value when clicked, so it always targets the latest first
            // industry; a null or empty list makes the click a no-op.
            viewModel?.industryChgPctResource?.value?.firstOrNull()?.let {
                ARouter.getInstance()
                    .build("/market/plate/detail")
                    .withString("id", it.industrySymbol)
                    .withString("type", "industry")
                    .withString("market", it.industryName)
                    .navigation()
            }
        }
        // Maps a stock text view index (0 to 2) to the same index in the first industry's
        // leadingStocks; getOrNull ignores clicks on slots with no stock, e.g. index 2 when only
        // two stocks exist.
        val onClickStockBlock: (Int) -> Unit = { index ->
            viewModel?.industryChgPctResource?.value?.firstOrNull()?.let {
                it.leadingStocks.getOrNull(index)?.let {
                    ARouter.getInstance().build("/stock/detail").withString("ticker", it.stockTicker).navigation()
                }
            }
        }
        binding?.tvStock1?.setOnClickListener { onClickStockBlock.invoke(0) }
        binding?.tvStock2?.setOnClickListener { onClickStockBlock.invoke(1) }
        binding?.tvStock3?.setOnClickListener { onClickStockBlock.invoke(2) }

        binding?.btnIndustry?.let {
            it.text = HtmlCompat.fromHtml(
                "紧跟市场，开启 <font color=#3d7dff>行业轮动></font>",
                HtmlCompat.FROM_HTML_MODE_COMPACT
            )
            it.setOnClickListener {
                ARouter.getInstance()
                    .build("/rotation/industry/main").navigation()
            }
        }

        // Each adapter is created only once and reused if initView runs again, so its click
        // listeners are not duplicated.
        if (this.pointRvAdapter == null) {
            this.pointRvAdapter = InnerPointRvAdapter().also {
                it.setOnItemClickListener { adapter, view, position ->
                    this.pointRvAdapter?.getItem(position)?.let {
                        ARouter.getInstance().build("/feed/detail")
                            .withLong("id", it.id)
                            .navigation()
                    }
                }
            }
        }
        binding?.rvPoint?.adapter = this.pointRvAdapter
        // Limits the recycled view pool for view type 0 to three holders.
        binding?.rvPoint?.recycledViewPool?.setMaxRecycledViews(0, 3)
        // The empty view shows the loading text until the first emission arrives.
        this.pointRvAdapter?.setEmptyView(R.layout.balance_item_empty_layout, binding?.rvPoint)
        this.pointRvAdapter?.emptyView?.findViewById<TextView>(R.id.tv_empty)?.let {
            it.text = "加载中..."
        }

        if (this.industryRvAdapter == null) {
            this.industryRvAdapter = InnerIndustryRvAdapter().also {
                it.setOnItemClickListener { adapter, view, position ->
                    this.industryRvAdapter?.getItem(position)?.let {
                        ARouter.getInstance()
                            .build("/market/plate/detail")
                            .withString("id", it.industrySymbol)
                            .withString("type", "industry")
                            .withString("market", it.industryName)
                            .navigation()
                    }
                }
                // Fires for tv_intro because convert registers it with addOnClickListener; it
                // opens the row's first leading stock, if there is one.
                it.setOnItemChildClickListener { adapter, view, position ->
                    this.industryRvAdapter?.getItem(position)?.leadingStocks?.firstOrNull()?.let {
                        ARouter.getInstance().build("/stock/detail").withString("ticker", it.stockTicker).navigation()
                    }
                }
            }
        }
        binding?.rvIndustry?.adapter = this.industryRvAdapter
        binding?.rvIndustry?.recycledViewPool?.setMaxRecycledViews(0, 3)
        this.industryRvAdapter?.setEmptyView(R.layout.balance_item_empty_layout, binding?.rvIndustry)
        this.industryRvAdapter?.emptyView?.findViewById<TextView>(R.id.tv_empty)?.let {
            it.text = "加载中..."
        }

    }

    /**
     * Both checks must pass for anything to be observed; a context that is a ViewModelStoreOwner
     * but not a LifecycleOwner gets the view model but no updates.
     */
    private fun registerObserver() {
        (context as? ViewModelStoreOwner)?.let {
            viewModel = ViewModelProvider(it).get(BlindBoxMainViewModel::class.java)

            if (context is LifecycleOwner) {
                viewModel?.institutionPointResource?.observe(context as LifecycleOwner) { points ->
                    this.pointRvAdapter?.setNewData(points)
                    // Re-setting the empty view inflates a fresh empty layout, which replaces the
                    // one whose text was set to the loading placeholder.
                    if (points.isNullOrEmpty()) {
                        this.pointRvAdapter?.setEmptyView(R.layout.balance_item_empty_layout, binding?.rvPoint);
                    }
                    // These period labels are refreshed only when institution points are emitted,
                    // using whatever period the view model holds at that moment.
                    binding?.tvHintLabel?.text = "是近一${viewModel?.period?.transName}最强涨幅行业"
                    binding?.tvTop3Label?.text = "该行业近一${viewModel?.period?.transName}领涨股 TOP 3"
                    binding?.tvPointTitle?.text = "该行业近一${viewModel?.period?.transName}机构观点"
                    binding?.tvChgPctTitle?.text =
                        "近一${viewModel?.period?.let { it.transName }}其他累计涨幅高的行业"
                }

                viewModel?.industryChgPctResource?.observe(context as LifecycleOwner) { data ->
                    if (data.isNullOrEmpty()) {
                        // Clearing the data keeps an earlier list from staying visible when an
                        // empty or null result arrives.
                        this.industryRvAdapter?.setNewData(null)
                        // The empty view is attached to rvIndustry so the industry list shows its
                        // own empty state.
                        this.industryRvAdapter?.setEmptyView(R.layout.balance_item_empty_layout, binding?.rvIndustry);
                    } else {
                        val industry = data.first()
                        binding?.tvIndustry?.text = industry.industryName
                        binding?.tvChgPct?.text = industry.chgPctStr

                        // Only an explicit false picks the first color; true and null both use the
                        // second.
                        var color = Color.parseColor(if (industry.isPositive == false) "#17b449" else "#DC0000")
                        binding?.tvChgPct?.setTextColor(color)

                        //领涨个股（前三）
                        listOf(binding?.tvStock1, binding?.tvStock2, binding?.tvStock3).forEach { it?.text = "" }
                        industry.leadingStocks.forEachIndexed { index, leadingStock ->
                            val sColor =
                                if (leadingStock.totalIncrease >= 0) "#ff4439" else "#17b449"
                            val str = HtmlCompat.fromHtml(
                                leadingStock.stockName + "<font color=$sColor>" +
                                        leadingStock.totalIncreaseStr + "</font>",
                                HtmlCompat.FROM_HTML_MODE_COMPACT
                            )
                            // Only the first three leading stocks are shown; any further entries
                            // are formatted but dropped, and fewer than three leaves the remaining
                            // text views empty.
                            when (index) {
                                0 -> binding?.tvStock1?.text = str
                                1 -> binding?.tvStock2?.text = str
                                2 -> binding?.tvStock3?.text = str
                            }
                        }
                        // The list excludes the header industry; with four elements, rows show
                        // elements two to four, and with one element the list is set to empty.
                        this.industryRvAdapter?.setNewData(data.subList(1, data.size))
                    }
                }
            }
        }
    }

    /**
     * Binds only each feed item's title; the row click in initView uses the item's id.
     */
    private class InnerPointRvAdapter(layoutResId: Int = R.layout.balance_item_institution_point) :
        BaseQuickAdapter<BestIndustryBean.FeedItemBean, BaseViewHolder>(layoutResId) {

        override fun convert(helper: BaseViewHolder, item: BestIndustryBean.FeedItemBean) {
            helper.setText(R.id.tv_point, item.title)
        }
    }

    /**
     * Declared inner so convert can read the outer binding to size the bar.
     */
    private inner class InnerIndustryRvAdapter(layoutResId: Int = R.layout.balance_item_industry_chg_pct_layout) :
        BaseQuickAdapter<BestIndustryBean.Top4IncreaseIndustry, BaseViewHolder>(layoutResId) {

        override fun convert(
            helper: BaseViewHolder,
            item: BestIndustryBean.Top4IncreaseIndustry
        ) {
            // The intro falls back to "--" when leadingStockStr is null, and leadingStockChgPctStr
            // is appended directly after it.
            helper.setText(R.id.tv_industry, item.industryName)
                .setText(R.id.tv_chgPct, item.chgPctStr)
                .setText(R.id.tv_intro, "领涨：${item.leadingStockStr ?: "--"}${item.leadingStockChgPctStr}")
                .addOnClickListener(R.id.tv_intro)

            //进度条
            helper.getView<View>(R.id.view_bar).apply {
                // Uses the same isPositive rule as the header color: only an explicit false
                // selects the first drawable.
                setBackgroundResource(
                    if (item.isPositive == false) R.drawable.balance_rect_solid_g3_corners_6 else R.drawable.balance_rect_solid_f92d4f_corners_6
                )
                (binding!!.rvIndustry.width - ScreenUtils.dp2px(150f)).let {
                    // The available width is the list width minus 150dp. For example, a 1080px
                    // list with 150dp as 450px leaves 630px, so a barRatio of 0.5 gives 315px. If
                    // the list has not been laid out yet, the width stays unchanged.
                    if (it > 0) {
                        layoutParams.width = (it * item.barRatio).toInt()
                    }
                }
            }
        }
    }

}
