/*
 * Shows the stock diagnosis popups for an activity, keeping at most one dialog in diagnoseDialog
 * at a time. The init block gets a StockDiagnoseViewModel scoped to the activity and observes its
 * notice result. Calling visible() fetches a notice, and its type picks the experience-start or
 * experience-end dialog. showDiagnoseUpgradeDialog reads the cached permission and shows the
 * upgrade dialog only once, when permission is missing or the read fails.
 */
package com.calnetor.iia.stockmarket.stockdiagnose.v2.main

import android.app.Activity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.common_storage.IStorage
import com.calnetor.common_storage.SPUtils
import com.calnetor.common_utils.Utils
import com.calnetor.iia.module_common.base.rxjava.observer.NextErrorObserver
import com.calnetor.iia.module_common.utils.RxJavaUtils
import com.calnetor.iia.module_common.view.dialog.BaseDialog
import com.calnetor.iia.stockmarket.R
import com.calnetor.iia.stockmarket.StockMarket
import com.calnetor.iia.stockmarket.stockdiagnose.StockDiagnoseViewModel
import com.calnetor.irr.rrp_api.selfstock.bean.DiagnoseAuthBean
import com.calnetor.irr.rrp_api.selfstock.diagnose.IStockDiagnoseService

/**
 * 小研诊断弹窗管理
 */
class DiagnoseDialogWrapper(private val context: Activity) {

    /**
     * Comes from ViewModelProvider, so the instance is shared by everything using the same
     * activity's ViewModelStore.
     */
    private lateinit var viewModel: StockDiagnoseViewModel
    /**
     * The single dialog owned by this wrapper; each show method dismisses it before replacing it.
     */
    private var diagnoseDialog: BaseDialog? = null

    init {
        if (context is ViewModelStoreOwner) {
            viewModel = ViewModelProvider(context).get(StockDiagnoseViewModel::class.java)
        }
        if (context is LifecycleOwner) {
            // Observed with the activity as lifecycle owner, so callbacks follow the activity's
            // lifecycle.
            viewModel.diagnoseNoticeRes.observe(context as LifecycleOwner) {
                // A null notice, a null type or any other type matches no branch and shows
                // nothing.
                when (it?.type) {
                    "STOCK_DIAG_START" -> {
                        showGetExperienceDialog()
                    }
                    "STOCK_DIAG_END" -> {
                        showExperienceEndDialog()
                    }
                }
            }
        }
    }


    fun visible() {
        // The result arrives asynchronously through the diagnoseNoticeRes observer set up in init.
        viewModel.fetchDiagnoseNotice()
    }

    fun invisible() {
        if (diagnoseDialog?.isShowing == true) {
            diagnoseDialog!!.dismiss()
        }
    }

    /**
     * 无诊断权限时展示升级弹窗
     */
    fun showDiagnoseUpgradeDialog() {
        // If the service lookup or getAuthFromCache returns null, no dialog is shown.
        ARouter.getInstance().navigation(IStockDiagnoseService::class.java)?.apply {
            getAuthFromCache()?.compose(RxJavaUtils.observableIoToMain())
                    ?.subscribe(object : NextErrorObserver<DiagnoseAuthBean>() {
                        // A failed permission read is handled the same as having no permission.
                        override fun onError(error: Throwable) {
                            innerUpgradeDialog()
                        }

                        override fun onNext(bean: DiagnoseAuthBean) {
                            // Both false and null count as no permission.
                            if (bean.hasAuth != true) {
                                innerUpgradeDialog()
                            }
                        }
                    })
        }
    }

    private fun innerUpgradeDialog() {
        // The stored flag starts false and is set before the dialog shows, so the upgrade dialog
        // appears at most once while the stored value lasts, even across app restarts.
        if (!canShowUpgrade) {
            canShowUpgrade = true
            if (diagnoseDialog?.isShowing == true) {
                diagnoseDialog!!.dismiss()
            }
            diagnoseDialog = BaseDialog.Builder(context, R.layout.stock_dialog_diagnose_upgrade, null)
                    .setCanceledOnTouchOutside(true)
                    .build()
                    .setViewClickListener(R.id.stock_btn_cancel) { dialog, _ -> dialog.dismiss() }
                    .setViewClickListener(R.id.stock_btn_confirm) { dialog, _ ->
                        dialog.dismiss()
                        ARouter.getInstance().navigation(IStockDiagnoseService::class.java).jumpDiagnoseGoodsDetailPage()
                    }
            diagnoseDialog!!.show()
        }
    }

    /**
     * Backed by SPUtils under KEY_DIAGNOSE_UPGRADE_FLAG instead of a field, so every read and
     * write goes to storage; it reads false when nothing has been stored.
     */
    private var canShowUpgrade: Boolean
        get() = SPUtils.getInstance().get(Utils.getContext(), KEY_DIAGNOSE_UPGRADE_FLAG, false, StockMarket.INSTANCE as IStorage) as Boolean
        set(canShow) {
            SPUtils.getInstance().put(Utils.getContext(), KEY_DIAGNOSE_UPGRADE_FLAG, canShow, StockMarket.INSTANCE as IStorage)
        }


    private fun showGetExperienceDialog() {
        if (diagnoseDialog?.isShowing == true) {
            diagnoseDialog!!.dismiss()
        }
        diagnoseDialog = BaseDialog.Builder(context, R.layout.stock_dialog_diagnose_experience, null)
                .setCanceledOnTouchOutside(true)
                .build()
                .setImage(R.id.stock_iv_dialog_bg, R.drawable.stock_bg_diagnose_get_experience_dialog)
                .setViewClickListener(R.id.stock_btn_confirm) { dialog, _ -> dialog.dismiss() }
        diagnoseDialog!!.show()
    }

    private fun showExperienceEndDialog() {
        if (diagnoseDialog?.isShowing == true) {
            diagnoseDialog!!.dismiss()
        }
        // Uses the same layout as the start dialog; only the background drawable differs.
        diagnoseDialog = BaseDialog.Builder(context, R.layout.stock_dialog_diagnose_experience, null)
                .setCanceledOnTouchOutside(true)
                .build()
                .setImage(R.id.stock_iv_dialog_bg, R.drawable.stock_bg_diagnose_experience_end_dialog)
                .setViewClickListener(R.id.stock_btn_confirm) { dialog, _ -> dialog.dismiss() }
        diagnoseDialog!!.show()
    }

    companion object {
        /**
         * 购买弹窗是否已经展示过
         */
        private const val KEY_DIAGNOSE_UPGRADE_FLAG = "KEY_DIAGNOSE_UPGRADE_FLAG"
    }
}
