/*
 * Lists the row kinds of the signal stock list; each constant's ordinal is the adapter item type,
 * and its layout is the row view.
 */
package com.calnetor.iia.paper.evening.main.zonghe.signalstock

import androidx.annotation.LayoutRes
import com.calnetor.iia.paper.R

enum class SignalStockEnum(@LayoutRes val itemResId : Int) {
    SIGNAL_SECTION(R.layout.paper_item_stock_signal_type_0),
    STOCK_CONTENT(R.layout.paper_item_stock_signal_type_1),
    DIVIDER(R.layout.paper_item_stock_signal_type_2),
    STOCK_SECTION(R.layout.paper_item_stock_signal_type_3),
    SIGNAL_CONTENT(R.layout.paper_item_stock_signal_type_4)
}
