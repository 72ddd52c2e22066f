/*
 * Asks the server for the morning paper's ready date and publishes the outcome through
 * paperDateResource. A non-blank source date is passed through as is, and a missing or blank one
 * is sent as an empty string. A response with code 1 and non-null data is turned into a
 * MorningPaperInfo. Any error, other code or null payload posts null, so observers read null as
 * "nothing to show".
 */
package com.calnetor.iia.paper.main.morning

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.calnetor.common.net.rx.BaseNetObserver
import com.calnetor.iia.module_common.utils.DateUtils
import com.calnetor.iia.paper.common.Request
import com.calnetor.iia.paper.common.beans.response.PaperReadyDateBean
import com.calnetor.iia.paper.main.morning.model.MorningPaperInfo
import com.calnetor.irr.rrp_api.base.BaseRoboBean

class MorPaperViewModel : ViewModel(){
    private val request by lazy { Request() }
    // 获取早报信息
    val paperDateResource by lazy { MutableLiveData<MorningPaperInfo>() }

    fun requestDateInfo(sourceDate: String?) {
        // The request always gets a non-null argument, because a null or blank sourceDate
        // collapses to an empty string.
        request.getReadyDateInfo(
            if (sourceDate.isNullOrBlank()) {
                ""
            } else {
                sourceDate
            }
        ).subscribe(object : BaseNetObserver<BaseRoboBean<PaperReadyDateBean?>>() {
            override fun doError(e: Throwable) {
                // postValue can be called from any thread, so the network callback thread needs no
                // switch to the main thread.
                paperDateResource.postValue(null)
            }

            override fun doComplete() {}
            override fun doNext(netBean: BaseRoboBean<PaperReadyDateBean?>) {
                val dataBean = netBean.data
                if (netBean.code == 1 && dataBean != null) {
                    // Dashes are stripped so that a "yyyy-MM-dd" value becomes eight digits, and
                    // that form is the one the DateUtils calls below receive.
                    val date = dataBean.readyDate.replace("-", "")
                    // Only an eight-character result is parsed into weekday, month and day. Any
                    // other length, such as an empty ready date, shows "--" while the raw digits
                    // still go into MorningPaperInfo.
                    val formatDate = if (date.length == 8) {
                        val month = DateUtils.getMonthFromDate(date)
                        val day = DateUtils.getDayFromDate(date)
                        val weekByDate = DateUtils.getWeekByDate(date)
                        "$weekByDate ${month}月${day}日"
                    } else {
                        "--"
                    }
                    paperDateResource.postValue(MorningPaperInfo(date, dataBean.stockNum, formatDate))
                } else {
                    paperDateResource.postValue(null)
                }
            }
        })
    }
}
