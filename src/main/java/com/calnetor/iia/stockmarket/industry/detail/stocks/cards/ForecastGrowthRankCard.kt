/*
 * Wraps a two-column table under a fixed header and passes each list given to setData straight to
 * it.
 */
package com.calnetor.iia.stockmarket.industry.detail.stocks.cards

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.calnetor.iia.stockmarket.R
import com.calnetor.iia.stockmarket.industry.detail.stocks.common.Column2Info
import com.calnetor.iia.stockmarket.industry.detail.stocks.common.Table2ColumnView

class ForecastGrowthRankCard: FrameLayout {

    private var tableView: Table2ColumnView? = null

    constructor(context: Context, attr: AttributeSet) : super(context, attr) {

        // With this card as root, inflate attaches the layout and returns the card, so
        // findViewById inside run searches the card itself.
        LayoutInflater.from(context).inflate(R.layout.stockmarket_forecast_growth_rank_layout, this)?.run {

            tableView = findViewById(R.id.tableView)
            tableView?.run {
                setTableHeader("股票", "一致预期归母净利润同比")
            }
        }
    }

    /**
     * A null list is passed on to the table as is.
     */
    fun setData(list: List<Column2Info>?) {
        tableView?.setData(list)
    }

}
