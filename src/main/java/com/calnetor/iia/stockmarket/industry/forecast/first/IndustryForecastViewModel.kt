package com.calnetor.iia.stockmarket.industry.forecast.first

import androidx.lifecycle.viewModelScope
import com.calnetor.common.net.ApiServiceGenerator
import com.calnetor.iia.module_common.base.viewmodel.BasePageViewModel
import com.calnetor.iia.module_common.utils.NumberFormatUtils
import com.calnetor.iia.stockmarket.R
import com.calnetor.iia.stockmarket.industry.common.Service
import kotlinx.coroutines.launch

/**
 * The industry forecast page: the title row with the prediction's date, one row per industry worth
 * watching (its bullish score and the three sides' views) and the closing announcement row.
 */
class IndustryForecastViewModel : BasePageViewModel<CellBean>() {

    /** The rows of the page, rebuilt from the first page's reply. */
    val dataList: MutableList<CellBean> = mutableListOf()

    val service: Service by lazy { ApiServiceGenerator.createService(Service::class.java) }

    fun start() {
        onRefresh()
    }

    override fun startRequest(page: Int) {
        loading()
        viewModelScope.launch {
            fetchDataBlock(page)
        }
    }

    /** The bullish score as a whole number, "--" when absent. */
    fun getNumber(value: Double?): String {
        return if (value == null || value.isNaN()) "--" else NumberFormatUtils.number2Round(value, 0)
    }

    /** A side's view: 1 bullish, -1 bearish, 0 neutral. */
    fun getLabel(aspect: Int?): String {
        return when (aspect) {
            1 -> "看多"
            -1 -> "看空"
            0 -> "中性"
            else -> "--"
        }
    }

    /** The colour of a side's view: red for bullish, green for bearish, grey otherwise. */
    fun getColor(aspect: Int?): Int {
        return when (aspect) {
            1 -> R.color.color_R7
            -1 -> R.color.color_G3
            else -> R.color.color_H9
        }
    }
}
