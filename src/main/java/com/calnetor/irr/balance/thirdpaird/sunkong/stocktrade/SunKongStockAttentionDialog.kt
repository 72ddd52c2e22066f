/*
 * Full-screen dialog that asks the user to confirm syncing account stock names and codes into a
 * watchlist group, with one toggle option. show(callBack) stores the callback and attaches the
 * dialog to the last tracked activity. The toggle flips isNotAttention and redraws its checkbox
 * icon. Confirm passes the current flag to the callback, and dismissAllowingStateLoss then clears
 * the callback.
 */
package com.calnetor.irr.balance.thirdpaird.sunkong.stocktrade

import android.os.Bundle
import android.text.Html
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity

import com.calnetor.iia.module_common.base.ActivityLifecycle
import com.calnetor.iia.module_common.base.BaseFullScreenDialogFragment
import com.calnetor.irr.balance.R

class SunKongStockAttentionDialog : BaseFullScreenDialogFragment() {

    private var confirmCallBack: ((Boolean) -> Unit)? = null
    /**
     * Starts true; the callback receives whatever value this holds at confirm time.
     */
    private var isNotAttention = true
    override fun getLayoutResId() = R.layout.balance_sun_kong_stock_attention_dialog

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val tvDesc: TextView? = view.findViewById(R.id.tv_sun_kong_desc)
        tvDesc?.text = Html.fromHtml("示例应用（示例科技股份公司）申请使用您证券账户的股票名称和代码，将其同步到自选股的“重点关注”分组下。<font color=#ff4439>如您的账户股票有变动，需要手动再次同步。</font>")

        val btnConfirm: View? = view.findViewById(R.id.tv_btn_confirm)
        btnConfirm?.setOnClickListener {
            confirmCallBack?.invoke(isNotAttention)
            dismissAllowingStateLoss()
        }

        val tvBtnCancel: View? = view.findViewById(R.id.tv_btn_cancel)
        tvBtnCancel?.setOnClickListener {
            dismissAllowingStateLoss()
        }

        val tvNotAttention: View? = view.findViewById(R.id.tv_not_attention)
        tvNotAttention?.setOnClickListener {
            isNotAttention = !isNotAttention
            refreshAttentionView()
        }
    }

    override fun dismissAllowingStateLoss() {
        super.dismissAllowingStateLoss()
        // Because the callback is cleared here, Cancel never calls back, and the dialog drops its
        // reference to the caller's lambda.
        confirmCallBack = null
    }

    fun show(callBack: (Boolean) -> Unit) {
        try {
            confirmCallBack = callBack
            // A null or non-FragmentActivity last activity makes this cast throw, which the catch
            // below swallows, so callBack is then never called.
            val lastActivity = ActivityLifecycle.lastActivity as FragmentActivity
            if (!lastActivity.isFinishing) {
                show(lastActivity.supportFragmentManager, "SunKongStockAttentionDialog")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun refreshAttentionView() {
        val rootView = view ?: return
        val tvNot: TextView = rootView.findViewById(R.id.tv_not_attention) ?: return

        val drawable = ContextCompat.getDrawable(
            tvNot.context,
            if (isNotAttention) R.drawable.common_ic_checkbox_selected else R.drawable.common_ic_checkbox
        )
        drawable?.let {
            // setCompoundDrawables draws using the drawable's bounds, so they must be set first or
            // the icon has zero size.
            it.setBounds(0, 0, it.minimumWidth, it.minimumHeight)
        }
        tvNot.setCompoundDrawables(drawable, null, null, null)
    }
}
