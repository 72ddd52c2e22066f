/*
 * Shows a fixed-header two-column table of stocks and the brokers recommending them, and forwards
 * each list given to setData straight to it.
 */
package com.calnetor.iia.stockmarket.industry.detail.stocks.cards

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.calnetor.iia.stockmarket.R
import com.calnetor.iia.stockmarket.industry.detail.stocks.common.Column2Info
import com.calnetor.iia.stockmarket.industry.detail.stocks.common.Table2ColumnView

class ReportRecommendStockCard: FrameLayout {

    private var tableView: Table2ColumnView? = null

    constructor(context: Context, attr: AttributeSet) : super(context, attr) {

        // If this layout has no tableView id, the field stays null and every later call on it is
        // skipped.
        LayoutInflater.from(context).inflate(R.layout.stockmarket_recommend_stock_layout, this)

        tableView = findViewById(R.id.tableView)

        tableView?.run {
            setTableHeader("股票", "推荐券商")
        }
    }

    fun setData(list: List<Column2Info>?) {
        tableView?.setData(list)
    }

}
