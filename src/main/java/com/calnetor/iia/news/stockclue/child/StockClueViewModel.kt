/*
 * Builds a paged stock feed for one ticker. The top block holds a section header,
 * investment-signal groups, market-listen data and a divider. News items follow below it, with an
 * optional guessing entry among them. The first page starts the clue request and the news request
 * together. The clue block is inserted at the front of the shared dataList, so it stays above any
 * news that arrived first. News is appended after it. When today has no signal groups, a hint line
 * built from recent clue counts is posted. syncData switches to another ticker by clearing the
 * list and the posted clue groups.
 */
package com.calnetor.iia.news.stockclue.child

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.calnetor.iia.module_common.CommonConfig
import com.calnetor.iia.module_common.base.viewmodel.BasePageViewModel
import com.calnetor.iia.module_common.ext.callNetwork
import com.calnetor.iia.module_common.utils.TimeUtils
import com.calnetor.iia.news.common.bean.StockClueStatBean
import com.calnetor.iia.news.common.net.IServiceKt
import com.calnetor.iia.news.stockclue.child.infos.MarketListenInfo
import com.calnetor.iia.news.stockclue.child.infos.StockClueSectionInfo
import com.calnetor.iia.news.stockclue.child.infos.StockGuessBean
import com.calnetor.iia.news.stockclue.child.infos.StockNewsInfo
import com.calnetor.iia.news.stockclue.infos.InvestSignalInfo
import com.calnetor.iia.news.utils.StockClueHelper
import com.calnetor.irr.rrp_api.feed.bean.StockClueGroupBean
import kotlinx.coroutines.async

class StockClueViewModel(var ticker: String, var name: String?) : BasePageViewModel<MultiItemEntity>()  {

    /**
     * Number of header items in the clue block. The news request adds it to the server's news
     * count to give the total it passes to setList.
     */
    private var topClueCount = 0

    private val dataList: MutableList<MultiItemEntity> by lazy { mutableListOf() }
    val hintResource: MutableLiveData<String> by lazy { MutableLiveData() }
    val stockClueResource: MutableLiveData<List<StockClueGroupBean>> by lazy { MutableLiveData() }
    private val apiService: IServiceKt by lazy { IServiceKt.createApiService() }
    /**
     * Info IDs already added as news items, so a repeated item on a later page is skipped.
     */
    private val idSet = HashSet<Long>()

    override fun startRequest(page: Int) {
        if(ticker == null) {
            return
        }

        // Only page 0 shows loading and rebuilds the clue header; every page requests news.
        if(page == 0) { //第一页
            loading()
            requestStockClue()
        }

        requestStockNewsList()
    }

    /**
     * On success the hint comes from the fetched stats. On failure it is formatted from null, so
     * all counts read as zero and the no-events text is posted.
     */
    private fun requestRecentClueCount() {
        ticker?.apply {
            callNetwork({
                hintResource.postValue(formatStockMonitorHint(apiService.fetchStockClueStatus(CommonConfig.INSTANCE.rrpInfoSubUrl, ticker).data))
            },{
                hintResource.postValue(formatStockMonitorHint(null))
            })
        }
    }

    private fun requestStockClue() {
        callNetwork({
            val tempList = mutableListOf<MultiItemEntity>()
            tempList.add(StockClueSectionInfo(this@StockClueViewModel.ticker, this@StockClueViewModel.name))

            //个股投资信号
            val signalBean = try {
                apiService.fetchStockClueInfos(CommonConfig.INSTANCE.rrpInfoSubUrl, this@StockClueViewModel.ticker!!)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            var count = 0
            signalBean?.data?.apply {
                // Groups are posted and listed only when code is 1; count stays 0 otherwise, which
                // later triggers the recent-count hint.
                if (signalBean?.code == 1) {
                    stockClueResource.postValue(this)
                    this.forEach {
                        StockClueHelper.formatClueExtraData(it.clues)
                        tempList.add(InvestSignalInfo(it))
                    }
                    count = this.size
                }
            }

            //异动盯盘（市场关注度）
            val listenBean = try {
                apiService.fetchStockListenData(CommonConfig.INSTANCE.rrpInfoSubUrl, this@StockClueViewModel.ticker!!)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            listenBean?.data?.apply {
                if (listenBean?.code == 1 && this.isNotEmpty()) {
                    tempList.add(MarketListenInfo(this as List<Any>))
                }
            }

            //分割分组
            tempList.add(object :MultiItemEntity{override fun getItemType(): Int { return 6} })

            topClueCount = tempList.size
            // Inserting at index 0 keeps the header ahead of news that may already be in dataList.
            dataList.addAll(0, tempList)
            // Passes Int.MAX_VALUE as the total here.
            setList(dataList, Int.MAX_VALUE) //不能多页

            if(count <= 0) { //今天无投资信号线索
                //将近期线索汇总填入
                requestRecentClueCount()
            }
        }, { })
    }

    private fun requestStockNewsList() {

        callNetwork({
            // News and guessing are fetched concurrently; both are awaited before the list is
            // built.
            val newsDeferred = viewModelScope.async {
                try {
                    apiService.fetchStockNews(CommonConfig.INSTANCE.adventureSubUrl, this@StockClueViewModel.ticker!!, curPage)
                }catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
            }

            //只是请求首页
            val guessDeferred = if(curPage == 1) {
                viewModelScope.async {
                    try {
                        apiService.fetchHotStockGuessing(CommonConfig.INSTANCE.rrpMammonSubUrl, this@StockClueViewModel.ticker!!)
                    }catch (e: Exception) {
                        e.printStackTrace()
                        null
                    }
                }
            }else null

            val newsBean = newsDeferred.await()
            val guessBean = guessDeferred?.await()

            val count = newsBean?.informationList?.count ?: 0
            if(count > 0) {
                val tempList = mutableListOf<MultiItemEntity>()
                newsBean!!.informationList.information.forEachIndexed { index, stockNewsBean ->
                    if(!idSet.contains(stockNewsBean.infoId)) {
                        // The position index is kept only for page-1 items.
                        val i: Int? = if(curPage == 1) index else null
                        // Items without an image use type 3; items with one use type 4.
                        val type = if (stockNewsBean.imageUrl.isNullOrEmpty()) 3 else 4
                        tempList.add(StockNewsInfo(type, stockNewsBean.infoId, stockNewsBean.infoUrl, TimeUtils.getDayFromTodayString(stockNewsBean.publishTimestamp, true),
                                stockNewsBean.source ?: "--", stockNewsBean.title ?: "--", stockNewsBean.readCount, stockNewsBean.imageUrl, i, stockNewsBean.isCopyrightLock))

                        idSet.add(stockNewsBean.infoId)
                    }
                }

                //内容需要添加竞猜的元数据
                val canBet = guessBean?.data?.whetherOption == true
                if(canBet) {
                    // With five new items, the guess entry goes to index 2 and becomes the third
                    // item. With two or fewer, it is appended at the end.
                    if(tempList.size > 2) {
                        tempList.add(2, StockGuessBean())
                    }else {
                        tempList.add(StockGuessBean())
                    }
                }

                dataList.addAll(tempList)
                // The total uses the server's count, not tempList's size after duplicates are
                // dropped.
                setList(dataList, count + topClueCount)
            }
        })
    }

    private fun formatStockMonitorHint(countInfos: StockClueStatBean?) : String {
        val countWeek = countInfos?.clueNumInWeek ?: 0
        val countMonth = countInfos?.clueNumInMonth ?: 0
        val countQuarter = countInfos?.clueNumInQuarter ?: 0

        // Uses the shortest window with a positive count. For example, week 0 and month 3 give the
        // one-month text with 3. When all counts are zero or the stats are null, the no-events
        // text is used.
        return when {
            countWeek > 0 -> {
                "今日无重大事件，近一周有${countWeek}条线索"
            }

            countWeek <= 0 && countMonth > 0 -> {
                "今日无重大事件，近一月有${countMonth}条线索"
            }

            countWeek <= 0 && countMonth <=0 && countQuarter > 0 -> {
                "今日无重大事件，近三月有${countQuarter}条线索"
            }

            countWeek <= 0 && countMonth <=0 && countQuarter <=0 -> {
                "近期无重大事件"
            }

            else -> ""
        }
    }

    /**
     * Resets the data for a new ticker. Posting null clears observers' signal groups before the
     * next request fills them again.
     */
    fun syncData(ticker: String, name: String?) {
        this.ticker = ticker
        this.name = name

        dataList.clear()
        stockClueResource.postValue(null)
    }
}
