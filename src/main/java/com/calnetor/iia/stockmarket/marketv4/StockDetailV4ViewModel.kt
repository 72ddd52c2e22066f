/*
 * Keeps the detail screen's ordered stock list and a window over it: the current stock, its
 * previous and next neighbours, and which of up to three pager pages shows the current one.
 * setInitData must run before the list or the window is read. Page moves reach setCurStockPos,
 * which shifts the window by one stock. getStockBeanByPage then answers for each page relative to
 * curStockPagePos. nextPage and prePage post a step of one through pageChange for the page wrapper
 * to carry out.
 */
package com.calnetor.iia.stockmarket.marketv4

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.iia.stockmarket.marketv3.common.TransactionTrendViewModel
import com.calnetor.iia.stockmarket.marketv3.stock.StockDetailViewModel
import com.calnetor.iia.stockmarket.marketv3.stock.history.StockHistoryManager
import com.calnetor.irr.rrp_api.servicestock.IStockTableService
import com.calnetor.irr.rrp_api.servicestock.bean.StockBean
import kotlin.math.abs

class StockDetailV4ViewModel : ViewModel() {
    /**
     * Resolved on first use. If it is null, no ticker resolves and the stock list stays empty.
     */
    private val stockTableService by lazy {
        ARouter.getInstance().navigation(IStockTableService::class.java)
    }

    // 只是用于控制页面的初始化, 后续的交互都有curStockData来控制
    var stockDataList = MutableLiveData<List<StockBean>>()
    /**
     * Page, from 0 to 2, that shows curStockData. It is 1 unless the window sits at either end of
     * the list.
     */
    var curStockPagePos = 1
    // 当滑动到一个新页面时, 页面的改变信息
    // 在切换页, 通过修改curStockData来切换股票
    val pageChange = MutableLiveData<Int>()
    // 当发生页面切换之后, 来通知界面进行变更
    val onPageChanged = MutableLiveData<Boolean>()
    // 需要更新的viewModel
    var trendViewModelData = MutableLiveData<TransactionTrendViewModel>()
    var detailViewModelData = MutableLiveData<StockDetailViewModel>()


    fun setInitData(curTicker: String, tickers: List<String>) {

        // Tickers the service cannot resolve are dropped, so indices follow the resolved list and
        // not the ticker list.
        val stocks: List<StockBean> = tickers.mapNotNull {
            stockTableService?.queryStock(it, null)
        }

        curStockData = stocks.find {
            it.code == curTicker
        }


        // If curTicker was not found, the index is 0 and analysisStockBeanData makes the first
        // stock current.
        val curStockPos = getCurStockIndex(stocks)
        analysisStockBeanData(curStockPos, stocks)
        // The view starts on page 1 (middle) unless there are too few stocks or the current one is
        // first, then the page index equals the stock index; if the current one is last, page 2.
        if (stocks.size <= 2 || curStockPos == 0) {
            curStockPagePos = curStockPos
        } else if (curStockPos == stocks.size - 1) {
            // Example: with 5 stocks and the current one at index 4, the current stock is on page
            // 2 and index 3 is on page 1.
            curStockPagePos = 2
        }

        stockDataList.value = stocks
    }

    /**
     * 0 until setInitData has published the list.
     */
    val stockCount: Int
        get() = stockDataList.value?.size ?: 0

    fun setCurStockPos(pos: Int) {
        try {
            // Example: recorded page 1 and new page 2 give i = 1, so the stock after the current
            // one becomes current. A jump of 2, or the same page again, only records pos.
            val i = pos - curStockPagePos
            if (abs(i) == 1) { //只处理相邻页滑动的情况
                val stockBeans = stockDataList.value
                analysisStockBeanData(getCurStockIndex() + i, stockBeans)
                onPageChanged.value = true
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        curStockPagePos = pos
    }

    var curStockData: StockBean? = null
        get() = field

    var preStockData: StockBean? = null
        get() = field

    var nextStockData: StockBean? = null
        get() = field


    /**
     * 根据当前位置解析出 上一个 当前 下一个股票信息
     */
    private fun analysisStockBeanData(index: Int, stockList: List<StockBean>?) {
        // getOrNull turns out-of-range indices into null, so the first stock has no previous stock
        // and the last has no next one.
        curStockData = stockList?.getOrNull(index)
        preStockData = stockList?.getOrNull(index - 1)
        nextStockData = stockList?.getOrNull(index + 1)
        //初始化前复权历史StockHistoryPrice
        StockHistoryManager.changeStoreStock(curStockData)
    }

    fun getStockBeanByPage(pagePos: Int): StockBean? {
        // With curStockPagePos 1, pages 0, 1 and 2 give pre, cur and next. With 0, page 2 is two
        // pages away and returns null.
        return when (pagePos - curStockPagePos) {
            -1 -> {
                preStockData
            }
            0 -> {
                curStockData
            }
            1 -> {
                nextStockData
            }
            else -> null
        }
    }

    fun nextLastPage(): Boolean {
        // With no current stock this returns true, which stops nextPage from posting and the
        // wrapper from rearranging pages.
        if (curStockData != null) {
            val last = stockDataList.value?.lastOrNull()
            return curStockData?.code == last?.code
        }
        return true
    }

    /**
     * Same check as nextLastPage, made against the first stock.
     */
    fun preFirstPage(): Boolean {
        if (curStockData != null) {
            val first = stockDataList.value?.firstOrNull()
            return curStockData?.code == first?.code
        }
        return true
    }

    fun nextPage() {
        if (!nextLastPage()) {
            // The page wrapper's observer consumes this and moves the pager by one page.
            pageChange.value = 1
        }
    }


    fun prePage() {
        if (!preFirstPage()) {
            pageChange.value = -1
        }
    }


    /**
     * 切换当前的股票, 用查询到的股票信息更新当前股票数据
     */
    fun switchCurStock(code: String) {
        // Fields are written into the existing curStockData object, which is the same instance
        // held in stockDataList, so the list entry changes too. Nothing happens if the lookup or
        // the current stock is null.
        stockTableService?.queryStock(code, null)?.let { stockBean ->
            curStockData?.run {
                this.code = code
                name = stockBean.name
                status = stockBean.status
                secid = stockBean.secid
                currency = stockBean.currency
                industryId = stockBean.industryId
                industryName = stockBean.industryName
                market = stockBean.market
                pinyin = stockBean.pinyin
                type = stockBean.type
            }
        }
    }

    private fun getCurStockIndex(stockList: List<StockBean>? = null): Int {
        // The last matching code wins. When nothing matches the result is 0, so an unknown current
        // stock is treated as the first.
        var index = 0
        val list = stockList ?: stockDataList.value
        list?.forEachIndexed { i, stockBean ->
            if (stockBean.code == curStockData?.code) {
                index = i
            }
        }
        return index
    }
}
