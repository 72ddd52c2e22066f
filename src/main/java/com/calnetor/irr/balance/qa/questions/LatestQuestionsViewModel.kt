/*
 * Loads one page of latest questions, adds display text to each item, and hands the list to the
 * paging base class. startRequest runs fetchQaList through callNetwork. On failure, or when the
 * response has no items, an empty list goes to onNewDataList instead. Each item gets its bounty
 * text first and then its state text, because the state text reads bountyStr. A non-empty page
 * also posts an update tip through countUpdateTipsData.
 */
package com.calnetor.irr.balance.qa.questions

import androidx.lifecycle.MutableLiveData
import com.calnetor.iia.module_common.CommonConfig
import com.calnetor.iia.module_common.base.viewmodel.BasePageViewModel
import com.calnetor.iia.module_common.ext.callNetwork
import com.calnetor.iia.module_common.manager.time.IiaTimeManager
import com.calnetor.irr.balance.common.ApiService
import com.calnetor.irr.balance.qa.bean.LastQuestionBean
import java.math.RoundingMode
import java.text.DecimalFormat
import com.calnetor.iia.module_common.net.ApiServiceGenerator

class LatestQuestionsViewModel : BasePageViewModel<LastQuestionBean>() {

    private val api: ApiService by lazy { ApiServiceGenerator.createService(ApiService::class.java) }

    /**
     * 推荐问答模块数据
     */
    val countUpdateTipsData: MutableLiveData<Pair<String, String>> by lazy { MutableLiveData() }

    /**
     * Any error is printed and turned into an empty page, so the paging base still receives a
     * result.
     */
    override fun startRequest(page: Int) {
        callNetwork({ fetchQaList(page) }, {
            it.printStackTrace()
            onNewDataList(arrayListOf(), Int.MAX_VALUE)
        })
    }

    private suspend fun fetchQaList(page: Int) {
        val res = api.fetchLatestQuestions(CommonConfig.INSTANCE.rrpMammonSubUrl, page)
        val list = res.data?.list
        if (!list.isNullOrEmpty()) {
            list.forEach {
                val bounty = it.initBounty
                // bountyStr is set only when initBounty divided by 100 is above zero, with at most
                // two decimals and HALF_DOWN rounding. Otherwise it is null, and a rewarded item
                // then gets an empty state string.
                it.bountyStr = if (bounty != null && bounty / 100 > 0) {
                    DecimalFormat("0.##").apply {
                        roundingMode = RoundingMode.HALF_DOWN
                    }.format(bounty / 100)
                } else null
                it.questionState = obtainQuestionState(it)
            }
            onNewDataList(list, Int.MAX_VALUE)
            notifyUpdateCount(list.size)
        } else {
            onNewDataList(arrayListOf(), Int.MAX_VALUE)
        }
    }

    /**
     * 状态：
     * 1）已发放悬赏时显示：悬赏奖金XX元已分配
     * 2）未截止时显示：还有XX天XX时XX分截止
     */
    @Synchronized
    private fun obtainQuestionState(question: LastQuestionBean): String {
        // Time left until expiry, treated as milliseconds by the divisions below. A null
        // expireTime counts as 0, so such a question falls into the expired branch unless it is
        // rewarded.
        val nowState = (question.expireTime ?: 0) - IiaTimeManager.getServerTimeStamp()
        val deltaMinute = nowState / (1000 * 60)
        var retStr = ""
        if (question.rewarded == true) {
            val bountyStr = question.bountyStr
            if (bountyStr.isNullOrEmpty()) {
                return retStr
            }
            retStr = "悬赏奖金${bountyStr}元已分配"
        } else if (deltaMinute <= 0) {
            return retStr
        } else {
            val mStr = StringBuilder()
            // Splits the time left into days, hours and minutes. For example, 90,061,000 ms gives
            // 1 day, 1 hour and 1 minute, shown as 01天01时01分.
            val day = nowState.div(86400 * 1000)
            val hour = (nowState.mod(86400 * 1000)) / (3600 * 1000)
            val minute = ((nowState.mod(86400 * 1000)).mod(3600 * 1000)) / (60 * 1000)
            mStr.append(DecimalFormat("00").format(day)).append("天")
            mStr.append(DecimalFormat("00").format(hour)).append("时")
            mStr.append(DecimalFormat("00").format(minute)).append("分")
            if (mStr.isEmpty()) {
                return retStr
            }
            retStr = "还有${mStr}截止"
        }
        return retStr

    }

    private fun notifyUpdateCount(size: Int) {
        if (size > 0) {
            countUpdateTipsData.postValue(Pair("recommonend", "更新了${size}个问题"))
        } else {
            countUpdateTipsData.postValue(Pair("recommonend", "暂无更新哦~"))
        }
    }
}
