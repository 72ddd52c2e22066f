package com.calnetor.iia.report.detailv2.summary

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.calnetor.iia.report.detailv2.common.service.Request
import com.calnetor.irr.rrp_api.sales.ISalesService
import com.calnetor.irr.rrp_api.sales.ShareContentEnum
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The collection of a report from the detail screen's menu: whether it is collected, adding and
 * removing it (favorite type 7, a broker report). Each LiveData gets true on success. A share is
 * recorded with the sales service.
 */
class ReportSummaryViewModel : ViewModel() {

    companion object {
        /** The favorite type of a broker report. */
        private const val REPORT_FAVORITE_TYPE = 7
    }

    private val request by lazy { Request() }

    private val salesService: ISalesService? by lazy { ISalesService.newInstance() }

    val isCollectionData = MutableLiveData<Boolean>()
    val addCollectionData = MutableLiveData<Boolean>()
    val deleteCollectionData = MutableLiveData<Boolean>()

    fun isCollection(reportId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            isCollectionData.postValue(request.isCollection(reportId, REPORT_FAVORITE_TYPE))
        }
    }

    fun addCollection(reportId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            addCollectionData.postValue(request.addCollection(reportId, REPORT_FAVORITE_TYPE))
        }
    }

    fun deleteCollection(reportId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            deleteCollectionData.postValue(request.deleteCollection(reportId, REPORT_FAVORITE_TYPE))
        }
    }

    /** Records the share of a report with the sales service, as the news and clue screens do. */
    fun recordSalesShare(reportId: String) {
        salesService?.recordSalesShare(reportId, ShareContentEnum.REPORT)
    }
}
