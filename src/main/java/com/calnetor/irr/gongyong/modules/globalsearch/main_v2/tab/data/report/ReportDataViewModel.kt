/*
 * Fetches one page of indicator-from-report search results and publishes them through
 * reportListResource, keeping the server's requestId and total count for later paging. Every
 * failure path posts null, so observers read null as no data.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.main_v2.tab.data.report

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.calnetor.iia.module_common.CommonConfig
import com.calnetor.iia.module_common.base.rxjava.observer.NextObserver
import com.calnetor.iia.module_common.net.ApiServiceGenerator
import com.calnetor.iia.search.common.beans.ReportDataResultBean
import com.calnetor.irr.gongyong.comm.model.network.AppService

class ReportDataViewModel: ViewModel() {

    val reportListResource: MutableLiveData<List<ReportDataResultBean.SearchResultDetail.IndicFromReportSearchResult>> by lazy {
        MutableLiveData()
    }

    private val apiService: AppService by lazy {
        ApiServiceGenerator.createService(AppService::class.java)
    }

    var requestId: String? = ""
    var maxCount: Int = 0

    fun requestReportTableData(keyword: String, pageNow: Int) {
        // Requests a fixed page size of 20; postValue is used because it may be called from any
        // thread.
        apiService.fetchReportDataInfo(CommonConfig.INSTANCE.adventureSubUrl, keyword, pageNow, 20, false)
            .subscribe(object : NextObserver<ReportDataResultBean>() {
                override fun onNext(netBean: ReportDataResultBean) {
                    netBean.searchResultDetail?.let {
                        val count = it.indicFromReportSearchCount
                        // requestId is updated whenever a detail block exists, even when the count
                        // is missing and null is posted.
                        requestId = it.requestId
                        if (count != null) {
                            // maxCount keeps its previous value when the count is null.
                            maxCount = count
                            // Null entries are dropped; a null result list is posted as null.
                            reportListResource.postValue(it.indicFromReportSearchResult
                                    ?.filterNotNull())
                        } else {
                            reportListResource.postValue(null)
                        }
                    } ?: let {
                        reportListResource.postValue(null)
                    }
                }

                override fun onError(e: Throwable) {
                    reportListResource.postValue(null)
                }
            })
    }
}
