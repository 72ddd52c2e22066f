/*
 * Shows a ranked list of risk stocks from the shared EarlyWarnViewModel inside a status card. When
 * the base card reports its view created, it first finds its views and adds row spacing, then
 * observes riskStocksTop10Res, then triggers the fetch. Each non-null emission fills two header
 * texts and replaces the list adapter. A null emission hides the list and shows the empty text.
 * Tapping a row with a non-blank ticker opens the stock prewarning route with the ticker and stock
 * name.
 */
package com.calnetor.irr.balance.prewarning.cards

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calnetor.common_utils.sys.ScreenUtils
import com.calnetor.iia.module_common.base.card.BaseStatusCardView
import com.calnetor.iia.module_common.view.divider.HorizontalDividerItemDecoration
import com.calnetor.irr.balance.R
import com.calnetor.irr.balance.blindbox.main.cards.stock.StockIndustryView
import com.calnetor.irr.balance.prewarning.bean.RiskStockBean
import com.calnetor.irr.balance.prewarning.bean.RiskStocksTop10Bean
import com.calnetor.irr.balance.prewarning.page.main.EarlyWarnViewModel

class RiskStocksTop10View(ctx: Context, attrs: AttributeSet?) : BaseStatusCardView(ctx, attrs) {

    override fun getLayout(): Int {
        return R.layout.balance_risk_stocks_top10_layout
    }

    private var tvLabel01: AppCompatTextView? = null
    private var tvTitleTop10: AppCompatTextView? = null
    private var viewRecycler: RecyclerView? = null
    private var tvEmpty: AppCompatTextView? = null

    /**
     * Stays null when the context is not a ViewModelStoreOwner, which turns every later
     * viewModel?. call, including the fetch, into a no-op.
     */
    private var viewModel: EarlyWarnViewModel? = null

    /**
     * View lookup runs before the observer is attached because the observer writes into the fields
     * that initView fills.
     */
    override fun onViewCreated(view: View?) {
        initView(view)
        initLiveData()
    }

    private fun initView(view: View?) {
        if (view == null) return
        tvLabel01 = findViewById(R.id.tv_label_01)
        tvTitleTop10 = findViewById(R.id.tv_title_top10)
        viewRecycler = findViewById(R.id.view_recycler)
        tvEmpty = findViewById(R.id.tv_empty)

        // Inserts a transparent 10dp gap, converted to pixels by dp2px, so rows are spaced apart
        // rather than separated by a visible line.
        viewRecycler?.addItemDecoration(HorizontalDividerItemDecoration.Builder(viewRecycler!!.context)
                .size(ScreenUtils.dp2px(10f))
                .color(ContextCompat.getColor(viewRecycler!!.context, R.color.transparent))
                .build()
        )

    }

    private fun initLiveData() {
        // The ViewModel is scoped to the hosting context, so other cards that request
        // EarlyWarnViewModel from the same context get the same instance and LiveData.
        if (context is ViewModelStoreOwner) {
            viewModel = ViewModelProvider((context as ViewModelStoreOwner)).get(EarlyWarnViewModel::class.java)
        }

        if (context is LifecycleOwner) {
            viewModel?.riskStocksTop10Res?.observe(context as LifecycleOwner, Observer<RiskStocksTop10Bean?> { bean ->
                if (bean != null) {
                    tvLabel01?.text = bean.updateRemindStr
                    tvTitleTop10?.text = bean.topTitle

                    // A fresh adapter and click listener are built for every emission instead of
                    // updating the old adapter's data.
                    viewRecycler?.adapter = InnerAdapter(bean.rank?.toMutableList()).also {
                        it.setOnItemClickListener { _, _, position ->
                            val item = it.getItem(position)
                            // The check is false for a null item, a null ticker or a blank ticker,
                            // so only rows with a real ticker navigate.
                            if (item?.ticker?.isBlank() == false) {
                                ARouter.getInstance()
                                        .build("/balance/prewarning/stock")
                                        .withString("ticker", item.ticker)
                                        .withString("stockName", item.stockName)
                                        .navigation()
                            }
                        }
                    }
                    viewRecycler?.visibility = View.VISIBLE
                    tvEmpty?.visibility = View.GONE
                } else {
                    viewRecycler?.visibility = View.GONE
                    tvEmpty?.visibility = View.VISIBLE
                }
            })
        }

        // Runs after the observer is registered; without a LifecycleOwner context the fetch still
        // happens, but nothing on this card reacts to it.
        viewModel?.fetchRiskStocksTop10()
    }

    private class InnerAdapter(data: MutableList<RiskStockBean>?)
        : BaseQuickAdapter<RiskStockBean, BaseViewHolder>(R.layout.balance_item_rish_stock_layout, data) {
        override fun convert(vh: BaseViewHolder, bean: RiskStockBean) {
            // Rank 3 displays as "TOP 3"; a null optionalTag or fstTickerTag is treated like false
            // when setting its tag's visibility.
            vh.setText(R.id.tv_stock_name, bean.stockName)
                    .setText(R.id.tv_stock_hint_label, "TOP ${bean.rank}")
                    .setText(R.id.tv_stock_chgPct, bean.accRet1wStr)
                    .setText(R.id.tv_future_value, bean.demonScoreStr)
                    .setGone(R.id.tv_tag_01, bean.optionalTag == true)
                    .setGone(R.id.tv_tag_02, bean.fstTickerTag == true)

            vh.getView<StockIndustryView>(R.id.stock_industry)?.bindData(bean.industryBean)
        }
    }

    override fun destroy() {

    }
}
