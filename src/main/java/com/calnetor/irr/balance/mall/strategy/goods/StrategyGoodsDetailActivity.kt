/*
 * Shows a strategy goods detail page in an X5 web view and lets the page start a reservation. The
 * URL is built from the injected id and reorder flag. A JavaScript call of type openPopUp sends a
 * reservation request for goodsId through IBalanceService, and the result is shown as a prompt
 * dialog or a toast. The web view client sends two kinds of links to native ARouter destinations
 * instead of loading them in place. Injection runs before the base onCreate, so the fields are
 * already set when it runs.
 */
package com.calnetor.irr.balance.mall.strategy.goods

import android.net.Uri
import android.os.Bundle
import android.widget.Toast
import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.common_utils.view.statusbar.StatusBarUtils
import com.calnetor.iia.module_common.base.rxjava.observer.NextErrorObserver
import com.calnetor.iia.module_common.base.x5webview.DefaultX5WebViewActivity
import com.calnetor.iia.module_common.base.x5webview.X5MRoboJsCallBack
import com.calnetor.iia.module_common.base.x5webview.base.BaseX5WebView
import com.calnetor.iia.module_common.base.x5webview.base.DefaultX5WebViewClient
import com.calnetor.iia.module_common.utils.RxJavaUtils
import com.calnetor.irr.balance.Balance
import com.calnetor.irr.balance.R
import com.calnetor.irr.balance.mall.strategy.reserve.ReservePromptDialog
import com.calnetor.irr.balance.mall.strategy.reserve.ReservePromptEnum
import com.calnetor.irr.rrp_api.balance.IBalanceService
import com.calnetor.irr.rrp_api.balance.reserve.StrategyReserveEnum
import com.growingio.android.sdk.autoburry.VdsAgent
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient

class StrategyGoodsDetailActivity : DefaultX5WebViewActivity() {
    /**
     * Only the value 1 adds &reorder=1 to the page URL, and any other value leaves it out.
     */
    @JvmField
    var reorder: Int = 0

    @JvmField
    var id: String = ""

    /**
     * Used for the reservation request and kept separate from the page id; when it is empty,
     * openPopUp does nothing.
     */
    @JvmField
    var goodsId: String = ""

    // Arout注入Balance服务
    private val balanceService: IBalanceService? by lazy {
        ARouter.getInstance().navigation(IBalanceService::class.java)
    }

    // 预约ui
    private val reservePromptDialog: ReservePromptDialog by lazy {
        ReservePromptDialog()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        ARouter.getInstance().inject(this)
        super.onCreate(savedInstanceState)
        StatusBarUtils.translucentStatusBar(this, true)
    }

    override fun getContentLayoutRes(): Int {
        return R.layout.common_activity_notitle_x5webview
    }

    override fun initUrl(): String {
        val url = StringBuilder()
        url.append(Balance.analysisGoodsH5BaseUrl(intent, Balance.SGGoodsH5BaseUrl))
        url.append(Balance.SHGSEC_SUB_PATH)
        url.append("/mall/goods/detail/strategy")
        // For example, id 7 with reorder 1 gives <base><sub
        // path>/mall/goods/detail/strategy?id=7&noMobile=1&reorder=1.
        url.append("?id=$id")
        url.append("&noMobile=1")
        if (reorder == 1) {
            url.append("&reorder=1")
        }
        return url.toString()
    }


    override fun createJsCallBack(): BaseX5WebView.IJsCallBack {
        return object : X5MRoboJsCallBack(statusWebView!!) {
            override fun onJsCall(callType: String, param: String?, exParam: String?) {
                    // Only openPopUp is handled here, and every other call type falls through to
                    // the shared handler.
                    if ("openPopUp" == callType) {
                        requestReserve()
                    } else {
                        super.onJsCall(callType, param, exParam)
                    }
            }
        }
    }

    override fun createClient(): WebViewClient {
        return object : DefaultX5WebViewClient(statusWebView!!) {
            override fun interceptOverrideUrl(view: WebView, url: String): Boolean {
                // Returning true keeps the web view from loading the URL itself, and only an exact
                // match on this promo URL is routed through ARouter.
                return if ("http://promo.example/p/2isllp" == url) {
                    ARouter.getInstance()
                        .build(Uri.parse(url))
                        .navigation()
                    true
                } else if (url.contains("/shgsec/protocol") == true) {
                    ARouter.getInstance()
                        .build("/datayesiia/webview")
                        .withString("url", url)
                        .navigation()
                    true
                } else {
                    super.interceptOverrideUrl(view, url)
                }
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                nativeToH5Helper?.setSafePadding(23, 0)
            }
        }
    }

    // 显示预约确认ui
    private fun showReserveDialog(type: ReservePromptEnum, onSubscribeListener: (() -> Unit)? = null) {
        reservePromptDialog.setPromptEnum(type)
        reservePromptDialog.setOnSubscribeClick(onSubscribeListener)
        reservePromptDialog.show(supportFragmentManager)
    }

    private fun requestReserve() {
        if (goodsId.isEmpty()) {
            return
        }
        // bindToLifecycle ties the subscription to this activity's lifecycle, so results are not
        // delivered after it ends.
        balanceService
            ?.requestStrategyReserve(goodsId, "")
            ?.compose(bindToLifecycle())
            ?.compose(RxJavaUtils.observableIoToMain())
            ?.subscribe(object : NextErrorObserver<StrategyReserveEnum>() {
                override fun onNext(data: StrategyReserveEnum) {
                    when (data) {
                        // Success shows the RESERVE prompt, whose subscribe click only dismisses
                        // it. EMPTY_MOBILE and ERROR show toasts, and any other value is ignored.
                        StrategyReserveEnum.SUCCESS -> showReserveDialog(ReservePromptEnum.RESERVE) {
                            reservePromptDialog.dismiss()
                        }

                        StrategyReserveEnum.EMPTY_MOBILE -> {
                            val toast = Toast.makeText(this@StrategyGoodsDetailActivity, "未绑定手机号", Toast.LENGTH_LONG)
                            toast.show()
                            VdsAgent.showToast(toast)
                        }

                        StrategyReserveEnum.ERROR -> {
                            val toast = Toast.makeText(this@StrategyGoodsDetailActivity, "预约失败", Toast.LENGTH_LONG)
                            toast.show()
                            VdsAgent.showToast(toast)
                        }
                        else -> {}
                    }
                }

                // A failed request shows the same failure toast as an ERROR result.
                override fun onError(e: Throwable) {
                    val toast = Toast.makeText(this@StrategyGoodsDetailActivity, "预约失败", Toast.LENGTH_LONG)
                    toast.show()
                    VdsAgent.showToast(toast)
                }
            })
    }

}
