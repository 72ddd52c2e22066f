/*
 * Loads self-clue monitor items for the user's self-selected stocks, page by page, for one
 * sentiment type. startRequest resets state on page 1 and calls requestSelfClueList, which
 * collects stock codes for the current group from ISelfStockService and posts them with the
 * excluded tickers and page size. Each returned item gets a formatted price, percent and color,
 * and its ticker joins excludeStockList so later pages skip it. Whether more pages remain depends
 * on whether a full page came back.
 */
package com.calnetor.iia.news.selfclue.child

import androidx.core.content.ContextCompat
import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.common_utils.Utils
import com.calnetor.iia.module_common.CommonConfig
import com.calnetor.iia.module_common.base.viewmodel.BasePageViewModel
import com.calnetor.iia.module_common.ext.callNetwork
import com.calnetor.iia.module_common.utils.NumberFormatUtils
import com.calnetor.iia.news.R
import com.calnetor.iia.news.common.bean.SelfClueMonitorBean
import com.calnetor.iia.news.common.bean.SelfClueMonitorPostBean
import com.calnetor.iia.news.common.net.IServiceKt
import com.calnetor.iia.news.selfclue.SelfClueSentimentEnum
import com.calnetor.iia.news.utils.StockClueHelper
import com.calnetor.irr.rrp_api.selfstock.ISelfStockService
import com.calnetor.irr.rrp_api.selfstock.bean.SelfStockGroupBean

class SelfClueChildViewModel(val sentimentType: SelfClueSentimentEnum) : BasePageViewModel<SelfClueMonitorBean>() {

    companion object {
        /**
         * Sent as the page size and used as the threshold for a full page.
         */
        private const val MAX_PAGE_SIZE = 10
    }

    /**
     * Set by the fragment; when it is null the group id falls back to -1, which selects all self
     * stocks.
     */
    var curGroup: SelfStockGroupBean? = null

    /**
     * Resolved lazily through ARouter; if it is null the stock list is empty and the request ends
     * in onNoData.
     */
    private val selfstockService: ISelfStockService? by lazy {
        ARouter.getInstance().navigation(ISelfStockService::class.java)
    }

    private val apiService: IServiceKt by lazy {
        IServiceKt.createApiService()
    }

    // tickers already loaded, excluded from the next page request
    private val excludeStockList: MutableList<String> = ArrayList()

    /**
     * Page 1 clears the list and the exclusion list; later pages keep excludeStockList so the
     * server leaves out stocks already shown.
     */
    override fun startRequest(page: Int) {
        if (page == 1) {
            clean()
            loading()
            excludeStockList.clear()
        }
        requestSelfClueList()
    }

    private fun requestSelfClueList() {
        callNetwork({
            val stockList = formatCurGroupStocks()
            // Without any stock codes no network call is made.
            if (stockList.isEmpty()) {
                onNoData()
                return@callNetwork
            }

            val newMessageList = mutableListOf<SelfClueMonitorBean>()
            val postBean = SelfClueMonitorPostBean(excludeStockList, stockList, sentimentType.sentiment, MAX_PAGE_SIZE)
            val rst = apiService.fetchSelfClueList(CommonConfig.INSTANCE.rrpInfoSubUrl, postBean)

            if (rst.code == 1) {

                rst.data?.let {
                    for (stockClueMessageBean in it) {
                        // A missing lastPrice or chgPct is shown as "--".
                        stockClueMessageBean.formatPrice = if (stockClueMessageBean.lastPrice != null) {
                            NumberFormatUtils.number2Round(stockClueMessageBean.lastPrice!!)
                        } else "--"
                        stockClueMessageBean.formatChgPct = if (stockClueMessageBean.chgPct != null) {
                            NumberFormatUtils.anyNumber2StringWithPercent(stockClueMessageBean.chgPct!!, true)
                        } else "--"
                        // Positive chgPct picks color_R7, negative picks color_G3, and zero or
                        // null picks color_H20; for example 1.2 gives color_R7.
                        stockClueMessageBean.chgColor = ContextCompat.getColor(Utils.getContext(),
                                stockClueMessageBean.chgPct?.let { chgPct ->
                                    if (chgPct > 0) {
                                        R.color.color_R7
                                    } else if (chgPct < 0) {
                                        R.color.color_G3
                                    } else {
                                        R.color.color_H20
                                    }
                                } ?: R.color.color_H20
                        )

                        stockClueMessageBean.groups?.let { groups ->
                            for (group in groups) {
                                StockClueHelper.formatClueExtraData(group.clues)
                            }
                        }

                        // Items without a ticker are still shown but never added to the exclusion
                        // list.
                        stockClueMessageBean.ticker?.let { ticker ->
                            excludeStockList.add(ticker)
                        }
                        newMessageList.add(stockClueMessageBean)
                    }
                }
                // A short page is the last one, and the total is the list size before this page
                // plus the new items; page 2 with 10 existing and 4 new gives 14. A full page
                // passes Int.MAX_VALUE so that loading can continue.
                if (newMessageList.size < MAX_PAGE_SIZE) {
                    onNewDataList(newMessageList, (if (curPage != 1) {
                        list?.size ?: 0
                    } else {
                        0
                    }) + newMessageList.size)
                } else {
                    onNewDataList(newMessageList, Int.MAX_VALUE)
                }
            } else {
                // On a non-success code, existing rows are kept with their size, and an empty list
                // shows the no-data state.
                if (list == null || list?.isEmpty() == true) {
                    onNoData()
                } else {
                    setList(list, list?.size ?: 0)
                }
            }
        }, {
            // Request failure shows the no-data state.
            onNoData()
        })
    }

    private fun formatCurGroupStocks(): List<String> {
        val gid = curGroup?.groupId ?: -1L
        // Group id -1 reads every self stock, any other id reads that group; codes are
        // de-duplicated with their first order kept.
        val allSelfCodeList = if (gid == -1L) {
            selfstockService?.selfStocks
        } else {
            selfstockService?.getSelfStockList(gid)
        }

        return allSelfCodeList?.map {
            it.stockBean.code
        }?.distinct() ?: emptyList()

    }

}
