/*
 * Turns the whole card into a link to another day's monitor page. onDataChanged only stores the
 * bean's bottomPreTrade. The click listener set in onViewCreated reads that field at click time,
 * so the newest bean always decides where the click goes.
 */
package com.calnetor.irr.selfstock.monitor.main.card.dayend

import android.content.Context
import android.content.Intent
import android.view.View

import com.calnetor.iia.module_common.manager.time.IiaTimeManager
import com.calnetor.irr.selfstock.R
import com.calnetor.irr.selfstock.common.bean.StockMonitorHeadBean
import com.calnetor.irr.selfstock.monitor.main.MonitorBean
import com.calnetor.irr.selfstock.monitor.main.SelfStockMonitorMainActivity
import com.calnetor.irr.selfstock.monitor.main.card.BaseMonitorCard

import java.util.Locale

class PreTradeDayCard(context: Context): BaseMonitorCard(context) {
    /**
     * Stays null until the first onDataChanged, so a click before any data arrives does nothing.
     */
    private var bottomBean : StockMonitorHeadBean? = null

    override fun getLayout(): Int {
        return R.layout.selfstock_card_pre_trade_day
    }

    override fun onViewCreated(view: View?) {
        // opens the monitor page of the previous trade day
        view?.setOnClickListener {
            // A preTimestamp of zero or less opens nothing. Any other value is formatted as an
            // eight-digit string (four-digit year, two-digit month, two-digit day) and passed as
            // the "date" extra.
            bottomBean?.takeIf { it.preTimestamp > 0 }?.run {
                val str = IiaTimeManager.format(Locale.CHINA, "yyyyMMdd", preTimestamp)
                Intent(context, SelfStockMonitorMainActivity::class.java).apply {
                    putExtra("date", str)
                    context.startActivity(this)
                }
            }
        }
    }

    override fun onDataChanged(bean : MonitorBean) {
        bottomBean = bean.bottomPreTrade
    }

    override fun destroy() {

    }

}
