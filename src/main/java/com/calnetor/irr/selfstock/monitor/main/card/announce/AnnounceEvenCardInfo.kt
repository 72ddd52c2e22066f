/*
 * Holds the announcement card's rows as one flat list of stock headers and reports. Each row is
 * tagged with the item type the adapter uses to choose its layout.
 */
package com.calnetor.irr.selfstock.monitor.main.card.announce

import com.chad.library.adapter.base.entity.MultiItemEntity

data class AnnounceEvenCardInfo(val dataList: List<MultiItemEntity>) {


    data class StockHeaderItem(val ticker: String, val stockName: String)
        : MultiItemEntity {
        override fun getItemType(): Int {
            return 0
        }

    }

    /**
     * A null reportId keeps the row visible but makes it inert on tap.
     */
    data class ReportItem(val title: String?, val reportId: Long?)
        : MultiItemEntity {
        override fun getItemType(): Int {
            return 1
        }

    }

}
