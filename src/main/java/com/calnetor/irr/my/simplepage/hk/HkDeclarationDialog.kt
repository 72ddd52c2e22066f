/*
 * Full-screen declaration dialog whose confirm button follows the agree checkbox, and whose
 * declaration text opens the "/rrpmy/hk/declaration" route. Confirming dismisses the dialog first
 * and then runs onConfirmClick with the tapped view.
 */
package com.calnetor.irr.my.simplepage.hk

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.FragmentManager
import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.iia.module_common.base.BaseFullScreenDialogFragment
import com.calnetor.irr.my.R

class HkDeclarationDialog : BaseFullScreenDialogFragment() {

    /**
     * Kept only in memory, so the host must set it again after the fragment is recreated. When it
     * is null, confirming just dismisses.
     */
    var onConfirmClick: ((View) -> Unit)? = null

    override fun getLayoutResId() = R.layout.my_dialog_hk_declaration_layout

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val btnOk = view.findViewById<AppCompatTextView>(R.id.btnOk)
        // Only later checkbox changes update the button, so its starting enabled state comes from
        // the layout.
        view.findViewById<AppCompatCheckBox>(R.id.cbAgree).setOnCheckedChangeListener { buttonView, isChecked ->
            btnOk.isEnabled = isChecked
        }
        view.findViewById<View>(R.id.tvDeclare).setOnClickListener {
            ARouter.getInstance()
                .build("/rrpmy/hk/declaration")
                .navigation()
        }
        btnOk.setOnClickListener {
            dismiss()
            onConfirmClick?.invoke(it)
        }
    }

    /**
     * Always uses TAG, so the host can find an attached dialog with findFragmentByTag.
     */
    fun show(fm: FragmentManager) {
        super.show(fm, TAG)
    }

    companion object {
        const val TAG = "HkDeclarationDialog"
    }
}
