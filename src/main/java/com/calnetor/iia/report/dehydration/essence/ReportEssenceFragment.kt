/*
 * Shows a list page in an X5 web view and adds native behaviour around it. The page URL comes from
 * the domain and symbol arguments set by newInstance, and an empty domain falls back to the
 * configured robot base URL. The fragment stays registered on the bus from onCreate to onDestroy.
 * It answers the page's "needPageContext" JS call with firstEnter only once, tracked in a stored
 * flag. The title bar shows a history button only when the domain contains "/platform/dfgs".
 */
package com.calnetor.iia.report.dehydration.essence

import android.net.Uri
import android.os.Bundle
import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.common_bus.BusManager
import com.calnetor.common_storage.SPUtils
import com.calnetor.common_utils.log.LogUtils
import com.calnetor.common_view.widget.DYTitleBar
import com.calnetor.iia.module_common.CommonConfig
import com.calnetor.iia.module_common.base.x5webview.DefaultX5WebViewFragment
import com.calnetor.iia.module_common.base.x5webview.X5MRoboJsCallBack
import com.calnetor.iia.module_common.base.x5webview.base.BaseX5WebView
import com.calnetor.iia.report.R
import com.calnetor.iia.report.Report
import com.tencent.smtt.sdk.WebViewClient
import org.json.JSONObject

class ReportEssenceFragment : DefaultX5WebViewFragment() {

    private var domain: String? = null
    private var symbol: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Paired with the unregister in onDestroy, so the bus drops the fragment when it is
        // destroyed.
        BusManager.getBus().register(this)
        domain = arguments?.getString("domain")
        symbol = arguments?.getString("symbol")
    }

    override fun getContentLayoutRes(): Int {
        return R.layout.rrp_report_essence_fragment
    }

    override fun onDestroy() {
        BusManager.getBus().unregister(this)
        super.onDestroy()
    }

    override fun initUrl(): String? {
        LogUtils.i("DFGS >> domain=$domain")
        // Example: with an empty domain and symbol "X", this yields base +
        // "/ai/trump/list?symbol=X". An empty symbol drops the query part.
        return (if (domain.isNullOrEmpty()) CommonConfig.INSTANCE.mRobotWebBaseUrl else domain) + "/ai/trump/list" + if (symbol.isNullOrEmpty()) "" else "?symbol=${symbol}"
    }

    override fun onViewCreated(rootView: View?) {
        super.onViewCreated(rootView)
        initTitleBar(rootView)
    }

    /**
     * Throws if statusWebView is still null when this is called.
     */
    override fun createClient(): WebViewClient = ReportEssenceFragmentCreateClient1(statusWebView!!)

    override fun createJsCallBack(): BaseX5WebView.IJsCallBack = object : X5MRoboJsCallBack(statusWebView!!) {
        override fun onJsCall(callType: String, param: String?, exParam: String?) {
            super.onJsCall(callType, param, exParam)
            try {
                when (callType) {
                    "needPageContext" -> {
                        // Skips the reply when the fragment is not attached, because SPUtils needs
                        // the activity as its context.
                        if (isAdded && !isDetached && activity != null) {
                            // 仅首次进入时告知 H5 firstEnter
                            val first = SPUtils.getInstance().get(activity, "ReportEssenceFragment_setPageContext", true, Report)
                            if (first as Boolean) {
                                // The reply echoes the page's _requestId. If param is not JSON or
                                // lacks that key, this throws and the catch below handles it.
                                nativeToH5Helper?.callH5("window._roboApp.nativeCallback", JSONObject(param).getString("_requestId"), "{'firstEnter':true}")
                                SPUtils.getInstance().put(activity, "ReportEssenceFragment_setPageContext", false, Report)
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

    }

    private fun initTitleBar(rootView: View?) {
        // A null domain leaves the title bar untouched, so the back button gets no handler here.
        domain?.let {
            if (it.contains("/platform/dfgs")) {      //含有查看历史页
                rootView?.findViewById<DYTitleBar>(R.id.titleBar)?.apply {
                    this.leftButton.setOnClickListener { activity?.finish() }
                    this.rightTextView.text = "查看历史"
                    this.rightTextView.setOnClickListener { jumpHistoryPage() }
                    this.rightTextView.visibility = View.VISIBLE
                }
            } else {
                rootView?.findViewById<DYTitleBar>(R.id.titleBar)?.let {
                    it.leftButton.setOnClickListener { activity?.finish() }
                    it.rightTextView.visibility = View.GONE
                }
            }
        }
    }

    private fun jumpHistoryPage() {
        // Unlike initUrl, the symbol here is fixed rather than taken from the argument.
        val uri = Uri.parse((if (domain.isNullOrEmpty()) CommonConfig.INSTANCE.mRobotWebBaseUrl else domain) + "/trump/history?symbol=TRUMP_AI_PAPER_D")
        LogUtils.i("DFGS >> history=$uri")
        ARouter.getInstance().build(uri).navigation()
    }

    companion object {
        /**
         * Both values go into arguments, which onCreate reads back, so they survive fragment
         * re-creation.
         */
        fun newInstance(domain: String, symbol: String): ReportEssenceFragment =
                ReportEssenceFragment().apply {
                    arguments = Bundle().also {
                        it.putString("domain", domain)
                        it.putString("symbol", symbol)
                    }
                }
    }
}
