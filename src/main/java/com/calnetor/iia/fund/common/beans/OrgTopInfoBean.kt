/*
 * Groups three optional beans and, in init, derives each one's display strings from its raw
 * fields; later changes to raw fields do not refresh those strings.
 */
package com.calnetor.iia.fund.common.beans

import com.calnetor.iia.module_common.manager.time.IiaTimeManager
import com.calnetor.iia.module_common.utils.NumberFormatUtils
import com.calnetor.iia.module_common.utils.TimeUtils

import java.util.Locale

data class OrgTopInfoBean(val clueBean: TopClueBean?,
                          val orgBszjInfoResult: OrgBszjBean?,
                          val orgTopFlowBean: OrgTopBean?) {
    init {
        // A null publishTime is formatted as 0L rather than skipped.
        clueBean?.publishTimeStr = TimeUtils.formatDateByCompareNow(clueBean?.publishTime?: 0L)
        orgBszjInfoResult?.northCapital?.netTurnoverStr = run {
            val money = orgBszjInfoResult?.northCapital?.netTurnover?.toDouble()?:0.0
            // Formatting uses the absolute value, so the sign is re-added; -1500 gives "-" plus
            // the formatted 1500.
            val sign = if(money < 0){"-"} else {""}
            val str = NumberFormatUtils.number2StringArray(Math.abs(money))
            sign + str[0] + str[1]
        }

        orgBszjInfoResult?.content = run {
            // Missing dataDate leaves content null; an unparseable one yields an empty string
            // because the exception is swallowed.
            if(orgBszjInfoResult?.dataDate == null) null else {
                var text = ""
                try {
                    val parse =  IiaTimeManager.getSafeDateFomat(Locale.CHINA, "yyyy-MM-dd").parse(orgBszjInfoResult?.dataDate)
                    text = IiaTimeManager.getSafeDateFomat(Locale.CHINA, "MM-dd").format(parse)  + "当日净流入"
                }catch (e: Exception){ }
                text
            }
        }

        orgTopFlowBean?.periodStr = run {
            when(orgTopFlowBean?.period){
                // Null period stays null; any value other than Q1–Q4 becomes an empty string.
                null -> null
                "Q1" -> "一季度平均仓位"
                "Q2" -> "二季度平均仓位"
                "Q3" -> "三季度平均仓位"
                "Q4" -> "四季度平均仓位"
                else -> ""
            }
        }
        orgTopFlowBean?.avgPositionStr = NumberFormatUtils.anyNumber2StringWithPercentCheckNull(orgTopFlowBean?.avgPosition ?: kotlin.run { 0.0 }, false)
        }
}
