/*
 * A web view fragment that shows a report's summary page. It loads a URL built from the report id
 * argument and the current font size, and it turns page script calls into tab switches. initUrl
 * fills reportId and url. onViewCreated links the hosting activity as the tab host, gets the
 * activity's ReportDetailViewModel, and records an exposure whenever the PDF info changes.
 * createJsCallBack sends "tabChange" calls to the host and passes every other call type to the
 * base callback. The host is cleared when the view is destroyed, so a tab change that arrives
 * afterwards does nothing.
 */
package com.calnetor.iia.report.detailv2.summary

import android.os.Bundle
import android.text.TextUtils
import android.view.View

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

import com.calnetor.iia.module_common.CommonConfig
import com.calnetor.iia.module_common.base.x5webview.DefaultX5WebViewFragment
import com.calnetor.iia.module_common.base.x5webview.X5MRoboJsCallBack
import com.calnetor.iia.module_common.base.x5webview.X5WebViewManager
import com.calnetor.iia.module_common.base.x5webview.base.BaseX5WebView
import com.calnetor.iia.report.R
import com.calnetor.iia.report.detailv2.ReportDetailActivity
import com.calnetor.iia.report.detailv2.ReportDetailViewModel
import com.calnetor.iia.report.detailv2.ReportTabHost
import com.calnetor.iia.report.utils.ReportTrackUtils

import org.json.JSONException
import org.json.JSONObject

class ReportSummaryFragment : DefaultX5WebViewFragment() {

    /**
     * Set only while the view exists, and only when the hosting activity is a
     * ReportDetailActivity.
     */
    private var host: ReportTabHost? = null
    var jsCallBack: X5MRoboJsCallBack? = null
        private set
    private var viewModel: ReportDetailViewModel? = null
    var reportId = ""
        private set
    var url = ""
        private set

    companion object {
        fun newInstance(id: Long): ReportSummaryFragment {
            val fragment = ReportSummaryFragment()
            val args = Bundle()
            args.putLong("id", id)
            fragment.arguments = args
            return fragment
        }
    }

    override fun getContentLayoutRes(): Int {
        return R.layout.rrp_report_fragment_report_summary
    }

    override fun initUrl(): String {
        val args = arguments ?: return ""
        // A missing id gives "-1". Because reportId is set here, the exposure tracking in
        // onViewCreated depends on initUrl having run first.
        reportId = args.getLong("id", -1).toString()
        val fontSize = X5WebViewManager.getFontSize()
        // For id 42 and font size 2, this gives the base URL followed by
        // "/report/summary?id=42&fontSize=2".
        url = CommonConfig.INSTANCE.mRobotWebBaseUrl + "/report/summary?id=" + reportId + "&fontSize=" + fontSize
        return url
    }

    override fun onViewCreated(rootView: View?) {
        super.onViewCreated(rootView)
        if (context is ReportDetailActivity) {
            // This cast succeeds only if ReportDetailActivity implements ReportTabHost.
            host = context as ReportTabHost?
        }
        if (context is ViewModelStoreOwner) {
            // Scoping the view model to the activity gives this fragment the same instance as the
            // other report tabs.
            viewModel = ViewModelProvider(context as ViewModelStoreOwner).get(ReportDetailViewModel::class.java)
        }
        // The observer is bound to the view's lifecycle, so it is removed when the view is
        // destroyed and a recreated view adds a single new observer.
        if (context is LifecycleOwner) {
            // LiveData sends the latest value to a new observer, so each new view reports the
            // exposure again for the current PDF info.
            viewModel?.pdfInfoResource?.observe(viewLifecycleOwner) { pdfInfoBean ->
                ReportTrackUtils.exposureReportSummary(reportId, pdfInfoBean)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        host = null
    }

    override fun createJsCallBack(): BaseX5WebView.IJsCallBack? {
        // If there is no web view yet, no callback is created, and the earlier value is returned,
        // which is null at first.
        if (statusWebView?.webView != null) {
            jsCallBack = object : X5MRoboJsCallBack(statusWebView!!) {
                override fun onJsCall(callType: String, param: String?, params: String?) {
                    // The param is JSON such as {"tab":"charts"}. "charts" switches to tab 1,
                    // "originPdf" to tab 2, and any other value is ignored.
                    if (callType == "tabChange") {
                        try {
                            if (param != null) {
                                val obj = JSONObject(param)
                                if (obj.has("tab")) {
                                    val tab = obj.getString("tab")
                                    if (!TextUtils.isEmpty(tab) && tab != "undefined") {
                                        if (tab == "charts") {
                                            if (host != null) {
                                                host?.switchTab(1)
                                            }
                                        } else if (tab == "originPdf") {
                                            if (host != null) {
                                                host?.switchTab(2)
                                            }
                                        }
                                    }
                                }
                            }
                        } catch (e: JSONException) {
                            // Malformed JSON is only logged, so the current tab stays as it is.
                            e.printStackTrace()
                        }
                    } else {
                        // Call types other than tabChange keep the base callback's handling.
                        super.onJsCall(callType, param, params)
                    }
                }
            }
        }
        return jsCallBack
    }
}
