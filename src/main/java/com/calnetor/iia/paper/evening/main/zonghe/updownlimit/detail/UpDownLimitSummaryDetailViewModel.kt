/*
 * Fetches one page of the up-limit or down-limit list for a date and maps each entry into a
 * display-ready DataBean for the paging base class. startRequest shows loading only for page 1,
 * and then fetchData runs the request on the IO dispatcher in viewModelScope. It then calls
 * onNewDataList with the mapped page, or onNoData. Callers must set index and date before
 * startRequest, because both are read when the request is built.
 */
package com.calnetor.iia.paper.evening.main.zonghe.updownlimit.detail

import androidx.lifecycle.viewModelScope
import com.calnetor.iia.module_common.CommonConfig
import com.calnetor.iia.module_common.base.viewmodel.BasePageViewModel
import com.calnetor.iia.module_common.manager.time.IiaTimeManager
import com.calnetor.iia.module_common.net.ApiServiceGenerator
import com.calnetor.iia.module_common.utils.NumberFormatUtils
import com.calnetor.iia.paper.R
import com.calnetor.iia.paper.evening.common.IService
import com.calnetor.iia.paper.evening.common.bean.UpDownLimitListNetBean
import com.calnetor.iia.paper.evening.main.zonghe.updownlimit.view.UpDownLimitItemView
import com.calnetor.irr.rrp_api.base.BaseRoboBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Locale

class UpDownLimitSummaryDetailViewModel: BasePageViewModel<UpDownLimitItemView.DataBean>() {
    /**
     * A value of 0 selects the "up" list, red colour and up-probability label; any other value
     * selects "down", green colour and the down label.
     */
    var index: Int = 0

    private val service: IService by lazy {
        ApiServiceGenerator.createService(IService::class.java)
    }

    /**
     * The default is the server time formatted as yyyyMMdd in the China locale, and the fragment
     * usually overwrites it.
     */
    var date: String = IiaTimeManager.INSTANCE.format(Locale.CHINA, "yyyyMMdd", IiaTimeManager.INSTANCE.serverTimeStamp)

    override fun startRequest(page: Int) {
        if (page == 1) loading()
        // The page number is passed through unchanged; the page size is fixed at 20 in the
        // request.
        fetchData(index, page)
    }

    private fun fetchData(index: Int, page: Int) {
        // The coroutine is cancelled with the ViewModel, and onNewDataList and onNoData are called
        // from this IO coroutine.
        viewModelScope.launch (Dispatchers.IO) {
            var ret: BaseRoboBean<UpDownLimitListNetBean>? = null
            try {
                // A thrown request leaves ret null, which is then reported as no data.
                ret = service.fetchUpDownLimitList(CommonConfig.INSTANCE.adventureSubUrl, date, page, 20, if (index == 0) "up" else "down")
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // An exception while mapping or in a callback is printed and swallowed here, so
            // neither onNewDataList nor onNoData runs for this page.
            try {
                // A code other than 1 or missing data is also reported as no data.
                if (ret != null && ret.code == 1 && ret.data != null) {
                    if (ret.data!!.result != null && ret.data!!.result.list.isNotEmpty()) {
                        val list = ret.data!!.result.list
                        val dateList = list.map {
                            // Missing text fields become "--" and missing sentiment becomes 0.0.
                            // "--" is also placed inside the templates, so a null limitNum shows
                            // as "--连板" and a null openLimitTimes as "--次".
                            UpDownLimitItemView.DataBean(index == 0,
                                    ret.data!!.isHasGoodsAuth, "当日消息情感：${getSentimentLabel(it?.sentiment)}", "封板类型：${it?.limitType ?: "--"}", it?.sentiment ?: 0.0,
                                    it?.secShortName ?: "--", it?.ticker ?: "--",
                                    NumberFormatUtils.anyNumber2StringWithPercentCheckNull(it.chgPct),
                                    if (index == 0) R.color.color_R7 else R.color.color_G3,
                                    if (index == 0) "下一交易日涨停概率" else "下一交易日跌停概率", NumberFormatUtils.anyNumber2StringWithPercentCheckNull(it.predProb),
                                    NumberFormatUtils.anyNumber2StringWithUnitCheckNull(it.bidVolume), NumberFormatUtils.anyNumber2StringWithPercentCheckNull(it.sealingRatio),
                                    it?.firstLimit ?: "--", "${it?.limitNum ?: "--"}连板", NumberFormatUtils.anyNumber2StringWithUnitCheckNull(it.bidValue),
                                    "${it?.openLimitTimes ?: "--"}次", it?.lastLimit ?: "--",
                                    NumberFormatUtils.anyNumber2StringWithUnitCheckNull(it.negMarketValue))
                        }
                        // The count passed is the size of this page only, which is at most 20 when
                        // the server honours the page size.
                        onNewDataList(dateList, dateList.size)
                    } else {
                        onNoData()
                    }
                } else {
                    onNoData()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun getSentimentLabel(value: Double?): String {
        // Positive values map to the first label, negative values to the second, and exactly 0.0
        // to the third. For example, 0.3 gives the first, -0.1 gives the second, and null gives
        // "--".
        return if (value == null) "--" else if (value > 0) "利好" else if (value < 0) "利空" else "中性"
    }
}
