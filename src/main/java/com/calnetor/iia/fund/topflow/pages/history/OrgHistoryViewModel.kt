/*
 * Loads pages of organisation history from the funds API and turns them into list rows, putting a
 * date title row before the first item of each trade date. A map kept across pages records which
 * dates already have a title, so a date that continues onto the next page gets no second title; a
 * request for page 1 clears that map. Each page's rows, or an empty list on failure, are passed to
 * onNewDataList from the base page class.
 */
package com.calnetor.iia.fund.topflow.pages.history

import androidx.lifecycle.MutableLiveData
import com.calnetor.iia.fund.common.FundClient
import com.calnetor.iia.fund.common.FundsApiService
import com.calnetor.iia.module_common.CommonConfig
import com.calnetor.iia.module_common.base.viewmodel.BasePageViewModel
import com.calnetor.iia.module_common.ext.callNetwork
import com.calnetor.iia.module_common.utils.NumberFormatUtils

class OrgHistoryViewModel: BasePageViewModel<ListBean>() {

    private val api: FundsApiService by lazy {
        FundClient.INSTANCE.retrofit.create(FundsApiService::class.java)
    }

    /**
     * An insertion-ordered map used as a set of trade dates that already have a title; every value
     * stored is null.
     */
    private val groupResource: MutableLiveData<MutableMap<String, Any?>> by lazy {
        MutableLiveData<MutableMap<String, Any?>>()
    }

    init {
        groupResource.value = LinkedHashMap()
    }

    override fun startRequest(page: Int) {
        if (page == 1) {
            groupResource.value?.clear()
        }
        fetchHistoryList(page)
    }

    private fun fetchHistoryList(pageNow: Int) {
        callNetwork({
            val responseList = api.fetchOrgHistoryList(CommonConfig.INSTANCE.rrpMammonSubUrl, pageNow).data
            val list = responseList?.list?.let { tempList ->
                val sortMap = groupResource.value
                val result = ArrayList<ListBean>()
                tempList.forEachIndexed { index, org ->
                    org.predictRetStr = NumberFormatUtils.anyNumber2StringWithPercentCheckNull(org.predictRet ?: 0.0, true)
                    // Joins the tags with single spaces, so [A, B] becomes "A B"; no tags give an
                    // empty string.
                    org.tagsStr = StringBuffer().apply {
                        org.tags?.forEach { tag ->
                            if (this.isNotEmpty()) {
                                this.append(" ")
                            }
                            append(tag)
                        }
                    }.toString()
                    // The index restarts at 0 on each page, so positions count from the start of
                    // the page.
                    org.position = index
                    // a date title goes before the first item of each trade date
                    val tradeDate = org.tradeDate.orEmpty()
                    // Dates [d1, d1, d2] on page 1 give: title d1, item, item, title d2, item. If
                    // page 2 then starts with d2, no new title is added.
                    if (sortMap?.containsKey(tradeDate) != true) {
                        result.add(ListBean(ListBean.ITEM_TYPE_TITLE, tradeDate))
                        sortMap?.put(tradeDate, null)
                    }
                    result.add(ListBean(ListBean.ITEM_TYPE_CONTENT, org).apply {
                        position = index
                    })
                }
                result.toMutableList()
            } ?: ArrayList()
            onNewDataList(list, Int.MAX_VALUE)
        }) {
            // On failure, an empty list is delivered in place of the page.
            onNewDataList(ArrayList(), Int.MAX_VALUE)
        }
    }
}
