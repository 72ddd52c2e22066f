/*
 * Loads the energy-performance data for one date and serves the list for one tab. One successful
 * response fills a map with four lists, one per enum constant, and each list becomes display cells
 * with a blank header entry first. Later requests on the same view model read from the map without
 * calling the service again. Results and failures reach the page through onNewDataList and
 * onNoData.
 */
package com.calnetor.iia.paper.evening.main.zonghe.energyperformance.detail

import androidx.lifecycle.viewModelScope
import com.calnetor.iia.module_common.CommonConfig
import com.calnetor.iia.module_common.base.viewmodel.BasePageViewModel
import com.calnetor.iia.module_common.net.ApiServiceGenerator
import com.calnetor.iia.module_common.utils.NumberFormatUtils
import com.calnetor.iia.paper.evening.common.IService
import com.calnetor.iia.paper.evening.common.bean.EventEnergyPerformanceNetBean
import com.calnetor.iia.paper.evening.main.zonghe.energyperformance.EnergyPerformanceCellBean
import com.calnetor.iia.paper.evening.main.zonghe.energyperformance.EnergyPerformanceEnum
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class EnergyPerformanceDetailViewModel : BasePageViewModel<EnergyPerformanceCellBean>() {

    private val service: IService by lazy { ApiServiceGenerator.createService(IService::class.java) }

    /**
     * The fragment sets date and index before the first startRequest, and date is sent to the
     * service unchanged.
     */
    var date: String = ""
    var index: Int = 0
    /**
     * This caches all four tab lists. It stays empty when the response code is not 1 or data is
     * null, so the next request calls the network again.
     */
    private val dataMap = mutableMapOf<EnergyPerformanceEnum, List<EnergyPerformanceCellBean>>()

    override fun startRequest(page: Int) {
        // Only page 1 shows the loading state, and every page fetches the same whole list.
        if (page == 1) {
            loading()
        }
        fetchData()
    }

    private fun fetchData() {
        // Both the service call and the map updates run on the IO dispatcher.
        viewModelScope.launch(Dispatchers.IO) {
            try {
                if (dataMap.isEmpty()) {
                    val bean = service.fetchEnergyPerformance(CommonConfig.INSTANCE.adventureSubUrl, date)
                    if (bean.code == 1 && bean.data != null) {
                        bean.data.run {
                            dataMap[EnergyPerformanceEnum.LARGE_UP] = generateEnergyPerformanceItems(capacityUp)
                            dataMap[EnergyPerformanceEnum.LARGE_DOWN] = generateEnergyPerformanceItems(capacityDown)
                            dataMap[EnergyPerformanceEnum.REDUCE_UP] = generateEnergyPerformanceItems(shrinkingUp)
                            dataMap[EnergyPerformanceEnum.REDUCE_DOWN] = generateEnergyPerformanceItems(shrinkingDown)
                        }
                    }
                }
                val list: List<EnergyPerformanceCellBean>? = dataMap[EnergyPerformanceEnum.getEnumByIndex(index)]
                if (list != null) {
                    // The whole list, header entry included, is passed at once with its size as
                    // the total. For example, 5 beans give 6 cells and a total of 6.
                    onNewDataList(list, list.size)
                } else {
                    onNoData()
                }
            } catch (e: Exception) {
                // Network and parsing errors are printed and shown as no-data.
                e.printStackTrace()
                onNoData()
            }
        }
    }

    private fun generateEnergyPerformanceItems(beans: List<EventEnergyPerformanceNetBean.Bean>?): List<EnergyPerformanceCellBean> {
        val itemList = mutableListOf<EnergyPerformanceCellBean>()
        // Null or empty input gives an empty list with no header entry.
        if (beans.isNullOrEmpty()) {
            return itemList
        }
        // empty entry backing the header row
        itemList.add(EnergyPerformanceCellBean("", "", "", "", ""))
        for (bean in beans) {
            itemList.add(bean.run {
                // corr is formatted with a unit, while chgPct and chgPct10 are formatted as
                // percents through the null-checking helpers.
                EnergyPerformanceCellBean(
                        ticker,
                        secShortName,
                        NumberFormatUtils.anyNumber2StringWithUnitCheckNull(corr),
                        NumberFormatUtils.anyNumber2StringWithPercentCheckNull(chgPct),
                        NumberFormatUtils.anyNumber2StringWithPercentCheckNull(chgPct10)
                )
            })
        }
        return itemList
    }
}
