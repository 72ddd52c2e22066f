/*
 * Full-screen confirmation dialog for clearing browse history: close and cancel only dismiss it,
 * while clear dismisses it and then runs the callback given at construction, which does nothing by
 * default.
 */
package com.calnetor.irr.my.history.prompt

import android.os.Bundle
import android.view.View

import androidx.fragment.app.FragmentManager

import com.calnetor.iia.module_common.base.BaseFullScreenDialogFragment
import com.calnetor.iia.module_common.utils.RxJavaUtils
import com.calnetor.irr.my.R

class BrowseHistoryClearPromptDialog(val onClearBlock: (() -> Unit) = {}) : BaseFullScreenDialogFragment() {
    override fun getLayoutResId(): Int = R.layout.my_browse_history_clear_prompt_dialog

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.ivClose)?.let {
            RxJavaUtils.viewClick(it) {
                dismiss()
            }
        }
        view.findViewById<View>(R.id.btnClear)?.let {
            RxJavaUtils.viewClick(it) {
                dismiss()
                onClearBlock.invoke()
            }
        }
        view.findViewById<View>(R.id.btnCancel)?.let {
            RxJavaUtils.viewClick(it) {
                dismiss()
            }
        }
    }

    fun show(fm: FragmentManager) {
        // The isAdded check skips adding the fragment again when show is called while it is
        // already attached, and the fixed tag names it in the FragmentManager.
        if (!isAdded) super.show(fm, "BrowseHistoryClearPromptDialog")
    }
}
