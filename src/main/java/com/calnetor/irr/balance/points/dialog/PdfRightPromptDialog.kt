/*
 * Full-screen prompt dialog with two actions, and both end by dismissing it. The close button only
 * dismisses. Tapping the background image copies a fixed link to the clipboard, shows a short
 * toast and then dismisses.
 */
package com.calnetor.irr.balance.points.dialog

import android.os.Bundle
import android.view.View
import android.widget.Toast
import com.calnetor.common_utils.Utils
import com.calnetor.iia.module_common.base.BaseFullScreenDialogFragment
import com.calnetor.iia.module_common.utils.ClipboardUtils
import com.calnetor.irr.balance.R

class PdfRightPromptDialog : BaseFullScreenDialogFragment() {

    override fun getLayoutResId(): Int {
        return R.layout.balance_pdf_right_prompt_dialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.btn_close)?.setOnClickListener {
            // dismissAllowingStateLoss avoids the exception plain dismiss throws once the host's
            // state has been saved.
            dismissAllowingStateLoss()
        }
        view.findViewById<View>(R.id.iv_bg)?.setOnClickListener {
            // The copied text is a hard-coded constant, not taken from any argument.
            ClipboardUtils.copyToClipboard(Utils.getContext(), "https://app.example/v2/selection")
            Toast.makeText(Utils.getContext(), "复制成功", Toast.LENGTH_SHORT).show()
            dismissAllowingStateLoss()
        }
    }
}
