/*
 * Shows a stock group goods page in an X5 web view with the native title bar hidden and a
 * translucent status bar. ARouter injects id, goodsId and reorder, and initUrl turns them into
 * query parameters. A custom JS callback handles an openPopUp call from the page by sending a
 * reserve request through the balance service. Other JS calls go to the default handler. The
 * reserve result either opens a shared reserve prompt dialog or shows a toast.
 */
package com.calnetor.irr.balance.mall.stockpool

import android.os.Bundle
import android.view.View
import android.widget.Toast

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.common_utils.view.statusbar.StatusBarUtils
import com.calnetor.iia.module_common.base.rxjava.observer.NextErrorObserver
import com.calnetor.iia.module_common.base.x5webview.DefaultX5WebViewActivity
import com.calnetor.iia.module_common.base.x5webview.X5MRoboJsCallBack
import com.calnetor.iia.module_common.base.x5webview.base.BaseX5WebView
import com.calnetor.iia.module_common.utils.RxJavaUtils
import com.calnetor.irr.balance.Balance
import com.calnetor.irr.balance.mall.strategy.reserve.ReservePromptDialog
import com.calnetor.irr.balance.mall.strategy.reserve.ReservePromptEnum
import com.calnetor.irr.rrp_api.balance.IBalanceService
import com.calnetor.irr.rrp_api.balance.reserve.StrategyReserveEnum
import com.tencent.smtt.sdk.WebViewClient

class StockPoolGoodsDetailActivity : DefaultX5WebViewActivity() {

    /**
     * This is resolved on first use and may be null, so requestReserve uses safe calls and
     * silently does nothing when it is absent.
     */
    private val balanceService by lazy {
        ARouter.getInstance().navigation(IBalanceService::class.java)
    }

    /**
     * Only the value 1 adds reorder=1 to the URL; any other value leaves the parameter out.
     */
    @JvmField
    @Autowired
    var reorder = 0

    @JvmField
    @Autowired
    var id = ""

    @JvmField
    @Autowired
    var goodsId = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        ARouter.getInstance().inject(this)
        super.onCreate(savedInstanceState)

        StatusBarUtils.translucentStatusBar(this, true)
        initTitle()
    }

    private fun initTitle() {
        mTitleBar.visibility = View.GONE
    }

    /**
     * For example, id "7", goodsId "g1" and reorder 1 give base + sub path +
     * /mall/goods/detail/stockgroup?id=7&goodsId=g1&reorder=1.
     */
    override fun initUrl(): String {
        val url = StringBuilder()
        url.append(Balance.analysisGoodsH5BaseUrl(intent, Balance.SGGoodsH5BaseUrl))
        url.append(Balance.SHGSEC_SUB_PATH)
        url.append("/mall/goods/detail/stockgroup")
        url.append("?id=$id")
        url.append("&goodsId=$goodsId")
        if (reorder == 1) {
            url.append("&reorder=1")
        }
        return url.toString()
    }

    override fun createJsCallBack(): BaseX5WebView.IJsCallBack {
        // statusWebView is force-unwrapped, so this must only be called once the web view exists.
        return object : X5MRoboJsCallBack(statusWebView!!) {
            override fun onJsCall(callType: String, param: String?, exParam: String?) {
                if (callType == "openPopUp") {
                    requestReserve()
                } else {
                    super.onJsCall(callType, param, exParam)
                }
            }

            override fun onPageFinished(param: String?) {
                super.onPageFinished(param)
                // After each page load, this sends a safe padding value to the page; the call is
                // skipped when the helper is null.
                this@StockPoolGoodsDetailActivity.nativeToH5Helper?.setSafePadding(23, 0)
            }
        }
    }

    override fun createClient(): WebViewClient {
        return StockPoolGoodsDetailWebViewClient(statusWebView!!)
    }

    private fun requestReserve() {
        // With an empty goodsId, no request is sent and the user gets no feedback.
        if (goodsId.isNotEmpty()) {
            // The call is bound to the activity lifecycle, runs on the IO scheduler and is
            // observed on the main thread, so the callbacks can show toasts and dialogs.
            balanceService?.requestStrategyReserve(goodsId, "")
                    ?.compose(bindToLifecycle())
                    ?.compose(RxJavaUtils.observableIoToMain())
                    ?.subscribe(object : NextErrorObserver<StrategyReserveEnum>() {
                        override fun onError(e: Throwable) {
                            Toast.makeText(this@StockPoolGoodsDetailActivity, "预约失败", Toast.LENGTH_LONG).show()
                        }

                        override fun onNext(t: StrategyReserveEnum) {
                            when(t) {
                                // Only SUCCESS opens the dialog, whose subscribe click builds a
                                // ReserveSubscribeAction for this activity; enum values other than
                                // ERROR and EMPTY_MOBILE are ignored.
                                StrategyReserveEnum.SUCCESS -> showReserveDialog(ReservePromptEnum.RESERVE) {
                                    ReserveSubscribeAction(this@StockPoolGoodsDetailActivity)
                                }
                                StrategyReserveEnum.ERROR -> Toast.makeText(this@StockPoolGoodsDetailActivity, "预约失败", Toast.LENGTH_LONG).show()
                                StrategyReserveEnum.EMPTY_MOBILE -> Toast.makeText(this@StockPoolGoodsDetailActivity, "未绑定手机号", Toast.LENGTH_LONG).show()
                                else -> {}
                            }
                        }
                    })
        }
    }

    /**
     * A single dialog instance is reused, and showReserveDialog resets its prompt type and click
     * listener before each show.
     */
    private val reservePromptDialog: ReservePromptDialog by lazy {
        ReservePromptDialog()
    }

    private fun showReserveDialog(type: ReservePromptEnum, onSubscribeListener: (() -> Unit)? = null) {
        reservePromptDialog.setPromptEnum(type)
        reservePromptDialog.setOnSubscribeClick(onSubscribeListener)
        reservePromptDialog.show(supportFragmentManager)
    }
}
