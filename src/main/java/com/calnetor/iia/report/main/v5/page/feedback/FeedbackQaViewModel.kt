/*
 * Loads feedback and QA entries in one network call and publishes them as two separate LiveData
 * streams. The response's entries are flattened into one list per kind. The final item of each
 * list is flagged isLast so list rows can drop their bottom divider. On failure both streams
 * receive null.
 */
package com.calnetor.iia.report.main.v5.page.feedback

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.calnetor.iia.module_common.CommonConfig
import com.calnetor.iia.module_common.ext.callNetwork
import com.calnetor.iia.module_common.net.ApiServiceGenerator
import com.calnetor.iia.report.common.net.ReportServiceKt
import com.calnetor.iia.report.main.v5.bean.FeedbackBean
import com.calnetor.iia.report.main.v5.bean.QaBean

class FeedbackQaViewModel: ViewModel() {
    private val api: ReportServiceKt by lazy {
        ApiServiceGenerator.createService(ReportServiceKt::class.java)
    }

    val feedbackResource: MutableLiveData<List<FeedbackBean>> by lazy {
        MutableLiveData<List<FeedbackBean>>()
    }

    val qaResource: MutableLiveData<List<QaBean>> by lazy {
        MutableLiveData<List<QaBean>>()
    }

    fun fetchFeedbackQaList() {
        callNetwork({
            // Example: data with two entries holding 2 and 1 feedback items gives one flattened
            // list of 3, and only the third item gets isLast = true. Null data yields empty lists,
            // not null.
            val response = api.fetchFeedbackAndQa(CommonConfig.INSTANCE.rrpMammonSubUrl)
            val list = response.data
            val feedbacks = ArrayList<FeedbackBean>()
            val qas = ArrayList<QaBean>()
            list?.forEach {
                it.feedback?.let {  feedbackList ->
                    feedbacks.addAll(feedbackList)
                }

                it.qa?.let { qaList ->
                    qas.addAll(qaList)
                }
            }
            // flag the last entry of each list
            feedbacks.lastOrNull()?.isLast = true
            qas.lastOrNull()?.isLast = true
            feedbackResource.postValue(feedbacks)
            qaResource.postValue(qas)
        }, {
            feedbackResource.postValue(null)
            qaResource.postValue(null)
        })
    }
}
