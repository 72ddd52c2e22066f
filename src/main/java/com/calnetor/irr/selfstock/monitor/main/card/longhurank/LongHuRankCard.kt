/*
 * Monitor card that shows up to three self-selected stocks from the bean's rankList. onViewCreated
 * sets the fixed column labels, the title with its leading icon, and a "more" link that routes to
 * a column list by keyword. On each onDataChanged the card writes the date and hides all three
 * rows. It then lazily inflates one ViewStub per list position and fills it through setItemData,
 * which also makes the row visible again. Entries past index 2 are ignored.
 */
package com.calnetor.irr.selfstock.monitor.main.card.longhurank

import android.content.Context
import android.view.View
import android.view.ViewStub
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.irr.selfstock.R
import com.calnetor.irr.selfstock.monitor.main.MonitorBean
import com.calnetor.irr.selfstock.monitor.main.card.BaseMonitorCard

class LongHuRankCard(context: Context) : BaseMonitorCard(context) {

    /**
     * Cached inflated rows, one per position; each stays null until a list long enough to reach
     * that position first arrives.
     */
    private var item0: View? = null
    private var item1: View? = null
    private var item2: View? = null

    override fun getLayout() = R.layout.selfstock_monitor_longhu_rank_top_3_card

    override fun onViewCreated(view: View?) {
        view?.findViewById<TextView>(R.id.tv_top3_ket_0)?.text = "净买入金额"
        view?.findViewById<TextView>(R.id.tv_top3_ket_1)?.text = "买机构数"
        view?.findViewById<TextView>(R.id.tv_top3_ket_2)?.text = "卖机构数"

        view?.findViewById<TextView>(R.id.tv_hot_top_more)?.run {
            text = "龙虎榜复盘"
            setOnClickListener {
                ARouter.getInstance().build("/feed/column/list")
                        .withString("keyword", "龙虎榜复盘")
                        .navigation()
            }
        }
        view?.findViewById<TextView>(R.id.tv_top3_title)?.run {
            text = "自选上龙虎榜"
            val drawable = ContextCompat.getDrawable(this.context, R.drawable.selfstock_ic_change_long_hu_rank)
            // setCompoundDrawables draws using the drawable's own bounds, so without this the icon
            // would have zero size and not show.
            drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
            setCompoundDrawables(drawable, null, null, null)
        }
    }

    override fun onDataChanged(bean: MonitorBean) {
        // A null rankList leaves the card untouched, including the time text.
        bean.rankList?.let { list ->
            findViewById<TextView>(R.id.tv_monitor_time).text = bean.date
            // Hiding every row first means a shorter list, e.g. one entry after three, leaves rows
            // 1 and 2 hidden instead of stale.
            item0?.visibility = View.GONE
            item1?.visibility = View.GONE
            item2?.visibility = View.GONE
            for ((index, data) in list.withIndex()) {
                when (index) {
                    0 -> {
                        // A ViewStub can be inflated only once and leaves the hierarchy
                        // afterwards, so the inflated view is kept and reused on later updates.
                        if (item0 == null) {
                            val stub = findViewById<ViewStub>(R.id.vs_stock_0)
                            item0 = stub.inflate()
                        }
                        setItemData(item0, data)
                    }
                    1 -> {
                        if (item1 == null) {
                            val stub = findViewById<ViewStub>(R.id.vs_stock_1)
                            item1 = stub.inflate()
                            // The middle row's background is set once, at inflation, and persists
                            // across updates.
                            item1!!.setBackgroundColor(ContextCompat.getColor(context, R.color.color_60H14))
                        }
                        setItemData(item1, data)
                    }
                    2 -> {
                        if (item2 == null) {
                            val stub = findViewById<ViewStub>(R.id.vs_stock_2)
                            item2 = stub.inflate()
                        }
                        setItemData(item2, data)
                    }
                }
            }
        }
    }

    private fun setItemData(itemView: View?, data: MonitorBean.LongHuRankData) {
        itemView?.visibility = View.VISIBLE
        itemView?.findViewById<TextView>(R.id.tv_value_0)?.run {
            text = data.secShortName
            setOnClickListener {
                // Tapping the name navigates to stock detail only when the ticker is non-null and
                // non-empty.
                if (data.ticker?.isNotEmpty() == true) {
                    ARouter.getInstance().build("/stock/detail")
                            .withString("ticker", data.ticker)
                            .navigation()
                }
            }
        }
        itemView?.findViewById<TextView>(R.id.tv_value_1)?.run {
            text = data.netBuyMoneyStr
        }
        itemView?.findViewById<TextView>(R.id.tv_value_2)?.run {
            text = data.sideB.toString()
        }
        itemView?.findViewById<TextView>(R.id.tv_value_3)?.run {
            text = data.sideS.toString()
        }
    }

    override fun destroy() {
    }
}
