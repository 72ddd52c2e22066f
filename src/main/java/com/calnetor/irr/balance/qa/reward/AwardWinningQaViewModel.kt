/*
 * Loads one page of award-winning answers and fills each bean's bountyStr and approveTimeStr for
 * display. It then hands the list to the base paging view model through onNewDataList. callNetwork
 * wraps fetchQaList, so a thrown error ends in an empty list. A non-empty page also posts a
 * tag-and-message pair to countUpdateTipsData for the UI.
 */
package com.calnetor.irr.balance.qa.reward

import androidx.lifecycle.MutableLiveData
import com.calnetor.common_utils.log.LogUtils
import com.calnetor.iia.module_common.CommonConfig
import com.calnetor.iia.module_common.base.viewmodel.BasePageViewModel
import com.calnetor.iia.module_common.ext.callNetwork
import com.calnetor.iia.module_common.manager.time.IiaTimeManager
import com.calnetor.irr.balance.common.ApiService
import com.calnetor.irr.balance.qa.bean.AwardWinningQaBean
import java.math.RoundingMode
import java.text.DecimalFormat
import java.util.Locale
import com.calnetor.iia.module_common.net.ApiServiceGenerator

class AwardWinningQaViewModel: BasePageViewModel<AwardWinningQaBean>() {
    private val api: ApiService by lazy{
        ApiServiceGenerator.createService(ApiService::class.java)
    }
    val countUpdateTipsData: MutableLiveData<Pair<String, String>> by lazy {
        MutableLiveData()
    }

    override fun startRequest(page: Int) {
        // Any failure in fetchQaList lands in the second lambda, which still delivers an empty
        // list so the page settles.
        callNetwork({
            fetchQaList(page)
        }, {
            it.printStackTrace()
            onNewDataList(ArrayList(), Int.MAX_VALUE)
        })
    }

    private suspend fun fetchQaList(page: Int) {
        LogUtils.i("page=$page")
        val response = api.fetchQaList(CommonConfig.INSTANCE.rrpMammonSubUrl, page)
        val base = response.data
        val list = base?.list
        if (!list.isNullOrEmpty()) {
            // bounty is in cents; also pre-format the approve time for display
            base!!.list!!.map { bean ->
                bean.bountyStr = if (bean.bounty != null) {
                    DecimalFormat("0.##").apply {
                        roundingMode = RoundingMode.HALF_DOWN
                    }.format(bean.bounty!!.toDouble() / 100F)
                } else {
                    "0"
                }
                // A null time gives an empty string. Otherwise the text holds month-day and
                // hour-minute only, with no year.
                bean.approveTimeStr = if (bean.approveTime != null) {
                    IiaTimeManager.format(Locale.CHINA, "MM-dd HH:mm", bean.approveTime!!)
                } else {
                    ""
                }
            }
            notifyUpdateCount(base.list!!.size)
            onNewDataList(base.list!!, Int.MAX_VALUE)
        } else {
            onNewDataList(ArrayList(), Int.MAX_VALUE)
        }
    }

    private fun notifyUpdateCount(size: Int) {
        if (size > 0) {
            // postValue may be called off the main thread. The first item of the pair is a fixed
            // tag and the second is the message text.
            countUpdateTipsData.postValue("recommonend" to "更新了${size}个获奖回答")
        } else {
            countUpdateTipsData.postValue("recommonend" to "暂无更新哦~")
        }
    }
}
