package com.calnetor.iia.forecast.limitupclue.cluedata.limituptype

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.calnetor.iia.forecast.R
import com.calnetor.iia.forecast.limitupclue.common.model.LimitUpStockBean

/**
 * The rows of limit-up stocks of a type, laid one under another in the container: each row the
 * stock's name and ticker, both opening the stock's detail page.
 */
class RvWrapper(private val container: ViewGroup) {

    fun setList(list: List<LimitUpStockBean.StockBean>?) {
        container.removeAllViews()
        list?.forEach { bean ->
            val itemView = LayoutInflater.from(container.context)
                .inflate(R.layout.forecast_item_limit_up_type, container, false)
            ViewHolder(itemView, bean).bind()
            container.addView(itemView)
        }
    }

    class ViewHolder(itemView: View, val bean: LimitUpStockBean.StockBean) {
        private val tvName: TextView by lazy(TvNameInitializer(itemView, this))
        private val tvTicker: TextView by lazy(TvTickerInitializer(itemView, this))

        fun bind() {
            tvName.text = bean.stockName ?: "--"
            tvTicker.text = bean.stockId ?: "--"
        }
    }
}
