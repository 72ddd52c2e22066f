/*
 * Drives the tab 0 valuation chart with an authorization gate. It observes the diagnose service's
 * auth LiveData and shows or hides the no-auth overlay. It re-requests data when auth arrives
 * while tab 0 is active. If the first data result is empty, it switches the view model to tab 1.
 */
package com.calnetor.iia.stockmarket.stockdiagnose.v2.detail.cards.valuation

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.common_chart_v2.controller_calnetor.commonline.LightLineChartController
import com.calnetor.common_cloud.user.User
import com.calnetor.iia.stockmarket.common.bean.DiagnoseValBean
import com.calnetor.iia.stockmarket.databinding.StockmarketDiagnoseValuationCardBinding
import com.calnetor.irr.rrp_api.selfstock.diagnose.IStockDiagnoseService
import kotlin.LazyThreadSafetyMode

class AiWrapper(
    private val context: Context,
    binding: StockmarketDiagnoseValuationCardBinding?,
    viewModel: DiagnoseValuationCardViewModel?,
    chart: LightLineChartController?
) : BaseValuationChartWrapper(binding, viewModel, chart, 0) {

    /**
     * Resolved through ARouter on first use. NONE mode skips locking, so it relies on being
     * touched from a single thread.
     */
    private val diagnoseService by lazy(LazyThreadSafetyMode.NONE) {
        ARouter.getInstance().navigation(IStockDiagnoseService::class.java)
    }

    /**
     * Stays true until the first refreshValLine call either draws data or redirects to tab 1.
     */
    private var isFirstCheckData = true

    init {
        // The observer is bound to the context's lifecycle, so callbacks stop once that owner is
        // destroyed.
        if (context is ViewModelStoreOwner) {
            diagnoseService.authLiveData.observe(
                context as LifecycleOwner
            ) { bean ->
                val curTabIndex = viewModel?.curTabData?.value
                // Because && short-circuits, refreshAuthView runs only for a non-null bean on tab
                // 0. A request then needs auth granted and chart data already loaded once.
                if (bean != null && curTabIndex != null && curTabIndex == 0 && refreshAuthView()) {
                    val chartData = viewModel?.chartData?.value
                    if (chartData != null) {
                        viewModel?.startRequest()
                    }
                }
            }
        }
    }

    override fun resetView() {
        chart?.leftUnit = "元"
        resetFilter(listOf("近一年", "近三年", "近五年"))
        // Applies the overlay from the current auth value, even before the observer has fired.
        refreshAuthView()
    }

    /**
     * Returns only the auth flag; login affects the overlay alone.
     */
    private fun refreshAuthView(): Boolean {
        val authBean = diagnoseService.authLiveData.value
        val hasAuth = authBean?.hasAuth == true
        if (hasAuth && User.INSTANCE.isLogin()) {
            binding?.noAuthContainer?.hideNoAuth()
        } else {
            binding?.apply {
                clAuthContainer?.let {
                    noAuthContainer.showNoAuth(it)
                }
            }
        }
        return hasAuth
    }

    override fun refreshValLine(bean: DiagnoseValBean.TabTime?) {
        if (bean != null) {
            super.refreshValLine(bean)
            isFirstCheckData = false
        } else {
            // For example, the first call with null calls changeTab(1) and skips super. A later
            // null reaches super.
            if (isFirstCheckData) {
                // no data on the first check: switch to the other tab
                viewModel?.changeTab(1)
                isFirstCheckData = false
            } else {
                super.refreshValLine(bean)
            }
        }
    }
}
