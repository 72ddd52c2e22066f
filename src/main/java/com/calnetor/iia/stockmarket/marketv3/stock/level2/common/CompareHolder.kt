package com.calnetor.iia.stockmarket.marketv3.stock.level2.common

import android.content.Context
import android.view.View
import android.widget.TextView
import com.calnetor.common_view.holder.BaseHolder
import com.calnetor.iia.stockmarket.R

/**
 * The compare row between the sell and buy levels: the order imbalance ("委比", (buy - sell) /
 * (buy + sell)) and the buy and sell volumes.
 */
class CompareHolder(context: Context?, view: View?) : BaseHolder<CellBean>(context, view) {

    private val ratio: TextView? by lazy { view?.findViewById<TextView>(R.id.tv_compare_ratio) }
    private val buy: TextView? by lazy { view?.findViewById<TextView>(R.id.tv_compare_buy) }
    private val sell: TextView? by lazy { view?.findViewById<TextView>(R.id.tv_compare_sell) }

    override fun setContent(context: Context?, bean: CellBean?) {
        if (bean == null) return
        val total = bean.buyVolume + bean.sellVolume
        ratio?.text = if (total == 0) {
            "委比 --"
        } else {
            String.format("委比 %.2f%%", (bean.buyVolume - bean.sellVolume) * 100.0 / total)
        }
        buy?.text = bean.buyVolume.formatCount()
        sell?.text = bean.sellVolume.formatCount()
    }
}
