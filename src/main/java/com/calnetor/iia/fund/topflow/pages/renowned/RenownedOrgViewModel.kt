/*
 * Loads one tab's organisation recommendations page by page and feeds them to the base paging view
 * model. Each response is changed in place before delivery: percent text for the predicted return,
 * space-joined tag text, and a zero-based position per item, which the wrapper later passes to the
 * card. A failed call is reported as an empty page, so the list sees the same call either way.
 */
package com.calnetor.iia.fund.topflow.pages.renowned

import com.calnetor.iia.fund.common.FundClient
import com.calnetor.iia.fund.common.FundsApiService
import com.calnetor.iia.fund.common.beans.OrgBean
import com.calnetor.iia.module_common.CommonConfig
import com.calnetor.iia.module_common.base.viewmodel.BasePageViewModel
import com.calnetor.iia.module_common.ext.callNetwork
import com.calnetor.iia.module_common.utils.NumberFormatUtils
import retrofit2.create

class RenownedOrgViewModel(private val tabId: String) : BasePageViewModel<OrgBean>() {

    /**
     * The Retrofit service is created on the first request.
     */
    private val api by lazy {
        FundClient.INSTANCE.retrofit.create<FundsApiService>()
    }

    override fun startRequest(page: Int) {
        // Only the first page shows loading; later pages load silently.
        if (page == 1) {
            loading()
        }
        fetchOrgList(page)
    }

    private fun fetchOrgList(pageNow: Int) {
        callNetwork({
            val response = api.fetchOrgRecommendList(CommonConfig.INSTANCE.rrpMammonSubUrl, tabId, pageNow)
            val list = response.data?.list
            val handleListData: List<OrgBean> = if (list != null) {
                // The index restarts at 0 for every page, so the items of page 2 get positions 0,
                // 1, 2… again.
                var index = 0
                list.forEach {
                    // A null predictRet is formatted as 0.0.
                    it.predictRetStr = NumberFormatUtils.anyNumber2StringWithPercentCheckNull(it.predictRet ?: 0.0, true)
                    val tags = it.tags
                    var label = ""
                    if (tags != null) {
                        // Tags are joined with single spaces, so ["A","B","C"] gives "A B C"; null
                        // or empty tags leave the label as "".
                        val strBuffer = StringBuffer()
                        tags.forEach { tag ->
                            if (strBuffer.isNotEmpty()) {
                                strBuffer.append(" ")
                            }
                            strBuffer.append(tag)
                        }
                        label = strBuffer.toString()
                    }
                    it.tagsStr = label
                    it.position = index
                    index++
                }
                list
            } else {
                arrayListOf<OrgBean>()
            }
            onNewDataList(handleListData, Int.MAX_VALUE)
        }, {
            // A failure delivers an empty list in the same way as a response with no list.
            onNewDataList(arrayListOf(), Int.MAX_VALUE)
        })
    }
}
