/*
 * Fills the shared simple text card for the day-end monitor entry with a fixed title and icon, the
 * bean's date as the time text, and the bean's accomplish value wrapped as a tag.
 */
package com.calnetor.irr.selfstock.monitor.main.card.dayend

import android.content.Context

import com.calnetor.irr.selfstock.R
import com.calnetor.irr.selfstock.monitor.main.MonitorBean
import com.calnetor.irr.selfstock.monitor.main.card.SimpleTextCard
import com.calnetor.irr.selfstock.monitor.main.card.SimpleTextCardInfo

class DayEndCard (context: Context) : SimpleTextCard(context) {

    override fun onDataChanged(bean: MonitorBean) {
        val tag = MonitorBean.TagText(bean.accomplish)

        setData(
            SimpleTextCardInfo(
                "自选监控收工", R.drawable.selfstock_ic_change_long_shou_gong,
                bean.date, tag
            )
        )

    }


}
