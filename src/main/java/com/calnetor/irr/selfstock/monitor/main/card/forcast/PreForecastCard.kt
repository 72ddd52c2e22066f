/*
 * Fills the shared simple text card with the bean's title, date and smallAForecast content. It
 * adds a jump pair that points at tab 0 of the robotforecast page under the configured robot web
 * base URL.
 */
package com.calnetor.irr.selfstock.monitor.main.card.forcast

import android.content.Context

import com.calnetor.iia.module_common.CommonConfig
import com.calnetor.irr.selfstock.R
import com.calnetor.irr.selfstock.monitor.main.MonitorBean
import com.calnetor.irr.selfstock.monitor.main.card.SimpleTextCard
import com.calnetor.irr.selfstock.monitor.main.card.SimpleTextCardInfo

import kotlin.Pair

class PreForecastCard(context: Context) : SimpleTextCard(context) {

    override fun onDataChanged(bean: MonitorBean) {
        setData(
            SimpleTextCardInfo(
                    bean.title, R.drawable.selfstock_ic_change_pre_forecast,
                    bean.date,bean.smallAForecast,
                Pair("盘前机会分析", CommonConfig.INSTANCE.mRobotWebBaseUrl + "/robotforecast/main?tab=0")
            )
        )
    }

}
