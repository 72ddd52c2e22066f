/*
 * Loads question-and-answer data over the network and publishes each result into its own LiveData,
 * with null meaning either no data or a failed call. Each method passes callNetwork a success
 * lambda that posts the response's data and a second lambda that posts null. Reads use api with
 * rrpMammonSubUrl, and writes use apiWAF with rrpMammonWAFSubUrl. Creating and editing a question
 * both post to createQuestionResource, so an observer cannot tell which submission produced a
 * value.
 */
package com.calnetor.irr.balance.qa

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.calnetor.iia.module_common.CommonConfig
import com.calnetor.iia.module_common.ext.callNetwork
import com.calnetor.irr.balance.common.ApiService
import com.calnetor.irr.balance.qa.bean.CreateQuestionBean
import com.calnetor.irr.balance.qa.bean.QuestionDetailBean
import com.calnetor.irr.balance.qa.bean.RejectCountBean
import com.calnetor.irr.balance.qa.bean.TopicBean
import com.calnetor.irr.rrp_api.servicestock.bean.StockBean
import com.calnetor.iia.module_common.net.ApiServiceGenerator

class QACenterViewModel : ViewModel() {

    private val api: ApiService by lazy { ApiServiceGenerator.createService(ApiService::class.java) }
    /**
     * Built the same way as api; the two differ only in the sub-URL passed on each call.
     */
    private val apiWAF: ApiService by lazy { ApiServiceGenerator.createService(ApiService::class.java) }

    val rejectCountResource: MutableLiveData<RejectCountBean?> by lazy { MutableLiveData<RejectCountBean?>() }

    fun fetchRejectCount() {
        callNetwork(
            { rejectCountResource.postValue(api.fetchRejectCount(CommonConfig.INSTANCE.rrpMammonSubUrl).data) },
            { rejectCountResource.postValue(null) })
    }

    val dailyTopicResource: MutableLiveData<TopicBean?> by lazy { MutableLiveData<TopicBean?>() }

    fun fetchDailyTopic() {
        callNetwork(
            {
                // apply returns the same bean, so the topic is posted only after bountyStr has
                // been set on it.
                api.fetchDailyTopic(CommonConfig.INSTANCE.rrpMammonSubUrl).data.apply {
                    // bountyStr shows initBounty divided by 100
                    val initBounty = this?.initBounty?.div(100) ?: 0
                    this?.bountyStr = initBounty.toString()
                }
                    .let { topic -> dailyTopicResource.postValue(topic) }
            },
            { dailyTopicResource.postValue(null) })
    }
    val createQuestionResource: MutableLiveData<CreateQuestionBean?> by lazy { MutableLiveData<CreateQuestionBean?>() }

    fun submitQuestion(content: String, bounty: Int, refStocks: List<String>?) {
        callNetwork({
            apiWAF
                .createQuestion(CommonConfig.INSTANCE.rrpMammonWAFSubUrl, CreateQuestionBean(content, bounty, refStocks))
                .data
                .let { createQuestionResource.postValue(it) }
        }, { createQuestionResource.postValue(null) })
    }
    /**
     * Sends questionId as the fourth constructor argument and reports to createQuestionResource,
     * like a new question.
     */
    fun submitEditQuestion(questionId: Long, content: String, bounty: Int, refStocks: List<String>?) {
        callNetwork({
            apiWAF
                .submitEditQuestion(CommonConfig.INSTANCE.rrpMammonWAFSubUrl, CreateQuestionBean(content, bounty, refStocks, questionId))
                .data
                .let { createQuestionResource.postValue(it) }
        }, { createQuestionResource.postValue(null) })
    }

    val refStocksResource: MutableLiveData<MutableList<StockBean>> by lazy { MutableLiveData<MutableList<StockBean>>() }
    val editQuestionResource: MutableLiveData<QuestionDetailBean?> by lazy { MutableLiveData<QuestionDetailBean?>() }
    fun fetchQuestionDetail(questionId: Long) {
        callNetwork({
            api.fetchQuestionDetail(CommonConfig.INSTANCE.rrpMammonSubUrl, questionId).data.apply {
                // map related targets to stock beans for the editor
                val list = mutableListOf<StockBean>()
                // Each relate entry becomes a StockBean, with targetId as code and targetName as
                // name; a null relates list leaves the list empty.
                this?.relates?.forEach {
                    list.add(StockBean().apply {
                        code = it.targetId
                        name = it.targetName
                    })
                }

                // Sets an empty list rather than null when there are no relates, so the editor
                // always receives a list for a loaded question.
                this?.refStocks = list
            }
                .let {
                    editQuestionResource.postValue(it)
                }
        }, { editQuestionResource.postValue(null) })
    }
}
