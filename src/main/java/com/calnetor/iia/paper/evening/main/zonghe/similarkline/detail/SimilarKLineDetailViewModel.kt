/*
 * Builds the detail list for the similar K-line screen from one network response, split into a
 * rising and a falling list. startRequest calls fetchData. On the first run fetchData downloads
 * the entries for date and caches both lists in dataMap. Later requests reuse that cache and only
 * pick the list for the current index. clean empties the cache, so the next request downloads
 * again.
 */
package com.calnetor.iia.paper.evening.main.zonghe.similarkline.detail

import androidx.lifecycle.viewModelScope
import com.calnetor.iia.module_common.CommonConfig
import com.calnetor.iia.module_common.base.viewmodel.BasePageViewModel
import com.calnetor.iia.module_common.manager.time.IiaTimeManager
import com.calnetor.iia.module_common.net.ApiServiceGenerator
import com.calnetor.iia.module_common.utils.NumberFormatUtils
import com.calnetor.iia.paper.R
import com.calnetor.iia.paper.evening.common.IService
import com.calnetor.iia.paper.evening.common.bean.SimilarKLineNetBean
import com.calnetor.iia.paper.evening.main.zonghe.similarkline.SimilarKLineCellBean
import com.calnetor.iia.paper.evening.main.zonghe.similarkline.SimilarKLineEnum
import com.calnetor.irr.rrp_api.base.BaseRoboBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Locale

/**
 * K线形态相似-详细列表
 */
class SimilarKLineDetailViewModel : BasePageViewModel<SimilarKLineCellBean>() {

    private val service by lazy {
        ApiServiceGenerator.createService(IService::class.java)
    }

    /**
     * Selects which cached list is delivered; it is read each time fetchData runs, so changing it
     * switches lists without a new download.
     */
    var index = 0
    /**
     * Server time formatted as year, month and day at construction; it is only sent while the
     * cache is empty, so a new value takes effect after clean.
     */
    var date: String = IiaTimeManager.INSTANCE.format(Locale.CHINA, "yyyyMMdd", IiaTimeManager.INSTANCE.serverTimeStamp)

    /**
     * Holds both lists built from one response; it stays empty after a rejected response, so the
     * next request tries the download again.
     */
    private val dataMap = mutableMapOf<SimilarKLineEnum, List<SimilarKLineCellBean>>()

    override fun startRequest(page: Int) {
        // The loading state is shown only for page 1; every page delivers the whole cached list
        // with its size as the total.
        if (page == 1) {
            loading()
        }
        fetchData()
    }

    override fun clean() {
        dataMap.clear()
        super.clean()
    }

    private fun fetchData() {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                if (dataMap.isEmpty()) {
                    val detailBean: BaseRoboBean<List<SimilarKLineNetBean>> = service.fetchSimilarKLine(CommonConfig.INSTANCE.adventureSubUrl, date)
                    // Only code 1 with non-null data fills the cache; otherwise the lookup below
                    // finds no list and onNoData is reported, as it is for any exception.
                    if (detailBean.code == 1 && detailBean.data != null) {
                        dataMap[SimilarKLineEnum.UP] = generateSimilarKLineItems(detailBean.data, true)
                        dataMap[SimilarKLineEnum.DOWN] = generateSimilarKLineItems(detailBean.data, false)
                    }
                }

                val itemList = dataMap[SimilarKLineEnum.getEnumByIndex(index)]
                if (itemList != null) {
                    onNewDataList(itemList, itemList.size)
                } else {
                    onNoData()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                onNoData()
            }
        }
    }

    private fun generateSimilarKLineItems(beanList: List<SimilarKLineNetBean>?, isUp: Boolean): List<SimilarKLineCellBean> {
        val dataList = mutableListOf<SimilarKLineCellBean>()

        if (beanList.isNullOrEmpty()) {
            return dataList
        }

        // A blank first row with neutral colors is added only when entries exist, so an empty
        // response gives an empty list.
        dataList.add(SimilarKLineCellBean("", "", "", R.color.color_W1, "", R.color.color_W1))

        beanList.forEach { itemBean ->
            if (isUp) {
                if (itemBean.chgPct10Day > 0) {
                    val chgPct = NumberFormatUtils.anyNumber2StringWithPercentCheckNull(itemBean.chgPct)
                    // Positive values get color_R7, negative values get color_G3 and zero gets
                    // color_W1; both columns in both lists follow this rule.
                    val chgPctColor = when {
                        itemBean.chgPct > 0 -> R.color.color_R7
                        itemBean.chgPct < 0 -> R.color.color_G3
                        else -> R.color.color_W1
                    }
                    val chgPct10Day = NumberFormatUtils.anyNumber2StringWithPercentCheckNull(itemBean.chgPct10Day)
                    val chgPct10DayColor = when {
                        itemBean.chgPct10Day > 0 -> R.color.color_R7
                        itemBean.chgPct10Day < 0 -> R.color.color_G3
                        else -> R.color.color_W1
                    }

                    dataList.add(SimilarKLineCellBean(itemBean.ticker, itemBean.stockName, chgPct, chgPctColor, chgPct10Day, chgPct10DayColor))
                }
            }
            if (!isUp) {
                if (itemBean.chgPct10Day <= 0) {
                    val chgPct = NumberFormatUtils.anyNumber2StringWithPercentCheckNull(itemBean.chgPct)
                    val chgPctColor = when {
                        itemBean.chgPct > 0 -> R.color.color_R7
                        itemBean.chgPct < 0 -> R.color.color_G3
                        else -> R.color.color_W1
                    }
                    val chgPct10Day = NumberFormatUtils.anyNumber2StringWithPercentCheckNull(itemBean.chgPct10Day)
                    val chgPct10DayColor = when {
                        itemBean.chgPct10Day > 0 -> R.color.color_R7
                        itemBean.chgPct10Day < 0 -> R.color.color_G3
                        else -> R.color.color_W1
                    }

                    dataList.add(SimilarKLineCellBean(itemBean.ticker, itemBean.stockName, chgPct, chgPctColor, chgPct10Day, chgPct10DayColor))
                }
            }
        }

        return dataList
    }
}
