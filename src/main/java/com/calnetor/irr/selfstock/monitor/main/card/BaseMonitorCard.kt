/*
 * Status card view base for monitor cards, adding one abstract hook through which each card
 * receives its MonitorBean.
 */
package com.calnetor.irr.selfstock.monitor.main.card

import android.content.Context
import com.calnetor.iia.module_common.base.card.BaseStatusCardView
import com.calnetor.irr.selfstock.monitor.main.MonitorBean

abstract class BaseMonitorCard(context: Context) : BaseStatusCardView(context) {
    abstract fun onDataChanged(bean: MonitorBean)
}
