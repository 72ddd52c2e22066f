/*
 * Shows the block-trade monitor card: a header with title, time and fixed column labels, plus up
 * to three stock rows inflated lazily from ViewStubs. onViewCreated sets the static labels, the
 * title icon and the link to the full-market list, and onDataChanged fills the header and rows
 * from bean.bigDeal. Each bind hides every cached row first, so rows missing from the new data
 * stay hidden.
 */
package com.calnetor.irr.selfstock.monitor.main.card.bigtrade

import android.content.Context
import android.view.View
import android.view.ViewStub
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.irr.selfstock.R
import com.calnetor.irr.selfstock.monitor.main.MonitorBean
import com.calnetor.irr.selfstock.monitor.main.card.BaseMonitorCard

class BigTradeCard(context: Context) : BaseMonitorCard(context) {
    /**
     * These row views stay null until a bind has at least that many entries.
     */
    private var item0: View? = null
    private var item1: View? = null
    private var item2: View? = null


    override fun getLayout(): Int {
        return R.layout.selfstock_monitor_longhu_rank_top_3_card
    }

    override fun onViewCreated(itemView: View?) {
        itemView?.findViewById<TextView>(R.id.tv_top3_ket_0)?.text = "成交价格"
        itemView?.findViewById<TextView>(R.id.tv_top3_ket_1)?.text = "交易笔数"
        itemView?.findViewById<TextView>(R.id.tv_top3_ket_2)?.text = "成交量(万股)"
        itemView?.findViewById<TextView>(R.id.tv_hot_top_more)?.apply {
            text = "全市场大宗交易"
            // This link uses a fixed keyword and does not depend on the bound data.
            setOnClickListener {
                ARouter.getInstance()
                    .build("/feed/column/list")
                    .withString("keyword", "大宗交易")
                    .navigation()
            }
        }

        itemView?.findViewById<TextView>(R.id.tv_top3_title)?.apply {
            val drawable = ContextCompat.getDrawable(context, R.drawable.selfstock_ic_change_long_big_trade)
            drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
            setCompoundDrawables(drawable, null, null, null)
        }
    }

    override fun onDataChanged(bean: MonitorBean) {
        // A null bigDeal returns before anything changes, so the previous bind stays on screen. An
        // empty list still updates the title and time and hides every row.
        val bigTradeList = bean.bigDeal ?: return
        findViewById<TextView>(R.id.tv_monitor_time).text = bean.date
        findViewById<TextView>(R.id.tv_top3_title)?.apply {
            text = bean.title
        }

        // For example, after a bind with three entries, a bind with one entry shows only item0.
        item0?.apply {
            visibility = View.GONE
        }
        item1?.apply {
            visibility = View.GONE
        }
        item2?.apply {
            visibility = View.GONE
        }

        // Entries past index 2 are ignored.
        bigTradeList.forEachIndexed { index, data ->
            when (index) {
                0 -> {
                    if (item0 == null) {
                        // A ViewStub leaves the hierarchy once it is inflated, so the view is kept
                        // in the field and the stub is looked up only on first use.
                        item0 = findViewById<ViewStub>(R.id.vs_stock_0).inflate()
                    }
                    setItemData(item0, data)
                }
                1 -> {
                    if (item1 == null) {
                        item1 = findViewById<ViewStub>(R.id.vs_stock_1).inflate()
                        // Only the second row gets this background, and it is set once, at
                        // inflation.
                        item1?.setBackgroundColor(ContextCompat.getColor(context, R.color.color_60H14))
                    }
                    setItemData(item1, data)
                }
                2 -> {
                    if (item2 == null) {
                        item2 = findViewById<ViewStub>(R.id.vs_stock_2).inflate()
                    }
                    setItemData(item2, data)
                }
            }
        }
    }

    /**
     * Makes the row visible again and fills its four value columns.
     */
    private fun setItemData(itemView: View?, data: MonitorBean.BigTradeData) {
        if (itemView == null) return
        itemView.visibility = View.VISIBLE
        itemView.findViewById<TextView>(R.id.tv_value_0)?.apply {
            text = data.secShortName
            // The listener is replaced on every bind, so a tap uses the latest ticker, and an
            // empty ticker makes the name inert.
            setOnClickListener {
                if (!data.ticker.isNullOrEmpty()) {
                    ARouter.getInstance().build("/stock/detail")
                            .withString("ticker", data.ticker)
                            .navigation()
                }
            }
        }
        itemView.findViewById<TextView>(R.id.tv_value_1)?.apply {
            text = data.tradePriceStr
        }
        itemView.findViewById<TextView>(R.id.tv_value_2)?.apply {
            text = data.tradeNum.toString()
        }
        itemView.findViewById<TextView>(R.id.tv_value_3)?.apply {
            text = data.tradeVolStr
        }
    }

    override fun destroy() {
        // do nothing
    }


}
