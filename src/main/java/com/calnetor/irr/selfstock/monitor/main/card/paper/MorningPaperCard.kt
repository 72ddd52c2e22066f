/*
 * Shows the morning paper delivery as a simple text card built from the monitor bean.
 */
package com.calnetor.irr.selfstock.monitor.main.card.paper

import android.content.Context
import com.calnetor.iia.module_common.CommonConfig
import com.calnetor.irr.selfstock.R
import com.calnetor.irr.selfstock.monitor.main.MonitorBean
import com.calnetor.irr.selfstock.monitor.main.card.SimpleTextCard
import com.calnetor.irr.selfstock.monitor.main.card.SimpleTextCardInfo

class MorningPaperCard(context: Context) : SimpleTextCard(context) {

    override fun onDataChanged(bean: MonitorBean) {

        // Unlike the evening card, the title comes from the bean; the last argument pairs a fixed
        // label with the morning paper page under the robot web base URL.
        setData(
            SimpleTextCardInfo(
                bean.title,
                R.drawable.selfstock_ic_monitor_paper,
                bean.date,
                bean.morningPaper,
                "自选早报已送达" to CommonConfig.INSTANCE.mRobotWebBaseUrl + "/paper/morning/main"
            )
        )
    }

}
