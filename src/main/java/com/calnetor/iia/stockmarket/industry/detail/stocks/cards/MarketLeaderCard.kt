/*
 * Wraps a three-column market-cap table with a fixed header and forwards each list from setData to
 * it unchanged.
 */
package com.calnetor.iia.stockmarket.industry.detail.stocks.cards

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.calnetor.iia.stockmarket.R
import com.calnetor.iia.stockmarket.industry.detail.stocks.common.Column3Info
import com.calnetor.iia.stockmarket.industry.detail.stocks.common.Table3ColumnView

class MarketLeaderCard: FrameLayout {

    private var tableView: Table3ColumnView? = null

    constructor(context: Context, attr: AttributeSet) : super(context, attr) {

        // inflate attaches the layout to this card and returns the card, so the lookup below runs
        // on the card.
        LayoutInflater.from(context).inflate(R.layout.stockmarket_item_market_leader_layout, this)?.run {

            tableView = findViewById(R.id.tableView)
            tableView?.run {
                setTableHeader("股票", "总市值(亿)", "流通市值(亿)")
            }
        }
    }

    fun setData(list: List<Column3Info>?) {
        tableView?.setData(list)
    }

}
