/*
 * Runs the fund search off the main thread and posts the rows for the fund tab: a section title,
 * then the first fund as a full FundsItemInfo and each later one as a FundsSimpleInfo. Raw numbers
 * are formatted here, with "--" for anything missing. Blank input or a failing search posts null;
 * a search that finds nothing posts an empty list.
 */
package com.calnetor.iia.search.v2.fund

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.calnetor.iia.module_common.utils.NumberFormatUtils
import com.calnetor.iia.search.v2.common.info.SearchSectionInfo
import com.calnetor.iia.search.v2.common.info.funds.FundsItemInfo
import com.calnetor.iia.search.v2.common.info.funds.FundsSimpleInfo
import com.calnetor.irr.rrp_api.fund.IFundService
import com.calnetor.irr.rrp_api.fund.bean.FundListBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The fund tab's search: the funds the fund service finds for the keyword (its fund search), the
 * best match in full and the others on one line each, under one section title.
 */
class FundsSearchViewModel : ViewModel() {

    /**
     * Looked up through ARouter on first use; if no fund service is registered it stays null and
     * every search posts an empty list.
     */
    private val fundService: IFundService? by lazy {
        ARouter.getInstance().navigation(IFundService::class.java)
    }

    /**
     * The rows of the last search; null or empty when nothing was found.
     */
    val resultListResource: MutableLiveData<MutableList<MultiItemEntity>?> by lazy {
        MutableLiveData()
    }

    fun doSearch(input: String?) {
        if (input.isNullOrBlank()) {
            resultListResource.postValue(null)
            return
        }
        // The work runs on the IO dispatcher, so results go out through postValue; the job ends
        // with the ViewModel's scope.
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val funds = fundService?.searchFundData(input)?.filterNotNull()
                val resultList = mutableListOf<MultiItemEntity>()
                // Without funds no section title is added, so the posted list is empty rather than
                // holding a lone title.
                if (!funds.isNullOrEmpty()) {
                    resultList.add(SearchSectionInfo("基金"))
                    funds.forEachIndexed { index, bean ->
                        resultList.add(if (index == 0) parseFundsItem(bean) else parseFundsSimple(bean))
                    }
                }
                resultListResource.postValue(resultList)
            } catch (ex: Exception) {
                ex.printStackTrace()
                resultListResource.postValue(null)
            }
        }
    }

    /**
     * A trade date of exactly ten characters keeps characters 5 to 9 (month and day of a
     * yyyy-MM-dd text) after "净值 "; any other length shows "净值 --". The net value is rounded to
     * four digits.
     */
    private fun parseFundsItem(bean: FundListBean.FundInfoBean): FundsItemInfo {
        return FundsItemInfo(
            ticker = bean.fundCode,
            name = bean.fundName ?: "--",
            fundType = bean.fundType ?: "--",
            netValue = bean.latestNetValue?.let { NumberFormatUtils.number2Round(it, 4) } ?: "--",
            tradeDate = bean.tradeDate?.let { if (it.length == 10) "净值 ${it.substring(5, 10)}" else null } ?: "净值 --",
            dayChange = formatPercent(bean.latestIncreaseValue),
            dayChangeValue = bean.latestIncreaseValue,
            yearChange = formatPercent(bean.increaseRecentYear),
            yearChangeValue = bean.increaseRecentYear
        )
    }

    private fun parseFundsSimple(bean: FundListBean.FundInfoBean): FundsSimpleInfo {
        return FundsSimpleInfo(
            ticker = bean.fundCode,
            name = bean.fundName ?: "--",
            fundType = bean.fundType ?: "--"
        )
    }

    /**
     * Null shows "--", and the row then also colors that change gray.
     */
    private fun formatPercent(num: Double?): String =
        if (num != null) NumberFormatUtils.anyNumber2StringWithPercent(num, true) else "--"
}
