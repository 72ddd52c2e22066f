/*
 * Holds the history screen's state as four LiveData streams that a view observes. A caller picks a
 * period index (0, 1 or 2). getTitleData maps that index straight to a label. getChartData and
 * getTop3Data turn it into a request type via getType, fetch from Service, convert the results on
 * Dispatchers.IO and set them back from viewModelScope. Each fetch keeps its own Job, so a newer
 * request for the same stream cancels the older one, and all of this work stops when the ViewModel
 * is cleared.
 */
package com.calnetor.iia.stockmarket.industry.history

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.calnetor.common_chart_v2.controller_calnetor.industry.Point
import com.calnetor.common_cloud.net.ApiServiceGenerator
import com.calnetor.iia.module_common.CommonConfig
import com.calnetor.iia.stockmarket.industry.common.Service
import com.calnetor.iia.stockmarket.industry.common.bean.HistoryRecordNetBean
import com.calnetor.iia.stockmarket.industry.common.bean.HistoryRetNetBean
import com.calnetor.iia.stockmarket.industry.history.view.HighFrequencyItemView
import com.calnetor.iia.stockmarket.industry.history.view.IncreaseAppearanceItemView

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class IndustryHistoryViewModel : ViewModel() {
    /**
     * Created on first use, so no service instance is built until a fetch runs.
     */
    private val service: Service by lazy { ApiServiceGenerator.createService(Service::class.java) }

    var titleData = MutableLiveData<String>()
    var chartData = MutableLiveData<List<Point>>()
    var increaseAppearanceData = MutableLiveData<List<IncreaseAppearanceItemView.DataBean>>()
    var highFrequencyData = MutableLiveData<List<HighFrequencyItemView.DataBean>>()

    /**
     * Holds the running chart fetch so getChartData can cancel it; top3Job does the same for
     * getTop3Data.
     */
    private var chartJob: Job? = null
    private var top3Job: Job? = null

    /**
     * 0 -> 近5天, 1 -> 近一月, 2 -> 近一年
     */
    fun getTitleData(index: Int) {
        // An index outside 0..2 shows "--" instead of failing.
        titleData.value = when (index) {
            0 -> "近5天"
            1 -> "近一月"
            2 -> "近一年"
            else -> "--"
        }
    }

    fun getChartData(index: Int) {
        // Cancelling first means that if index 0 and then index 2 are requested quickly, only the
        // index-2 result reaches chartData, so a slow older reply cannot overwrite the newer
        // period.
        chartJob?.cancel()
        chartJob = viewModelScope.launch {
            try {
                val type = getType(index)
                val result = service.fetchHistoryChart(CommonConfig.INSTANCE.rrpMammonSubUrl, type).run {
                    // Only a code of 1 with non-null data counts as success; any other reply
                    // leaves chartData unchanged.
                    if (code == 1 && data != null) data as List<HistoryRetNetBean> else null
                }
                result?.let {
                    // Assigning value directly works because viewModelScope launches on the main
                    // thread; setChartData has already returned from its IO work by this point.
                    chartData.value = setChartData(result, type)
                }
            } catch (e: Exception) {
                // Network or cast failures are only logged, and the LiveData keeps its last value.
                e.printStackTrace()
            }
        }
    }

    private suspend fun setChartData(data: List<HistoryRetNetBean>, type: String): List<Point> {
        // The point building runs on IO, and the result comes back to the calling coroutine's
        // dispatcher.
        return withContext(Dispatchers.IO) {
            return@withContext makeChartPoints(data, type)
        }
    }

    fun getTop3Data(index: Int) {
        top3Job?.cancel()
        top3Job = viewModelScope.launch {
            try {
                val type = getType(index)
                val result = service.fetchHistoryRecord(CommonConfig.INSTANCE.rrpMammonSubUrl, type).run {
                    if (code == 1 && data != null) data as HistoryRecordNetBean else null
                }

                // The two lists are checked separately, so if one is null the other can still
                // update.
                if (result != null) {
                    val aList = result.chgPctPerfList
                    if (aList != null) {
                        increaseAppearanceData.value = setIncreaseAppearanceData(aList)
                    }

                    val bList = result.selectedPerfList
                    if (bList != null) {
                        highFrequencyData.value = setHighFrequencyData(bList)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private suspend fun setIncreaseAppearanceData(data: List<HistoryRecordNetBean.ChgPctPerfListBean>): List<IncreaseAppearanceItemView.DataBean> {
        return withContext(Dispatchers.IO) {
            return@withContext makeIncreaseAppearanceItems(data)
        }
    }

    private suspend fun setHighFrequencyData(data: List<HistoryRecordNetBean.SelectedPerfListBean>): List<HighFrequencyItemView.DataBean> {
        return withContext(Dispatchers.IO) {
            return@withContext makeHighFrequencyItems(data)
        }
    }

    /**
     * Maps the same indices as getTitleData to the period string sent with both fetches.
     */
    private fun getType(index: Int): String {
        return when (index) {
            0 -> "week"
            1 -> "month"
            2 -> "year"
            else -> ""
        }
    }
}
