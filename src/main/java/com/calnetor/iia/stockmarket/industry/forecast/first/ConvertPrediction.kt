/*
 * Appends display rows for one prediction response to the view model's shared `dataList`: an
 * optional dated title row, one cell per prediction and a final announcement row. `fetchDataBlock`
 * calls it on the IO dispatcher and then publishes the list.
 */
package com.calnetor.iia.stockmarket.industry.forecast.first

import com.calnetor.iia.module_common.manager.time.IiaTimeManager
import com.calnetor.iia.module_common.utils.NumberFormatUtils
import com.calnetor.iia.stockmarket.industry.common.bean.PredictionNetBean
import com.calnetor.irr.rrp_api.base.BaseRoboBean

import java.util.Locale

internal suspend fun IndustryForecastViewModel.convertPrediction(netBean: BaseRoboBean<PredictionNetBean>): Boolean {
    var updateDate: String? = null
    // The title row and each cell's `updateDate` appear only when the response carries a date;
    // otherwise the cells get a null date.
    if (netBean.data.updateDate != null) {
        updateDate = IiaTimeManager.safeFormat(
            Locale.CHINA, "MM月dd日", netBean.data.updateDate
        )
        dataList.add(CellBean(updateDate + "值得关注行业", TypeEnum.TITLE))
    }
    // A null prediction list adds no cells, but the title and announcement rows are still
    // appended.
    netBean.data.predictionList?.forEach {
        val cellBean = CellBean(it.secShortName)
        cellBean.industry = it.secShortName
        cellBean.ticker = it.ticker
        cellBean.point = getNumber(it.bullishValue)
        cellBean.basic =  getLabel(it.basicAspect)
        cellBean.basicColor = getColor(it.basicAspect)
        cellBean.fund = getLabel(it.fundsAspect)
        cellBean.fundColor = getColor(it.fundsAspect)
        cellBean.tech = getLabel(it.technicalAspect)
        cellBean.techColor = getColor(it.technicalAspect)
        cellBean.updateDate = updateDate
        // The summary sentence combines outperformance, industry count, rank, net inflow and
        // inflow rank, using the null-checking formatters for the two numeric values.
        cellBean.detail = "近一周涨幅跑赢大盘${NumberFormatUtils.anyNumber2StringWithPercentCheckNull(it.outperform)}，在${it.industryNum}个申万二级行业涨跌幅排名第${it.rank} 。最新交易日资金净流入${
            NumberFormatUtils.anyNumber2StringWithUnitCheckNull(it.moneyInflow)}，" +
                "行业排名第${it.inflowRank}。"
        dataList.add(cellBean)
    }
    // The announcement row always ends the appended block, and the function returns whatever that
    // `add` call returns.
    return dataList.add(CellBean("", TypeEnum.ANNOUNCE))
}
