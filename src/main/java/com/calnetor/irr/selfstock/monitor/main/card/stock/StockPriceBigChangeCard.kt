/*
 * Turns each new MonitorBean into a plain text card by passing the bean's title, date and price
 * change, plus one fixed icon, to the inherited setData.
 */
package com.calnetor.irr.selfstock.monitor.main.card.stock

import android.content.Context
import com.calnetor.irr.selfstock.R
import com.calnetor.irr.selfstock.monitor.main.MonitorBean
import com.calnetor.irr.selfstock.monitor.main.card.SimpleTextCard
import com.calnetor.irr.selfstock.monitor.main.card.SimpleTextCardInfo

class StockPriceBigChangeCard(context: Context) : SimpleTextCard(context) {

    override fun onDataChanged(bean: MonitorBean) {
        setData(SimpleTextCardInfo(bean.title, R.drawable.selfstock_ic_change_long_shou_gong, bean.date, bean.priceChange))
    }
}
