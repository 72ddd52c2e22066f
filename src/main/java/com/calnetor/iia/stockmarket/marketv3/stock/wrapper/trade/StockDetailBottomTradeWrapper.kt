/*
 * Shows a trade panel at the bottom of a stock detail screen. The panel is an embedded web view
 * inflated from a ViewStub. When `trade` is called, it looks up a securities vendor. If that
 * lookup succeeds, it registers a login listener that either opens a native trade page or loads an
 * H5 trade URL into the panel. Scripts in the loaded page call back through named JS calls to
 * switch the shown stock, navigate, sync the account name, close the panel or show a message. A
 * layout listener shrinks the web view when its container gets shorter than its first measured
 * height.
 */
package com.calnetor.iia.stockmarket.marketv3.stock.wrapper.trade

import android.content.Context
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.common_utils.Utils
import com.calnetor.common_utils.sys.ScreenUtils
import com.calnetor.common_utils.toast.ToastUtils
import com.calnetor.iia.module_common.CommonConfig
import com.calnetor.iia.module_common.base.rxjava.observer.NextErrorObserver
import com.calnetor.iia.module_common.base.x5webview.X5StatusWebView
import com.calnetor.iia.module_common.base.x5webview.base.BaseX5WebView
import com.calnetor.iia.module_common.base.x5webview.base.DefaultX5WebViewClient
import com.calnetor.iia.module_common.manager.click.RfLoginCallBack
import com.calnetor.iia.module_common.utils.RxJavaUtils
import com.calnetor.iia.stockmarket.R
import com.calnetor.iia.stockmarket.StockMarket
import com.calnetor.iia.stockmarket.marketv4.StockDetailV4ViewModel
import com.calnetor.irr.rrp_api.securities.platform.ISecurities
import com.calnetor.irr.rrp_api.securities.service.ISecuritiesService
import com.calnetor.irr.rrp_api.servicestock.IStockTableService
import com.calnetor.irr.rrp_api.servicestock.bean.StockBean
import com.calnetor.irr.rrp_api.thirdparty.ISunKongService
import com.calnetor.irr.rrp_api.thirdparty.SunKongAccountBean

import org.json.JSONObject

/**
 * Everything depends on `contentView` holding the stub `vs_stock_trade_web_view`. If it is null or
 * lacks the stub, `rootView` stays null and each later step does nothing.
 */
class StockDetailBottomTradeWrapper(private val contentView: View?) {

    private var rootView: View? = null
    private var mainPageViewModel: StockDetailV4ViewModel? = null

    private var statusWebView: X5StatusWebView? = null
    private var stockBean: StockBean? = null

    /**
     * A value of -1 marks that no layout pass has been seen yet. The first pass stores the
     * container's bottom here, and that value is the baseline for resizing.
     */
    private var initPageHeight = -1
    /**
     * Stays -1 until first needed. It also stays -1 if no view tagged `stock_detail_bottom_bar` is
     * found.
     */
    private var bottomBarHeight = -1
    private val dp360 by lazy { ScreenUtils.dp2px(360f) }

    /**
     * The stock is stored before the lookup. Both trade modes later read its code when building
     * their URL.
     */
    fun trade(stockBean: StockBean?) {
        this.stockBean = stockBean

        val securitiesService = ARouter.getInstance().navigation(ISecuritiesService::class.java)
        securitiesService?.findSecuritiesByDomain("vendor_shgsec.com")
            ?.compose(RxJavaUtils.observableIoToMain())
            ?.subscribe(object : NextErrorObserver<ISecurities>() {
                // A failed lookup still registers a login listener, falling back to mode 0, the
                // in-panel H5 page.
                override fun onError(e: Throwable) {
                    e.printStackTrace()
                    RfLoginCallBack.setLoginListener {
                        switchTradeMode(0)
                    }
                }

                override fun onNext(t: ISecurities) {
                    // For an inactive vendor, no listener is registered and only a long toast is
                    // shown.
                    if (t.isActive()) {
                        // A missing config or `detailType` counts as 0, which selects the H5 path.
                        // Any value other than 1 does the same.
                        val mode = t.getBean().config?.detailType ?: 0
                        RfLoginCallBack.setLoginListener {
                            switchTradeMode(mode)
                        }
                    } else {
                        ToastUtils.showLongToast(Utils.getContext(), "敬请期待～")
                    }
                }
            })
    }

    /**
     * Mode 1 hands the stock code to `ISunKongService` as a native trade URI. Every other mode
     * makes the panel visible and loads `processTradeUrl()` with a loading state shown.
     */
    internal fun switchTradeMode(mode: Int) {
        if (mode == 1) {
            //跳转app
            val uriStr = CommonConfig.INSTANCE.mRobotWebBaseUrl
            val tradeUri = "$uriStr/balance/stock/trade?page=buy&stockcode=${stockBean?.code ?: ""}"
            ARouter.getInstance().navigation(ISunKongService::class.java).goToTradePage(Uri.parse(tradeUri))
        } else {
            //H5
            rootView?.run {
                visibility = View.VISIBLE
                statusWebView?.run {
                    showLoading()
                    loadUrl(processTradeUrl())
                }
            }
        }
    }

    /**
     * Must run after `rootView` is set in `init`, because the `X5StatusWebView` is built on that
     * view.
     */
    private fun initWebView() {
        rootView?.also {
            statusWebView = X5StatusWebView(it).apply {
                // Fixing text zoom at 100 keeps the page's font size independent of the system
                // font scale.
                webView?.settings?.textZoom = 100

                webView?.webViewClient = DefaultX5WebViewClient(this)
                webView?.setJsCallBack(object : BaseX5WebView.IJsCallBack {
                    override fun onJsCall(
                        callType: String,
                        param1: String?,
                        param2: String?
                    ) {
                        // Unknown call types are ignored. A null first parameter becomes an empty
                        // string, so the handlers' JSON parse fails and is caught.
                        when (callType) {
                            "calnetorStockDetailChange" -> onStockDetailChange(param1 ?: "")
                            "calnetorPush" -> onCalneTorPush(param1 ?: "")
                            "calnetorUserInfo"-> onUserInfo(param1 ?: "")
                            "calnetorClose" -> cleanView()
                            "calnetorToast" -> onCalneTorToast(param1?:"")
                        }
                    }
                })
            }
        }
    }

    /**
     * Only hides the panel. The web view and its loaded page are kept, and `switchTradeMode` makes
     * them visible again.
     */
    fun cleanView() {
        rootView?.visibility = View.GONE
    }

    private fun onCalneTorPush(data: String) {
        try {
            val jsonObject = JSONObject(data)
            if (jsonObject.has("url")) {
                var url = jsonObject["url"] as String

                //对/buyin跳转做单独处理
                if (url.contains("/hqjy/buyin")) {
                    val uri = Uri.parse(url)
                    ARouter.getInstance().navigation(ISunKongService::class.java).goToTradePage(uri)
                } else {
                    if (url.contains("/company/companyMarketDetail")){
                        // For example, `/company/companyMarketDetail?code=1` is rewritten to
                        // `/stock/detail?code=1`, which then passes the path check below.
                        url = url.replace("/company/companyMarketDetail", "/stock/detail")
                    }
                    // The trading page opens a stock's detail page only; no other route is opened.
                    if (Uri.parse(url).path == "/stock/detail") {
                        ARouter.getInstance().build(Uri.parse(url)).navigation()
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun onCalneTorToast(data: String) {
        try {
            val jsonObject = JSONObject(data)
            val context = contentView?.context
            if (jsonObject.has("type") && context != null) {
                // `message` and `btnText` are read before the type is checked, so both must be
                // present even for a plain toast. A missing key or a non-Int `type`, such as 1.0,
                // throws and is caught below.
                val type = jsonObject["type"] as Int//type 0 toast   1 dialog
                val message = jsonObject["message"] as String
                val btnText = jsonObject["btnText"] as String
                if (type == 0) {
                    Toast.makeText(context,message,Toast.LENGTH_LONG).show()
                }else if (type == 1) {
                    onCalneTorDialog(context, message, btnText)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun onCalneTorDialog(context: Context, msg: String, btnTxt: String) {
        // There is no click listener and the dialog is not cancelable, so the button press is the
        // only way to dismiss it.
        val builder = AlertDialog.Builder(context, R.style.Theme_AppCompat_Light_Dialog_Alert)
        builder.setTitle("提示")
            .setMessage(msg)
            .setPositiveButton(btnTxt, null)
            .setCancelable(false)
            .show()
    }

    private fun onUserInfo(data: String) {
        try {
            val jsonObject = JSONObject(data)
            val service  = ARouter.getInstance().navigation(ISunKongService::class.java)
            if (service != null && jsonObject.has("account")) {
                val account = jsonObject["account"] as String
                // Only the account name is filled in before syncing.
                val bean = SunKongAccountBean()
                bean.name = account
                service.syncAccountInfo(bean)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun onStockDetailChange(data: String) {
        try {
            val jsonObject = JSONObject(data)
            val tableSvr = ARouter.getInstance().navigation(IStockTableService::class.java)
            // Proceeds only when `IStockTableService` resolves and the JSON has `ticker`. The
            // ticker string is passed to the shared view model to switch the current stock.
            if (tableSvr != null && jsonObject.has("ticker")) {
                val exchange = jsonObject.getString("ticker")
                mainPageViewModel?.switchCurStock(exchange)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun processTradeUrl(): String {
        val code = stockBean?.code ?: ""
        // Picks `mkcode` from the code's prefix. For example, 600000 gives 17, 300750 and 000001
        // give 33, and any other prefix (or an empty code) gives an empty `mkcode`.
        val market = when {
            code.startsWith("6") -> "17"
            code.startsWith("3") || code.startsWith("00") -> "33"
            else -> ""
        }
        return "${StockMarket.INSTANCE.sunKongTrade}/hqjy/singleTrade?stockcode=$code&mkcode=$market&nohead=1&dealer_channel=tl_security&web_channel=THS_H5"
    }

    private fun initPageView() {
         rootView?.run {
            findViewById<ViewGroup>(R.id.fl_webview_container)?.also {
                // Tapping the container outside the web view hides the panel.
                it.setOnClickListener {
                    cleanView()
                }
                it.addOnLayoutChangeListener { _, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
                    if (initPageHeight < 0) {
                        initPageHeight = bottom
                    } else {
                        val webView = statusWebView?.webView
                        val params = webView?.layoutParams

                        if (bottomBarHeight < 0) {
                            bottomBarHeight = contentView?.findViewWithTag<View>("stock_detail_bottom_bar")
                                ?.measuredHeight ?: -1
                        }

                        // The container shrinking below its first height is taken as space being
                        // lost. For example, an initial bottom of 1200, a new bottom of 700 and a
                        // bar of 100 give a target of 600. That target is applied only if it is
                        // under `dp360`; otherwise the height is left as is. With no bar found,
                        // the height stays -1, so the target is bottom + 1.
                        if (bottom < initPageHeight) {
                            val targetHeight = bottom - bottomBarHeight
                            if (targetHeight < dp360) {
                                params?.height = targetHeight
                                webView?.requestLayout()
                            }
                        } else {
                            // Once the container is back at or above its first height, the web
                            // view returns to 360dp.
                            params?.height = dp360
                            webView?.requestLayout()
                        }
                    }
                }
            }
        }
    }

    /**
     * Order matters here: the stub is inflated first, then the web view is built on it, then the
     * listeners are attached.
     */
    init {
        rootView = contentView?.run {
            findViewById<ViewStub>(R.id.vs_stock_trade_web_view)?.inflate()
        }
        val context = rootView?.context
        // The view model comes from the view's context only when that context is a
        // `ViewModelStoreOwner`. The panel then shares the stock detail page's
        // `StockDetailV4ViewModel`.
        if (context is ViewModelStoreOwner) {
            mainPageViewModel = ViewModelProvider(context).get(StockDetailV4ViewModel::class.java)
        }
        initWebView()
        initPageView()

    }

}
