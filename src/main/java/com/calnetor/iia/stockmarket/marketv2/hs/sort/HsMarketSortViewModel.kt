package com.calnetor.iia.stockmarket.marketv2.hs.sort

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.calnetor.common.net.ApiServiceGenerator
import com.calnetor.iia.module_common.CommonConfig
import com.calnetor.iia.stockmarket.common.bean.HsMarketRankNetBean
import com.calnetor.iia.stockmarket.marketv2.common.IApiService
import com.calnetor.iia.stockmarket.marketv2.common.MarketTabEnum
import com.calnetor.iia.stockmarket.marketv2.kc.common.StockSortEnum
import com.calnetor.iia.stockmarket.marketv2.kc.common.fillSortValues
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The Shanghai/Shenzhen ranking card: the selected sort tab (curRankType, a position in
 * StockSortEnum) and its top 30 stocks.
 */
class HsMarketSortViewModel : ViewModel() {

    private val apiService: IApiService by lazy {
        ApiServiceGenerator.createService(IApiService::class.java)
    }

    private val hsRankData = MutableLiveData<List<HsMarketRankNetBean.DataBean>?>()

    val curRankType = MutableLiveData<Int>()

    val curRankTypeValue: Int
        get() = curRankType.value ?: 0

    private val curSort: StockSortEnum
        get() = StockSortEnum.values()[curRankTypeValue]

    val curSortKey: String
        get() = curSort.sortKey

    val curSortType: String
        get() = curSort.sortType

    fun getHsRankData(): LiveData<List<HsMarketRankNetBean.DataBean>?> = hsRankData

    /**
     * Selects a sort tab and loads its list at once.
     */
    fun postTabValue(position: Int) {
        curRankType.value = position
        sendRankRequest()
    }

    /**
     * The three column titles of the card for a sort tab: name, last price and the sorted figure.
     */
    fun getRankHeader(position: Int): List<String> {
        val third = when (StockSortEnum.values()[position]) {
            StockSortEnum.CHANGE_SPEED -> "涨速"
            StockSortEnum.CHANGE_PCT_RISE, StockSortEnum.CHANGE_PCT_FALL -> "涨跌幅"
            StockSortEnum.TURNOVER_RATE -> "换手率"
            StockSortEnum.VALUE -> "成交额"
        }
        return listOf("名称", "最新价", third)
    }

    fun sendRankRequest() {
        val sort = curSort
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val bean = apiService.fetchStockRankList(CommonConfig.INSTANCE.marketAdvSubUrl,
                        sort.sortKey, sort.sortType, 0, 30, MarketTabEnum.HS.name)
                if (bean.code == 1) {
                    val list = bean.data?.list ?: emptyList()
                    list.forEach { it.fillSortValues(sort) }
                    // A reply for a tab that is no longer selected is dropped.
                    if (sort == curSort) {
                        hsRankData.postValue(list)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
