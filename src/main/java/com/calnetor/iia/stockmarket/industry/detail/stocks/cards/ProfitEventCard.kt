/*
 * Lists profit events in a RecyclerView built from mixed section, header and cell items, or shows
 * an empty view when there are none, with a button to the event screen. Each non-empty setData
 * builds a new layout manager and adapter. The adapter maps item types to layouts by
 * ProfitEventEnum ordinal and binds each item by its bean class. A click on a cell item opens the
 * stock detail route with its ticker.
 */
package com.calnetor.iia.stockmarket.industry.detail.stocks.cards

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.calnetor.iia.module_common.utils.RxJavaUtils
import com.calnetor.iia.stockmarket.R

class ProfitEventCard: FrameLayout {

    private val rvContent: RecyclerView?
    private val emptyView: View?

    constructor(context: Context, attr: AttributeSet) : super(context, attr) {

        LayoutInflater.from(context).inflate(R.layout.stockmarket_item_profit_event_layout, this)

        emptyView = findViewById(R.id.emptyView)
        rvContent = findViewById(R.id.rvEventContent)

        val btnJump = findViewById<View>(R.id.btnJump)
        btnJump?.run {
            RxJavaUtils.viewClick(this) {
                ARouter.getInstance().build("/announce/event/main").navigation()
            }
        }
    }

    fun setData(dataList: List<MultiItemEntity>?) {
        // Null and empty lists both take this branch.
        if (dataList.isNullOrEmpty()) {
            emptyView?.visibility = View.VISIBLE
            rvContent?.visibility = View.GONE
        } else {
            emptyView?.visibility = View.GONE
            rvContent?.run {
                visibility = View.VISIBLE
                // A fresh layout manager and adapter are set on every non-empty call, replacing
                // any earlier ones.
                layoutManager = LinearLayoutManager(context)
                val innerAdapter = InnerRvAdapter(dataList)
                innerAdapter.setOnItemClickListener { _, view, position ->
                    when (view.id) {
                        R.id.contentLayout -> {
                            innerAdapter.data.getOrNull(position)?.run {
                                if (this is CellContentBean) {
                                    ARouter.getInstance().build("/stock/detail")
                                            .withString("ticker", ticker)
                                            .navigation()
                                }
                            }
                        }
                    }
                }
                adapter = innerAdapter
            }
        }
    }

    private inner class InnerRvAdapter(dataList: List<MultiItemEntity>):
            BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(dataList)
    {
        init {
            // Each item's type must equal one of these ordinals, so reordering ProfitEventEnum
            // changes which layout an item gets.
            addItemType(ProfitEventEnum.SECTION.ordinal, R.layout.stockmarket_item_profit_event_section_layout)
            addItemType(ProfitEventEnum.TABLE_HEADER.ordinal, R.layout.stockmarket_item_profit_event_table_header_layout)
            addItemType(ProfitEventEnum.CELL_CONTENT.ordinal, R.layout.stockmarket_item_profit_event_cell_content_with_bg_layout)
        }

        override fun convert(helper: BaseViewHolder, item: MultiItemEntity) {
            // The branch is picked by bean class, not by item type, so an item of any other class
            // is left unbound.
            when (item) {
                is SectionBean -> {
                    helper.setText(R.id.tvSection, item.section)
                }
                is TableHeaderBean -> {
                    helper.setText(R.id.tvTableTitle1, item.title1)
                            .setText(R.id.tvTableTitle2, item.title2)
                }
                is CellContentBean -> {
                    helper.setText(R.id.tvValue1, item.name)
                            .setText(R.id.tvValue2, item.profit)
                            .setGone(R.id.headerBg, !item.hasBg)
                }
            }
        }
    }
}
