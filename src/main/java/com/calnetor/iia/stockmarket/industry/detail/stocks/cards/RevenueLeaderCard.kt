/*
 * Shows a two-tab card where the selected tab picks which list a three-column revenue table
 * displays. setData stores a map keyed by tab position, and both data changes and tab selections
 * go through switchTab, which passes the matching list to the table.
 */
package com.calnetor.iia.stockmarket.industry.detail.stocks.cards

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.calnetor.iia.stockmarket.R
import com.calnetor.iia.stockmarket.industry.detail.stocks.common.Column3Info
import com.calnetor.iia.stockmarket.industry.detail.stocks.common.Table3ColumnView
import com.flyco.tablayout.SegmentTabLayout
import com.flyco.tablayout.listener.OnTabSelectListener

/**
 * 营收龙头
 */
class RevenueLeaderCard(context: Context, attr: AttributeSet) : FrameLayout(context, attr) {
    private val segmentTab: SegmentTabLayout?
    private val tableView: Table3ColumnView?
    private var data: Map<Int, List<Column3Info>>? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.stockmarket_revenue_leader_layout, this)

        segmentTab = findViewById(R.id.segmentTab)
        tableView = findViewById(R.id.tableView)

        segmentTab?.apply {
            setTabData(arrayOf("年度数据", "最新报告期"))
            currentTab = 0
            setOnTabSelectListener(object : OnTabSelectListener {
                override fun onTabSelect(position: Int) =  switchTab(position)
                override fun onTabReselect(position: Int) {}
            })
        }

        tableView?.apply {
            setTableHeader("股票", "营业总收入(亿)", "同比增长率")
        }
    }


    // Map<แท็บย่อย , List>
    fun setData(data: Map<Int, List<Column3Info>>?) {
        this.data = data
        // Redraws for the tab selected now, so new data never shows under the wrong label; uses
        // tab 0 if the tab view is absent.
        switchTab(segmentTab?.currentTab ?: 0)
    }

    private fun switchTab(position: Int) {
        // A null map or missing key hands the table null; for example, key 1 absent leaves the
        // second tab all "--".
        tableView?.setData(data?.get(position))
    }
}
