/*
 * Shows a company's equity relation map inside a search tab by loading a web page into an X5 web
 * view. The company id comes from the shared view model's relationMapExit live data. The observer
 * and doSearch both pass that id to loadWebView, which skips a reload when the page already shows
 * the same URL. A cover view catches taps and routes to the full detail page for the same company.
 * The search text is never used.
 */
package com.calnetor.iia.search.v2.main.tab

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.iia.module_common.CommonConfig
import com.calnetor.iia.module_common.base.x5webview.X5StatusWebView
import com.calnetor.iia.module_common.base.x5webview.base.DefaultX5WebViewClient
import com.calnetor.iia.search.R
import com.calnetor.iia.search.v2.common.beans.RelationMapExitBean
import com.calnetor.iia.search.v2.main.BaseSearchFragment
import com.calnetor.iia.search.v2.main.SearchMainViewModel
import com.tencent.smtt.sdk.WebViewClient

/**
 * 描述：股权易图
 */
class SearchRelationMapFragment() : BaseSearchFragment() {
    private var x5WebView: X5StatusWebView? = null
    private var coverView: View? = null

    override fun getContentLayoutRes(): Int {
        return R.layout.search_main_relationmap_fragment
    }

    override fun onViewCreated(rootView: View) {
        super.onViewCreated(rootView)
        // Created before the observer is registered, because loadWebView does nothing while
        // x5WebView is still null.
        x5WebView = X5StatusWebView(rootView)
        x5WebView?.let {
            it.webView!!.webViewClient = DefaultX5WebViewClient(it) as WebViewClient
        }
        coverView = rootView.findViewById(R.id.coverView)
        coverView?.setOnClickListener {
            // Navigation happens only when a value exists and its companyId is not negative. A
            // negative id makes the tap do nothing.
            if (viewModel != null && viewModel?.relationMapExit?.value != null && viewModel!!.relationMapExit.value!!.companyId >= 0) {
                val bean: RelationMapExitBean.RelationMapExistInfoBean? = viewModel?.relationMapExit?.value
                ARouter.getInstance().build("/relationmap/detail").
                    withString("id", bean!!.companyId.toString()).navigation()
            }
        }

        viewModel?.relationMapExit?.observe(viewLifecycleOwner) {
            // An update that arrives while the tab is not visible to the user is not loaded here.
            if (it.companyId >= 0 && userVisibleHint) {
                loadWebView(it.companyId)
            }
        }
    }

    /**
     * The input is ignored, and the page reloads from whatever relationMapExit currently holds.
     */
    override fun doSearch(input: String) {
        // 当前不按照搜索词来搜索关系图
        if (null != viewModel && viewModel!!.relationMapExit.value != null
                && viewModel!!.relationMapExit.value!!.companyId >= 0) {
            loadWebView(viewModel!!.relationMapExit.value!!.companyId)
        }
    }

    private fun loadWebView(companyId: Long) {
        // For example, companyId 123 gives the React base URL followed by "/relation/simple/123".
        val url: String = CommonConfig.INSTANCE.getReactWebBaseUrl() + "/relation/simple/" + companyId
        x5WebView?.let {
            // Comparing with the current URL stops a repeat of the same company from showing the
            // loading state and reloading the page.
            if (it.webView != null && it.webView!!.url != url) {
                it.showLoading()
                it.loadUrl(url)
            }
        }
    }


}
