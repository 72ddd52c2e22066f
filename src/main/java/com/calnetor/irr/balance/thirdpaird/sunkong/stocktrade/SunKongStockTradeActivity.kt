/*
 * Hosts a web-based stock trading page in an X5 web view and connects it to native features. The
 * web client hands stock position queries to the view model. The sync button reads the view
 * model's stock data, shows a loading overlay and asks the view model to upload. The observed
 * success count then swaps the overlay for a short message. JavaScript calls from the page are
 * routed by type to stock-detail navigation, account syncing through a routed service, or a toast
 * or dialog. Back presses walk the web history before leaving the activity.
 */
package com.calnetor.irr.balance.thirdpaird.sunkong.stocktrade

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.common_utils.sys.ScreenUtils
import com.calnetor.iia.module_common.base.x5webview.DefaultX5WebViewActivity
import com.calnetor.iia.module_common.base.x5webview.X5MRoboJsCallBack
import com.calnetor.iia.module_common.base.x5webview.base.BaseX5WebView
import com.calnetor.iia.module_common.base.x5webview.base.DefaultX5WebViewClient
import com.calnetor.irr.balance.R
import com.calnetor.irr.rrp_api.thirdparty.ISunKongService
import com.calnetor.irr.rrp_api.thirdparty.SunKongAccountBean
import com.tencent.smtt.export.external.interfaces.WebResourceRequest
import com.tencent.smtt.export.external.interfaces.WebResourceResponse
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient

import org.json.JSONObject

class SunKongStockTradeActivity : DefaultX5WebViewActivity() {
    /**
     * Created lazily so the provider is only queried on first use, after the activity is attached;
     * being activity-scoped, the instance outlives configuration changes.
     */
    private val viewModel: SunKongStockTradeViewModel by lazy {
        ViewModelProvider(this).get(SunKongStockTradeViewModel::class.java)
    }
    /**
     * Nullable because it is only looked up in onCreate, after super has set the content layout.
     */
    private var btnSyncSelfStock: View? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The left title-bar item becomes a close icon that finishes the activity at once, unlike
        // back, which first steps through the web history.
        mTitleBar?.setLeftTextVisible(true)
        mTitleBar?.setLeftTextResource(R.drawable.common_ic_page_close_btn_light)
        mTitleBar?.setLeftTextClickListener {
            finish()
        }
        mTitleBar?.leftTextView?.layoutParams?.run {
            // The 8dp margin is applied only when the layout params support margins; otherwise the
            // icon keeps its default position.
            if (this is ViewGroup.MarginLayoutParams) {
                val margin = ScreenUtils.dp2px(8f)
                this.leftMargin = margin
            }
        }
        btnSyncSelfStock = findViewById(R.id.tv_sync_self_stock)
        btnSyncSelfStock?.setOnClickListener {
            val stocksData = viewModel.stocksData?.value
            // Nothing is uploaded for a null or empty list; only the message asking the user to
            // switch to the holdings tab is shown.
            if (stocksData == null || stocksData.isEmpty()) {
                hideSyncLoading("暂无同步股票或请切换到持仓页")
            } else if (viewModel.isUserCanAttention()) {
                val syncSelfStockDialog = SunKongStockAttentionDialog()
                syncSelfStockDialog.show { stopNotice ->
                    showSyncLoading()
                    viewModel.upLoadSelfStock(this)
                    viewModel.setUserNotAttention(stopNotice)
                }
            } else {
                showSyncLoading()
                viewModel.upLoadSelfStock(this)
            }
        }

        // A null count is treated as failure; any non-null count, including 0, produces the
        // success text.
        viewModel.syncSuccessCount?.observe(this, Observer {
            if (it != null) {
                hideSyncLoading("成功同步${it}只股票到自选股")
            } else {
                hideSyncLoading("自选股同步失败，请重试！")
            }
        })
    }

    override fun getContentLayoutRes(): Int {
        return R.layout.balance_sun_kong_stock_trade_activity
    }

    override fun initWebView() {
        super.initWebView()
        // Zoom is disabled and text zoom pinned at 100 so that system font scaling does not resize
        // the page's text.
        statusWebView?.webView?.settings?.run {
            this.setSupportZoom(false)
        }
        statusWebView?.webView?.run {
            this.settings?.textZoom = 100
        }
    }

    /**
     * Routing through onBackPressed gives this back action the same history-first behaviour as the
     * hardware back key.
     */
    override fun goBack() {
        onBackPressed()
    }

    override fun onBackPressed() {
        // Comparing with true also covers a null web view, which falls through to the normal back
        // handling.
        if (statusWebView?.webView?.canGoBack() == true) {
            statusWebView?.webView?.goBack()
        } else {
            super.onBackPressed()
        }
    }

    internal fun showSyncLoading() {
        findViewById<View?>(R.id.ll_sync_stock_loading_container)?.run {
            this.visibility = View.VISIBLE
        }
    }

    /**
     * The loading and toast overlays are separate containers; the toast hides itself 1000 ms after
     * it is shown, even if another message replaced the text meanwhile.
     */
    private fun hideSyncLoading(desc: String) {
        findViewById<View?>(R.id.ll_sync_stock_loading_container)?.run {
            this.visibility = View.GONE
        }
        findViewById<View?>(R.id.ll_sync_stock_toast_container)?.run {
            this.visibility = View.VISIBLE
            this@SunKongStockTradeActivity.findViewById<TextView?>(R.id.tv_sync_tock_count)?.run {
                this.text = desc
            }
            this.postDelayed({
                this.visibility = View.GONE
            }, 1000L)
        }
    }

    override fun createJsCallBack(): BaseX5WebView.IJsCallBack {
        // checkNotNull throws IllegalStateException if the web view is not ready when the callback
        // is created.
        return object : X5MRoboJsCallBack(checkNotNull(statusWebView)) {
            override fun onPageFinished(param: String?) {
                super.onPageFinished(param)
                this@SunKongStockTradeActivity.refreshNavBar()
            }

            override fun onJsCall(callType: String, param: String?, exParam: String?) {
                // Unknown call types are ignored; a null param becomes an empty string, which the
                // handlers' JSON parsing rejects inside their try blocks.
                when (callType) {
                    "calnetorPush" -> {
                        this@SunKongStockTradeActivity.onCalneTorPush(param ?: "")
                    }
                    "calnetorUserInfo" -> {
                        this@SunKongStockTradeActivity.onUserInfo(param ?: "")
                    }
                    "calnetorToast" -> {
                        this@SunKongStockTradeActivity.onCalneTorToast(param ?: "")
                    }
                }
            }
        }
    }

    override fun createClient(): WebViewClient? {
        return object : DefaultX5WebViewClient(checkNotNull(statusWebView), true) {
            override fun shouldInterceptRequest(
                webView: WebView?,
                webResourceRequest: WebResourceRequest
            ): WebResourceResponse? {
                // This is a substring match, so the path also matches inside a query string; every
                // other request gets default handling.
                val url = webResourceRequest.url.toString()
                // Stock position queries are loaded through the view model
                return if (url.contains("/trade/general/stock_query.do")) {
                    viewModel.loadFromNet(webResourceRequest)
                } else {
                    super.shouldInterceptRequest(webView, webResourceRequest)
                }
            }
        }
    }

    private fun onCalneTorPush(param: String) {
        try {
            val jObj = JSONObject(param)
            if (jObj.has("url")) {
                // A non-string url throws ClassCastException, which is caught below. Example:
                // "/company/companyMarketDetail?code=1" is rewritten to "/stock/detail?code=1",
                // whose path then passes the check.
                var url = jObj.get("url") as String
                if (url.contains("/company/companyMarketDetail")) {
                    url = url.replace("/company/companyMarketDetail", "/stock/detail")
                }
                // The trading page opens a stock's detail page only; no other route is opened.
                if (Uri.parse(url).path == "/stock/detail") {
                    ARouter.getInstance().build(Uri.parse(url)).navigation()
                }
            }
        } catch (e: Exception) {
            // Parse and cast failures are only printed, and the page gets no reply.
            e.printStackTrace()
        }
    }

    private fun onUserInfo(param: String) {
        try {
            val jObj = JSONObject(param)
            val isunKongService = ARouter.getInstance().navigation(ISunKongService::class.java)
            // When the service lookup yields null, the account is silently not synced.
            isunKongService?.run {
                if (jObj.has("account")) {
                    val account = jObj.get("account") as String
                    // Only the name field of a fresh bean is filled, using the page's account
                    // value.
                    val sunKongAccountBean = SunKongAccountBean()
                    sunKongAccountBean.name = account
                    this.syncAccountInfo(sunKongAccountBean)
                }
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun onCalneTorToast(param: String) {
        try {
            val jObj = JSONObject(param)
            if (jObj.has("type")) {
                // type must be a JSON integer, and message and btnText are both required even for
                // a plain toast; a missing key throws, so nothing is shown. Types other than 0 and
                // 1 are ignored.
                val type = jObj.get("type") as Int
                val message = jObj.get("message") as String
                val btnText = jObj.get("btnText") as String
                when (type) {
                    0 -> {
                        Toast.makeText(this@SunKongStockTradeActivity, message, Toast.LENGTH_LONG)
                            .show()
                    }
                    1 -> {
                        onCalneTorDialog(this@SunKongStockTradeActivity, message, btnText)
                    }
                }
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun onCalneTorDialog(context: Context, msg: String, btnTxt: String) {
        // The dialog cannot be cancelled by back or an outside tap; its single button has no
        // listener and simply dismisses it.
        AlertDialog.Builder(
            context,
            R.style.Theme_AppCompat_Light_Dialog_Alert
        )
            .setTitle("提示")
            .setMessage(msg)
            .setPositiveButton(btnTxt, null)
            .setCancelable(false)
            .show()
    }
}
