/*
 * Shows two tabs over one three-column table whose header stays the same for both tabs, and each
 * tab position keys its own list in the stored map. setData saves the map and shows the list of
 * the current tab. Selecting a tab later re-reads the saved map, so data must be set before tab
 * switches show anything.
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

class NetValueLeaderCard: FrameLayout {

    private var segmentTab: SegmentTabLayout? = null
    private var tableView: Table3ColumnView? = null
    /**
     * Keys 0 and 1 match the two tab positions; an absent key sends null to the table.
     */
    private var data: Map<Int, List<Column3Info>>? = null

    constructor(context: Context, attr: AttributeSet) : super(context, attr) {

        LayoutInflater.from(context).inflate(R.layout.stockmarket_revenue_leader_layout, this)

        segmentTab = findViewById(R.id.segmentTab)
        tableView = findViewById(R.id.tableView)

        segmentTab?.run {
            setTabData(arrayOf("年度数据", "最新报告期"))
            currentTab = 0
            setOnTabSelectListener(object : OnTabSelectListener {
                override fun onTabSelect(position: Int) {
                    switchTab(position)
                }

                override fun onTabReselect(position: Int) {
                }
            })
        }

        tableView?.run {
            setTableHeader("股票", "归母净利润(亿)", "同比增长率")
        }

    }

    fun setData(map: Map<Int, List<Column3Info>>?) {
        data = map
        switchTab(segmentTab?.currentTab ?: 0)
    }

    /**
     * Private, so the shown list changes only through tab selection and setData.
     */
    private fun switchTab(position: Int) {
        tableView?.run {
            setData(data?.get(position))
        }
    }

}
