/*
 * Loads four sections of an evening digest for the day held in date, each fetch running its own
 * coroutine on the IO dispatcher. Every fetch calls the shared service, maps the response into
 * card beans and posts them to a LiveData that observers read. The four fetch methods are
 * independent and can be called in any order. date is read inside each launched coroutine, so it
 * should be set before the fetches start. Any failure is only printed, and the matching LiveData
 * keeps whatever value it held before.
 */
package com.calnetor.iia.paper.evening.main.msg

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.calnetor.iia.module_common.CommonConfig
import com.calnetor.iia.module_common.net.ApiServiceGenerator
import com.calnetor.iia.module_common.utils.NumberFormatUtils
import com.calnetor.iia.paper.evening.common.IService
import com.calnetor.iia.paper.evening.main.msg.favourablenewstop3.FavourableNewsTop3Card
import com.calnetor.iia.paper.evening.main.msg.question.QuestionCard
import com.calnetor.iia.paper.evening.main.msg.question.list.QuestionHolder
import com.calnetor.iia.paper.evening.main.msg.report.ReportCard
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class EveningMsgViewModel : ViewModel() {
    /**
     * Created on first use and shared by all four fetch methods.
     */
    private val service by lazy {
        ApiServiceGenerator.createService(IService::class.java)
    }

    /**
     * Sent unchanged as the date parameter of every request; it is empty until a caller sets it.
     */
    var date: String = ""

    /**
     * Each LiveData is created lazily on first access.
     */
    val hotTop3Data: MutableLiveData<List<FavourableNewsTop3Card.FavourableNewsData>> by lazy {
        MutableLiveData()
    }

    val sentimentTop3Data: MutableLiveData<List<FavourableNewsTop3Card.FavourableNewsData>> by lazy {
        MutableLiveData()
    }

    val investorQAData: MutableLiveData<QuestionCard.QuestionCardBean> by lazy {
        MutableLiveData()
    }

    val researchReportData: MutableLiveData<List<ReportCard.ReportBean>> by lazy {
        MutableLiveData()
    }

    fun fetchHotTop3() {
        // Runs off the main thread, which is why results are delivered with postValue instead of
        // setValue.
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val result = service.fetchHotTop3(CommonConfig.INSTANCE.adventureSubUrl, date)
                // Any non-negative code counts as success; a negative code drops the response
                // without posting anything.
                if (result.code >= 0) {
                    // hotValue is formatted to two decimal places by NumberFormatUtils before it
                    // reaches the card.
                    val transformedResponse = result.data.map { hot ->
                        FavourableNewsTop3Card.FavourableNewsData(
                            stockName = hot.stockName,
                            ticker = hot.ticker,
                            industry = hot.industry,
                            value = NumberFormatUtils.number2RoundCheckNull(hot.hotValue, 2),
                            rank = hot.rank
                        )
                    }

                    // An empty list is not posted, so observers keep the previous list.
                    if (transformedResponse.isNotEmpty()) {
                        hotTop3Data.postValue(transformedResponse)
                    }
                }
            } catch (e: Exception) {
                // Every Exception, including network and parsing errors, ends here and is only
                // printed.
                e.printStackTrace()
            }
        }
    }

    fun fetchSentimentTop3() {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val result = service.fetchSentimentTop3(CommonConfig.INSTANCE.adventureSubUrl, date)
                if (result.code >= 0) {
                    // Uses the same mapping as fetchHotTop3, including reading the hotValue field.
                    val transformedResponse = result.data.map { hot ->
                        FavourableNewsTop3Card.FavourableNewsData(
                            stockName = hot.stockName,
                            ticker = hot.ticker,
                            industry = hot.industry,
                            value = NumberFormatUtils.number2RoundCheckNull(hot.hotValue, 2),
                            rank = hot.rank
                        )
                    }

                    if (transformedResponse.isNotEmpty()) {
                        sentimentTop3Data.postValue(transformedResponse)
                    }
                }

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun fetchInvestorQA() {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val result = service.fetchInvestorQA(CommonConfig.INSTANCE.adventureSubUrl, date)
                if (result.code >= 0) {
                    // A null data object posts nothing.
                    result.data?.let { data ->
                        // Texts longer than 300 characters are cut short
                        val question = data.question.let {
                            // Null or empty text passes through unchanged. A 450-character
                            // question keeps only its first 300 characters.
                            if (it.isNullOrEmpty() || it.length <= 300) {
                                it
                            } else {
                                it.substring(0, 300)
                            }
                        }

                        val answer = data.answer.let {
                            if (it.isNullOrEmpty() || it.length <= 300) {
                                it
                            } else {
                                it.substring(0, 300)
                            }
                        }

                        // The first constructor argument is always passed as false here.
                        val qaBean = QuestionHolder.QuestionHolderBean(
                            false,
                            data.ticker,
                            data.secShortName,
                            question,
                            answer
                        )

                        // If qnumList is null, stockList stays null and is passed to the bean as
                        // null.
                        val stockList = data.qnumList?.map { item ->
                            QuestionCard.QuestionCardStockBean(
                                item.secShortName,
                                item.ticker,
                                item.industryName,
                                item.num
                            )
                        }

                        investorQAData.postValue(QuestionCard.QuestionCardBean(stockList, qaBean))
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

    }

    fun fetchPaperResearchReport() {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val result = service.fetchPaperResearchReport(CommonConfig.INSTANCE.adventureSubUrl, date)
                // These null checks guard the !! dereferences on the following lines.
                if (result.code >= 0
                    && result.data != null
                    && result.data!!.reportList != null
                ) {
                    // The mapped list is posted even when it is empty, which replaces any earlier
                    // list, unlike the top-3 fetches.
                    val transformedResponse = result.data!!.reportList!!.map { report ->
                        ReportCard.ReportBean(
                            id = report.resReportId,
                            title = report.reportTitle,
                            rate = report.currentRating,
                            shortName = report.secShortName,
                            ticker = report.ticker ?: ""
                        )
                    }

                    researchReportData.postValue(transformedResponse)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
