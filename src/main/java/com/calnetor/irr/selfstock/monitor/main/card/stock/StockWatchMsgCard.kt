/*
 * Shows a card with a fixed title and icon, a timestamp and a scrolling list of watch messages.
 * onViewCreated builds the title, creates the list adapter, stores it in listAdapter and attaches
 * it to the RecyclerView. onDataChanged then writes the time and replaces the adapter's rows.
 * Because listAdapter stays null until onViewCreated runs, data that arrives earlier updates the
 * time but not the list. Tapping a row's stock name opens "/stock/detail" with that row's ticker.
 */
package com.calnetor.irr.selfstock.monitor.main.card.stock

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calnetor.irr.selfstock.R
import com.calnetor.irr.selfstock.monitor.main.MonitorBean
import com.calnetor.irr.selfstock.monitor.main.MonitorBean.WatchMsgData
import com.calnetor.irr.selfstock.monitor.main.card.BaseMonitorCard

class StockWatchMsgCard(context: Context) : BaseMonitorCard(context) {

    /**
     * Stays null until onViewCreated assigns it, and onDataChanged skips the list update while it
     * is null.
     */
    private var listAdapter: InnerRvAdapter? = null

    override fun getLayout() = R.layout.selfstock_card_change_broadcast_layout

    override fun onViewCreated(view: View?) {
        view?.findViewById<TextView>(R.id.tv_title)?.apply {
            text = "自选异动播报"
            ContextCompat.getDrawable(context, R.drawable.selfstock_ic_change_broadcast)?.let {
                // setCompoundDrawables draws nothing for a drawable without bounds, so the bounds
                // are set here to the drawable's minimum size.
                it.setBounds(0, 0, it.minimumWidth, it.minimumHeight)
                setCompoundDrawables(it, null, null, null)
            }
        }

        InnerRvAdapter().apply {
            // The listener sees only children registered with addOnClickListener in convert, and
            // it ignores any child other than tv_stock.
            setOnItemChildClickListener { _, view, position ->
                if (view.id != R.id.tv_stock) return@setOnItemChildClickListener
                // If getItem returns no item, nothing happens; a null ticker is sent as an empty
                // string, not omitted.
                getItem(position)?.let {
                    ARouter.getInstance()
                            .build("/stock/detail")
                            .withString("ticker", it.ticker ?: "")
                            .navigation()
                }
            }
        }.also {
            listAdapter = it
        }

        findViewById<RecyclerView>(R.id.rv_change_broadcast)?.apply {
            adapter = listAdapter
            layoutManager = LinearLayoutManager(context)
        }
    }

    override fun destroy() {}

    override fun onDataChanged(bean: MonitorBean) {
        // A null message list returns early, so the time and rows keep their old values; an empty
        // list still clears the rows.
        val msgList = bean.watchMessage ?: return
        findViewById<TextView>(R.id.tv_time).text = bean.date
        listAdapter?.setNewData(msgList)
    }


    private class InnerRvAdapter(layoutResId: Int = R.layout.selfstock_item_change_broadcast_layout) : BaseQuickAdapter<WatchMsgData, BaseViewHolder>(layoutResId) {

        override fun convert(helper: BaseViewHolder, item: WatchMsgData) {
            // Binds the three texts and registers tv_stock as clickable, which is what makes the
            // listener in onViewCreated fire.
            helper.setText(R.id.tv_time, item.date)
                    .setText(R.id.tv_stock, item.secShortName)
                    .setText(R.id.tv_content, item.message)
                    .addOnClickListener(R.id.tv_stock)
        }
    }
}
