package com.calnetor.iia.report.detailv2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.common_cloud.user.User
import com.calnetor.iia.module_common.CommonConfig
import com.calnetor.iia.module_common.base.rxjava.observer.NextObserver
import com.calnetor.iia.module_common.utils.RxJavaUtils
import com.calnetor.iia.report.common.bean.ReportInfoBean
import com.calnetor.iia.report.common.bean.ReportInfoNetBean
import com.calnetor.iia.report.common.net.ReportServiceKt
import com.calnetor.irr.rrp_api.history.BrowseHistoryEnum
import com.calnetor.irr.rrp_api.history.BrowseHistoryService
import com.calnetor.irr.rrp_api.rrpvip.RrpVipService
import com.calnetor.irr.rrp_api.rrpvip.beans.VipReportCountBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The data of the report detail screen, shared by its tabs through the activity: the report's
 * header and PDF address (pdfInfoResource), the reading right of the original document
 * (pdfAuthInfo, from the VIP service's read count), the browse history and the read count.
 */
class ReportDetailViewModel : ViewModel() {

    private val apiService: ReportServiceKt by lazy { ReportServiceKt.INSTANCE }

    private val browseHistoryService: BrowseHistoryService? by lazy {
        ARouter.getInstance().navigation(BrowseHistoryService::class.java)
    }

    private val vipService: RrpVipService? by lazy {
        ARouter.getInstance().navigation(RrpVipService::class.java)
    }

    private val _pdfInfoResource = MutableLiveData<ReportInfoBean?>()
    val pdfInfoResource: LiveData<ReportInfoBean?>
        get() = _pdfInfoResource

    /** The reading right of the original document; null until asked (signed in only). */
    var pdfAuthInfo: VipReportCountBean? = null
        private set

    /** Asks for the report's header and PDF address; a failed reply leaves the last value. */
    fun requestReportPdfInfo(reportId: String) {
        apiService.fetchReportPdfInfo(CommonConfig.INSTANCE.adventureSubUrl, reportId, false)
            .compose(RxJavaUtils.observableIoToMain())
            .subscribe(object : NextObserver<ReportInfoNetBean>() {
                override fun onNext(t: ReportInfoNetBean) {
                    if (t.code == 1 && t.data != null) {
                        _pdfInfoResource.value = t.data
                    }
                }
            })
    }

    /** Asks the VIP service how many reports were read today and whether this one may be read. */
    fun requestPdfAuthInfo(reportId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                pdfAuthInfo = vipService?.fetchReportReadCount(reportId)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /** Records a reading of the original document with the VIP service (the day's count). */
    fun addPdfReadCount(reportId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                vipService?.recordReportCount(reportId)?.let { pdfAuthInfo = it }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /** Adds the report to the browse history; only for a signed-in user. */
    fun addHistory(reportId: String) {
        if (User.INSTANCE.isLogin()) {
            browseHistoryService?.addBrowseHistory(reportId, BrowseHistoryEnum.REPORT)
                ?.subscribe(object : NextObserver<Boolean>() {
                    override fun onNext(t: Boolean) {
                    }
                })
        }
    }
}
