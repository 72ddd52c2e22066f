/*
 * Handles scans of type POINT_RES_REPORT. The scanned data is parsed as JSON holding a report id
 * and signature, which are sent to the exchange endpoint on an IO thread. The result is handled on
 * the main thread. A response code of 1 opens ReportExchangePDFActivity with the id, signature and
 * returned points, and any other code toasts the server message. check only rejects null data.
 */
package com.calnetor.irr.balance.points.scan.report

import com.calnetor.common_utils.parse.GsonUtils
import com.calnetor.iia.module_common.CommonConfig
import com.calnetor.iia.module_common.net.ApiServiceGenerator
import com.calnetor.iia.module_common.scan.IScanIntercept
import com.calnetor.iia.module_common.scan.ScanResultBean
import com.calnetor.iia.module_common.utils.RxJavaUtils
import com.calnetor.irr.balance.common.ApiService

import io.reactivex.android.schedulers.AndroidSchedulers

import com.calnetor.common_utils.toast.DyToast
import com.calnetor.iia.module_common.base.ActivityLifecycle
import com.calnetor.iia.module_common.base.rxjava.observer.NextErrorObserver
import com.calnetor.irr.rrp_api.base.BaseRoboBean

import android.content.Intent

class ReportScanIntercept : IScanIntercept {
    /**
     * Lazy, so the service is created on the first doAction call rather than with the interceptor.
     */
    private val apiService: ApiService by lazy { ApiServiceGenerator.createService(ApiService::class.java) }

    override fun check(data: Any?): Boolean {
        return data != null
    }

    override fun doAction(result: ScanResultBean) {
        try {
            // result.data is turned into a string before parsing, and a payload that is not valid
            // JSON throws into the catch below.
            val bean = GsonUtils.changeGsonToBean("${result.data}", ReportScanBean::class.java)
            val id = bean.id
            val signature = bean.signature
            // The id is passed as is even when null, and a missing signature is sent as an empty
            // string.
            apiService.fetchReportPDFExchange1(
                CommonConfig.INSTANCE.rrpMammonSubUrl, id, signature ?: ""
            )
                .compose(RxJavaUtils.observableIo())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object :
                    NextErrorObserver<BaseRoboBean<ReportExchangeBean>>() {
                    override fun onNext(t: BaseRoboBean<ReportExchangeBean>) {
                        // Only code 1 counts as success.
                        if (t.code == 1) {
                            var intent = Intent(ActivityLifecycle.getLastActivity(), ReportExchangePDFActivity::class.java)
                            intent.putExtra("report_id", id)
                            intent.putExtra("signature", signature)
                            // Points fall back to 0 when the response has no data or no
                            // currentPoint.
                            intent.putExtra("points", t.data?.ownPoints ?: 0L)
                            ActivityLifecycle.getLastActivity()?.startActivity(intent)
                        } else {
                            DyToast.toast(t.message ?: "")
                        }
                    }

                    // Network and server errors are only logged, so the user sees no message.
                    override fun onError(e: Throwable) {
                        e.printStackTrace()
                    }
                })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The type string this interceptor reports for itself.
     */
    override fun scanType(): String {
        return "POINT_RES_REPORT"
    }
}
