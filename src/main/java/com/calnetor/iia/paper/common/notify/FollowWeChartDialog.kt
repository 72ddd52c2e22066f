/*
 * A full-screen dialog whose copy button puts a fixed search text on the clipboard, shows a toast
 * asking the user to search for it in WeChat, and then dismisses itself. Showing goes through an
 * add transaction that tolerates state loss, and the one-argument show skips the add when this
 * instance is already attached.
 */
package com.calnetor.iia.paper.common.notify

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import com.calnetor.common_utils.Utils
import com.calnetor.common_utils.toast.dslToast
import com.calnetor.iia.module_common.base.BaseFullScreenDialogFragment
import com.calnetor.iia.module_common.utils.ClipboardUtils
import com.calnetor.iia.paper.R

class FollowWeChartDialog : BaseFullScreenDialogFragment() {
    override fun getLayoutResId(): Int = R.layout.paper_follow_wechart_dialog
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.tv_copy).setOnClickListener {
           ClipboardUtils.copyToClipboard(Utils.getContext(), "萝卜投研APP")
            dslToast(toastFn = {
                text = "复制成功，请在微信中搜索"
            })
            dismiss()
        }
    }

    /**
     * The passed tag is ignored in favour of a fixed one. commitAllowingStateLoss lets the add go
     * through even after the host has saved its state, but the dialog may then be lost on restore.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        val ft = manager.beginTransaction()
        ft.add(this, "FollowWeChartDialog")
        ft.commitAllowingStateLoss()
    }

    fun show(fm: FragmentManager) {
        if (!isAdded) show(fm, "FollowWeChartDialog")
    }
}
