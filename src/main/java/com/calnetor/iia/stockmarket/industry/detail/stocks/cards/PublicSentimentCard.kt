/*
 * Shows a three-column sentiment score table and a button that opens a feed column list filtered
 * by a fixed keyword. setData forwards the list to the table unchanged.
 */
package com.calnetor.iia.stockmarket.industry.detail.stocks.cards

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.iia.module_common.utils.RxJavaUtils
import com.calnetor.iia.stockmarket.R
import com.calnetor.iia.stockmarket.industry.detail.stocks.common.Column3Info
import com.calnetor.iia.stockmarket.industry.detail.stocks.common.Table3ColumnView

class PublicSentimentCard: FrameLayout {

    private var btnJump: View? = null
    private var tableView: Table3ColumnView? = null

    constructor(context: Context, attr: AttributeSet) : super(context, attr) {

        LayoutInflater.from(context).inflate(R.layout.stockmarket_public_sentiment_layout, this)

        btnJump = findViewById(R.id.btnJump)
        tableView = findViewById(R.id.tableView)

        btnJump?.run {
            RxJavaUtils.viewClick(this) {
                // The keyword extra is a fixed string, so the target list does not depend on the
                // table's data.
                ARouter.getInstance().build("/feed/column/list").withString("keyword", "新闻情感").navigation()
            }
        }

        tableView?.run {
            setTableHeader("股票", "利好程度评分", "分数全市场排名")
        }
    }

    /**
     * A null list goes to the table as is.
     */
    fun setData(list: List<Column3Info>?) {
        tableView?.setData(list)
    }
}
