/*
 * Shows a three-tab card above a three-column stock table, where each tab has its own list in a
 * map keyed by tab position. The constructor inflates the layout, starts the tabs on position 0
 * and writes the matching header, and setData stores the map and shows the list of the current
 * tab. A tab selection rewrites the middle column title first, then swaps in that tab's list.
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

class ChangeLeaderCard: FrameLayout {

    private var segmentTab: SegmentTabLayout? = null
    private var tableView: Table3ColumnView? = null
    /**
     * Keyed by tab positions 0 to 2; a missing key hands null to the table.
     */
    private var data: Map<Int, List<Column3Info>>? = null

    constructor(context: Context, attr: AttributeSet) : super(context, attr) {

        LayoutInflater.from(context).inflate(R.layout.stockmarket_up_leader_layout, this)

        segmentTab = findViewById(R.id.segmentTab)
        tableView = findViewById(R.id.tableView)

        segmentTab?.run {
            setTabData(arrayOf("近5天涨幅", "近1月涨幅", "年初至今涨幅"))
            currentTab = 0
            setOnTabSelectListener(object : OnTabSelectListener {
                override fun onTabSelect(position: Int) {
                    tableView?.run {
                        // Position 2 gives the third title, and any position other than 1 or 2
                        // falls back to the tab-0 title, which must match the header set at the
                        // end of the constructor.
                        val newColumnTitle = when (position) {
                            1 -> "近1月"
                            2 -> "年初至今"
                            else -> {
                                "近5天"
                            }
                        }
                        setTableHeader("股票", newColumnTitle, "上一交易日")
                    }
                    switchTab(position)
                }

                override fun onTabReselect(position: Int) {
                }

            })
        }
        tableView?.setTableHeader("股票", "近5天", "上一交易日")
    }

    // Map keys are the segment tab positions
    fun setData(map: Map<Int, List<Column3Info>>?) {
        data = map
        switchTab(segmentTab?.currentTab ?: 0)
    }

    fun switchTab(position: Int) {
        tableView?.run {
            setData(data?.get(position))
        }
    }

}
