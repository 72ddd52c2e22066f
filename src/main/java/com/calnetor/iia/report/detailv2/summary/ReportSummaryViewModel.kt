package com.calnetor.iia.report.detailv2.summary

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.calnetor.iia.report.detailv2.common.service.Request
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The collection of a report from the detail screen's menu: whether it is collected, adding and
 * removing it (favorite type 7, a broker report). Each LiveData gets true on success.
 */
class ReportSummaryViewModel : ViewModel() {

    companion object {
        /** The favorite type of a broker report. */
        private const val REPORT_FAVORITE_TYPE = 7
    }

    private val request by lazy { Request() }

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

    /**
     * The share of a report; the sales service records shares of news and clues only
     * (ShareContentEnum), so nothing is sent for a report.
     */
    fun recordSalesShare(reportId: String) {
    }
}
