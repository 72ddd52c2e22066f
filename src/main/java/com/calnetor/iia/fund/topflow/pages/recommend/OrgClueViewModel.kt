/*
 * Loads the recommend feed one page at a time and turns the responses into a flat list of typed
 * rows for the paging base view model. Page 1 fetches an org recommend list alongside the clue
 * page, while later pages fetch only clues. Rows are built in order: an org block (type 0), then a
 * divider (type 1) when both parts have entries, then clue rows (type 2) with a formatted time, a
 * title and an absolute position. All rows are handed to onNewDataList.
 */
package com.calnetor.iia.fund.topflow.pages.recommend

import androidx.lifecycle.viewModelScope
import com.calnetor.common_utils.Utils
import com.calnetor.common_utils.log.LogUtils
import com.calnetor.common_utils.text.CenteredImageSpan
import com.calnetor.common_utils.text.RichTextUtils
import com.calnetor.iia.fund.R
import com.calnetor.iia.fund.common.FundClient
import com.calnetor.iia.fund.common.FundsApiService
import com.calnetor.iia.module_common.CommonConfig
import com.calnetor.iia.module_common.base.viewmodel.BasePageViewModel
import com.calnetor.iia.module_common.ext.callNetwork
import com.calnetor.iia.module_common.utils.NumberFormatUtils
import com.calnetor.iia.module_common.utils.TimeUtils
import kotlinx.coroutines.async

class OrgClueViewModel : BasePageViewModel<ListBean>() {

    /**
     * The Retrofit service is created on first use, so the first request builds it.
     */
    private val api: FundsApiService by lazy {
        FundClient.INSTANCE.retrofit.create(FundsApiService::class.java)
    }

    override fun startRequest(page: Int) {
        fetchOrgClueList(page)
    }

    private fun fetchOrgClueList(pageNow: Int) {
        callNetwork({
            // 先请求
            val orgRsp = if (pageNow == 1) {
                // Both requests start before either is awaited, so they run at the same time. A
                // failed org request becomes null and does not drop the clue page.
                viewModelScope.async {
                    try {
                        api.fetchOrgRecommendList(CommonConfig.INSTANCE.rrpMammonSubUrl, "", 1, 5)
                    } catch (e: Exception) {
                        null
                    }
                }
            } else {
                null
            }
            val clueRsp = viewModelScope.async {
                try {
                    api.fetchOrgClueList(CommonConfig.INSTANCE.rrpMammonSubUrl, pageNow)
                } catch (e: Exception) {
                    // Rethrowing keeps a clue failure fatal. It surfaces at clueRsp.await() below,
                    // unlike the org call.
                    throw e
                }
            }
            // 再分别解析
            val orgRspRes = orgRsp?.await()
            val clueRspRes = clueRsp.await()

            if (pageNow == 1) {
                // Page 1 clears the old rows only after both responses arrive, so a clue failure
                // throws before reaching this clean().
                clean()
            }
            val data = arrayListOf<ListBean>()
            // Counts header rows as negative numbers (0, -1 or -2), so subtracting it below adds
            // them to the position offset.
            var index = 0 // 索引
            orgRspRes?.data?.list?.let {
                if (it.isNotEmpty()) {
                    for (bean in it) {// 组装
                        // A missing predictRet is formatted as 0.0.
                        bean.predictRetStr = NumberFormatUtils.anyNumber2StringWithPercentCheckNull(bean.predictRet ?: 0.0, true)
                        // Joins tags with single spaces, so ["a", "b"] becomes "a b". Missing tags
                        // give an empty string.
                        bean.tagsStr = StringBuffer().apply {
                            bean.tags?.forEach {
                                if (this.isNotEmpty()) {
                                    append(" ")
                                }
                                append(it)
                            }
                        } . toString()
                    }
                    data.add(ListBean(0, orgRspRes!!.data!!))
                    index--
                    LogUtils.i("org_clue_index offset=$index")
                }
            }
            clueRspRes?.data?.let {
                val clueData = clueRspRes!!.data!!
                clueData.list?.let {
                    if (pageNow == 1 && it.isNotEmpty()) {
                        // The divider is added only when the org block above was added, so only on
                        // page 1 with both lists non-empty.
                        if (!orgRspRes?.data?.list.isNullOrEmpty()) {
                            data.add(ListBean(1, null))
                            index--
                            LogUtils.i("org_clue_index offset=$index")
                        }
                    }
                    // Example: list holds 10 rows and index is -2, so the first new clue gets
                    // position 12. On later pages index stays 0, so positions continue from
                    // list.size.
                    val oldListLen = if (list.isNullOrEmpty()) {
                        0
                    } else {
                        list!!.size - index
                    }
                    LogUtils.i("org_clue_index oldListLen=$oldListLen")
                    // This loop's index shadows the header counter and is the clue's place within
                    // this page.
                    for ((index, bean) in it.withIndex()) {// 组装
                        bean.publishTimeStr = TimeUtils.formatDateByCompareNow(bean.publishTime ?: 0)
                        val info = RichTextUtils.MultiBuilder(Utils.getContext())
                        // Only an explicit false adds the VIP icon; a null flag shows none.
                        if (bean.free == false) {
                            info.appendSpanList(
                                    "[image]",
                                    CenteredImageSpan(Utils.getContext(), R.drawable.dy_fund_ic_vip)
                            )
                            info.appendText(" ")
                        }
                        bean.titleStr = info.appendText(bean.title).build()
                        val listBean = ListBean(2, bean)
                        listBean.position = oldListLen + index
                        // Marks only the final clue of the last page.
                        if (clueData.isLastPage == true && index == it.size - 1) {
                            listBean.isLastItem = true
                        }
                        data.add(listBean)
                    }
                }
            }
            onNewDataList(data, Int.MAX_VALUE)
        }, {
            // On failure an empty list is still passed to onNewDataList.
            onNewDataList(arrayListOf(), Int.MAX_VALUE)
        })
    }
}
