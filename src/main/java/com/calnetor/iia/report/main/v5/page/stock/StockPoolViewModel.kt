/*
 * Loads pages of the stock pool list from the report service and holds the sort column and
 * direction sent with each request. Header clicks move the sort state through a cycle of down, up
 * and unsorted. The fragment then reads obtainSortIconRes to pick the arrow icon. Fetched beans
 * get display strings filled in before they are handed to the paging base class.
 */
package com.calnetor.iia.report.main.v5.page.stock

import com.calnetor.iia.module_common.CommonConfig
import com.calnetor.iia.module_common.base.viewmodel.BasePageViewModel
import com.calnetor.iia.module_common.ext.callNetwork
import com.calnetor.iia.module_common.manager.time.IiaTimeManager
import com.calnetor.iia.module_common.net.ApiServiceGenerator
import com.calnetor.iia.module_common.utils.NumberFormatUtils
import com.calnetor.iia.report.R
import com.calnetor.iia.report.common.net.ReportServiceKt
import com.calnetor.iia.report.main.v5.bean.StockPoolBean
import java.util.Locale

class StockPoolViewModel : BasePageViewModel<StockPoolBean>() {
    /**
     * Built on first use, so no service is created until a request runs.
     */
    private val api: ReportServiceKt by lazy {
        ApiServiceGenerator.createService(ReportServiceKt::class.java)
    }

    var sortField: String = SORT_FIELD_INDATE
    var sortType: String = SORT_TYPE_DOWN


    override fun startRequest(page: Int) {
        fetchStockPoolList(page)
    }

    private fun fetchStockPoolList(pageNow: Int) {
        // callNetwork receives the request block and a second block that passes an empty list to
        // onNewDataList.
        callNetwork({
            val response = api.fetchStockPoolList(CommonConfig.INSTANCE.rrpMammonSubUrl,
                    "TRUMP_AI_PAPER_D", sortField, sortType, pageNow)
            // One formatter serves every item in the response; a null inDate becomes 0L and
            // formats as the date of time zero.
            val safeDateFomat = IiaTimeManager.getSafeDateFomat(Locale.CHINA, "yyyy-MM-dd")
            val dataList = response.data?.list
                    ?.map {
                        // apply fills the string fields on the fetched beans and returns those
                        // same objects; a missing highestRet or inPrice is formatted as 0.0.
                        it.apply {
                            highestRetStr = NumberFormatUtils.anyNumber2StringWithPercentCheckNull(highestRet
                                    ?: 0.0, true)
                            inDateStr = safeDateFomat.format((inDate ?: 0L))
                            inPriceStr = NumberFormatUtils.anyNumber2StringWithUnit(inPrice ?: 0.0, false, 2)
                        }
                    }
                    ?.toMutableList() ?: mutableListOf()
            // the first page replaces what was loaded before
            if (pageNow <= 1) {
                (list as? MutableList<StockPoolBean>)?.clear()
            }
            onNewDataList(dataList, Int.MAX_VALUE)
        }, { onNewDataList(mutableListOf(), Int.MAX_VALUE) })
    }

    /*
    * 点击入池日期 按时间逆序
    * */
    fun sortToInDate() {
        // Switching from another column resets the type to the default, so the first click on a
        // new column gives down; from the initial inDate/down state, the first date click gives
        // up.
        if (sortField != SORT_FIELD_INDATE) {
            sortField = SORT_FIELD_INDATE
            sortType = SORT_TYPE_DEFAULT
        }
        sortTypeChange()
    }

    /*
    * 点击涨跌幅 按涨幅逆序
    * */
    fun sortToHighestRet() {
        if (sortField != SORT_FIELD_HIGHESTRET) {
            sortField = SORT_FIELD_HIGHESTRET
            sortType = SORT_TYPE_DEFAULT
        }
        sortTypeChange()
    }

    private fun sortTypeChange() {
        // For the date header, starting from inDate/down: up, then SORT_FIELD_NONE with the
        // default type, then the field is reset and the type returns to down.
        sortType = when {
            sortType == SORT_TYPE_DOWN -> SORT_TYPE_UP //逆序
            sortType == SORT_TYPE_UP -> {
                sortField = SORT_FIELD_NONE
                SORT_TYPE_DEFAULT
            }
            else -> SORT_TYPE_DOWN //斜向下 逆序
        }
    }

    fun obtainSortIconRes(): Int {
        return when {
            sortType == SORT_TYPE_DOWN -> R.drawable.report_ic_sort_below
            sortType == SORT_TYPE_UP -> R.drawable.report_ic_sort_top
            else -> R.drawable.report_ic_sort_default
        }
    }

    companion object {
        const val SORT_FIELD_INDATE = "inDate" //入池日期
        const val SORT_FIELD_HIGHESTRET = "highestRet" //涨跌幅

        const val SORT_TYPE_DOWN = "down" //逆序
        const val SORT_TYPE_UP = "up" //正序
        const val SORT_TYPE_DEFAULT = "" //默认

        const val SORT_FIELD_NONE = "" //不排序
    }

}
