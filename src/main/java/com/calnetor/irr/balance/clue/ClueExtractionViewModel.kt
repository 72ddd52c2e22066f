/*
 * A view model that loads clue data over the network and publishes it to observers through
 * LiveData holders. The paging base drives `startRequest`, which reloads the full clue column list
 * in one call. `fetchAIWeeklyRankList` and `fetchAIClueColumn` are separate one-shot loads that
 * post their results to their own holders. The top-5 stock flow fills a ticker-keyed cache first.
 * Per-stock details are then filled into that cache, one bean at a time, and each completed bean
 * is posted to `stockInfoResource`.
 */
package com.calnetor.irr.balance.clue

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.calnetor.iia.module_common.CommonConfig
import com.calnetor.iia.module_common.base.viewmodel.BasePageViewModel
import com.calnetor.iia.module_common.ext.callNetwork
import com.calnetor.iia.module_common.net.ApiServiceGenerator
import com.calnetor.iia.module_common.utils.NumberFormatUtils
import com.calnetor.irr.balance.clue.bean.AIClueStockBean
import com.calnetor.irr.balance.clue.bean.ClueColumnBean
import com.calnetor.irr.balance.clue.bean.RankListItemBean
import com.calnetor.irr.balance.common.ApiService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import java.util.Collections

class ClueExtractionViewModel : BasePageViewModel<ClueColumnBean>() {

    private val apiService by lazy {
        ApiServiceGenerator.createService(ApiService::class.java)
    }

    val clueColumnResource by lazy {
        MutableLiveData<MutableList<ClueColumnBean>?>()
    }
    val rankListResource by lazy {
        MutableLiveData<MutableList<RankListItemBean>?>()
    }
    val top5StockResource by lazy {
        MutableLiveData<MutableList<AIClueStockBean>?>()
    }

    val stockInfoResource by lazy { MutableLiveData<AIClueStockBean?>() }

    /**
     * The page argument is ignored, so every request reloads the whole clue column list.
     */
    override fun startRequest(page: Int) {
        fetchClueColumnList()
    }

    // position in the weekly rank list -> rank item type
    private val typeMap = mapOf(0 to 1, 1 to 2, 2 to 4, 3 to 3)
    /**
     * Keyed by list position, like `typeMap`. A position of 4 or more gets the title "--" and null
     * tips.
     */
    private val tipsMap = mapOf(
            0 to Pair("「跑赢大盘」最高线索类",
                    "*跑赢大盘，即胜率。表示入选该线索的股票涨幅高于同期大盘涨幅个数占比，数值越大表示入选该类线索的个股整体比大盘表现越好。"),
            1 to Pair("「超额收益」最高线索类",
                    "*超额收益表示入选该线索的个股平均超越市场的收益，数值越大表示入选该类线索的股票表现越好，代表该类线索表现较好。"),
            2 to Pair("「人气指数」最高线索类",
                    "*人气指数，该线索的关注、阅读、收藏的综合数值。数值越大、表示该线索人气旺，受欢迎程度高，被较多投资者关注和认可。"),
            3 to Pair("「牛股占比」最高线索类",
                    "*牛股占比，入选该线索的个股涨幅占同期全A股中排名前10%的股票占比。数值越大，表示该线索选股能力强劲。"))

    fun fetchAIWeeklyRankList() {

        fun RankListItemBean.processData() {
            // A null metric is formatted as 0.0, so the display string is never missing.
            abnormalWinRateStr = NumberFormatUtils.anyNumber2StringWithPercent(abnormalWinRate ?: 0.0, true)
            abnormalReturnStr = NumberFormatUtils.anyNumber2StringWithPercent(abnormalReturn ?: 0.0, true)
            bullsRatioStr = NumberFormatUtils.anyNumber2StringWithPercent(bullsRatio ?: 0.0, true)
            hotValueStr = NumberFormatUtils.anyNumber2StringWithPercent(hotValue ?: 0.0, true)
        }

        callNetwork(
                {
                    apiService.fetchAIWeeklyRankList(CommonConfig.INSTANCE.rrpMammonSubUrl)
                            .data?.apply {
                                forEachIndexed { index, rankListItemBean ->
                                    rankListItemBean.processData()

                                    // Position 2 maps to type 4 and position 3 to type 3, so type
                                    // does not follow position order. Any position past 3 gets -1.
                                    rankListItemBean.type = typeMap[index]
                                            ?: -1
                                    tipsMap[index]?.let {
                                        rankListItemBean.title = it.first
                                        rankListItemBean.tips = it.second
                                    } ?: run {
                                        rankListItemBean.title = "--"
                                        rankListItemBean.tips = null
                                    }
                                }
                            }
                            .apply { rankListResource.postValue(this?.toMutableList()) }
                },
                { rankListResource.postValue(null) }
        )
    }

    fun fetchAIClueColumn() {
        callNetwork(
                {
                    apiService.fetchAIClueColumn(CommonConfig.INSTANCE.rrpMammonSubUrl).data?.run {
                        // Keeps at most the first 10 columns; with 14 columns, indices 0 to 9 are
                        // kept. `subList` is only a view, and `toMutableList` copies it before
                        // posting.
                        if (size > 10) subList(0, 10) else this
                    }.apply { clueColumnResource.postValue(this?.toMutableList()) }
                },
                { clueColumnResource.postValue(null) }
        )
    }

    private fun fetchClueColumnList() {
        callNetwork(
                {
                    // Missing data becomes an empty list, so the paging base still receives a
                    // result on both paths.
                    onNewDataList(apiService.fetchAIClueColumn(CommonConfig.INSTANCE.rrpMammonSubUrl).data
                            ?: arrayListOf(), Int.MAX_VALUE)
                },
                {
                    onNewDataList(ArrayList(), Int.MAX_VALUE)
                }
        )
    }

    /**
     * Synchronized because IO coroutines write to it. It holds one bean per ticker, and each bean
     * keeps the details loaded into it.
     */
    private val top5StockMap = Collections.synchronizedMap(mutableMapOf<String, AIClueStockBean>())

    /**
     * With no ticker, it fetches and caches the top-5 list and loads details for the first stock.
     * With a ticker, it serves the cached bean and loads its details only when `dimenInfo` is
     * still null.
     */
    fun requestTop5StocksInfo(ticker: String? = null) {
        viewModelScope.launch(Dispatchers.IO) {
            // loads dimension data and clue list of one stock in parallel
            val initValueBlock: suspend (AIClueStockBean) -> Unit = block@{ bean ->
                val stockTicker = bean.ticker ?: return@block
                // Both requests start before either is awaited, so they run concurrently. Each one
                // catches its own exception and yields null, so one failure leaves the other
                // result intact.
                val dimenDef = async {
                    try {
                        apiService.fetchStockMultiDimenData(CommonConfig.INSTANCE.rrpMammonSubUrl, stockTicker)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        null
                    }
                }
                val clueInfoDef = async {
                    try {
                        apiService.fetchStockClueList(CommonConfig.INSTANCE.rrpMammonSubUrl, stockTicker, 3)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        null
                    }
                }

                // Awaiting only after both have started makes the wait roughly the longer of the
                // two calls, not their sum.
                bean.dimenInfo = dimenDef.await()?.data
                bean.clueList = clueInfoDef.await()?.data

                top5StockMap[stockTicker] = bean
                stockInfoResource.postValue(bean)
            }

            if (ticker != null) {
                top5StockMap[ticker].also {
                    // A ticker missing from the cache posts null. A bean whose dimension data came
                    // back null is loaded again on its next request.
                    if (it != null && it.dimenInfo == null) {
                        initValueBlock(it)
                    } else {
                        stockInfoResource.postValue(it)
                    }
                }
            } else {
                try {
                    val res = apiService.fetchAIClueStockTop5(CommonConfig.INSTANCE.rrpMammonSubUrl)
                    // Null entries are dropped before the list is posted and cached.
                    val aiClueStockList = res.data?.filterNotNull()
                    top5StockResource.postValue(aiClueStockList?.toMutableList())

                    // A duplicate ticker overwrites the earlier bean, and any details already
                    // loaded into that bean are lost.
                    top5StockMap.apply {
                        aiClueStockList?.forEach {
                            it.ticker?.let { ticker ->
                                put(ticker, it)
                            }
                        }
                    }

                    // Only the first stock is loaded eagerly; the others wait for a call with
                    // their ticker.
                    aiClueStockList?.firstOrNull()?.also {
                        initValueBlock(it)
                    }

                } catch (e: Exception) {
                    // This also catches failures thrown while loading the first stock's details,
                    // and it posts null for the whole top-5 list.
                    e.printStackTrace()
                    top5StockResource.postValue(null)
                }
            }

        }
    }
}
