/*
 * Renders a monitor card for announcements: a header with title, icon and date above a
 * RecyclerView that mixes stock header rows and report rows. onViewCreated must run first, because
 * it attaches the InnerRvAdapter that onDataChanged later finds and refills from
 * bean.announceCardInfo. Tapping a stock row opens the stock detail route by ticker, and tapping a
 * report row opens the announcement detail route by its id.
 */
package com.calnetor.irr.selfstock.monitor.main.card.announce

import android.content.Context
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.calnetor.irr.selfstock.R
import com.calnetor.irr.selfstock.monitor.main.MonitorBean
import com.calnetor.irr.selfstock.monitor.main.card.BaseMonitorCard
import com.calnetor.irr.selfstock.monitor.main.card.announce.AnnounceEvenCardInfo.ReportItem
import com.calnetor.irr.selfstock.monitor.main.card.announce.AnnounceEvenCardInfo.StockHeaderItem

class AnnounceEvenCard(context: Context) : BaseMonitorCard(context) {

    override fun getLayout(): Int {
        return R.layout.selfstock_card_announce_even_layout
    }

    /**
     * A null view leaves the RecyclerView without an adapter, so later onDataChanged calls update
     * only the header texts.
     */
    override fun onViewCreated(itemView: View?) {
        if (itemView == null) {
            return
        }
        itemView.findViewById<RecyclerView>(R.id.rv_announce_even)?.apply {
            layoutManager = LinearLayoutManager(context)
            val adapter = InnerRvAdapter()
            // The row is read back from the adapter by position, so a tap always sees the data
            // from the latest setNewData call.
            adapter.setOnItemClickListener { _: BaseQuickAdapter<Any?, BaseViewHolder?>,
                                             _: View, position: Int ->
                val item = adapter.getItem(position)
                if (item is StockHeaderItem) {
                    ARouter.getInstance()
                            .build("/stock/detail")
                            .withString("ticker", item.ticker)
                            .navigation()
                } else if (item is ReportItem) {
                    // Report rows without an id are shown but do nothing when tapped.
                    if (item.reportId != null) {
                        ARouter.getInstance()
                                .build("/announce/detail")
                                .withString("id", item.reportId.toString())
                                .navigation()
                    }
                }
            }
            this.adapter = adapter
        }
    }

    override fun onDataChanged(bean: MonitorBean) {
        findViewById<TextView>(R.id.tv_title)?.apply {
            text = bean.title
            // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
            // minimum size first. A missing drawable leaves the title without an icon.
            val drawable = ContextCompat.getDrawable(context,
                    R.drawable.selfstock_ic_monitor_even_announce)
            if (drawable != null) {
                drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                setCompoundDrawables(drawable, null, null, null)
            }
        }

        findViewById<TextView>(R.id.tv_time)?.apply {
            text = bean.date
        }
        // The adapter is fetched from the view rather than kept in a field, so a RecyclerView
        // without an InnerRvAdapter skips the list update.
        val baseAdapter = findViewById<RecyclerView>(R.id.rv_announce_even)?.adapter
        // An empty or missing list clears the rows from the previous bind and returns early.
        if (bean.announceCardInfo?.dataList.isNullOrEmpty()) {
            (baseAdapter as? InnerRvAdapter)?.setNewData(ArrayList())
            return
        }
        if (baseAdapter is InnerRvAdapter) {
            // This line is reached only with a non-empty dataList, so announceCardInfo is non-null
            // here.
            baseAdapter.setNewData(bean.announceCardInfo!!.dataList)
        }
    }

    override fun destroy() {
        // do nothing
    }

    private class InnerRvAdapter(list: List<MultiItemEntity> = ArrayList())
        : BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(list) {

        init {
            // These numbers must equal the getItemType values of StockHeaderItem and ReportItem.
            // For a list of one header and two reports, one stock row is inflated, then two report
            // rows.
            addItemType(0, R.layout.selfstock_item_announce_even_stock_layout)
            addItemType(1, R.layout.selfstock_item_announce_even_report_layout)
        }

        /**
         * Each row fills only the single TextView in its layout, and an entity of any other class
         * binds nothing.
         */
        override fun convert(helper: BaseViewHolder, item: MultiItemEntity) {
            if (item is StockHeaderItem) {
                helper.setText(R.id.tv_stock, item.stockName)
            } else if (item is ReportItem) {
                helper.setText(R.id.tv_report, item.title)
            }
        }

    }
}
