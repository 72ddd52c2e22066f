/*
 * Builds a paged report list that opens with a hot-stock card and continues with feed items, with
 * two background requests sharing one mutable list. On the first page the list is cleared, and
 * then the card request and the feed request run at the same time on the IO dispatcher. Later
 * pages fetch only the feed. Each request changes the list and publishes it while holding a lock
 * on that list, so whichever request finishes second sees the other's items. The card always ends
 * up first, and the feed total saved by the feed request is reused when the card publishes.
 */
package com.calnetor.iia.report.main.recommend

import androidx.core.content.ContextCompat
import androidx.lifecycle.viewModelScope
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.calnetor.common_utils.Utils
import com.calnetor.iia.module_common.CommonConfig
import com.calnetor.iia.module_common.base.viewmodel.BasePageViewModel
import com.calnetor.iia.module_common.manager.time.IiaTimeManager
import com.calnetor.iia.module_common.utils.NumberFormatUtils
import com.calnetor.iia.report.R
import com.calnetor.iia.report.common.bean.ReportListBean
import com.calnetor.iia.report.common.net.ReportServiceKt
import com.calnetor.iia.report.main.recommend.model.HotStockCardBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Locale

class ReportRecommendViewModel : BasePageViewModel<MultiItemEntity>() {
    private val apiService: ReportServiceKt by lazy { initRetrofit(useCache = true) }
    private val reportList by lazy { mutableListOf<MultiItemEntity>() }
    /**
     * Holds the latest feed total sent by the server and is reset to the large placeholder each
     * time page one restarts.
     */
    private var feedTotal = Int.MAX_VALUE / 2
    /**
     * The page argument is not read; curPage decides both whether to reset and which feed page to
     * fetch.
     */
    override fun startRequest(page: Int) {
        if (curPage == 1) {
            loading()
            // Clearing and resetting happen under the same lock that the request coroutines take.
            synchronized(reportList) {
                reportList.clear()
                feedTotal = Int.MAX_VALUE / 2
            }
            requestHotStockReport()
        }
        requestReportFeedList()
    }

    private fun requestHotStockReport() {
        viewModelScope.launch(Dispatchers.IO) {
            // Any exception makes the card data null, and the card is still added and published,
            // just without stocks.
            val reportListData = try {
                val data = apiService.fetchReportHotStock(CommonConfig.INSTANCE.adventureSubUrl).data
                data?.onEach {
                    it.chgPctStr = NumberFormatUtils.anyNumber2StringWithPercent(it.chgPct, true)
                    // Zero counts as a rise, so a chgPct of 0 gets the up arrow and the R7 color.
                    if (it.chgPct >= 0) {
                        it.arrowIcon = R.drawable.report_ic_up_arrow
                        it.chgPctColor =
                            ContextCompat.getColor(Utils.getContext(), R.color.color_R7)
                    } else {
                        it.arrowIcon = R.drawable.report_ic_down_arrow
                        it.chgPctColor =
                            ContextCompat.getColor(Utils.getContext(), R.color.color_G3)
                    }
                }
            } catch (e: Exception) {
                null
            }
            // The card's time label is the server timestamp formatted as hours and minutes.
            val currentTime = IiaTimeManager.safeFormat(
                Locale.CHINA,
                "HH:mm",
                IiaTimeManager.getServerTimeStamp()
            )
            synchronized(reportList) {
                // If the feed has already added items, the card is inserted in front of them;
                // otherwise it goes into the empty list, so it leads either way.
                reportList.firstOrNull()?.run {
                    reportList.add(0, HotStockCardBean(reportListData, currentTime))
                } ?: run {
                    reportList.add(HotStockCardBean(reportListData, currentTime))
                }
                // A total of Int.MAX_VALUE / 2 presumably keeps the page from being treated as
                // complete while only the card is loaded; once the feed has arrived, its real total is used.
                setList(reportList, feedTotal)
            }
        }
    }

    private fun requestReportFeedList() {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val listTmp = mutableListOf<ReportListBean.ReportBean.DataBean>()
                val data = apiService.fetchHotReportFeedList(
                    CommonConfig.INSTANCE.adventureSubUrl,
                    curPage,
                    20
                )
                // A code other than 1, or a missing or empty list, adds nothing and publishes
                // nothing; only exceptions reach onNoData.
                if (data.code == 1 && data.data != null && data.data?.list?.isNotEmpty() == true) {
                    listTmp.addAll(data.data!!.list.withIndex().map {
                        // Each item's data object is edited in place and then collected; for
                        // example, on page 3 the first item gets index 2 × 20 + 0 + 1 = 41.
                        it.value.data.also { data ->
                            data.stockInfo?.let { stockInfo ->
                                if (!stockInfo.stockName.isNullOrEmpty()) {
                                    val stockChangeRate =
                                        NumberFormatUtils.anyNumber2StringWithPercent(
                                            stockInfo.priceDelta,
                                            true
                                        )
                                    // A non-negative priceDelta wraps the percentage in one font
                                    // color and a negative one in another, which produces an HTML
                                    // string.
                                    val colorStock = if (stockInfo.priceDelta >= 0)
                                        "<font color='#ff4439'>$stockChangeRate</font>"
                                    else
                                        "<font color='#17B449'>$stockChangeRate</font>"
                                    data.stockInfoStr = "${stockInfo.stockName}  $colorStock"
                                }
                            }
                            // The displayed index is one-based and continues across pages,
                            // offset by the number of items on the earlier pages.
                            data.index = (curPage - 1) * 20 + it.index + 1
                        }
                    })
                    synchronized(reportList) {
                        reportList.addAll(listTmp)
                        // Saving the total lets a card that arrives later publish with this total
                        // instead of the placeholder.
                        feedTotal = data.data!!.total
                        setList(reportList, data.data!!.total)
                    }
                }
            } catch (e: Exception) {
                // Any exception here calls onNoData, and items already in the list stay.
                onNoData()
            }
        }
    }
}
