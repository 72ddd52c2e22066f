/*
 * Loads pages of investor questions and answers for one date and passes each page to the paging
 * base class. setDate has to run before any request, because startRequest reads the date field and
 * an unset date stays an empty string. Each request signals loading first, then reports either the
 * mapped rows with the total or a failure.
 */
package com.calnetor.iia.paper.evening.main.msg.question.list

import androidx.lifecycle.viewModelScope
import com.calnetor.iia.module_common.CommonConfig
import com.calnetor.iia.module_common.base.viewmodel.BasePageViewModel
import com.calnetor.iia.module_common.net.ApiServiceGenerator
import com.calnetor.iia.paper.evening.common.IService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The pages of the investors' questions and answers of one evening paper (investorQAList), each
 * row with its stock.
 */
class QuestionListViewModel : BasePageViewModel<QuestionHolder.QuestionHolderBean>() {

    private val service by lazy { ApiServiceGenerator.createService(IService::class.java) }

    private var date: String = ""

    fun setDate(date: String) {
        this.date = date
    }

    override fun startRequest(page: Int) {
        loading()
        // Runs on the IO dispatcher, so onNewDataList and onFail are called from a background
        // thread.
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val result = service.fetchInvestorQaList(CommonConfig.INSTANCE.adventureSubUrl, date, page, PAGE_SIZE)
                val data = result.data
                // A negative code and a missing data body both count as failure. A null list
                // inside a valid body becomes an empty page instead.
                if (result.code >= 0 && data != null) {
                    val rows = data.list.orEmpty().map {
                        QuestionHolder.QuestionHolderBean(true, it.ticker, it.secShortName, it.question, it.answer)
                    }
                    onNewDataList(rows, data.total)
                } else {
                    onFail()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                onFail()
            }
        }
    }

    companion object {
        private const val PAGE_SIZE = 20
    }
}
