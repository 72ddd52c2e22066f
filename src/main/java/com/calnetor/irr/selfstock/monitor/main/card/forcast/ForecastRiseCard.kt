/*
 * Fills the shared simple text card with the bean's title, date and forecastRise content. It adds
 * a jump pair whose label is fixed and whose target is the configured robot web base URL followed
 * by a column-list path with a fixed keyword.
 */
package com.calnetor.irr.selfstock.monitor.main.card.forcast

import android.annotation.SuppressLint
import android.content.Context

import com.calnetor.iia.module_common.CommonConfig
import com.calnetor.irr.selfstock.R
import com.calnetor.irr.selfstock.monitor.main.MonitorBean
import com.calnetor.irr.selfstock.monitor.main.card.SimpleTextCard
import com.calnetor.irr.selfstock.monitor.main.card.SimpleTextCardInfo

import kotlin.Pair

@SuppressLint("CheckResult")
class ForecastRiseCard (context: Context) : SimpleTextCard(context) {

    override fun onDataChanged(bean: MonitorBean) {
        setData(
            SimpleTextCardInfo(
                    bean.title, R.drawable.selfstock_ic_stock_anlysis,
                    bean.date,bean.forecastRise,
                Pair("全部盈利预测上涨", CommonConfig.INSTANCE.mRobotWebBaseUrl + "/feed/column/list?keyword=模型预测上涨")
            )
        )
    }

}
