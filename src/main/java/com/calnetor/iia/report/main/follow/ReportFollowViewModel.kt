/*
 * Builds each page of the follow feed on an IO coroutine. Page 1 first reads the user's followed
 * analysts. It then adds either one empty-state cell or one analyst header cell, and stores the
 * analysts' cids as the comma-joined authorIds. Each page fetches 20 reports for those authors and
 * adds coloured HTML price-change text to items that have a stock name. It then passes the list to
 * onNewDataList, and any exception goes to onFail. Later pages reuse the authorIds stored by page
 * 1, so page 1 must load first.
 */
package com.calnetor.iia.report.main.follow

import androidx.lifecycle.viewModelScope

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.calnetor.common_cloud.user.User
import com.calnetor.iia.module_common.CommonConfig
import com.calnetor.iia.module_common.base.viewmodel.BasePageViewModel
import com.calnetor.iia.module_common.utils.NumberFormatUtils
import com.calnetor.iia.report.common.bean.AnalystNetBean
import com.calnetor.iia.report.common.bean.ReportListBean
import com.calnetor.iia.report.common.net.ReportServiceKt
import com.calnetor.iia.report.common.service.AnalystFollowService
import com.calnetor.iia.report.main.follow.model.AnalystHeaderCellBean
import com.calnetor.iia.report.main.follow.model.ReportFollowCellEnum

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ReportFollowViewModel : BasePageViewModel<MultiItemEntity>() {

    private val apiService: ReportServiceKt by lazy {
        createApiService()
    }

    /**
     * This can be null. If it is, analystList stays empty and a logged-in user gets the empty
     * cell.
     */
    private val followService: AnalystFollowService? by lazy {
        createFollowService()
    }

    /**
     * The loading state is shown only for the first page. The fetch itself reads curPage, not
     * page.
     */
    override fun startRequest(page: Int) {
        if (page == 1){
            loading()
        }
        requestReportFeedList()
    }
    /**
     * Both fields are filled on page 1 and kept for the following pages.
     */
    private val analystList = mutableListOf<AnalystNetBean.ItemBean>()
    private var authorIds = ""

    private fun requestReportFeedList() {
        viewModelScope.launch(Dispatchers.IO) {

            val dataList = mutableListOf<MultiItemEntity>()
            try {
                if (curPage == 1) {
                    analystList.clear()

                    // Logged-out users see only the empty cell. The empty authorIds then skips the
                    // network call below.
                    if (!User.INSTANCE.isLogin()) {
                        authorIds = ""
                        dataList.add(MultiItemEntity { ReportFollowCellEnum.EMPTY_FOLLOW.ordinal })
                    } else {
                        followService?.fetchFollowAnalystList()?.run {
                            if (isNotEmpty()) {
                                analystList.addAll(this)
                            }
                        }
                        // Followed analysts with cids "a" and "b" give authorIds "a,b".
                        authorIds = if (analystList.isEmpty()) {
                            dataList.add(
                                MultiItemEntity { ReportFollowCellEnum.EMPTY_FOLLOW.ordinal }
                            )
                            ""
                        } else {
                            // toMutableList copies the list, so clearing analystList on the next
                            // page-1 load does not change this header.
                            dataList.add(AnalystHeaderCellBean(analystList.toMutableList()))
                            analystList.map { it.cid }.joinToString(",")
                        }
                    }
                }

                // This also covers later pages when page 1 found no authors: an empty list is sent
                // with 1 and no request is made.
                if (authorIds.isEmpty()) {
                    onNewDataList(dataList, 1)
                    return@launch
                }

                val baseResBean = apiService.fetchReportFeedList(
                    CommonConfig.INSTANCE.adventureSubUrl,
                    authorIds,
                    curPage,
                    20
                )

                // Any code other than 1 adds no reports. The page still finishes, holding only
                // what page 1 added.
                if (baseResBean.code == 1) {
                    baseResBean.data?.run {

                        dataList.addAll(list.map {
                            val stockInfo = it.data.stockInfo
                            if (!stockInfo?.stockName.isNullOrEmpty() && stockInfo != null) {
                                val percent = NumberFormatUtils.anyNumber2StringWithPercent(stockInfo.priceDelta, true)
                                // The ±0.00001 band treats tiny changes as zero. For example, 0.5
                                // gets the first colour, -0.00002 the second, and 0.000005 is
                                // shown as grey "0.00%".
                                val color = if (stockInfo.priceDelta > 0.00001) {
                                    "<font color='#FF4439'>$percent</font>"
                                } else if (stockInfo.priceDelta < -0.00001) {
                                    "<font color='#17B449'>$percent</font>"
                                } else {
                                    "<font color='#999999'>0.00%</font>"
                                }
                                // Two spaces separate the stock name from the coloured percentage.
                                it.data.stockInfoStr = "${stockInfo.stockName}  $color"
                            }
                            it.data
                        })
                    }
                }
                // The second argument is the response total plus 1, or 1 when data is null.
                onNewDataList(dataList, (baseResBean.data?.total ?: 0) + 1)
            } catch (e: Exception) {
                e.printStackTrace()
                onFail()
            }
        }
    }
}
