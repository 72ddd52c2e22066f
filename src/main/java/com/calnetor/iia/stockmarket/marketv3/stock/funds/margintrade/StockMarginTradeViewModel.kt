/*
 * Loads three kinds of per-ticker funds data for a stock screen: a money-flow summary, the
 * margin-trading target status, and a table of daily margin-trade rows. Each request launches on
 * the IO dispatcher in viewModelScope and calls apiService with the market sub-URL and the
 * inherited ticker. It then reshapes the response and posts it to its own LiveData. The ticker
 * must be set before any request, because a null ticker throws inside the try.
 */
package com.calnetor.iia.stockmarket.marketv3.stock.funds.margintrade

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.calnetor.iia.module_common.CommonConfig
import com.calnetor.iia.module_common.utils.NumberFormatUtils
import com.calnetor.iia.stockmarket.common.bean.FinSecTargetBean
import com.calnetor.iia.stockmarket.common.bean.FundsMarginTradeBean
import com.calnetor.iia.stockmarket.common.bean.FundsMoneyFlowHkBean
import com.calnetor.iia.stockmarket.marketv3.stock.funds.StockFundsViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class StockMarginTradeViewModel : StockFundsViewModel() {

    val fundsMoneyFlowData: MutableLiveData<FundsMoneyFlowHkBean> by lazy {
        MutableLiveData<FundsMoneyFlowHkBean>()
    }

    /**
     * Overrides the base class's interval hook so that each tick re-fetches the money flow.
     */
    override fun doIntervalTask() {
        requestFundsMoneyFlow()
    }

    fun requestFundsMoneyFlow() {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val result = apiService.getFundsMoneyFlowHk(CommonConfig.INSTANCE.marketAdvSubUrl, ticker!!)
                // Any non-negative code counts as success here, while the other two requests need
                // exactly 1. On failure or an exception nothing is posted, so observers keep the
                // last value.
                if (result.code >= 0) {
                    result.data?.let {
                        // The display strings are filled in on the IO thread before posting. Null
                        // data skips formatting but is still posted as null.
                        it.chgPctStr = NumberFormatUtils.anyNumber2StringWithPercentCheckNull(it.chgPct, true)
                        it.lastPriceStr = NumberFormatUtils.number2RoundCheckNull(it.lastPrice, 2)
                    }
                    fundsMoneyFlowData.postValue(result.data)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Holds the status and its summary text. The summary is null when the server omits it, and an
     * empty string on every fallback path.
     */
    val marginTradeTargetResource = MutableLiveData<Pair<TargetStatusEnum, String?>>()

    fun requestFinSecTargetInfo() {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val result = apiService.fetchFinSecTarget(CommonConfig.INSTANCE.marketAdvSubUrl, ticker!!)
                val findSecTargetBean: FinSecTargetBean? = result.data
                // For example, code 1 with isTarget 1 and hasData false gives
                // IS_TARGET_WITHOUT_DATA with the server summary. Any isTarget other than 1 gives
                // IS_NOT_TARGET. Any code other than 1, or missing data, gives IS_NOT_TARGET with
                // "".
                val pair = if (result.code == 1 && findSecTargetBean != null) {
                    when (findSecTargetBean.isTarget) {
                        1 -> {
                            if (findSecTargetBean.hasData) {
                                Pair(TargetStatusEnum.IS_TARGET_AND_HAS_DATA, findSecTargetBean.summary)
                            } else {
                                Pair(TargetStatusEnum.IS_TARGET_WITHOUT_DATA, findSecTargetBean.summary)
                            }
                        }
                        else -> {
                            Pair(TargetStatusEnum.IS_NOT_TARGET, findSecTargetBean.summary)
                        }
                    }
                } else {
                    Pair(TargetStatusEnum.IS_NOT_TARGET, "")

                }
                marginTradeTargetResource.postValue(pair)
            } catch (e: Exception) {
                e.printStackTrace()
                // An exception posts the same fallback as a failed response, so observers always
                // receive a status.
                val pair = Pair(TargetStatusEnum.IS_NOT_TARGET, "")
                marginTradeTargetResource.postValue(pair)
            }
        }
    }


    val marginTradeListResource by lazy {
        MutableLiveData<List<MultiItemEntity>>()
    }

    fun fetchMarginTradeList() {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val result = apiService.fetchMarginTradeInfo(CommonConfig.INSTANCE.marketAdvSubUrl, ticker!!)
                // A code other than 1 or empty data posts this list empty, while an exception
                // posts null, so observers can tell the two cases apart.
                val list = mutableListOf<MultiItemEntity>()
                val marginTradeInfo: List<FundsMarginTradeBean>? = result.data
                if (result.code == 1 && !marginTradeInfo.isNullOrEmpty()) {
                    // header row
                    list.add(object : MultiItemEntity {
                        override fun getItemType(): Int {
                            return 0
                        }
                    })
                    marginTradeInfo.forEach {
                        // Keeps characters 5 to 9 and swaps dashes for slashes, so "yyyy-MM-dd..."
                        // becomes "MM/dd". A null or shorter date throws, which drops the whole
                        // list and posts null.
                        val tradeDate = it.tradeDate!!.substring(5, 10).replace('-', '/')
                        val tradeVal =
                            NumberFormatUtils.anyNumber2StringWithUnit(it.tradeVal)
                        // A null percent shows "--" instead of being formatted.
                        val tradeValPct = if (it.tradeValPct == null) {
                            "--"
                        } else {
                            NumberFormatUtils.number2StringWithPercent(it.tradeValPct!!)
                        }
                        val finVal =
                            NumberFormatUtils.anyNumber2StringWithUnit(it.finVal)
                        val secVal =
                            NumberFormatUtils.anyNumber2StringWithUnit(it.secVal)
                        val tradeDiff = NumberFormatUtils.anyNumber2StringWithUnit(it.tradeDiff)
                        list.add(MarginTradeItemInfo(tradeDate, tradeVal, tradeValPct, finVal, secVal, tradeDiff))
                    }
                }
                marginTradeListResource.postValue(list)
            } catch (e: Exception) {
                e.printStackTrace()
                marginTradeListResource.postValue(null)
            }
        }
    }

}
