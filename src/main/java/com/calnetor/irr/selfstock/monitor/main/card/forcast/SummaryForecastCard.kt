/*
 * Fills the shared simple text card with a fixed title, the same icon that PreForecastCard uses,
 * and the bean's date and smallASummary content. It adds a jump pair that points at tab 2 of the
 * robotforecast page under the configured robot web base URL.
 */
package com.calnetor.irr.selfstock.monitor.main.card.forcast

import android.content.Context

import com.calnetor.iia.module_common.CommonConfig
import com.calnetor.irr.selfstock.R
import com.calnetor.irr.selfstock.monitor.main.MonitorBean
import com.calnetor.irr.selfstock.monitor.main.card.SimpleTextCard
import com.calnetor.irr.selfstock.monitor.main.card.SimpleTextCardInfo

import kotlin.Pair

class SummaryForecastCard(context: Context) : SimpleTextCard(context) {

    override fun onDataChanged(bean: MonitorBean) {
            setData(
                SimpleTextCardInfo(
                    "小A复盘", R.drawable.selfstock_ic_change_pre_forecast,
                    bean.date, bean.smallASummary,
                    Pair("查看详情", CommonConfig.INSTANCE.mRobotWebBaseUrl + "/robotforecast/main?tab=2")
                )
            )
    }

}
