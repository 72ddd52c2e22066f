/*
 * Fetches paper search results for a query and publishes them through paperListResource for the
 * screen to observe. The request also passes a symbol taken from the report service that the
 * router supplies. Before each result list is posted, its formatDate is set, so the adapter only
 * has to read it.
 */
package com.calnetor.iia.report.ai.search

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.iia.module_common.CommonConfig
import com.calnetor.iia.module_common.ext.callNetwork
import com.calnetor.iia.module_common.net.ApiServiceGenerator
import com.calnetor.iia.module_common.utils.TimeUtils
import com.calnetor.iia.report.common.bean.AiPaperSearchBean
import com.calnetor.iia.report.common.net.ReportServiceKt
import com.calnetor.irr.rrp_api.report.IReportService

class AiPaperSearchViewModel : ViewModel() {
    private val apiService by lazy { ApiServiceGenerator.createService(ReportServiceKt::class.java) }
    private val reportService by lazy { ARouter.getInstance().navigation(IReportService::class.java) }
    val paperListResource by lazy { MutableLiveData<List<AiPaperSearchBean>?>() }

    fun searchAiPaperList(input: String) {
        callNetwork({
            val symbol = reportService?.symbol
            val result = apiService.fetchAiPaperSearch(CommonConfig.INSTANCE.rrpMammonSubUrl, input, symbol).data?.filterNotNull()
            result?.forEach { item ->
                item.formatDate = if (item.publishTime != null) TimeUtils.getNewsCellDate(item.publishTime!!) else "--"
            }
            paperListResource.postValue(result)
        }, {
            // The failure block posts null, which observers receive the same way as a response
            // with no data.
            paperListResource.postValue(null)
        })
    }
}
