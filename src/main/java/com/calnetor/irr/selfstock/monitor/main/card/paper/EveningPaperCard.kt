/*
 * Shows the evening paper delivery as a simple text card, filled from the monitor bean with a
 * fixed title and a link to the evening paper page under the robot web base URL.
 */
package com.calnetor.irr.selfstock.monitor.main.card.paper

import android.content.Context
import com.calnetor.iia.module_common.CommonConfig
import com.calnetor.irr.selfstock.R
import com.calnetor.irr.selfstock.monitor.main.MonitorBean
import com.calnetor.irr.selfstock.monitor.main.card.SimpleTextCard
import com.calnetor.irr.selfstock.monitor.main.card.SimpleTextCardInfo

class EveningPaperCard(context: Context) : SimpleTextCard(context){
    override fun onDataChanged(bean: MonitorBean) {
        setData(SimpleTextCardInfo(
                "自选晚报送达",
                R.drawable.selfstock_ic_monitor_paper,
                bean.date,
                bean.eveningPaper,
        "自选晚报已送达" to CommonConfig.INSTANCE.mRobotWebBaseUrl + "/paper/evening/main"))
    }

}
